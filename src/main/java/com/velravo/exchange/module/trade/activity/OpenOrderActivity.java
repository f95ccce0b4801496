/*
 * Shows the user's open orders, the ones still waiting to be filled, with a cancel button per row,
 * a cancel-all action, and a switch that keeps only the orders of the market passed to start.
 * loadOrders fetches a page of up to 100 orders and copies each order's market name and decimal
 * settings from the ticker map onto it. It then stores the orders, and refreshList picks the full
 * or filtered list for the adapter and toggles the empty view. Page 1 is reloaded on resume, on
 * each push message while resumed, after every successful cancel, and on login. The push
 * subscription is dropped on pause and on logout.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.prefs.SafePrefs;
import com.velravo.exchange.lib.pusher.PusherManager;
import com.velravo.exchange.lib.pusher.listener.Pusher2Listener;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DateFormatter;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.Order;
import com.velravo.exchange.module.bean.Orders;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.global.event.LoginEvent;
import com.velravo.exchange.module.global.event.LogoutEvent;
import com.velravo.exchange.module.market.MarketDataManager;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenOrderActivity extends FBaseActivity implements AdapterBinder {
    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.jn)
    XRecyclerView mRecyclerView;
    @BindView(R.id.u7)
    View mVEmpty;
    @BindView(R.id.m_)
    SwitchButton mSwitchBtn;

    /**
     * orders holds everything loaded; filteredOrders is one reused list that refreshList clears
     * and refills while the switch is on.
     */
    private List<Order> orders = new ArrayList<>();
    private List<Order> filteredOrders = new ArrayList<>();
    private BaseRecyclerAdapter<Order, CurrentOrderHolder> adapter;
    /**
     * Page number of the last non-empty successful load; loadOrders sets it only in that case, and
     * load-more asks for page + 1.
     */
    private int page = 0;
    private String marketId;
    private DecimalFormat format = DecimalFormats.of(2);
    /**
     * The push payload is ignored; any message triggers a full reload of page 1. The same listener
     * instance is passed to subscribe and unsubscribe so the two calls match.
     */
    private Pusher2Listener<String> pusherListener = new Pusher2Listener<String>() {
        @Override
        public void handleReceivedData(String data) {
            reloadOrders();
        }
    };

    @Override
    protected void initData() {
        // May be null if the activity was not opened through start; refreshList then leaves the
        // list as it is while the switch is on.
        marketId = getIntent().getStringExtra("marketId");
        // Registration pairs with the unregister in onDestroy, and the login and logout handlers
        // below are delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);


        mTitleBar.getTitleBarRightBtn().setOnClickListener(v -> HistoryOrderActivity.start(OpenOrderActivity.this));
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // Toggling re-filters the orders already in memory; no request is sent.
        mSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> refreshList());
        setupRecyclerView(mRecyclerView);
    }

    @OnClick(R.id.o8)
    public void onCancelAllClick() {
        cancelAllOrders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a7;
    }

    /**
     * The market id reaches initData only through this extra.
     */
    public static void start(Context context, String marketId) {
        Intent intent = new Intent(context, OpenOrderActivity.class);
        intent.putExtra("marketId", marketId);
        context.startActivity(intent);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder createViewHolder(int position, ViewGroup parent) {
        return createHolder(position, parent);
    }

    /**
     * The cast assumes the adapter holds only Order items and holders made by createHolder.
     */
    @Override
    public void bindViewHolder(int position, BaseRecyclerAdapter.ViewHolder holder, Object item) {
        bindOrder(position, (CurrentOrderHolder) holder, (Order) item);
    }

    public CurrentOrderHolder createHolder(int position, ViewGroup parent) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.di, parent, false);
        return new CurrentOrderHolder(convertView);
    }

    public void bindOrder(int position, CurrentOrderHolder holder, Order order) {
        int color;
        // Every type other than "limit" gets the second label.
        if ("limit".equals(order.getOrd_type())) {
            holder.tvType.setText(R.string.lz);
        } else {
            holder.tvType.setText(R.string.m0);
        }
        // "bid" picks one label and colour, and every other side picks the other; the chosen
        // colour is then applied to the type, direction and percent views.
        if ("bid".equals(order.getSide())) {
            holder.tvDirection.setText(R.string.kx);
            color = getResources().getColor(2131099811);
        } else {
            holder.tvDirection.setText(R.string.lr);
            color = getResources().getColor(R.color.dp);
        }
        holder.tvType.setTextColor(color);
        holder.tvDirection.setTextColor(color);
        holder.tvPercent.setTextColor(color);
        try {
            // Filled share as a percent: executed "0.5" of volume "2" gives 0.5 * 100 / 2 = 25. If
            // parsing throws, the percent text is not set on this bind.
            float execute = NumberParser.toFloat(order.getExecuted_volume()) * 100f / NumberParser.toFloat(order.getVolume());
            String executeStr = format.format(execute);
            holder.tvPercent.setText(executeStr + "%");

        } catch (Exception ignore) {
        }

        String market_name = order.getMarket_name();
        // Without a ticker name, the upper-cased market id is shown and the suffix view is
        // emptied. A name such as "ABC/XYZ" shows "ABC" and "/XYZ". A name with no slash leaves
        // both views unchanged.
        if (TextUtils.isEmpty(market_name)) {
            holder.tvName.setText(order.getMarket().toUpperCase());
            holder.tvMarketName.setText("");
        } else {
            String[] name = market_name.split("/");
            if (name.length >= 2) {
                holder.tvName.setText(name[0]);
                holder.tvMarketName.setText("/" + name[1]);
            }
        }

        // Prices use the bid decimal places and volumes use the ask ones; both come from the
        // ticker copied onto the order in loadOrders.
        DecimalFormat bidfixed = DecimalFormats.ofFixed(order.getBid_fixed());
        DecimalFormat askfixed = DecimalFormats.ofFixed(order.getAsk_fixed());
        String executeStr = DecimalFormats.format(order.getExecuted_volume(), askfixed);
        String orderStr = DecimalFormats.format(order.getVolume(), askfixed);

        holder.tvAmount.setText(executeStr + "/ " + orderStr);

        String amount = DecimalFormats.format(order.getPrice(), bidfixed);

        holder.tvPrice.setText(amount);

        String date = DateFormatter.formatDateTime(order.getCreated_at());
        holder.tvDate.setText(date);

        // The listener is replaced on every bind, so a recycled row always cancels the order it
        // currently shows.
        holder.btnCancel.setOnClickListener(v -> cancelOrder(order));
    }

    private void cancelAllOrders() {
        // With nothing loaded, no request is sent and no dialog or toast appears.
        if (CollectionUtils.isEmpty(orders)) {
            return;
        }
        showLoadingDialogById(R.string.d6);
        UserApi.ApiManager.cancelAllOrders().execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String o) {
                dismissLoadingDialog();

                // The list is reloaded from page 1 rather than edited locally, so it shows what
                // the server still reports as waiting.
                reloadOrders();

                ToastUtils.showSuccess(R.string.lt);
            }

            @Override
            public void onError(ReqError rErr) {
                dismissLoadingDialog();
                // The server's message is preferred; the generic error string is used only when
                // that message is empty.
                if (!TextUtils.isEmpty(rErr.getMessage())) {
                    ToastUtils.showError(rErr.getMessage());
                } else {
                    ToastUtils.showError(R.string.dd);
                }
            }
        });
    }

    /**
     * Follows the same dialog, reload and toast flow as cancel-all, but for the single id of the
     * tapped row.
     */
    private void cancelOrder(Order order) {
        showLoadingDialogById(R.string.d6);
        UserApi.ApiManager.cancelOrder(order.getId()).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String o) {
                dismissLoadingDialog();

                reloadOrders();

                ToastUtils.showSuccess(R.string.lt);
            }

            @Override
            public void onError(ReqError rErr) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(rErr.getMessage())) {
                    ToastUtils.showError(rErr.getMessage());
                } else {
                    ToastUtils.showError(R.string.dd);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onPause, this means pushes are received only while the screen is in the
        // foreground.
        subscribePusher();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unsubscribePusher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void subscribePusher() {
        // Reloading first makes the list current before push updates start arriving; login runs
        // this same path.
        reloadOrders();
        // The subscription is keyed by the stored user id, and unsubscribePusher reads that id
        // again, so both calls must see the same value.
        PusherManager.subscribeOrders(SafePrefs.getUserId(), pusherListener);
    }

    private void unsubscribePusher() {
        PusherManager.unsubscribeOrders(SafePrefs.getUserId(), pusherListener);
    }

    private void setupRecyclerView(XRecyclerView recyclerView) {
        // disable pull refresh
        recyclerView.setPullRefreshEnabled(false);
        // With load-more disabled as well, the list itself does not trigger onLoadMore here.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                loadOrders(page + 1);
            }

            @Override
            public void onRefresh() {
            }
        });
    }

    /**
     * Only the first load shows the loading dialog; later reloads from pushes, resume or login run
     * without it, though each still calls dismissLoadingDialog.
     */
    private boolean firstLoad = true;

    private void loadOrders(int page) {
        // The views are null once the activity's bindings are cleared, and no request is sent
        // then.
        if (mRecyclerView == null) {
            return;
        }
        if (true == firstLoad) {
            showDefaultLoadingDialog();
            firstLoad = false;
        }

        // page size 100, only orders still waiting to be filled
        UserApi.ApiManager.getOrders(page, 100, "wait").execute(new HttpCallback<Orders>() {
            @Override
            public void onSuccess(Orders orderList) {
                dismissLoadingDialog();

                // A null or empty result clears orders whatever page was asked for and shows the
                // empty view; page keeps its old value.
                if (orderList == null || CollectionUtils.isEmpty(orderList.getOrders())) {
                    orders.clear();
                    if (mRecyclerView != null) {
                        refreshList();
                        mRecyclerView.z();
                    }
                    return;
                }
                // Orders whose market has no ticker keep no name or decimal settings, so bindOrder
                // falls back to the market id for them.
                ArrayMap<String, Tickers> tickerSource = MarketDataManager.getInstance().getTickerMap();
                if (!CollectionUtils.isEmpty(tickerSource)) {
                    for (Order order : orderList.getOrders()) {
                        Tickers tickers = tickerSource.get(order.getMarket());
                        if (tickers != null) {
                            order.setMarket_name(tickers.getName());
                            order.setBid_fixed(tickers.getBid_fixed());
                            order.setAsk_fixed(tickers.getAsk_fixed());
                        }
                    }
                }

                // Re-checked because the reply can arrive after the views were unbound.
                if (mRecyclerView != null) {
                    // Page 1 replaces orders with the response's own list object, so later pages
                    // are appended into that object; any other page is appended.
                    if (1 == page) {
                        orders = orderList.getOrders();
                    } else {
                        orders.addAll(orderList.getOrders());
                    }
                    refreshList();
                    OpenOrderActivity.this.page = page;
                    mRecyclerView.z();
                }
            }

            @Override
            public void onError(ReqError rErr) {
                dismissLoadingDialog();
                if (mRecyclerView != null) {
                    // On error the orders already held are kept and simply redrawn.
                    refreshList();
                    mRecyclerView.z();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(LoginEvent event) {
        subscribePusher();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOutEvent(LogoutEvent event) {
        unsubscribePusher();
    }

    private void reloadOrders() {
        // Every reload restarts from page 1.
        loadOrders(1);
    }

    private void refreshList() {
        // Switch off: the adapter gets the orders list itself, and the empty view follows its
        // size.
        if (!mSwitchBtn.isChecked()) {
            if (CollectionUtils.isEmpty(orders)) {
                mVEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mVEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            adapter.setData(orders);
        } else {

            // Filtering needs a market id; without one, both the views and the adapter keep their
            // current state.
            if (TextUtils.isEmpty(marketId)) {
                return;
            }
            filteredOrders.clear();
            for (Order order : orders) {
                // Exact string match on the order's market id, which must be non-null here.
                if (order.getMarket().equals(marketId)) {
                    filteredOrders.add(order);
                }
            }

            if (CollectionUtils.isEmpty(filteredOrders)) {
                mVEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mVEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            // The adapter always receives the same filteredOrders instance, rebuilt above.
            adapter.setData(filteredOrders);
        }
    }

    /**
     * Its view fields are filled by OpenOrderActivity$CurrentOrderHolder_ViewBinding and written
     * to by bindOrder.
     */
    class CurrentOrderHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.tj)
        TextView tvType;
        @BindView(R.id.p2)
        TextView tvDirection;
        @BindView(R.id.ry)
        TextView tvPercent;
        @BindView(R.id.rw)
        TextView tvName;
        @BindView(R.id.r0)
        TextView tvMarketName;
        @BindView(R.id.nd)
        TextView tvAmount;
        @BindView(R.id.rz)
        TextView tvPrice;
        @BindView(R.id.ot)
        TextView tvDate;
        @BindView(R.id.t2)
        TextView tvTime;
        @BindView(R.id.c4)
        Button btnCancel;
        @BindView(R.id.k9)
        RelativeLayout rlRoot;

        /**
         * Private, so rows are built only through createHolder.
         */
        private CurrentOrderHolder(View itemView) {
            super(itemView);
        }
    }
}
