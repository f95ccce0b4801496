/*
 * Shows a centered confirmation of a withdrawal, listing amount, exchanged amount, bank,
 * beneficiary, account number and swift code. The static show gets an instance from the inherited
 * show(activity, class) and stores the six strings on it through setTextView. initView later
 * copies them into the matching TextViews once, when the view is built. onCreate closes an
 * instance being restored from saved state. Cancel dismisses and calls cancel() with no values;
 * confirm dismisses and calls confirm with one empty string.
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
 * @file WithdrawConfirmDialog.java
 * @description 提现确认对话框
 */
public class WithdrawConfirmDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Display values written only by setTextView and read only in initView. Until set they are
     * null, which TextView.setText shows as empty text.
     */
    private String amount;
    private String exchange;
    private String bankName;
    private String beneName;
    private String accNum;
    private String swiftCode;

    public WithdrawConfirmDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt after recreation, the dialog has lost its values and its listener, so its
        // confirm could not act: it is closed instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(STYLE_NO_TITLE, R.style.style_7f120323);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation against the content frame without attaching, plus a transparent background and
        // MATCH_PARENT width, lets the layout itself define the card that appears centered.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        View view;
        if (window != null) {
            view = inflater.inflate(R.layout.layout_7f0c009c, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        } else {
            view = inflater.inflate(R.layout.layout_7f0c009c, container);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.select_photos_cancel).setOnClickListener(this);
        TextView confirm = (TextView) view.findViewById(R.id.tv_select_photos_camera);
        confirm.setOnClickListener(this);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);

        // The detail views are filled from the fields as they stand when the view is built;
        // changing the fields afterwards does not refresh them.
        TextView withdrawalAmount = (TextView) view.findViewById(R.id.withdraw_amount);
        TextView withdrawalComing = (TextView) view.findViewById(R.id.exchange_amount);
        TextView bankTv = (TextView) view.findViewById(R.id.bank_name);
        TextView beneTv = (TextView) view.findViewById(R.id.bene_name);
        TextView accNumTv = (TextView) view.findViewById(R.id.acc_number);
        TextView swiftTv = (TextView) view.findViewById(R.id.swift_code);
        withdrawalAmount.setText(amount);
        withdrawalComing.setText(exchange);
        bankTv.setText(bankName);
        beneTv.setText(beneName);
        accNumTv.setText(accNum);
        swiftTv.setText(swiftCode);

    }

    @Override
    public void onClick(View v) {
        // Taps after the fragment is detached are ignored before dismiss() or the listener can
        // run.
        if (!isAdded()) {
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
                // Confirm passes a single empty string rather than a key, since the dialog has
                // only one positive action.
                mDialogFragmentResultListener.confirm("");
            }
            break;
        }

    }

    /**
     * 提现数据传递
     */
    private void setTextView(String amount1, String exchange1, String bankName1,
                             String beneName1, String accNum1, String swiftCode1) {
        // Only the fields change here; no view is touched, so the values appear only if this runs
        // before initView builds the view.
        this.amount = amount1;
        this.exchange = exchange1;
        this.bankName = bankName1;
        this.beneName = beneName1;
        this.accNum = accNum1;
        this.swiftCode = swiftCode1;
    }

    public static WithdrawConfirmDialog show(Activity activity, String amount1, String exchange1, String bankName1,
                                             String beneName1, String accNum1, String swiftCode1) {
        // When the inherited show yields null, no values are stored and null is returned to the
        // caller.
        WithdrawConfirmDialog dialog = (WithdrawConfirmDialog) show(activity, WithdrawConfirmDialog.class);
        if (null != dialog) {
            dialog.setTextView(amount1, exchange1, bankName1,
                    beneName1, accNum1, swiftCode1);
        }
        return dialog;
    }

}
