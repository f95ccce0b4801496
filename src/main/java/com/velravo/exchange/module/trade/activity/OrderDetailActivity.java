package com.velravo.exchange.module.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DateFormatter;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.Order;
import com.velravo.exchange.module.bean.Trade;
import com.velravo.exchange.module.bean.Trades;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one order's summary above a paged list of its trades. The activity also serves as the
 * adapter's binder for trade rows.
 */
public class OrderDetailActivity extends FBaseActivity
        implements AdapterBinder<Trade, OrderDetailActivity.TradeItemHolder> {

    @BindView(R.id.dm)
    CustomTitleBar      mTitleBar;
    @BindView(R.id.te)
    TextView            mPairName;
    @BindView(R.id.nd)
    TextView            mTvAmount;
    @BindView(R.id.rz)
    TextView            mTvPrice;
    @BindView(R.id.p9)
    TextView mTvFee;
    @BindView(R.id.tg)
    TextView            mTvTurnover;
    @BindView(R.id.rv)
    TextView            mTvDirection;
    @BindView(R.id.ru)
    TextView            mTvPercent;
    @BindView(R.id.sr)
    TextView            mTvStatus;
    @BindView(R.id.jn)
    XRecyclerView       mRecyclerView;

    private Order       mOrder;
    private List<Trade> mTrades       = new ArrayList<>();
    private int         mCurrentPage  = 0;

    private BaseRecyclerAdapter<Trade, TradeItemHolder> mAdapter;

    private DecimalFormat mPercentFormat = DecimalFormats.createFormat(2);


    private DecimalFormat mPriceFormat  = DecimalFormats.createFormat(8);
    private DecimalFormat mVolumeFormat = DecimalFormats.createFormat(2);
    private DecimalFormat mFeeFormat    = DecimalFormats.createFormat(8);

    /**
     * The order is passed as a parcelable extra under "extra_order", the same key initData reads
     * back.
     */
    public static void start(Context context, Order order) {
        Intent i = new Intent(context, OrderDetailActivity.class);
        i.putExtra("extra_order", order);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.at;
    }

    @Override
    protected void initData() {
        // Without an order, no trades are requested. initViews also skips all order-dependent
        // setup when this stays null.
        mOrder = getIntent().getParcelableExtra("extra_order");
        if (mOrder == null)
            return;
        // Pages start at 1. The success callback treats page 1 as a fresh list, not an append.
        loadTrades(1);
    }

    @Override
    protected void initViews() {

        // Fee and turnover are truncated rather than rounded half-even. With 8 decimals,
        // 0.123456789 shows as 0.12345678 instead of 0.12345679.
        mFeeFormat.setRoundingMode(RoundingMode.DOWN);
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());

        if (mOrder == null)
            return;

        // These replace the default formats above with the order's own precisions. Trade rows use
        // the same two formats.
        mPriceFormat = DecimalFormats.createFixedFormat(mOrder.getBid_fixed());
        mVolumeFormat = DecimalFormats.createFixedFormat(mOrder.getAsk_fixed());


        // The text after "/" in the market name is the unit for fee and turnover, so "BTC/USDT"
        // gives "USDT". With no "/", the unit stays empty.
        String[] name = mOrder.getMarket_name().split("/");
        String subname = "";
        if (null != name && name.length >= 2) {
            subname = name[1];
        }
        mPairName.setText(mOrder.getMarket_name());
        String amount = DecimalFormats.format(
                mOrder.getExecuted_volume(), mVolumeFormat)
                + " / " + DecimalFormats.format(mOrder.getVolume(), mVolumeFormat);
        mTvAmount.setText(amount);

        // Market orders show the average price followed by a fixed string. Other orders show the
        // average price followed by the order price.
        if ("market".equals(mOrder.getOrd_type())) {
            String unit = getResources().getString(R.string.m0);
            String price = DecimalFormats.format(mOrder.getAvg_price(), mPriceFormat) + " / "
                    + unit;
            mTvPrice.setText(price);
        } else {
            String p = mOrder.getPrice();
            String price = DecimalFormats.format(mOrder.getAvg_price(), mPriceFormat) + " / "
                    + DecimalFormats.format(p, mPriceFormat);
            mTvPrice.setText(price);
        }

        String fee = DecimalFormats.format(mOrder.getTotal_fee(), mFeeFormat) + " " + subname;
        mTvFee.setText( fee);

        // Turnover is executed volume times average price, so 0.5 × 200 = 100. It is formatted
        // with the truncating fee format.
        BigDecimal turn = NumberParser.toBigDecimal(mOrder.getExecuted_volume())
                .multiply(NumberParser.toBigDecimal(mOrder.getAvg_price()));
        String turnover = DecimalFormats.format(turn, mFeeFormat) + " " + subname;
        mTvTurnover.setText(turnover);

        // Any state other than "done" or "cancel" falls to the third string.
        String state = mOrder.getState();
        int res;
        if ("done".equals(state)) {
            res = R.string.j2;
        } else if ("cancel".equals(state)) {
            res = R.string.j1;
        } else {
            res = R.string.j3;
        }
        mTvStatus.setText(res);

        // Filled share in percent, so 3 executed of 12 shows "(25.00%)". It is computed in float,
        // not BigDecimal.
        float pen = NumberParser.toFloat(mOrder.getExecuted_volume()) * 100f
                / NumberParser.toFloat(mOrder.getVolume());
        String percent = "(" + mPercentFormat.format(pen) + "%)";
        mTvPercent.setText(percent);


        // Only "bid" gets the first text and colour; every other side gets the second. Direction
        // and percent always share one colour.
        if ("bid".equals(mOrder.getSide())) {
            mTvDirection.setText(R.string.ky);
            mTvDirection.setTextColor( getResources().getColor(R.color.ct));
            mTvPercent.setTextColor( getResources().getColor(R.color.ct));
        } else {
            mTvDirection.setText(R.string.ls);
            mTvDirection.setTextColor( getResources().getColor(R.color.dp));
            mTvPercent.setTextColor( getResources().getColor(R.color.dp));
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BaseRecyclerAdapter<>(this);
        mRecyclerView.setAdapter(mAdapter);
        setupRecyclerView(mRecyclerView);
    }

    @Override
    public TradeItemHolder createTradeItemHolder(int viewType, ViewGroup parent) {
        return new TradeItemHolder( LayoutInflater.from( this).inflate( R.layout.dl, parent, false));
    }

    @Override
    public void bindTradeItem(int position, TradeItemHolder holder, Trade item) {
        String date = DateFormatter.formatDate(item.getDate());
        holder.tvDate.setText(date);
        holder.tvPrice.setText(DecimalFormats.format(item.getPrice(), mPriceFormat));
        holder.tvVolume.setText(DecimalFormats.format(item.getAmount(), mVolumeFormat));
        // Alternate row backgrounds
        if ((position % 2) == 0) {
            holder.vRoot.setBackgroundResource(R.drawable.c_);
        } else {
            holder.vRoot.setBackgroundResource(R.color.fi);
        }
    }

    /**
     * Requests 20 trades per page. An empty page leaves mCurrentPage unchanged, so the next
     * load-more asks for the same page again.
     */
    private void loadTrades(int page) {
        UserApi.ApiManager
                .getOrderTrades(mOrder.getId(), page, 20)
                .enqueue(new HttpCallback<Trades>() {
                    @Override
                    public void onSuccess(Trades data) {
                        // unbind() nulls the view fields, so the callback checks the list before
                        // touching it.
                        if (null != mRecyclerView)
                            mRecyclerView.z();

                        if (CollectionUtils.isEmpty(data.getTrades()))
                            return;

                        // Page 1 replaces the list; any later page appends to it.
                        if (1 == data.getMeta().getPage()) {
                            mTrades = data.getTrades();
                        } else {
                            mTrades.addAll(data.getTrades());
                        }
                        if (null != mAdapter) {
                            mAdapter.setData(mTrades);
                        }
                        // Stores the page the server reports, not the one requested.
                        mCurrentPage = data.getMeta().getPage();
                        // Load-more stops once the reported page equals total_pages.
                        if (data.getMeta().getTotal_pages() == data.getMeta().getPage())
                            mRecyclerView.setNoMore(true);
                    }

                    @Override
                    public void onError(ReqError mError) {
                        if (null != mRecyclerView)
                            mRecyclerView.z();
                    }
                });
    }

    /**
     * Only load-more is used. Pull-to-refresh is disabled, so onRefresh is left empty.
     */
    private void setupRecyclerView(XRecyclerView mRecyclerView) {
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setFootViewText("", "");
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                loadTrades(mCurrentPage + 1);
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    /**
     * One trade row. Its fields are filled by the generated binding.
     */
    class TradeItemHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.ot)
        TextView tvDate;
        @BindView(R.id.rz)
        TextView tvPrice;
        @BindView(R.id.ts)
        TextView tvVolume;
        @BindView(R.id.k9)
        View vRoot;

        private TradeItemHolder(View itemView) {
            super(itemView);
        }
    }
}
