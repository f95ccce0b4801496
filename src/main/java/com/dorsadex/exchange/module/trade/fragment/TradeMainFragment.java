/*
 * Runs the main trading screen for one market on top of BaseOrderFragment, adding a title that
 * opens market search, a favourite toggle, a chart button and a voucher banner. When loadMarket
 * switches markets, it updates the title, points the embedded open-order fragment at the new
 * market, refreshes the banner and registers for voucher changes, which call back into
 * scheduleRefresh. The favourite icon reflects MarketDataManager's selected symbols and is flipped
 * locally before the like or dislike request is sent. The voucher listener is removed in
 * onDestroy.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.EnhanceVoucher;
import com.dorsadex.exchange.module.voucher.manager.VoucherManager;
import com.dorsadex.exchange.module.market.activity.MarketsGlobalActivity;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.dorsadex.exchange.module.trade.widget.EnhanceVoucherView;

import java.util.Set;

public class TradeMainFragment extends BaseOrderFragment implements VoucherManager.VoucherListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.v_collect)
    View vCollect;
    @BindView(R.id.enhanceVoucherView)
    EnhanceVoucherView mEnhanceVoucherView;

    private OpenOrderFragment openOrderFragment;

    /**
     * Scales the view on both axes over 1000 ms: down to 0.8 at 250 ms, up to 1.5 at 500 ms, held
     * there until 750 ms, then back to 1 at the end.
     */
    public static void playBounceAnimation(View target) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, .8f),
                Keyframe.ofFloat(.5f, 1.5f),
                Keyframe.ofFloat(.75f, 1.5f),
                Keyframe.ofFloat(1f, 1f)
        );

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, .8f),
                Keyframe.ofFloat(.5f, 1.5f),
                Keyframe.ofFloat(.75f, 1.5f),
                Keyframe.ofFloat(1f, 1f)
        );

        ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY)
                .setDuration(1000)
                .start();
    }

    /**
     * Returns a fresh fragment with no arguments.
     */
    public static TradeMainFragment resetVisibilityFlags() {
        return new TradeMainFragment();
    }

    // Toggles the favourite state right away, then syncs it with the server.
    private void toggleCollect() {
        // Stops here when requireLogin returns false, leaving the icon unchanged.
        if (!MemberSession.getInstance().requireLogin()) {
            return;
        }

        // isSelected holds the state before the flip and chooses the request: a selected icon
        // sends a dislike, an unselected one sends a like.
        boolean isSelected = vCollect.isSelected();
        vCollect.setSelected(!isSelected);
        playBounceAnimation(vCollect);

        // The symbol is captured now, so the callback gets this market even if marketId changes
        // before the reply.
        String selectSymbol = this.marketId;
        Set<String> selections = MarketDataManager.getInstance().getSelectedSymbols();
        if (isSelected) {
            AppAnalytics.logTrigger(3028);
            MobileApi.instance.dislikeMarket(selectSymbol).enqueue(new RemoveCollectCallback(this, selectSymbol, selections));
        } else {
            AppAnalytics.logTrigger(3027);
            MobileApi.instance.likeMarket(selectSymbol).enqueue(new AddCollectCallback(this, selectSymbol, selections));
        }
    }

    @Override
    public void onVouchersChanged() {
        scheduleRefresh();
    }

    @Override
    protected void subscribeMarket(String code) {
        // Sets the favourite icon from whether code is in the selected-symbol set. A null set
        // leaves the icon as it was.
        Set<String> selections = MarketDataManager.getInstance().getSelectedSymbols();
        if (selections != null) {
            if (selections.contains(code)) {
                vCollect.setSelected(true);
            } else {
                vCollect.setSelected(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_main_frag;
    }

    @Override
    public void unsubscribeMarket(String code) {
    }

    @Override
    protected void initViews() {
        // Assigned before super.initViews() runs. loadMarket skips the child when this lookup
        // returns null.
        this.openOrderFragment = (OpenOrderFragment) this.getChildFragmentManager().findFragmentById(R.id.f_openOrder);
        super.initViews();
    }

    public void scheduleRefresh() {
        final EnhanceVoucher voucher = VoucherManager.getInstance().getVoucher(this.marketId);
        // Returns early while the banner view is not bound, so voucher changes that arrive then
        // have no effect.
        if (mEnhanceVoucherView == null) {
            return;
        }

        if (voucher != null) {
            mEnhanceVoucherView.setVisibility(View.VISIBLE);
            mEnhanceVoucherView.bindVoucher(this.marketName, voucher);

        } else {
            mEnhanceVoucherView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.v_chart)
    public void onChartClick() {
        TradeChartActivity.startFromFragment(this, this.marketId);
        AppAnalytics.logTrigger(3026);
    }

    @OnClick(R.id.v_collect)
    public void onCollectClick() {
        this.toggleCollect();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppAnalytics.logTrigger(3000);
    }

    @Override
    public void onDestroy() {
        VoucherManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @OnClick(R.id.tv_title)
    public void onTitleClick() {
        MarketsGlobalActivity.startWithTicketName(this, marketName);
    }

    @Override
    protected void loadMarket(String marketCode) {
        super.loadMarket(marketCode);

        if (mTvTitle != null) {
            mTvTitle.setText(marketName);
        }

        if (openOrderFragment != null) {
            this.openOrderFragment.setMarketCode(marketCode);
        }

        scheduleRefresh();

        // Registered on each market load; onDestroy removes this listener.
        VoucherManager.getInstance().addListener(this);
    }
}
