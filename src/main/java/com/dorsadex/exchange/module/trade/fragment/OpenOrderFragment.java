/*
 * Lists the user's open orders in a RecyclerView, either ordinary orders delivered through an
 * OrderManager listener or condition (stop) orders fetched from MobileApi, the choice being held
 * in orderType, where 3 means condition orders. Each resume runs changeStatus with a StatusLabel
 * of type -1, which keeps the current type, updates the two header texts, and either fetches
 * condition orders or subscribes to OrderManager and asks it to load one second later. Pausing
 * empties the list and detaches the listener. applyFilter rebuilds what the adapter shows from
 * orders, optionally narrowed to marketCode by the switch, and toggles the empty view. Single and
 * cancel-all requests choose their endpoint by orderType and share one callback.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.StatusLabel;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.ClearAllOrderDialog;
import com.dorsadex.exchange.module.market.order.OrderManager;
import com.dorsadex.exchange.module.trade.activity.HistoryOrderActivity;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenOrderFragment extends BaseFragment implements ViewHolderBinder<Order, OpenOrderFragment.CurrentOrderHolder> {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_empty)
    View mVEmpty;
    @BindView(R.id.swich_btn)
    SwitchButton mSwitchBtn;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.tv_his_order)
    TextView mTvHisOrder;
    
    private RecyclerAdapter<Order, CurrentOrderHolder> orderAdapter;
    private String marketCode;
    /**
     * The full list that applyFilter reads; cancelAllOrders also checks it, and clearOrders
     * empties it on pause.
     */
    List<Order> orders = new ArrayList<>();
    /**
     * Replaced by a fresh list on every filtered pass, so the adapter never shares a list that is
     * later appended to.
     */
    private List<Order> filteredOrders = new ArrayList<>();
    /**
     * Two-digit format used only for the fill percentage in bindViewHolder.
     */
    private final DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(2);
    // 3 selects condition orders
    private int orderType = 2;
    /**
     * One callback instance serves single and bulk cancels of both order types.
     */
    private final ResponseCallback<String> requestCallback = new CancelOrderCallback(this);

    /**
     * Added in subscribeOrders and removed on pause, on destroy, and when changeStatus switches to
     * condition orders.
     */
    OrderManager.Listener orderListener = new OrderUpdateListener(this);

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemViewCacheSize(-1);
        orderAdapter = new RecyclerAdapter<>(this);
        mRecyclerView.setAdapter(orderAdapter);
        // Toggling the switch only refilters the orders already held; nothing is reloaded.
        mSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> applyFilter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_order;
    }

    @Override
    protected void handleArguments(@Nullable Bundle bundle) {
    }

    final void cancelAllOrders() {
        // The empty check is on the full list, not the filtered one, and an empty list skips both
        // the loading dialog and the request.
        if (CommonUtils.isEmpty(orders)) {
            return;
        }
        showDialog(R.string.loading);
        if (orderType == 3) {
            MobileApi.instance.clearConditionOrders()
                    .enqueue(requestCallback);
        } else {
            MobileApi.instance.clearOrders()
                    .enqueue(requestCallback);
        }
    }

    /**
     * The listener is attached before the delayed load so that the result of that load can reach
     * it; the Handler posts to the looper of the calling thread, which is the main thread for
     * onResume and the MAIN-mode subscriber.
     */
    private void subscribeOrders() {
        Log.e("OpenOrderFragment","init");
        OrderManager.getInstance()
                .addListener(orderListener);
        new Handler().postDelayed(() -> OrderManager.getInstance()
                .loadOrders(), 1000);
    }

    final void applyFilter() {
        Log.e("OpenOrderFragment","refreshView");
        // The switch is null before views are bound and after unbinding, so filtering is skipped
        // then.
        if (mSwitchBtn == null) {
            return;
        }
        boolean onlyCurrentMarketOrders = mSwitchBtn.isChecked();
        AppAnalytics.logTrigger(3021);
        if (onlyCurrentMarketOrders) {
            // With the switch on but no market code set, the method returns without touching the
            // adapter or visibility, leaving the previous rows shown.
            if (TextUtils.isEmpty(marketCode)) {
                return;
            }
            filteredOrders = new ArrayList<>();
            for (Order order : orders) {
                // Condition orders carry their market in getMarket_code and ordinary ones in
                // getMarket; equals is case-sensitive, so "btcusdt" does not match "BTCUSDT".
                if (orderType == 3) {
                    if (marketCode.equals(order.getMarket_code())) {
                        filteredOrders.add(order);
                    }
                } else {
                    if (marketCode.equals(order.getMarket())) {
                        filteredOrders.add(order);
                    }
                }
            }
            // The empty view and the list are always shown exclusively: one VISIBLE, the other
            // GONE.
            if (CommonUtils.isEmpty(filteredOrders)) {
                mVEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mVEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            orderAdapter.replaceItems(filteredOrders);
        } else {
            if (CommonUtils.isEmpty(orders)) {
                mVEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mVEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            orderAdapter.replaceItems(orders);
        }
    }

    /**
     * Called on pause, so a resumed screen never shows stale rows before the reload. The listener
     * is removed here; the resume's reload adds it again unless stop orders are shown.
     */
    private void clearOrders() {
        // Emptying both lists and the adapter on pause means a resumed screen starts blank until
        // the reload delivers fresh rows.
        orders.clear();
        filteredOrders.clear();
        orderAdapter.clearItems();
        orderAdapter.notifyDataSetChanged();
        OrderManager.getInstance()
                .removeListener(orderListener);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatus(StatusLabel event) {
        Log.e("OpenOrderFragment","changeStatus - type : "+event.getType()+"--"+orderType);
        if (event != null) {
            // Type -1 means keep the current type, and the current type is then written back into
            // the event; for example, resuming while showing condition orders turns
            // StatusLabel(-1) into type 3 and refetches them.
            if(-1 != event.getType()){
                orderType = event.getType();
            }else{
                event.setType(orderType);
            }
            setLimitText(event.getSubtitle());
            setHistoryText(event.getTitle());
            // Any type other than 3 goes through OrderManager, including the default 2.
            if(3 == orderType) {
                // Stop orders are not OrderManager's, so its updates must not replace them.
                OrderManager.getInstance().removeListener(orderListener);
                fetchOpenOrders();
            }else {
                subscribeOrders();
            }
        }
    }

    /**
     * The response is handled by a StopOrdersCallback built with this fragment; the request itself
     * does not depend on marketCode or the switch.
     */
    public void fetchOpenOrders() {
        MobileApi.instance
                .getCurrentConditionOrders("1", "100", "", "", "", "")
                .enqueue(new StopOrdersCallback(this));
    }

    @OnClick(R.id.tv_cancel_all)
    public void onCancelAllClick() {
        ClearAllOrderDialog dialog = (ClearAllOrderDialog) BaseDialogFragment.show(getActivity(), ClearAllOrderDialog.class);
        // show may return null, in which case no result listener is attached and the click does
        // nothing further.
        if (dialog == null) {
            return;
        }
        dialog.setOnDialogFragmentResultListener(new CancelAllDialogListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so StatusLabel events are still delivered
        // while the fragment is paused.
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
        // Removing the listener here covers a fragment destroyed while still subscribed to
        // OrderManager.
        OrderManager.getInstance()
                .removeListener(orderListener);
    }

    @OnClick({R.id.tv_his_order})
    public void onHistoryClick() {
        // When requireLogin returns false, neither the analytics event nor the history screen is
        // triggered.
        if (!MemberSession.getInstance()
                .requireLogin()) {
            return;
        }
        AppAnalytics.logTrigger(3022);
        // The history screen is opened for the same order type that is currently listed.
        HistoryOrderActivity.start(getContext(), orderType);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("OpenOrderFragment","onResume");
        // Replays the current order type, which reloads the orders that onPause cleared.
        changeStatus(new StatusLabel(-1));
    }

    private void setLimitText(String cumulative) {
        // Both text setters guard against the views being unbound when an event arrives.
        if (mTvLimit != null) {
            mTvLimit.setText(cumulative);
        }
    }

    private void setHistoryText(String title) {
        if (mTvHisOrder != null) {
            mTvHisOrder.setText(title);
        }
    }
    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    @Override
    public CurrentOrderHolder createViewHolder(int viewType, ViewGroup parent) {
        return new CurrentOrderHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_current_order, parent, false));
    }

    @Override
    public void bindViewHolder(int position, CurrentOrderHolder holder, Order order) {
        int color;
        // Label priority: any condition_type other than -1 wins, then ord_type "market", and
        // everything else is labelled as limit.
        if (-1 != order.getCondition_type()) {
            holder.tvType.setText(R.string.trade_tiger_title);
        } else if ("market".equals(order.getOrd_type())) {
            holder.tvType.setText(R.string.trade_market_title);
        } else {
            holder.tvType.setText(R.string.trade_limit_title);
        }

        // Only "bid" counts as a buy and is shown in red; every other side value is shown as a
        // sell in green, and that colour goes to the type, direction and percent texts.
        if ("bid".equals(order.getSide())) {
            holder.tvDirection.setText(R.string.buy);
            color = getResources().getColor(R.color.color_text_red);
        } else {
            holder.tvDirection.setText(R.string.sell);
            color = getResources().getColor(R.color.color_text_green);
        }
        holder.tvType.setTextColor(color);
        holder.tvDirection.setTextColor(color);
        holder.tvPercent.setTextColor(color);

        // Prices use the bid_fixed digit count and volumes use the ask_fixed count.
        DecimalFormat bidFormat = NumberFormatUtils.createGroupedFormat(order.getBid_fixed());
        DecimalFormat askFormat = NumberFormatUtils.createGroupedFormat(order.getAsk_fixed());
        String date = null;
        if (3 == orderType) {
            // created_time is in seconds and is scaled to milliseconds; the 1000L literal keeps
            // the product in long arithmetic, whereas ordinary orders pass getCreated_at directly.
            date = DateFormats.formatDateTime(order.getCreated_time() * 1000L);
            holder.tvDate.setText(date);
            // Recycled rows may still hold a percentage from an ordinary order, so it is blanked
            // here.
            holder.tvPercent.setText("");

            holder.tvAmount.setText(NumberFormatUtils.format(order.getVolume(), askFormat));
            holder.tvPriceTip.setText(getResources().getText(R.string.price));
            holder.tvPrice.setText(NumberFormatUtils.format(order.getPrice(), bidFormat));
            // Both branches set the trigger views' visibility, because a holder bound to a
            // condition order may be reused for an ordinary one.
            holder.tvTigerPriceTip.setVisibility(View.VISIBLE);
            holder.tvTigerPrice.setVisibility(View.VISIBLE);
            holder.tvTigerPrice.setText(NumberFormatUtils.format(order.getTrigger_price(), bidFormat));
        } else {
            holder.tvPriceTip.setText(getResources().getText(R.string.order_price));
            holder.tvTigerPriceTip.setVisibility(View.GONE);
            holder.tvTigerPrice.setVisibility(View.GONE);

            String percent = null;
            try {
                // Fill percentage is executed times 100 divided by total, so "0.5" of "2" gives 25
                // before formatting; any exception is swallowed and leaves tvPercent unchanged.
                float per = NumberParser.parseFloat(order.getExecuted_volume()) * 100
                        / NumberParser.parseFloat(order.getVolume());
                percent = priceFormat.format(per);
                holder.tvPercent.setText(percent + "%");
            } catch (Exception e) {

            }
            // Shown as executed volume, a slash, then total volume, both in the volume format.
            holder.tvAmount.setText(NumberFormatUtils.format(order.getExecuted_volume(), askFormat) + "/ " +
                    NumberFormatUtils.format(order.getVolume(), askFormat));
            holder.tvPrice.setText(NumberFormatUtils.format(order.getPrice(), bidFormat));
            date = DateFormats.formatDateTime(order.getCreated_at());
            holder.tvDate.setText(date);
        }
        String marketName = order.getMarket_name();
        // Without a market name, the upper-cased market code is shown and tvMarketName is
        // cleared.
        if (TextUtils.isEmpty(marketName)) {
            holder.tvMarketName.setText("");
            if (!TextUtils.isEmpty(order.getMarket())) {
                holder.tvName.setText(order.getMarket()
                        .toUpperCase());
            } else {
                holder.tvName.setText("");
            }
        } else {
            // "AAA/BBB" puts "AAA" in tvName and "/BBB" in tvMarketName. A name without "/"
            // goes whole into tvName and clears tvMarketName.
            String[] name = marketName.split("/");
            if (name.length >= 2) {
                holder.tvName.setText(name[0]);
                holder.tvMarketName.setText("/" + name[1]);
            } else {
                holder.tvName.setText(marketName);
                holder.tvMarketName.setText("");
            }
        }
        // The order id rides on the button's tag and is read back at click time, so the click
        // cancels the order most recently bound to this row.
        long id = order.getId();
        holder.btnCancel.setTag(id);
        holder.btnCancel.setOnClickListener(view -> {
            cancelOrder((long) holder.btnCancel.getTag());
            AppAnalytics.logTrigger(3024);
        });
    }

    /**
     * Fields are filled by the generated view binding when the holder is created.
     */
    class CurrentOrderHolder extends ButterKnifeViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_direction)
        TextView tvDirection;
        @BindView(R.id.tv_percent)
        TextView tvPercent;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_market_name)
        TextView tvMarketName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_cancel)
        Button btnCancel;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_tip)
        TextView tvPriceTip;
        @BindView(R.id.tv_tiger_tip)
        TextView tvTigerPriceTip;
        @BindView(R.id.tv_tiger_price)
        TextView tvTigerPrice;

        private CurrentOrderHolder(View view) {
            super(view);
        }
    }

    /**
     * Shows the loading dialog, then picks the condition-order or ordinary cancel endpoint by the
     * current orderType.
     */
    private void cancelOrder(long id) {
        showDialog(R.string.loading);
        if (orderType == 3) {
            MobileApi.instance.cancelConditionOrder(id)
                    .enqueue(requestCallback);
        } else {
            MobileApi.instance.cancelOrder(id)
                    .enqueue(requestCallback);
        }

    }
}
