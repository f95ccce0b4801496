/*
 * Centered, non-cancelable notice dialog that shows its message text as given. The
 * dialog_checkbox_item layout supplies both buttons. The positive button calls the result
 * listener's confirm, the negative button calls cancel, and both then dismiss.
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

public class NoticeDialog extends BaseDialogFragment implements android.view.View.OnClickListener {

  public NoticeDialog() {
  }


  /**
   * Set only by code in this package, because no setter exists. It is read once when the view is
   * built.
   */
  String message;

  /**
   * Wires the buttons, blocks back-press and outside-touch dismissal on both the dialog and the
   * fragment, and shows the message unless it is empty.
   */
  private void initView(View view) {
    view.findViewById(R.id.negative_text).setOnClickListener(this);
    view.findViewById(R.id.positive_text).setOnClickListener(this);

    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.CENTER);
    }
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    setCancelable(false);
    TextView messageTv = view.findViewById(R.id.tv_title);
    // An empty or null message leaves the layout's default title text.
    if (!SpanUtils.isEmpty(message)) {
      messageTv.setText(message);
    }

  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.positive_text:
        // Clicks that arrive after the fragment is detached are ignored, so confirm never runs on
        // a detached fragment.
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
    // No title bar; the window look comes from BottomDialogTheme, while onCreateView still centers
    // the window.
    setStyle(STYLE_NO_TITLE, R.style.BottomDialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    // The layout is inflated against the window content view only for its params; the fragment
    // itself attaches the returned view.
    View dialogView = inflater.inflate(R.layout.dialog_checkbox_item, (ViewGroup) window.findViewById(android.R.id.content), false);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    WindowManager.LayoutParams attr = window.getAttributes();
    attr.gravity = Gravity.CENTER;
    // The window uses the full screen width and is centered vertically.
    attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
    window.setAttributes(attr);
    initView(dialogView);
    return dialogView;
  }

}
