/*
 * Confirmation dialog with one confirm item, a cancel button and an optional title taken from a
 * string resource. The static show builds it through BaseDialogFragment.show and then stores the
 * title id. Because the fragment's view is created later, initView can read mTitleResId and put it
 * on alertTv. The confirm item is registered under TEXT_ITEM1 for text customization, and each
 * button dismisses the dialog before calling the result listener.
 */
package com.dorsadex.exchange.module.global.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsadex.exchange.R;

public class ConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * One constant serves both as the key for the confirm TextView in mTextMaps and as the
     * argument passed to confirm.
     */
    public static final String TEXT_ITEM1 = "text_item1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        Window window = getDialog().getWindow();
        if (window != null) {
            view = inflater.inflate(R.layout.dialog_confirm_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        } else {
            view = inflater.inflate(R.layout.dialog_confirm_layout, container);
        }
        initView(view);
        return view;
    }

    /**
     * A value of -1 means no title was given, so alertTv keeps its text from the layout. Any other
     * value is passed to setText as a string resource id.
     */
    private int mTitleResId = -1;

    /**
     * Being private, the title can be set only through show, which runs before the view is built.
     * A later call would not change the text already shown.
     */
    private void setTitleId(int resId) {
        mTitleResId = resId;
    }

    /**
     * Returns null when BaseDialogFragment.show does, for example when the activity is finishing.
     * The cast holds because show creates an instance of the class passed in. For example, a title
     * id given here is stored at once and appears on alertTv when onCreateView later runs.
     */
    public static ConfirmDialog show(Activity activity, int titleId) {
        ConfirmDialog confirmDialog = (ConfirmDialog) BaseDialogFragment.show(activity, ConfirmDialog.class);
        if (confirmDialog != null) {
            confirmDialog.setTitleId(titleId);
        }
        return confirmDialog;
    }

    private void initView(View view) {
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        TextView item1 = view.findViewById(R.id.item1);
        item1.setOnClickListener(this);
        // The view is registered during onCreateView, so it is in the map before onStart hands the
        // map to the text callback.
        mTextMaps.put(TEXT_ITEM1, item1);

        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // An outside touch closes the dialog, and neither confirm nor cancel reaches the result
        // listener.
        dialog.setCanceledOnTouchOutside(true);

        TextView alertText = view.findViewById(R.id.alertTv);
        // If the layout has no alertTv, the title id is ignored.
        if (alertText != null) {
            if (-1 != mTitleResId) {
                alertText.setText(mTitleResId);
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Clicks are ignored after the fragment is detached, so dismiss and the listener run only
        // while it is attached.
        if (!isAdded()) {
            return;
        }

        int view_id = v.getId();

        // The dialog is dismissed first, then the listener is told; cancel carries no strings, and
        // confirm carries TEXT_ITEM1.
        if (view_id == R.id.cancelBtn) {
            dismiss();
            mDialogFragmentResultListener.cancel();
        } else if (view_id == R.id.item1) {
            dismiss();
            mDialogFragmentResultListener.confirm(TEXT_ITEM1);
        }

    }
}
