/*
 * A screen showing the platform's yesterday and accumulated reward valuations, with a list of
 * daily rewards below them. initData builds the list adapter with an empty view, then starts two
 * requests. Their callbacks fill the two text views and the adapter. calculateTotalValuation and
 * the newest-first comparator are package-visible so those callbacks can use them. The back button
 * finishes the screen.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.AtHoldingMiningRewardsInfo;
import com.dorsadex.exchange.module.bean.MiningBeu;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.mining.adapter.AtHoldingRewardsAdapter;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;

import me.imid.swipebacklayout.lib.Utils;

public class PlatformEarningsActivity extends FBaseActivity {

    @BindView(R.id.mAwardYesterdayTv)
    TextView mAwardYesterdayTv;
    @BindView(R.id.mAwardAccumulativeTv)
    TextView mAwardAccumulativeTv;
    /**
     * Created in initData and filled by the rewards callback. It is null before initData runs.
     */
    AtHoldingRewardsAdapter rewardsAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set to the base context in initData. The profits callback uses it to build its styled text.
     */
    Context context;

    /**
     * Both requests are queued together, and their callbacks may finish in either order. Each
     * writes to different views, so the order does not matter.
     */
    private void subscribeData() {
        MobileApi.instance.getPlatformProfit().enqueue(new PlatformProfitsCallback(this));
        MobileApi.instance.getAtMineData().enqueue(new PlatformRewardsCallback(this));
    }

    @Override
    protected void initViews() {
        // Makes the window translucent 500 ms later. The Utils used here is the swipe-back
        // library's class, not the butterknife one.
        DelayUtil.postDelayed(() -> Utils.convertActivityToTranslucent(this), 500L);
    }

    @Override
    protected void initData() {
        context = getBaseContext();
        rewardsAdapter = new AtHoldingRewardsAdapter(R.layout.item_at_holding_mining_rewards);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(rewardsAdapter);
        // Inflated against the RecyclerView's parent to get layout params, but not attached to it.
        // The adapter shows it when it has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_lock_empty_show, (ViewGroup) mRecyclerView.getParent(), false);
        rewardsAdapter.setEmptyView(emptyView);
        // The requests start only after the adapter exists, because the rewards callback writes to
        // it.
        subscribeData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_platform_earnings;
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back id is handled here. Clicks with any other id do nothing.
        switch (view.getId()) {
            case R.id.back:
                supportFinishAfterTransition();
                break;
        }
    }

    /**
     * Converts a set of coin amounts to USD: btc and eth are multiplied by their current USD
     * price, and usdt counts one for one. Other coins are left out. For example, btc 0.1 at a
     * price of 30000 plus usdt 5 gives 3005.
     */
    BigDecimal calculateTotalValuation(MiningBeu beu) {
        BigDecimal btc = CurrencyValuation.getUsdPrice("btc").multiply(NumberParser.toBigDecimal(beu.getBtc()));
        BigDecimal eth = CurrencyValuation.getUsdPrice("eth").multiply(NumberParser.toBigDecimal(beu.getEth()));
        BigDecimal usdt = NumberParser.toBigDecimal(beu.getUsdt());
        return btc.add(eth).add(usdt);
    }

    // Sorts rewards by date, newest first
    class TimeDescComparator implements Comparator<AtHoldingMiningRewardsInfo> {
        @Override
        public int compare(AtHoldingMiningRewardsInfo o1, AtHoldingMiningRewardsInfo o2) {
            // Both times are parsed with the yyyy-MM-dd pattern. If the first date is before the
            // second, the result is 1, so later days sort ahead of earlier ones.
            Date d1 = DateFormats.parseDate(o1.getTime(), "yyyy-MM-dd");
            Date d2 = DateFormats.parseDate(o2.getTime(), "yyyy-MM-dd");
            if (d1 == d2) return 0;
            return d1.before(d2) ? 1 : -1;
        }
    }
}
