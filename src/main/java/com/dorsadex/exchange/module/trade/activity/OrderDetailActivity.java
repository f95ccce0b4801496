/*
 * Shows one order passed in through the intent, then lists its trades below it. start packs the
 * order into the intent, initViews reads it back, and initData fills the header views from the
 * order, sets up the list and requests page 1. This activity serves as the adapter's
 * ViewHolderBinder, so createViewHolder and bindViewHolder build and fill each trade row. The
 * price and volume formats chosen in initData from the order are used by both the header and every
 * trade row.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dorsadex.chart.klineview.renderer.TimeFormatter;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.Trade;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One order of the history: market, side, state, filled amount and share, average and order
 * price, fee and turnover, and below them the order's trades, loaded 20 per page.
 */
public class OrderDetailActivity extends FBaseActivity
        implements ViewHolderBinder<Trade, OrderDetailActivity.TradeItemHolder> {

    @BindView(R.id.title_bar)
    CustomTitleBar      mTitleBar;
    @BindView(R.id.tv_pair_name)
    TextView            mPairName;
    @BindView(R.id.tv_amount)
    TextView            mTvAmount;
    @BindView(R.id.tv_price)
    TextView            mTvPrice;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_turnover)
    TextView            mTvTurnover;
    @BindView(R.id.tv_direction)
    TextView            mTvDirection;
    @BindView(R.id.tv_percent)
    TextView            mTvPercent;
    @BindView(R.id.tv_status)
    TextView            mTvStatus;
    @BindView(R.id.rv_trades)
    XRecyclerView       mRecyclerView;

    /**
     * Null until initViews runs, and stays null when the extra is absent. initData then stops
     * before any view or request touches it.
     */
    private Order       mOrder;
    List<Trade> trades       = new ArrayList<>();
    int         page  = 0;

    /**
     * Created in initData with no initial items. Its rows are built and filled by this activity's
     * binder methods.
     */
    RecyclerAdapter<Trade, TradeItemHolder> adapter;

    private DecimalFormat mPercentFormat = NumberFormatUtils.createDecimalFormat(2);


    /**
     * The price and volume defaults are replaced in initData by formats built from the order's
     * bid_fixed and ask_fixed values, before any trade row is bound.
     */
    private DecimalFormat mPriceFormat  = NumberFormatUtils.createDecimalFormat(8);
    private DecimalFormat mVolumeFormat = NumberFormatUtils.createDecimalFormat(2);
    /**
     * Keeps its initial precision. initData sets it to round down, and it formats both the fee and
     * the turnover.
     */
    private DecimalFormat mFeeFormat    = NumberFormatUtils.createDecimalFormat(8);

    /**
     * The order is passed as a parcelable extra under "extra_order", the same key initViews reads
     * back.
     */
    public static void start(Context context, Order order) {
        Intent i = new Intent(context, OrderDetailActivity.class);
        i.putExtra("extra_order", order);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        // Runs before the layout is set, so only the order is read here.
        mOrder = getIntent().getParcelableExtra("extra_order");
    }

    @Override
    protected void initData() {

        // With DOWN, extra digits are cut toward zero rather than rounded, so the shown fee and
        // turnover never exceed the raw values.
        mFeeFormat.setRoundingMode(RoundingMode.DOWN);
        // Set before the null check, so the back button still closes the screen when no order was
        // passed.
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());

        // Without an order nothing is shown and no trades are requested.
        if (mOrder == null)
            return;

        // Must run before loadTrades, because bindViewHolder formats every trade's price and
        // volume with these two fields.
        mPriceFormat = NumberFormatUtils.createDecimalFormat(mOrder.getBid_fixed());
        mVolumeFormat = NumberFormatUtils.createDecimalFormat(mOrder.getAsk_fixed());


        // For a market name such as "BTC/USDT", subname becomes "USDT" and serves as the unit for
        // fee and turnover. A name without a slash leaves the unit blank.
        String[] name = mOrder.getMarket_name().split("/");
        String subname = "";
        if (null != name && name.length >= 2) {
            subname = name[1];
        }
        mPairName.setText(mOrder.getMarket_name());
        // Filled over ordered amount, e.g. an executed volume of 0.5 on a volume of 2 shows "0.5 /
        // 2".
        String amount = NumberFormatUtils.format(
                mOrder.getExecuted_volume(), mVolumeFormat)
                + " / " + NumberFormatUtils.format(mOrder.getVolume(), mVolumeFormat);
        mTvAmount.setText(amount);

        // Market orders show the average price followed by "Market". Other orders show the
        // average price followed by the order price.
        if ("market".equals(mOrder.getOrd_type())) {
            String unit = getResources().getString(R.string.trade_market_title);
            String price = NumberFormatUtils.format(mOrder.getAvg_price(), mPriceFormat) + " / "
                    + unit;
            mTvPrice.setText(price);
        } else {
            String p = mOrder.getPrice();
            String price = NumberFormatUtils.format(mOrder.getAvg_price(), mPriceFormat) + " / "
                    + NumberFormatUtils.format(p, mPriceFormat);
            mTvPrice.setText(price);
        }

        String fee = NumberFormatUtils.format(mOrder.getTotal_fee(), mFeeFormat) + " " + subname;
        mTvFee.setText( fee);

        // Turnover is executed volume times average price. For example, 0.5 at an average of 100
        // gives 50, followed by the quote unit.
        BigDecimal turn = NumberParser.toBigDecimal(mOrder.getExecuted_volume())
                .multiply(NumberParser.toBigDecimal(mOrder.getAvg_price()));
        String turnover = NumberFormatUtils.format(turn, mFeeFormat) + " " + subname;
        mTvTurnover.setText(turnover);

        // Any state other than "done" or "cancel" shows as open.
        String state = mOrder.getState();
        int res;
        if ("done".equals(state)) {
            res = R.string.trade_deal_number;
        } else if ("cancel".equals(state)) {
            res = R.string.trade_record_share_deal_cancel;
        } else {
            res = R.string.order_detail_state_open;
        }
        mTvStatus.setText(res);

        // Share filled in percent. With 0.5 executed of 2, this gives 0.5 × 100 / 2 = 25 and shows
        // "(25%)". A zero volume gives Infinity or NaN in float division rather than an exception.
        float pen = NumberParser.toFloat(mOrder.getExecuted_volume()) * 100f
                / NumberParser.toFloat(mOrder.getVolume());
        String percent = "(" + mPercentFormat.format(pen) + "%)";
        mTvPercent.setText(percent);


        // Only "bid" gets the buy text and colour; every other side gets the sell ones. Direction
        // and percent always share one colour.
        if ("bid".equals(mOrder.getSide())) {
            mTvDirection.setText(R.string.buy);
            mTvDirection.setTextColor( getResources().getColor(R.color.color_text_red));
            mTvPercent.setTextColor( getResources().getColor(R.color.color_text_red));
        } else {
            mTvDirection.setText(R.string.sell);
            mTvDirection.setTextColor( getResources().getColor(R.color.color_text_green));
            mTvPercent.setTextColor( getResources().getColor(R.color.color_text_green));
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Starts without data. The trades arrive through the callback that loadTrades enqueues.
        adapter = new RecyclerAdapter<>(null, this);
        mRecyclerView.setAdapter(adapter);
        setupRecyclerView(mRecyclerView);

        // Pages are counted from 1.
        loadTrades(1);
    }

    @Override
    public TradeItemHolder createViewHolder(int viewType, ViewGroup parent) {
        // The parent is passed for layout parameters, but with attachToRoot false, so the
        // RecyclerView attaches the row itself.
        return new TradeItemHolder( LayoutInflater.from( this).inflate( R.layout.item_order_detail_trade, parent, false));
    }

    @Override
    public void bindViewHolder(int position, TradeItemHolder holder, Trade item) {
        // The trade's date is in seconds.
        String date = TimeFormatter.formatDateTime(item.getDate() * 1000L);
        holder.tvDate.setText(date);
        // Uses the order's precision, so trade rows match the header's price and amount.
        holder.tvPrice.setText(NumberFormatUtils.format(item.getPrice(), mPriceFormat));
        holder.tvVolume.setText(NumberFormatUtils.format(item.getAmount(), mVolumeFormat));
        // Alternate row backgrounds
        if ((position % 2) == 0) {
            // Both branches set a background because holders are reused. An odd row must clear the
            // light colour a holder may still carry from an even row.
            holder.vRoot.setBackgroundResource(R.color.bg_item_light);
        } else {
            holder.vRoot.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Requests 20 trades per page. An empty page leaves page unchanged, so the next load-more asks
     * for the same page again.
     */
    void loadTrades(int page) {
        // Needs mOrder to be non-null. The result is handled by an OrderTradesCallback that holds
        // this activity.
        MobileApi.instance
                .getTradesByOrderId(mOrder.getId(), page, 20)
                .enqueue(new OrderTradesCallback(this));
    }

    /**
     * Only load-more is used. Pull-to-refresh is disabled.
     */
    private void setupRecyclerView(XRecyclerView mRecyclerView) {
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Empty footer texts hide the list's own loading and no-more labels.
        mRecyclerView.setFootViewText("", "");
        // The listener receives this activity, so load-more requests come back to it.
        mRecyclerView.setLoadingListener(new OrderDetailLoadMoreListener(this));
    }

    /**
     * Its fields are filled by the matching generated binding class when ButterKnifeViewHolder
     * binds the row view.
     */
    static class TradeItemHolder extends ButterKnifeViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_volume)
        TextView tvVolume;
        @BindView(R.id.v_root)
        View vRoot;

        /**
         * Private, so rows are built only through createViewHolder.
         */
        private TradeItemHolder(View itemView) {
            super(itemView);
        }
    }
}
