package app.workflow;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.workflow.WorkflowConfig;
import com.ixsafen.javax.inject.Provider;

public final class WorkflowConfigFactory implements Factory<WorkflowConfig> {
   private final Provider<IxsafenConfig> ixsafenConfigProvider;

   public WorkflowConfigFactory(Provider<IxsafenConfig> ixsafenConfigProvider) {
      this.ixsafenConfigProvider = ixsafenConfigProvider;
   }

   public static WorkflowConfigFactory create(Provider<IxsafenConfig> ixsafenConfigProvider) {
      return new WorkflowConfigFactory(ixsafenConfigProvider);
   }

   public static WorkflowConfig provideWorkflowConfig(IxsafenConfig ixsafenConfig) {
      // The shared default module derives the WorkflowConfig from the given IxsafenConfig.
      WorkflowConfig workflowConfig = NavigationDefaults.DEFAULT.requireWorkflowConfig(ixsafenConfig);
      // A missing config is caught here, not later inside a dependent.
      Preconditions.checkProvided(workflowConfig);
      return workflowConfig;
   }

   @Override
   public WorkflowConfig get() {
      // IxsafenConfig is fetched again on every get(), and nothing is cached here.
      return provideWorkflowConfig(this.ixsafenConfigProvider.get());
   }
}
