/*
 * Supplies Tracker instances wired to a WorkflowRunApi, a WorkflowConfig and a SchedulersProvider.
 * Only the providers are stored up front. get pulls one value from each provider and passes them
 * through newInstance to the Tracker constructor, so every call produces a new Tracker.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.workflow.WorkflowConfig;
import com.ixsafen.javax.inject.Provider;

public final class TrackerFactory implements Factory<Tracker> {
   private final Provider<WorkflowRunApi> workflowRunApiProvider;
   private final Provider<WorkflowConfig> workflowConfigProvider;
   private final Provider<SchedulersProvider> schedulersProvider;

   public TrackerFactory(Provider<WorkflowRunApi> workflowRunApiProvider, Provider<WorkflowConfig> workflowConfigProvider, Provider<SchedulersProvider> schedulersProvider) {
      this.workflowRunApiProvider = workflowRunApiProvider;
      this.workflowConfigProvider = workflowConfigProvider;
      this.schedulersProvider = schedulersProvider;
   }

   public static Tracker newInstance(WorkflowRunApi workflowRunApi, WorkflowConfig workflowConfig, SchedulersProvider schedulers) {
      return new Tracker(workflowRunApi, workflowConfig, schedulers);
   }

   public static TrackerFactory create(Provider<WorkflowRunApi> workflowRunApiProvider, Provider<WorkflowConfig> workflowConfigProvider, Provider<SchedulersProvider> schedulersProvider) {
      return new TrackerFactory(workflowRunApiProvider, workflowConfigProvider, schedulersProvider);
   }

   @Override
   public Tracker get() {
      // The schedulersProvider field holds a Provider of SchedulersProvider, so calling get on it
      // once yields the schedulers object itself.
      return newInstance(this.workflowRunApiProvider.get(), this.workflowConfigProvider.get(), this.schedulersProvider.get());
   }
}
