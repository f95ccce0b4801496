/*
 * Static helpers that place injected dependencies into a WorkflowFragment: schedulers, a view
 * model, an intent launcher and a navigation manager holder. Each method is a single unchecked
 * field assignment, so the calls can come in any order and a later call overwrites the earlier
 * value. Because WorkflowFragment is in another package, the fields written here must be public.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowFragment;
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel;
import com.ixsafen.android.sdk.workflow.internal.utils.WorkflowIntentLauncher;
import com.ixsafen.dagger.MembersInjector;

public abstract class WorkflowFragmentMembersInjector implements MembersInjector<WorkflowFragment> {
   public static void injectSchedulers(WorkflowFragment fragment, SchedulersProvider schedulersProvider) {
      fragment.e = schedulersProvider;
   }

   public static void injectViewModel(WorkflowFragment fragment, WorkflowViewModel viewModel) {
      fragment.c = viewModel;
   }

   public static void injectIntentLauncher(WorkflowFragment fragment, WorkflowIntentLauncher.b_2 intentLauncher) {
      fragment.d = intentLauncher;
   }

   public static void injectNavigationManager(WorkflowFragment fragment, NavigationManagerHolder navigationManagerHolder) {
      fragment.f = navigationManagerHolder;
   }
}
