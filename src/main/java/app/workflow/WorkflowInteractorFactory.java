/*
 * Supplies WorkflowInteractor instances built from five dependencies: the workflow run API, the
 * WorkflowConfig, a DocumentsStore, the schedulers and a LocaleProvider. The constructor and
 * create store one Provider per dependency without reading it. Later, get pulls one value from
 * each provider in that same order and passes them to newInstance, which calls the
 * WorkflowInteractor constructor. newInstance can be used directly when the values already exist.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.workflow.WorkflowConfig;
import com.ixsafen.javax.inject.Provider;

public final class WorkflowInteractorFactory implements Factory<WorkflowInteractor> {
   private final Provider<WorkflowRunApi> workflowRunApiProvider;
   private final Provider<WorkflowConfig> workflowConfigProvider;
   private final Provider<DocumentsStore> documentsStoreProvider;
   private final Provider<SchedulersProvider> schedulersProvider;
   private final Provider<LocaleProvider> localeProvider;

   public WorkflowInteractorFactory(Provider<WorkflowRunApi> workflowRunApiProvider, Provider<WorkflowConfig> workflowConfigProvider, Provider<DocumentsStore> documentsStoreProvider, Provider<SchedulersProvider> schedulersProvider, Provider<LocaleProvider> localeProvider) {
      this.workflowRunApiProvider = workflowRunApiProvider;
      this.workflowConfigProvider = workflowConfigProvider;
      this.documentsStoreProvider = documentsStoreProvider;
      this.schedulersProvider = schedulersProvider;
      this.localeProvider = localeProvider;
   }

   public static WorkflowInteractorFactory create(Provider<WorkflowRunApi> workflowRunApiProvider, Provider<WorkflowConfig> workflowConfigProvider, Provider<DocumentsStore> documentsStoreProvider, Provider<SchedulersProvider> schedulersProvider, Provider<LocaleProvider> localeProvider) {
      return new WorkflowInteractorFactory(workflowRunApiProvider, workflowConfigProvider, documentsStoreProvider, schedulersProvider, localeProvider);
   }

   /**
    * The parameters named schedulers and locale are a SchedulersProvider and a LocaleProvider
    * themselves, not Provider wrappers, and they go to the constructor as given.
    */
   public static WorkflowInteractor newInstance(WorkflowRunApi workflowRunApi, WorkflowConfig workflowConfig, DocumentsStore documentsStore, SchedulersProvider schedulers, LocaleProvider locale) {
      return new WorkflowInteractor(workflowRunApi, workflowConfig, documentsStore, schedulers, locale);
   }

   @Override
   public WorkflowInteractor get() {
      // Each call creates a new interactor, so any sharing of dependencies must come from the
      // providers.
      return newInstance(this.workflowRunApiProvider.get(), this.workflowConfigProvider.get(), this.documentsStoreProvider.get(), this.schedulersProvider.get(), this.localeProvider.get());
   }
}
