/*
 * Shows one market's recent trades in a scrolling list, fed by that market's TradeListSource.
 * handleArguments picks the market and looks up the source. initViews builds the list and
 * registers for pushes, and onResume and onPause add and remove this fragment as a listener. Each
 * push becomes a Runnable that copies the data into trades and hands it to the adapter; UiHandler
 * merges the pushes so only the newest pending one is applied. bindViewHolder formats each row
 * with the market's price and amount precision and colours the price by trade side.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.core.util.DateFormats;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.bean.TradePush;
import com.dorsadex.exchange.module.market.MarketNames;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;
import com.dorsadex.exchange.module.market.feed.cache.TradeListSource;
import com.dorsadex.exchange.module.trade.widget.TradeItemHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TradeListFragment extends BaseFragment
        implements ViewHolderBinder<TradePush, TradeItemHolder>, DataListener<List<TradePush>> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_list_bottom)
    View mVListBottom;

    /**
     * Backing list reused across updates. It is cleared and refilled when a queued Runnable runs,
     * then passed to the adapter.
     */
    private final List<TradePush> trades = new ArrayList<>();
    private String marketId = null;
    /**
     * Fallback formats, built with 8 and 2, used until applyMarketPrecision finds a ticker for the
     * market.
     */
    private DecimalFormat priceFormat = NumberFormatUtils.createGroupedFormat(8);
    private DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(2);
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * queued list updates run there.
     */
    private TradeListFragment.UiHandler handler = new TradeListFragment.UiHandler();
    private RecyclerAdapter<TradePush, TradeItemHolder> tradeAdapter;
    private TradeListSource tradeDataSource;
    private int buyColor;
    private int sellColor;
    /**
     * True until the first update is queued; that update alone waits 100 ms before it is sent.
     */
    private boolean firstPush = true;

    /**
     * Acts only on messages with what == 1, whose obj must be a Runnable. That Runnable is posted
     * again to the same queue rather than run inline, so it executes on a later pass of the
     * looper.
     */
    private static class UiHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                post((Runnable) msg.obj);
            }
        }
    }

    /**
     * Stores the id under the "marketId" key that handleArguments reads back. A null or empty id
     * falls back to the default symbol there.
     */
    public static TradeListFragment newInstance(String marketId) {
        TradeListFragment fragment = new TradeListFragment();

        Bundle args = new Bundle();
        args.putString("marketId", marketId);
        fragment.setArguments(args);

        return fragment;
    }

    private void subscribe() {
        tradeDataSource.addListener(this);
    }

    private void unsubscribe() {
        tradeDataSource.removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_list_frag;
    }

    @Override
    protected void initViews() {
        applyMarketPrecision(marketId);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled rows of view type 0 in a pool owned by this list alone.
        pool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(pool);

        tradeAdapter = new RecyclerAdapter<TradePush, TradeItemHolder>(this);
        mRecyclerView.setAdapter(tradeAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Shows the bottom marker only while scrolling down with the last row fully
                // visible. For example, with 30 rows, last position 29 and dy 12 shows it; any dy
                // of 0 or less hides it.
                int lastPosition = llm.findLastCompletelyVisibleItemPosition();
                int count = recyclerView.getLayoutManager().getItemCount();
                if (lastPosition == count - 1 && dy > 0) {
                    mVListBottom.setVisibility(View.VISIBLE);
                } else {
                    mVListBottom.setVisibility(View.GONE);
                }
            }
        });


        tradeDataSource.addListener(this);
        tradeDataSource.forceNotify();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops receiving pushes while paused; onResume registers again through subscribe.
        unsubscribe();
    }

    @Override
    public void onResume() {
        subscribe();

        super.onResume();
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        String market;
        if (arguments == null) {
            market = MarketNames.getDefaultSymbol();
        } else {
            market = arguments.getString("marketId");

            if (TextUtils.isEmpty(market)) {
                market = MarketNames.getDefaultSymbol();
            }
        }

        marketId = market;
        buyColor = getResources().getColor(R.color.color_green_normal);
        sellColor = getResources().getColor(R.color.color_red_normal);
        tradeDataSource = SourceRegistry.getInstance().getTradeListSource(marketId);
    }

    @Override
    public TradeItemHolder createViewHolder(int position, ViewGroup parent) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row to the list
        // itself.
        return new TradeItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.trade_orderbook_item_new, parent, false));
    }

    /**
     * Replaces both formats with the ticker's precision: bid_fixed for prices and ask_fixed for
     * amounts. If the ticker map or the market's entry is missing, the current formats are kept.
     */
    private void applyMarketPrecision(String market) {
        marketId = market;
        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (tickers != null) {
            Tickers ticker = tickers.get(market);
            if (ticker != null) {
                priceFormat = NumberFormatUtils.createGroupedFormat(ticker.getBid_fixed());
                amountFormat = NumberFormatUtils.createOptionalFormat(ticker.getAsk_fixed());
            }
        }
    }

    @Override
    public void bindViewHolder(int position, TradeItemHolder holder, TradePush model) {
        // Trade dates are converted from seconds to milliseconds before formatting; for example,
        // 90 becomes 90000.
        holder.tvTime.setText(DateFormats.formatTime(model.getDate() * 1000L));
        holder.tvPrice.setText(NumberFormatUtils.format(model.getPrice(), priceFormat));
        holder.tvAmount.setText(NumberFormatUtils.format(model.getAmount(), amountFormat));
        // Only the exact type "buy" gets the buy colour. Any other value, including null, is
        // coloured as a sell.
        if ("buy".equals(model.getType())) {
            holder.tvPrice.setTextColor(buyColor);
        } else {
            holder.tvPrice.setTextColor(sellColor);
        }
    }

    @Override
    public void onUpdate(List<TradePush> data, boolean force) {
        if (tradeAdapter == null) {
            return;
        }

        if (!force) {
            if (!isVisible()) {
                return;
            }
        }

        Runnable action = () -> {
            // Checked again when the Runnable finally runs, not only when it is queued.
            if (tradeAdapter != null) {
                trades.clear();
                trades.addAll(data);
                tradeAdapter.replaceItems(trades);
            }
        };

        // Only the latest pending update is kept; the very first one is delayed slightly.
        if (handler.hasMessages(1)) {
            // For example, if three pushes arrive before the queue is processed, only the third
            // message remains, so the list jumps straight to the newest data.
            handler.removeMessages(1);
        }

        Message msg = handler.obtainMessage(1, action);
        if (firstPush) {
            firstPush = false;
            handler.sendMessageDelayed(msg, 100);
        } else {
            handler.sendMessage(msg);
        }
    }


}
