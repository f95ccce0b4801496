/*
 * Supplies WorkflowViewModel instances wired to eight dependencies: the interactor, the
 * schedulers, the navigator, the state handler, a Component, a DocumentStepHandler, a
 * StepNavigator and a result handler. Construction, whether direct or through create, only stores
 * one Provider per dependency. get reads every provider once and forwards the values to
 * newInstance, which calls the WorkflowViewModel constructor in the same order. Callers that
 * already hold the values can call newInstance directly.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel;
import com.ixsafen.javax.inject.Provider;

public final class WorkflowViewModelFactory implements Factory<WorkflowViewModel> {
   private final Provider<WorkflowInteractor> interactorProvider;
   private final Provider<SchedulersProvider> schedulersProvider;
   private final Provider<Navigator> navigatorProvider;
   private final Provider<WorkflowStateHandler> stateHandlerProvider;
   private final Provider<Component> componentProvider;
   /**
    * Despite its general name, this field supplies a DocumentStepHandler, the same type that
    * DocumentStepHandlerFactory builds.
    */
   private final Provider<DocumentStepHandler> stepHandlerProvider;
   private final Provider<StepNavigator> stepNavigatorProvider;
   private final Provider<WorkflowResultHandler> resultHandlerProvider;

   public WorkflowViewModelFactory(Provider<WorkflowInteractor> interactorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<Navigator> navigatorProvider, Provider<WorkflowStateHandler> stateHandlerProvider, Provider<Component> componentProvider, Provider<DocumentStepHandler> stepHandlerProvider, Provider<StepNavigator> stepNavigatorProvider, Provider<WorkflowResultHandler> resultHandlerProvider) {
      this.interactorProvider = interactorProvider;
      this.schedulersProvider = schedulersProvider;
      this.navigatorProvider = navigatorProvider;
      this.stateHandlerProvider = stateHandlerProvider;
      this.componentProvider = componentProvider;
      this.stepHandlerProvider = stepHandlerProvider;
      this.stepNavigatorProvider = stepNavigatorProvider;
      this.resultHandlerProvider = resultHandlerProvider;
   }

   public static WorkflowViewModelFactory create(Provider<WorkflowInteractor> interactorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<Navigator> navigatorProvider, Provider<WorkflowStateHandler> stateHandlerProvider, Provider<Component> componentProvider, Provider<DocumentStepHandler> stepHandlerProvider, Provider<StepNavigator> stepNavigatorProvider, Provider<WorkflowResultHandler> resultHandlerProvider) {
      return new WorkflowViewModelFactory(interactorProvider, schedulersProvider, navigatorProvider, stateHandlerProvider, componentProvider, stepHandlerProvider, stepNavigatorProvider, resultHandlerProvider);
   }

   /**
    * Argument order follows the WorkflowViewModel constructor parameter by parameter, and each
    * call returns a new view model.
    */
   public static WorkflowViewModel newInstance(WorkflowInteractor interactor, SchedulersProvider schedulers, Navigator navigator, WorkflowStateHandler stateHandler, Component component, DocumentStepHandler stepHandler, StepNavigator stepNavigator, WorkflowResultHandler resultHandler) {
      return new WorkflowViewModel(interactor, schedulers, navigator, stateHandler, component, stepHandler, stepNavigator, resultHandler);
   }

   @Override
   public WorkflowViewModel get() {
      // Providers are read left to right, from the interactor to the result handler. If one
      // throws, the providers after it are not called and no view model is made.
      return newInstance(this.interactorProvider.get(), this.schedulersProvider.get(), this.navigatorProvider.get(), this.stateHandlerProvider.get(), this.componentProvider.get(), this.stepHandlerProvider.get(), this.stepNavigatorProvider.get(), this.resultHandlerProvider.get());
   }
}
