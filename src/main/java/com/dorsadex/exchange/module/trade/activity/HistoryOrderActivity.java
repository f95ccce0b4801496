/*
 * Shows a paged, filterable list of the user's past orders: conditional (trigger) orders when the
 * launch type is 3, and ordinary orders otherwise. initData reads the type and wires the recycler,
 * the title-bar buttons and pull-to-refresh, then sets the column headers. onResume, a pull, and a
 * new filter from OrderFilterFragment each call loadOrders(1). loadOrders turns the current filter
 * into query parameters and enqueues one MobileApi request, whose response goes to ordersCallback
 * or stopOrdersCallback. The activity is also the RecyclerAdapter's binder, so createViewHolder
 * and bindViewHolder build each row.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.Orders;
import com.dorsadex.exchange.module.bean.StopOrders;
import com.dorsadex.exchange.module.market.ListState;
import com.dorsadex.exchange.module.callback2.StringListenerSetter;
import com.dorsadex.exchange.module.trade.fragment.OrderFilterFragment;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryOrderActivity extends FBaseActivity
        implements ViewHolderBinder<Order, HistoryOrderActivity.HistoryOrderHolder>, StringListenerSetter {

    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.v_empty)
    View mVEmpty;

    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    RecyclerAdapter<Order, HistoryOrderHolder> adapter;

    List<Order> orders = new ArrayList<>();
    int page = 0;
    /**
     * Set by loadOrders to the page it has just asked for, before the request is enqueued.
     */
    int requestedPage = 0;
    /**
     * Null until OrderFilterFragment delivers one through setListener. Both loadOrders and the
     * filter button ignore it while isSelected() is true.
     */
    private ListState filter = null;

    /**
     * 3 selects conditional orders, and any other value (default 2) selects ordinary order
     * history. initData, loadOrders and bindViewHolder all branch on it.
     */
    int orderType = 2;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Lets only the first loadOrders call show the default dialog. Later reloads from resume, a
     * pull or a filter change run without it.
     */
    private boolean firstLoad = true;
    /**
     * Each callback is built once per activity and reused for every request of its kind. Each is
     * handed this activity so it can apply results to it.
     */
    private final ResponseCallback<Orders> ordersCallback = new HistoryOrdersCallback(HistoryOrderActivity.this);
    private final ResponseCallback<StopOrders> stopOrdersCallback = new HistoryStopOrdersCallback(HistoryOrderActivity.this);


    private void refreshOrders() {
        loadOrders(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is requested again each time the activity resumes, so coming back to the screen
        // refreshes the list.
        refreshOrders();
    }

    /**
     * Maps a conditional order's state code to a label: "2" and "3" have their own strings, "0"
     * and "1" share one, and any other code gives an empty string. A null state makes the switch
     * throw.
     */
    private String stateText(String state) {
        switch (state) {
            case "2":
                return getResources().getString(R.string.trade_record_share_all_trade);
            case "3":
                return getResources().getString(R.string.trade_record_share_deal_cancel);
            case "0":
                return getResources().getString(R.string.current_commission);
            case "1":
                return getResources().getString(R.string.current_commission);
            default:
                return "";
        }
    }


    private int colorMain;
    private int colorSub;

    @Override
    protected void initData() {
        // Without a "type" extra, orderType stays 2. start() always supplies it.
        if (getIntent().hasExtra("type")) {
            orderType = getIntent().getIntExtra("type", 2);
        }
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager1);

        adapter = new RecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);

        // The filter dialog is preloaded with the current filter only under the same condition
        // loadOrders uses to apply it. The activity registers itself so the chosen filter comes
        // back through setListener.
        mTitleBar.getTitleBarRightBtn().setOnClickListener(v -> {
            OrderFilterFragment orderFilterFragment = OrderFilterFragment.newInstance(orderType);
            orderFilterFragment.show(getSupportFragmentManager(), "filter");
            if (filter != null && !filter.isSelected()) {
                orderFilterFragment.applyFilter(filter);
            }
            orderFilterFragment.setFilterListener(HistoryOrderActivity.this);
        });
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
        });
        setupRecycler(mRecyclerView);
        colorMain = getResources().getColor(R.color.text_color_primary_light);
        colorSub = getResources().getColor(R.color.text_color_secondary_light);

        // A pull reloads page 1 and hides the indicator after a fixed 1000 ms, whether or not the
        // response has arrived. The null check covers unbind clearing the field before the delay
        // runs out.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadOrders(1);
            smartRefreshLayout.postDelayed(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }, 1000);
        });
        // Column headers follow the type: trigger price and amount/number for conditional orders,
        // entrusted price and deal number otherwise.
        if (orderType == 3) {
            mTvPrice.setText(getResources().getText(R.string.trade_entrust_trigger_price));
            mTvAmount.setText(getResources().getText(R.string.paper_amount) + "/" + getResources().getText(R.string.trade_number));
            mTitleBar.setTitle(getResources().getString(R.string.all_open_orders));
        } else {
            mTvPrice.setText(getResources().getText(R.string.trade_entrust_price));
            mTvAmount.setText(getResources().getText(R.string.trade_deal_number));
            mTitleBar.setTitle(getResources().getString(R.string.current_orders_type_history));
        }
    }

    /**
     * Launches this screen with the type that selects conditional (3) or ordinary (any other
     * value) order history.
     */
    public static void start(Context context, int type) {
        Intent i = new Intent(context, HistoryOrderActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }


    /**
     * Row holder for item_history_commit. Its fields are filled by
     * HistoryOrderActivity$HistoryOrderHolder_ViewBinding.
     */
    class HistoryOrderHolder extends ButterKnifeViewHolder {

        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.tv_market)
        TextView tvMarket;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_avg_price)
        TextView tvAvgPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_amount_done)
        TextView tvAmountDone;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        private HistoryOrderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Starts with no side, market or start time and orderBy "no", which is what gets sent when
     * there is no filter or it is selected. Otherwise the filter overrides them.
     */
    void loadOrders(int page) {
        String market = null;
        String side = null;
        long dt = 0;
        String orderBy = "no";
        if (filter != null && !filter.isSelected()) {
            // A count of 11 asks for buys only and 12 for sells only. Any other count leaves side
            // null.
            if (11 == filter.getCount())
                side = "bid";
            else if (12 == filter.getCount())
                side = "ask";
            // Start of the time range: 1 = last day, 2 = last week, 3 = last 30 days
            switch (filter.getPosition()) {
                case 1:
                    dt = DateFormats.addDays(new Date(), -1).getTime();
                    break;
                case 2:
                    dt = DateFormats.addDays(new Date(), -7).getTime();
                    break;
                case 3:
                    dt = DateFormats.addDays(new Date(), -30).getTime();
                    break;
            }
            // market is the coin (title) followed by the quote market (subtitle), both lowercased,
            // so coin "ETH" and market "BTC" give "ethbtc". An empty subtitle leaves market null.
            if (!TextUtils.isEmpty(filter.getSubtitle())) {
                market = filter.getTitle().toLowerCase() + filter.getSubtitle().toLowerCase();
            }
            // orderBy becomes "yes" only when the filter is enabled.
            orderBy = filter.isEnabled() ? "yes" : "no";
        }

        if (firstLoad) {
            showDefaultDialog();
            firstLoad = false;
        }
        requestedPage = page;

        // dt stays 0 when no time range was picked, so the unranged requests are used. For
        // conditional history the start and end times are then sent as empty strings.
        if (0 == dt) {
            if (orderType == 3) {
                MobileApi.instance.getConditionOrderHistory(page, "20",
                        market, "", "", "").enqueue(stopOrdersCallback);
            } else {
                MobileApi.instance.getOrderHistoryByMarket(
                        side,
                        market,
                        orderBy,
                        page,
                        20,
                        "yes"
                ).enqueue(ordersCallback);
            }
        } else {
            if (orderType == 3) {
                // Times go out in seconds. For example, a 7-day range sends (now minus 7 days in
                // ms) / 1000 as the start, and the current ms / 1000 as the end. Every request
                // asks for 20 items per page.
                MobileApi.instance.getConditionOrderHistory(page, "20",
                        market, String.valueOf(dt / 1000),
                        String.valueOf(System.currentTimeMillis() / 1000), "").enqueue(stopOrdersCallback);
            } else {
                MobileApi.instance.getOrderHistoryFiltered(
                        side,
                        dt / 1000,
                        market,
                        orderBy,
                        page,
                        20,
                        "yes"
                ).enqueue(ordersCallback);
            }
        }


    }

    private void setupRecycler(XRecyclerView recyclerView) {
        // The XRecyclerView's own pull-refresh is turned off because SmartRefreshLayout handles
        // pulls. Load-more stays on, and HistoryOrderPagingListener handles it.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new HistoryOrderPagingListener(HistoryOrderActivity.this));
    }

    @Override
    public HistoryOrderHolder createViewHolder(int itemType, ViewGroup parent) {
        // Inflating with attachToRoot false gives the row its layout params from parent and leaves
        // attaching it to the RecyclerView.
        return new HistoryOrderHolder(LayoutInflater.from(this).inflate(R.layout.item_history_commit, parent, false));
    }

    @Override
    public void bindViewHolder(int position, HistoryOrderHolder holder, Order entry) {
        // A market_name of "ABC/XYZ" shows as "ABC" and "/XYZ". Without a "/", neither view is
        // set. With no market_name, the upper-cased market goes into tvCoin and tvMarket is
        // cleared.
        String market_name = entry.getMarket_name();
        if (TextUtils.isEmpty(market_name)) {
            holder.tvMarket.setText("");
            if (!TextUtils.isEmpty(entry.getMarket())) {
                holder.tvCoin.setText(entry.getMarket().toUpperCase());
            } else {
                holder.tvCoin.setText("");
            }
        } else {
            String[] arr = market_name.split("/");
            if (arr.length >= 2) {
                holder.tvCoin.setText(arr[0]);
                holder.tvMarket.setText("/" + arr[1]);
            }
        }
        // bid_fixed and ask_fixed set the decimal places for the price format and the amount
        // format.
        final DecimalFormat priceFormat = NumberFormatUtils.createGroupedFormat(entry.getBid_fixed());
        final DecimalFormat amountFormat = NumberFormatUtils.createGroupedFormat(entry.getAsk_fixed());
        if (orderType == 3) {
            // created_time is in seconds and is scaled to milliseconds; for example 1500 becomes
            // 1500000. The 1000L keeps the product in long arithmetic.
            String time = DateFormats.formatTime(entry.getCreated_time() * 1000L);
            holder.tvTime.setText(time);
            holder.tvAvgPrice.setText(NumberFormatUtils.format(entry.getPrice(), priceFormat));
            holder.tvPrice.setText(NumberFormatUtils.format(entry.getTrigger_price(), priceFormat));
            // For conditional orders, the executed-amount column shows the state label instead.
            holder.tvAmountDone.setText(stateText(entry.getState()));
            holder.tvAmount.setText(NumberFormatUtils.format(entry.getVolume(), amountFormat));

        } else {
            String time = DateFormats.formatTime(entry.getCreated_at());
            holder.tvTime.setText(time);
            holder.tvAvgPrice.setText(NumberFormatUtils.format(entry.getAvg_price(), priceFormat));

            // Market orders have no limit price, so a fixed label replaces it.
            if ("market".equals(entry.getOrd_type())) {
                holder.tvPrice.setText(R.string.trade_price_by_market);
            } else {
                holder.tvPrice.setText(NumberFormatUtils.format(entry.getPrice(), priceFormat));
            }

            holder.tvAmountDone.setText(NumberFormatUtils.format(entry.getExecuted_volume(), amountFormat));
            holder.tvAmount.setText(NumberFormatUtils.format(entry.getVolume(), amountFormat));
        }


        // Any side other than "bid", including null, gets the red background.
        if ("bid".equals(entry.getSide())) {
            holder.rlRoot.setBackgroundResource(R.color.shape_bg_green_light);
        } else {
            holder.rlRoot.setBackgroundResource(R.color.shape_bg_red_light);
        }

        // Every text view is recolored in both branches because holders are reused, so a row that
        // was cancelled before would otherwise keep its faded colors. For a cancelled order, each
        // view first gets its normal color, then the same color at alpha 128 of 255.
        if ("cancel".equals(entry.getState())) {
            holder.tvCoin.setTextColor(colorMain);
            holder.tvCoin.setTextColor(holder.tvCoin.getTextColors().withAlpha(128));
            holder.tvMarket.setTextColor(colorSub);
            holder.tvMarket.setTextColor(holder.tvMarket.getTextColors().withAlpha(128));
            holder.tvTime.setTextColor(colorSub);
            holder.tvTime.setTextColor(holder.tvTime.getTextColors().withAlpha(128));
            holder.tvAvgPrice.setTextColor(colorMain);
            holder.tvAvgPrice.setTextColor(holder.tvAvgPrice.getTextColors().withAlpha(128));
            holder.tvPrice.setTextColor(colorSub);
            holder.tvPrice.setTextColor(holder.tvPrice.getTextColors().withAlpha(128));
            holder.tvAmountDone.setTextColor(colorMain);
            holder.tvAmountDone.setTextColor(holder.tvAmountDone.getTextColors().withAlpha(128));
            holder.tvAmount.setTextColor(colorSub);
            holder.tvAmount.setTextColor(holder.tvAmount.getTextColors().withAlpha(128));
        } else {
            holder.tvCoin.setTextColor(colorMain);
            holder.tvMarket.setTextColor(colorSub);
            holder.tvTime.setTextColor(colorSub);
            holder.tvAvgPrice.setTextColor(colorMain);
            holder.tvPrice.setTextColor(colorSub);
            holder.tvAmountDone.setTextColor(colorMain);
            holder.tvAmount.setTextColor(colorSub);
        }

        // A new listener is attached on each bind, so a click always refers to the order now shown
        // in this row.
        holder.rlRoot.setOnClickListener(new HistoryOrderClickListener(HistoryOrderActivity.this, entry));
    }


    /**
     * Callback from OrderFilterFragment: keeps the chosen filter and reloads from page 1.
     */
    @Override
    public void setListener(ListState parentBean) {
        this.filter = parentBean;
        loadOrders(1);
    }

    private void cancelLoading() {
    }


}
