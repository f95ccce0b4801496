/*
 * Shows a paged list of history orders with an optional filter. onResume and setFilter reload page
 * 1, the list's load-more callback asks for currentPage + 1, and requestOrders turns the current
 * FilterCriteria into query parameters for UserApi with 20 rows per page. Responses arrive in
 * ordersCallback, which fills market names and precisions from MarketDataManager tickers, replaces
 * the list on page 1 or appends otherwise, and toggles the empty view. The adapter calls back
 * through AdapterBinder into createViewHolder and bindViewHolder to draw each order.
 */
package com.velravo.exchange.module.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DateFormatter;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.bean.Order;
import com.velravo.exchange.module.bean.Orders;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.trade.FilterCriteria;
import com.velravo.exchange.module.trade.listener.FilterListener;
import com.velravo.exchange.module.trade.fragment.OrderFilterFragment;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryOrderActivity extends FBaseActivity
        implements AdapterBinder, FilterListener {
    @BindView(R.id.jn)
    XRecyclerView mRecyclerView;
    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.u7)
    View mVEmpty;

    private int primaryTextColor;
    private int secondaryTextColor;
    private int cancelTextColor;
    private int cancelSecondaryTextColor;
    /**
     * Rows shown by the adapter. On page 1 this reference is replaced by the response list; on
     * later pages rows are appended.
     */
    private List<Order> orders;
    /**
     * Last page loaded with rows, the base for the next load-more. It is 0 before any load, so the
     * first load-more asks for page 1.
     */
    private int currentPage;
    /**
     * Page of the request in flight, set just before each call so onError can tell a failed page 1
     * from a later page.
     */
    private int requestedPage;
    private OrderFilterFragment filterFragment;
    private BaseRecyclerAdapter<Order, HistoryOrderHolder> adapter;
    /**
     * Current filter; null or default means no filter parameters are sent.
     */
    private FilterCriteria filter;

    /**
     * Only the first request shows the loading dialog; later pages and reloads from onResume load
     * without it.
     */
    private boolean firstLoad = true;

    {
        orders = new ArrayList<>();
        currentPage = 0;
        filter = null;
    }

    /**
     * AdapterBinder hooks: the adapter delegates holder creation and binding here. bindHolder's
     * casts assume holders made by createHolder and items of type Order.
     */
    @Override
    public BaseRecyclerAdapter.ViewHolder createHolder(int viewType, ViewGroup parent) {
        return this.createViewHolder(viewType, parent);
    }

    @Override
    public void bindHolder(int position, BaseRecyclerAdapter.ViewHolder targetHolder, Object itemData) {
        bindViewHolder(position, (HistoryOrderHolder) targetHolder, (Order) itemData);
    }

    public static void start(Context context) {
        Intent jump = new Intent(context, HistoryOrderActivity.class);
        context.startActivity(jump);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.af;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);

        // Opens a new filter fragment, passes it the last non-default filter, and registers this
        // activity as its FilterListener.
        mTitleBar.getTitleBarRightBtn().setOnClickListener(v -> {
            filterFragment = OrderFilterFragment.newInstance();
            filterFragment.a(f(), "filter");
            // 将之前的过滤条件应用起来
            if (filter != null && !filter.isDefault()) {
                filterFragment.applyFilter(filter);
            }
            filterFragment.setFilterListener(HistoryOrderActivity.this);
        });

        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
        });

        setupRecyclerView(mRecyclerView);

        primaryTextColor = getResources().getColor(R.color.al);
        secondaryTextColor = getResources().getColor(R.color.b0);
        cancelTextColor = getResources().getColor(R.color.b3);
        cancelSecondaryTextColor = getResources().getColor(R.color.b6);
    }

    private void setupRecyclerView(XRecyclerView recyclerView) {
        // Pull-to-refresh is off and loading more is on. The listener's b() requests the page
        // after currentPage, so a page that came back empty or failed is requested again next
        // time.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.b() {
            @Override
            public void b() {
                requestOrders(currentPage + 1);
            }

            @Override
            public void a() {
                // do nothing
            }
        });
    }

    public HistoryOrderHolder createViewHolder(int viewType, ViewGroup parent) {
        return new HistoryOrderHolder(LayoutInflater.from(this)
                .inflate(R.layout.dj, parent, false));
    }

    public void bindViewHolder(int position, HistoryOrderHolder holder, final Order data) {
        // 设置币种
        String market = data.getMarket_name();
        // A market_name such as "BTC/USDT" shows "BTC" and "/USDT". With no name, the upper-cased
        // market id is shown and the market text is blanked.
        if (TextUtils.isEmpty(market)) {
            holder.tvCoin.setText(data.getMarket().toUpperCase());
            holder.tvMarket.setText("");
        } else {
            String[] markets = market.split("/");
            if (markets.length >= 2) {
                holder.tvCoin.setText(markets[0]);
                holder.tvMarket.setText("/" + markets[1]);
            }
        }

        // Price precision comes from bid_fixed and amount precision from ask_fixed, both copied
        // from the tickers in onSuccess when the market is known.
        DecimalFormat priceFormat = DecimalFormats.ofFixed(data.getBid_fixed());
        DecimalFormat countFormat = DecimalFormats.ofFixed(data.getAsk_fixed());

        // 设置订单创建时间
        String createdAt = DateFormatter.formatDateTime(data.getCreated_at());
        holder.tvTime.setText(createdAt);

        // 设置成交均价
        holder.tvAvgPrice.setText(DecimalFormats.format(data.getAvg_price(), priceFormat));
        // 设置委托价格
        if ("market".equals(data.getOrd_type())) {
            holder.tvPrice.setText(R.string.m0);
        } else {
            holder.tvPrice.setText(DecimalFormats.format(data.getPrice(), priceFormat));
        }
        // 设置已经成交数量
        holder.tvAmountDone.setText(DecimalFormats.format(data.getExecuted_volume(), countFormat));
        // 设置委托数量
        holder.tvAmount.setText(DecimalFormats.format(data.getVolume(), countFormat));

        // 根据订单方向设置item背景
        if ("bid".equals(data.getSide())) {
            holder.rlRoot.setBackgroundResource(R.color.c5);
        } else {
            holder.rlRoot.setBackgroundResource(R.color.c4);
        }

        // 设置已经取消的订单颜色
        if ("cancel".equals(data.getState())) {
            holder.tvCoin.setTextColor(cancelTextColor);
            holder.tvMarket.setTextColor(cancelSecondaryTextColor);
            holder.tvTime.setTextColor(cancelSecondaryTextColor);
            holder.tvAvgPrice.setTextColor(cancelTextColor);
            holder.tvPrice.setTextColor(cancelSecondaryTextColor);
            holder.tvAmountDone.setTextColor(cancelTextColor);
            holder.tvAmount.setTextColor(cancelSecondaryTextColor);
        } else {
            holder.tvCoin.setTextColor(primaryTextColor);
            holder.tvMarket.setTextColor(secondaryTextColor);
            holder.tvTime.setTextColor(secondaryTextColor);
            holder.tvAvgPrice.setTextColor(primaryTextColor);
            holder.tvPrice.setTextColor(secondaryTextColor);
            holder.tvAmountDone.setTextColor(primaryTextColor);
            holder.tvAmount.setTextColor(secondaryTextColor);
        }

        holder.rlRoot.setOnClickListener(v -> {
            // 跳转到订单详情
            OrderDetailActivity.start(this, data);
        });
    }


    @Override
    protected void onResume() {
        // Each resume reloads page 1, so coming back to this screen refreshes the list with the
        // current filter.
        super.onResume();
        applyLocale();
    }

    @Override
    protected void onPause() {
        super.onPause();
        enableEdgeTracking();
    }

    private void applyLocale() {
        requestOrders(1);
    }

    private void enableEdgeTracking() {

    }

    private HttpCallback<Orders> ordersCallback = new HttpCallback<Orders>() {
        @Override
        public void onSuccess(Orders ordersData) {
            dismissLoadingDialog();
            // A null or empty response on page 1 clears the list. On a later page the loaded rows
            // stay and currentPage is not advanced, so the next load-more repeats that page.
            if (ordersData == null || CollectionUtils.isEmpty(ordersData.getOrders())) {
                if (ordersData != null && 1 == ordersData.getMeta().getPage()) {
                    orders.clear();
                }
                if (CollectionUtils.isEmpty(orders)) {
                    mVEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mVEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                adapter.setData(orders);
                mRecyclerView.z();
                return;
            }
            // 填充市场币种数据
            ArrayMap<String, Tickers> tickersArrayMap = MarketDataManager.getInstance().getTickers();
            // Orders whose market is in the tickers get its display name and price/amount
            // precision before display; others keep their own values.
            if (!CollectionUtils.isEmpty(tickersArrayMap)) {
                for (Order order : ordersData.getOrders()) {
                    Tickers tickers = tickersArrayMap.get(order.getMarket());
                    if (tickers != null) {
                        order.setMarket_name(tickers.getName());
                        order.setBid_fixed(tickers.getBid_fixed());
                        order.setAsk_fixed(tickers.getAsk_fixed());
                    }
                }
            }
            int page = ordersData.getMeta().getPage();
            // Once the views are unbound this check skips every update here, including
            // currentPage.
            if (mRecyclerView != null) {
                if (1 == page) {
                    // 第一页的数据清空重新加载
                    orders = ordersData.getOrders();
                } else {
                    orders.addAll(ordersData.getOrders());
                }
                if (CollectionUtils.isEmpty(orders)) {
                    mVEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mVEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // currentPage advances only on a non-empty response; e.g. after page 3 arrives,
                // the next load-more asks for page 4.
                currentPage = page;
                adapter.setData(orders);
                mRecyclerView.z();
            }
        }

        @Override
        public void onError(ReqError reqError) {
            dismissLoadingDialog();
            if (mRecyclerView != null) {
                // An error on page 1 empties the list. An error on a later page keeps the rows
                // already loaded, so the same page is asked for again.
                if (1 == requestedPage) {
                    orders.clear();
                    // Reset to 0 so the next load-more asks for page 1 (0 + 1).
                    currentPage = 0;
                }
                adapter.setData(orders);
                mRecyclerView.z();
            }
        }
    };

    private void requestOrders(int page) {
        long startTime = 0;
        String side = null;
        String symbol = null;
        String coFilter = "no";

        // Filter mapping: side 11 becomes "bid", 12 becomes "ask", and anything else sends no
        // side. Time range 1, 2 and 3 start 1, 7 or 30 days before now, and any other value sends
        // no start time.
        if (filter != null && !filter.isDefault()) {
            // 如果选择了 买入
            if (11 == filter.getSide()) {
                side = "bid";
            } else if (12 == filter.getSide()) {
                side = "ask";
            } else {
                side = null;
            }

            switch (filter.getTimeRange()) {
                case 1:
                    startTime = DateFormatter.addDays(new Date(), -1).getTime();
                    break;
                case 2:
                    startTime = DateFormatter.addDays(new Date(), -7).getTime();
                    break;
                case 3:
                    startTime = DateFormatter.addDays(new Date(), -30).getTime();
                    break;
                default:
                    startTime = 0;
                    break;
            }

            if (!TextUtils.isEmpty(filter.getCoin())) {
                // Symbol joins coin and market in lower case, e.g. "BTC" and "USDT" give
                // "btcusdt". getMarket must be non-null whenever a coin is set.
                symbol = filter.getCoin().toLowerCase() + filter.getMarket().toLowerCase();
            }

            coFilter = filter.isCoFilter() ? "yes" : "no";


        } else {
            side = null;
            startTime = 0;
            symbol = null;
            coFilter = "no";
        }

        if (true == firstLoad) {
            showDefaultLoadingDialog();
            firstLoad = false;
        }
        // 请求获取历史订单
        requestedPage = page;
        // Without a start time the plain endpoint is used; otherwise the start time is sent in
        // seconds, e.g. 86,400,000 ms becomes 86,400.
        if (0 == startTime) {
            UserApi.ApiManager.getHistoryOrders(side, symbol, coFilter, page, 20, "yes")
                    .execute(ordersCallback);
        } else {
            UserApi.ApiManager.getHistoryOrdersSince(side, startTime / 1000, symbol, coFilter, page, 20, "yes")
                    .execute(ordersCallback);
        }
    }

    @Override
    public void setFilter(FilterCriteria filter) {
        // Stores the new filter and restarts from page 1, so rows from the old filter are replaced
        // when page 1 arrives.
        this.filter = filter;
        requestOrders(1);
    }

    /**
     * Row holder for one order; its fields are assigned by
     * HistoryOrderActivity$HistoryOrderHolder_ViewBinding.
     */
    class HistoryOrderHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.oj)
        TextView tvCoin;
        @BindView(R.id.qy)
        TextView tvMarket;
        @BindView(R.id.t2)
        TextView tvTime;
        @BindView(R.id.s0)
        TextView tvAvgPrice;
        @BindView(R.id.rz)
        TextView tvPrice;
        @BindView(R.id.ne)
        TextView tvAmountDone;
        @BindView(R.id.nd)
        TextView tvAmount;

        @BindView(R.id.k9)
        RelativeLayout rlRoot;

        private HistoryOrderHolder(View view) {
            super(view);
        }
    }
}
