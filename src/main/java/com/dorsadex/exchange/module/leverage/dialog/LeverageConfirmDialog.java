/*
 * Centered, non-cancelable confirmation dialog for a leverage action. The caller sets the message
 * before the view is created, and it is formatted into a string resource. The positive button
 * calls the listener's confirm, the negative button calls cancel, and either one then dismisses
 * the dialog.
 */
package com.dorsadex.exchange.module.leverage.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

public class LeverageConfirmDialog extends BaseDialogFragment implements android.view.View.OnClickListener {

  public LeverageConfirmDialog() {
  }


  /**
   * Set only through setMessage. It is read once, when the view is built, so a later change does
   * not reach a dialog already on screen.
   */
  String message;

  /**
   * Wires both buttons to this fragment, keeps the dialog from being dismissed by back press or
   * outside touch, and fills the title.
   */
  private void initView(View view) {
    view.findViewById(R.id.negative_text).setOnClickListener(this);
    view.findViewById(R.id.positive_text).setOnClickListener(this);

    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.CENTER);
    }
    // Both the Dialog and the fragment are made non-cancelable, so only the two buttons close it.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    setCancelable(false);
    TextView messageTv = view.findViewById(R.id.tv_title);
    // With an empty message the layout's own title text stays; otherwise the message fills the
    // resource's format placeholder.
    if (!SpanUtils.isEmpty(message)) {
      String msg = getResources().getString(R.string.leverage_confirm_message);
      messageTv.setText(String.format(msg, message));
    }

  }

  /**
   * Call this before the dialog is shown, because initView reads the field during onCreateView.
   */
  public void setMessage(String message) {
    this.message = message;
  }


  @Override
  public void onClick(View v) {
    // Views are told apart by id, since one listener serves both buttons.
    switch (v.getId()) {
      case R.id.positive_text:
        // Once the fragment is detached, the click is dropped: no listener call and no dismiss.
        if (!isAdded()) {
          return;
        }
        if (mDialogFragmentResultListener != null) {
          mDialogFragmentResultListener.confirm();
        }
        dismiss();
        break;
      case R.id.negative_text:
        if (!isAdded()) {
          return;
        }
        if (mDialogFragmentResultListener != null) {
          mDialogFragmentResultListener.cancel();
        }
        dismiss();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.BottomDialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    // The content view is used only for layout params, because attachToRoot is false and the
    // fragment attaches the returned view.
    View dialogView = inflater.inflate(R.layout.dialog_leverage_confirm2, (ViewGroup) window.findViewById(android.R.id.content), false);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    WindowManager.LayoutParams attr = window.getAttributes();
    attr.gravity = Gravity.CENTER;
    // Full width, so the centered window spans the screen horizontally.
    attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
    window.setAttributes(attr);
    initView(dialogView);
    return dialogView;
  }

}
