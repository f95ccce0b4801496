/*
 * Shows a sheet docked at the bottom that lists the saved usd bank accounts, with cancel and add
 * buttons. onCreateView inflates the layout and sizes the window, then initView builds one
 * clickable row per account. Each action first dismisses the dialog and then reports to
 * mDialogFragmentResultListener: cancel, ADD_ACCOUNT, or SELECTED_ITEM with the row's two texts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.asset.BankAccountManager;
import com.dorsadex.exchange.module.bean.BankAccount;

import java.util.List;

public class SelectBankAccDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // With a window, the layout takes its layout parameters from the window's content view
        // without being attached, and the window is made transparent, full width and
        // bottom-aligned; without one, it is inflated into container.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            view = inflater.inflate(R.layout.dialog_select_bank_acc, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        } else {
            //noinspection ConstantConditions
            view = inflater.inflate(R.layout.dialog_select_bank_acc, container);
        }

        initView(view, inflater);

        return view;
    }

    private void initView(View view, LayoutInflater inflater) {
        view.findViewById(R.id.text_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_add).setOnClickListener(this);

        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);

        // A null account list leaves the container empty, and then only the cancel and add buttons
        // respond.
        List<BankAccount> accounts = BankAccountManager.getInstance().getAccounts("usd");
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                // Each row is inflated without a parent and given a bottom-border background
                // before it is added.
                View view1 = inflater.inflate(R.layout.item_accounts_dialog, null);
                view1.setBackgroundResource(R.drawable.qmui_s_list_item_bg_with_border_bottom);
                container.addView(view1);

                TextView tv_bank_name = (TextView) view1.findViewById(R.id.tv_bank_name);
                TextView tv_account_num = (TextView) view1.findViewById(R.id.tv_account_num);
                tv_bank_name.setText("Bank name : " + accounts.get(i).getBank_name());
                tv_account_num.setText("Account No. : " + accounts.get(i).getBeneficiary_account_number());
                // The listener reads the displayed texts back, so the values it passes on keep
                // their "Bank name : " and "Account No. : " prefixes.
                view1.setOnClickListener(v1 -> {
                    TextView tv_bank_name1
                            = (TextView) v1.findViewById(R.id.tv_bank_name);
                    TextView tv_account_num1
                            = (TextView) v1.findViewById(R.id.tv_account_num);
                    dismiss();
                    mDialogFragmentResultListener.confirm("SELECTED_ITEM", tv_bank_name1.getText().toString(), tv_account_num1.getText().toString());
                });
            }
        }

        // Gravity is set again on the dialog window, and a touch outside cancels the dialog; like
        // onCreateView, this needs getDialog to return a dialog.
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        if(dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is no longer added are ignored.
        if (!isAdded()) {
            return;
        }

        // Any other id falls through without action.
        switch (v.getId()) {
            case R.id.text_cancel:
                dismiss();
                mDialogFragmentResultListener.cancel();
                break;
            case R.id.btn_add:
                dismiss();
                mDialogFragmentResultListener.confirm("ADD_ACCOUNT");
                break;
        }
    }
}
