/*
 * A dialog that cannot be cancelled and shows build information in one text view: the install
 * channel, version, version code, server and push endpoints, build type and flavour. Only its okTv
 * button closes it. It is opened through BaseDialogFragment.show, which tags it with its class
 * name and tracks one instance per class.
 */
package com.dorsadex.exchange.module.global.dialog;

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

import com.dorsadex.core.app.AppContext;
import com.dorsadex.exchange.R;

/**
 * 版本信息dialog
 */

public class ApkInfoDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style and CustomDialog theme are set in onCreate, since a DialogFragment's
        // style must be in place before its dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // When the dialog has a window, that window gets a transparent background and full width,
        // centred, so only the layout's own background shows.
        Window window = getDialog().getWindow();
        if (window != null) {
            // With attachToRoot false, the layout takes its params from the content view without
            // being added to it. The fragment attaches the returned view itself.
            view = inflater.inflate(R.layout.dialog_apk_info_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        } else {
            view = inflater.inflate(R.layout.dialog_apk_info_layout, container);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {

        view.findViewById(R.id.okTv).setOnClickListener(this);
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }

        // Back press, outside touch and the fragment's own cancel flag are all turned off, which
        // leaves okTv as the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView versionTv = view.findViewById(R.id.versionTv);
        // The channel is read from ChannelReader at run time. Every other value is a fixed literal
        // in this string, so it has to be edited here when those build details change.
        versionTv.setText("Channel:" + channel.info.reader.util.ChannelReader.getChannel(AppContext.getContext()) + "\nVersion:1.9.30\nVersionCode:2371\nServerAddress:https://api.service.example\nPusherAddress:push.service.example\nBuildType:release\nBuildFlavor:online");
    }

    @Override
    public void onClick(View v) {

        // Clicks that arrive after the fragment is detached are ignored, so dismiss is called only
        // while the fragment has a manager.
        if (!isAdded()) {
            return;
        }
        int view_id = v.getId();

        if (view_id == R.id.okTv) {
            dismiss();
        }

    }
}
