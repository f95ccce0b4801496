/*
 * Shows a centered, full-width dialog with a confirm view and a cancel view. onCreate sets a
 * title-less style, onCreateView makes the window transparent and full width and inflates the
 * layout, and initView wires both views to onClick and stores the confirm TextView in mTextMaps. A
 * tap dismisses the dialog first and then calls the inherited result listener: cancel() with no
 * values, or confirm(TEXT_ITEM1). Tapping outside also closes the dialog.
 */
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
import com.dorsadex.exchange.R;

/**
 * @file SignOutDialog.java
 * @description 退出登录对话框
 */
public class SignOutDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Key for the confirm view in mTextMaps and the single value passed to confirm.
     */
    public static final String TEXT_ITEM1 = "text_item1";
    public SignOutDialog() {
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
        // Inflating against the window's content frame without attaching gives the layout proper
        // parent params while leaving the attach to the fragment. The no-window branch inflates
        // into the container instead.
        if (window != null) {
            view = inflater.inflate(R.layout.layout_7f0c0099, (ViewGroup)window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }else{
            view = inflater.inflate(R.layout.layout_7f0c0099, container);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.select_photos_cancel).setOnClickListener(this);
        TextView confirm = (TextView) view.findViewById(R.id.tv_select_photos_camera);
        confirm.setOnClickListener(this);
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
        // A tap arriving after the fragment is detached is ignored, so neither dismiss() nor the
        // listener runs on a dead fragment.
        if (!isAdded()){
            return;
        }

        switch (v.getId()) {
            case R.id.select_photos_cancel: {
                dismiss();
                mDialogFragmentResultListener.cancel();
            }
            break;

            case R.id.tv_select_photos_camera: {
                dismiss();
                mDialogFragmentResultListener.confirm(TEXT_ITEM1);

            }
            break;
        }

    }

}
