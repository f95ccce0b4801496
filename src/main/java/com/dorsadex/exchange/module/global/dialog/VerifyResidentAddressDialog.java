/*
 * Shows a centered, full-width notice with one confirm view and no cancel view. The static show
 * asks the inherited show(activity, class) for an instance and casts it. onCreate, onCreateView
 * and initView then set a title-less style, make the window transparent and full width, inflate
 * the layout, wire the confirm view and store it in mTextMaps. Tapping confirm dismisses the
 * dialog and then passes TEXT_ITEM1 to the inherited result listener's confirm. Tapping outside
 * closes the dialog without going through onClick.
 */
package com.dorsadex.exchange.module.global.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsadex.exchange.R;

/**
 * @file VerifyResidentAddressDialog.java
 * @description 居住地址验证对话框
 */
public class VerifyResidentAddressDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Key for the confirm view in mTextMaps and the value handed to confirm.
     */
    public static final String TEXT_ITEM1 = "text_item1";

    public VerifyResidentAddressDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.style_7f120323);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        View view;
        if (window != null) {
            // The view is inflated with the content frame as parent for its layout params but not
            // attached, since the fragment attaches what onCreateView returns.
            view = inflater.inflate(R.layout.layout_7f0c009a, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        } else {
            view = inflater.inflate(R.layout.layout_7f0c009a, container);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView confirm = (TextView) view.findViewById(R.id.confirm_tv);
        confirm.setOnClickListener(this);
        mTextMaps.put(TEXT_ITEM1, confirm);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    public static VerifyResidentAddressDialog show(Activity activity) {
        // The inherited show picks the instance by class, and the cast narrows its result to this
        // type; a null result passes through the cast unchanged.
        return (VerifyResidentAddressDialog) show(activity, VerifyResidentAddressDialog.class);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps once the fragment is no longer added, so dismiss() is not called twice.
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.confirm_tv: {
                dismiss();
                mDialogFragmentResultListener.confirm(TEXT_ITEM1);
            }
            break;
        }

    }

}
