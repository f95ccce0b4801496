/*
 * Shows a full-width dialog pinned to the bottom of the screen, with two choices and a cancel
 * view. onCreate sets a title-less style. onCreateView sizes the window and inflates the layout,
 * then initView wires all three views to onClick and records the two choice TextViews in the
 * inherited mTextMaps under the TEXT_ITEM keys. onClick dismisses first, then reports to the
 * inherited result listener: confirm with the chosen key, or cancel with no values. Tapping
 * outside the dialog also closes it.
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
 * @file SelectPhotosDialog.java
 * @description 选择照片对话框
 */
public class SelectPhotosDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Serve both as mTextMaps keys and as the value passed to confirm, so the receiver can tell
     * which of the two choices was tapped.
     */
    public static final String TEXT_ITEM1 = "text_item1";
    public static final String TEXT_ITEM2 = "text_item2";
    public SelectPhotosDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.style_7f120339);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        View view;
        // With a window, the layout is inflated against the content frame but not attached,
        // because the fragment adds the returned view itself. The transparent background and
        // MATCH_PARENT width let the layout's own shape span the bottom edge.
        if (window != null) {
            view = inflater.inflate(R.layout.layout_7f0c0098, (ViewGroup)window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }else{
            view = inflater.inflate(R.layout.layout_7f0c0098, container);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.select_photos_cancel).setOnClickListener(this);
        TextView text1 = (TextView)view.findViewById(R.id.tv_select_photos_camera);
        text1.setOnClickListener(this);
        TextView text2 = (TextView)view.findViewById(R.id.photos_item2);
        text2.setOnClickListener(this);
        mTextMaps.put(TEXT_ITEM1,text1);
        mTextMaps.put(TEXT_ITEM2,text2);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window){
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment has left its host are dropped before dismiss() or
        // the listener is reached.
        if (!isAdded()){
            return;
        }
        switch (v.getId()) {
            case R.id.select_photos_cancel:{
                dismiss();
                mDialogFragmentResultListener.cancel();
            }
            break;

            case R.id.tv_select_photos_camera:{
                dismiss();
                mDialogFragmentResultListener.confirm(TEXT_ITEM1);
            }
            break;

            case R.id.photos_item2:{
                dismiss();
                mDialogFragmentResultListener.confirm(TEXT_ITEM2);
            }
            break;
        }
    }
}
