package com.dorsadex.exchange.module.global.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * @file SignOutDialog.java
 * @description 退出登录对话框
 */
public class SignOutDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TEXT_ITEM1 = "text_item1";
    public SignOutDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, so it is set here.
        setStyle(STYLE_NO_TITLE, 2131886883);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        View view;
        if (window != null) {
            // attachToRoot is false; the fragment attaches the returned view itself.
            view = inflater.inflate(2131493017, (ViewGroup)window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Centered and full width, unlike the bottom-anchored photo picker.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }else{
            view = inflater.inflate(2131493017, container);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(2131297351).setOnClickListener(this);
        TextView confirm = (TextView) view.findViewById(2131297829);
        confirm.setOnClickListener(this);
        // Only the confirm text is stored; the cancel view just gets a click listener.
        mTextMaps.put(TEXT_ITEM1,confirm);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window){
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Clicks after detach are ignored.
        if (!isAdded()){
            return;
        }

        switch (v.getId()) {
            case 2131297351: {
                dismiss();
                // cancel is called with no values.
                mDialogFragmentResultListener.cancel();
            }
            break;

            case 2131297829: {
                dismiss();
                // Dismiss first, then report the stored key.
                mDialogFragmentResultListener.confirm(TEXT_ITEM1);

            }
            break;
        }

    }

}
