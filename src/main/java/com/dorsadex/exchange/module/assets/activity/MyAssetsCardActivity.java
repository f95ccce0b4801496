/*
 * Shows a card of asset shortcuts: deposit, withdraw, legal tender, rewards and close. All of them
 * reach onClick by view id through the listeners that MyAssetsCardActivity_ViewBinding attaches.
 * Deposit is gated by onDepositClick on the member's ID and survey states, while withdraw opens
 * the coin list directly. initData gives the floating button a transparent tint, hides the card's
 * close view and decides whether the legal tender entry is shown.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.home.widget.MyAssetsCardLayout;
import com.dorsadex.exchange.module.mining.activity.MiningIncomeActivity;
import com.dorsadex.exchange.module.leverage.dialog.NoticeDialog;
import com.google.android.material.appbar.AppBarLayout;

public class MyAssetsCardActivity extends FBaseActivity {
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.my_wallet_card_layout)
    MyAssetsCardLayout mMyAssetsCardLayout;
    @BindView(R.id.fab)
    ImageView mFloatingActionButton;
    @BindView(R.id.tv_assets_deposit)
    TextView tvAssetsDeposit;
    @BindView(R.id.tv_assets_withdraw)
    TextView tvAssetsWithdraw;
    @BindView(R.id.tv_legal_tender_deal)
    TextView tvLegalTenderDeal;
    @BindView(R.id.tv_at_takes_you_to_make_money)
    TextView tvAtRewards;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_assets_card;
    }

    @Override
    protected void initViews() {
        // The activity is made translucent through the swipe-back library's helper, but only after
        // a 500 ms delay, not during view setup.
        DelayUtil.postDelayed(() -> me.imid.swipebacklayout.lib.Utils.convertActivityToTranslucent(MyAssetsCardActivity.this), 500L);
    }

    @OnClick({R.id.fab, R.id.tv_assets_deposit, R.id.tv_assets_withdraw, R.id.tv_legal_tender_deal, R.id.tv_at_takes_you_to_make_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                MyAssetsCardActivity.this.supportFinishAfterTransition();
                break;
            case R.id.tv_assets_deposit:
                onDepositClick();
                break;
            case R.id.tv_assets_withdraw:
                SelectCoinActivity.start((Context) this, R.string.withdraw, 2);
                AppAnalytics.logTrigger(1102);
                break;
            case R.id.tv_legal_tender_deal:
                WebViewActivity.start(this, getString(R.string.legal_tender_deal_and_otc));
                AppAnalytics.logTrigger(1103);
                break;
            case R.id.tv_at_takes_you_to_make_money:
                MiningIncomeActivity.start(this);
                AppAnalytics.logTrigger(1105);
                break;
            default:
                break;

        }
    }

    private void onDepositClick() {
        // Deposit needs a verified ID document and a survey state of submitted or accepted. For
        // example, a verified ID with survey state initial shows the notice dialog, whose result
        // goes to MyAssetsCardKycDialogListener.
        if (MemberSession.getInstance().getMember().getId_document_state().equals("verified") &&
                (MemberSession.getInstance().getMember().getSurvey_state().equals("submitted") || MemberSession.getInstance().getMember().getSurvey_state().equals("accepted"))) {
            SelectCoinActivity.start((Context) this, R.string.deposit, 1);
            AppAnalytics.logTrigger(4011);
        } else {
            NoticeDialog noticeDialog = new NoticeDialog();
            noticeDialog.setOnDialogFragmentResultListener(new MyAssetsCardKycDialogListener(this));
            noticeDialog.show(getFragmentManager(), "KYTDialog");
        }
    }

    @Override
    protected void initData() {
        mFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
        mMyAssetsCardLayout.setCloseCardVisibility(View.INVISIBLE);

        boolean isInit = MarketDataManager.getInstance().isInitialized();

        // The legal tender entry is visible only when market data is initialized and isZhCn is
        // true; every other case hides it.
        if (isInit) {
            if (MarketDataManager.getInstance().isZhCn()) {
                tvLegalTenderDeal.setVisibility(View.VISIBLE);
            } else {
                tvLegalTenderDeal.setVisibility(View.GONE);
            }
        } else {
            tvLegalTenderDeal.setVisibility(View.GONE);
        }

    }
}
