package app.workflow;

import com.ixsafen.api.client.IxsafenFetcher;
import com.ixsafen.javax.inject.Provider;

public final class WorkflowRunApiFactory implements Factory<WorkflowRunApi> {
    private final Provider<IxsafenFetcher> fetcherProvider;

    public WorkflowRunApiFactory(Provider<IxsafenFetcher> provider) {
        this.fetcherProvider = provider;
    }

    public static WorkflowRunApiFactory create(Provider<IxsafenFetcher> provider) {
        return new WorkflowRunApiFactory(provider);
    }

    /**
     * Static so the API can be built without a factory instance; the result passes through
     * Preconditions.checkProvided before it is returned.
     */
    public static WorkflowRunApi provideWorkflowRunApi(IxsafenFetcher ixsafenFetcher) {
        WorkflowRunApi workflowRunApi = NavigationDefaults.DEFAULT.createWorkflowApi(ixsafenFetcher);
        Preconditions.checkProvided(workflowRunApi);
        return workflowRunApi;
    }

    @Override // com.ixsafen.javax.inject.Provider
    public WorkflowRunApi get() {
        // Each call asks for a fetcher and builds a new API object. Wrap this factory in
        // ScopedProvider to share one.
        return provideWorkflowRunApi(this.fetcherProvider.get());
    }
}
