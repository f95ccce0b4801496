/*
 * Shows the empty state of the asset list: a tip plus buttons leading to deposit, buy or an OTC
 * web page. The constructor inflates the layout into itself and binds the three views. It then
 * uses MarketDataManager to pick the tip text and which button group is visible. Deposit and buy
 * clicks both go through startKycFlow. That method opens coin selection for a fully verified
 * member and otherwise shows a notice dialog whose confirm is handled by KycResultListener.
 */
package com.dorsadex.exchange.module.assets.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.assets.activity.SelectCoinActivity;
import com.dorsadex.exchange.module.leverage.dialog.NoticeDialog;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;

public class MyAssetsEmptyLayout extends LinearLayout {
    @BindView(R.id.t_kyc_tip)
    TextView tvTip;

    @BindView(R.id.v_all_ops)
    View vAllOps;

    @BindView(R.id.v_deposit)
    View vDeposit;

    public MyAssetsEmptyLayout(Context context) {
        super(context);
        initView(context);
    }

    public MyAssetsEmptyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true adds the inflated views as children of this LinearLayout. The bound
        // fields stay null until ButterKnife.bind runs on the next line.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_empty_my_assets, this, true);
        ButterKnife.bind(this, contentView);

        // The text, visibility and click wiring below are set once, at construction. A later
        // change in MarketDataManager does not redo them.
        if (MarketDataManager.getInstance().isInitialized()) {
            tvTip.setText(R.string.identity_chooser_alert_contents);

            if (MarketDataManager.getInstance().isZhCn()) {
                vAllOps.setVisibility(VISIBLE);
                vDeposit.setVisibility(GONE);
            } else {
                vAllOps.setVisibility(GONE);
                vDeposit.setVisibility(VISIBLE);
            }

            // Buy and legal are looked up inside vAllOps, so they get listeners even when that
            // group is hidden.
            View buy = vAllOps.findViewById(R.id.action_buy);
            View legal = vAllOps.findViewById(R.id.action_legal);

            vDeposit.setOnClickListener(v -> startKycFlow());

            buy.setOnClickListener(v -> {
                startKycFlow();
            });

            legal.setOnClickListener(v -> {
                WebViewActivity.start(getContext(), getContext().getString(R.string.app_label_otc));
                AppAnalytics.logTrigger(1104);
            });
        } else {
            // Here only vDeposit gets a listener, and the buy and legal buttons stay unwired.
            tvTip.setText(R.string.no_record);
            vAllOps.setVisibility(GONE);
            vDeposit.setVisibility(VISIBLE);

            vDeposit.setOnClickListener(v -> {
                startKycFlow();
            });
        }

    }

    private void startKycFlow() {
        // Deposit opens only for a "verified" document together with a "submitted" or "accepted"
        // survey. For example, verified with the survey still "initial" shows the dialog instead.
        if (MemberSession.getInstance().getMember().getId_document_state().equals("verified")
                && (MemberSession.getInstance().getMember().getSurvey_state().equals("submitted")
                || MemberSession.getInstance().getMember().getSurvey_state().equals("accepted"))) {

            SelectCoinActivity.start(getContext(), R.string.title_deposit, 1);
            AppAnalytics.logTrigger(4011);
        } else {
            NoticeDialog dialog = new NoticeDialog();
            dialog.setOnDialogFragmentResultListener(new KycResultListener(MyAssetsEmptyLayout.this));
            // The cast needs the view's context to be an Activity, or a ClassCastException is
            // thrown. The dialog goes through the platform fragment manager.
            dialog.show(((Activity) getContext()).getFragmentManager(), "KYTDialog");
        }
    }
}
