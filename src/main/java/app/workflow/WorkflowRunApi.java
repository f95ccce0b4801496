/*
 * Retrofit interface for one workflow run, addressed by its id in the URL path. getWorkflowRun
 * fetches the run as a Single WorkflowResponse, with the caller's language in the header.
 * completeWorkflowRun posts an UploadTask body and reports only success or failure through a
 * Completable.
 */
package app.workflow;

import com.ixsafen.api.client.interceptor.API;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WorkflowRunApi {

    /**
     * workflowRunId is substituted into {workflow_run_id}, which Retrofit URL-encodes by default.
     */
    @API(version = "v4")
    @GET("workflow_runs/{workflow_run_id}")
    @NotNull
    Single<WorkflowResponse> getWorkflowRun(
            @Header("Accept-Language") @NotNull String acceptLanguage,
            @Path("workflow_run_id") @NotNull String workflowRunId
    );

    /**
     * Completable carries no response body; an HTTP error arrives as onError, not as a value.
     */
    @API(version = "v4")
    @POST("workflow_runs/{workflow_run_id}/complete")
    @NotNull
    Completable completeWorkflowRun(
            @Path("workflow_run_id") @NotNull String workflowRunId,
            @Body @NotNull UploadTask uploadTask
    );

}
