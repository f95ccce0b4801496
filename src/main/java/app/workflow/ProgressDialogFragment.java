/*
 * Fragment with no logic of its own; the layout constructor inflates its view from the
 * ixsafen_progress_dialog_layout resource.
 */
package app.workflow;

import androidx.fragment.app.Fragment;

import com.ixsafen.android.sdk.capture.R;

public final class ProgressDialogFragment extends Fragment {
   public ProgressDialogFragment() {
      super(R.layout.ixsafen_progress_dialog_layout);
   }
}
