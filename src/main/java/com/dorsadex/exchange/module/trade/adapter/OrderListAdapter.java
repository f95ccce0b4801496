/*
 * Order-book list with a fixed eleven-row layout of asks, one last-price row and bids, arranged
 * according to displayMode. setData stores the DepthData and last price, records whether the price
 * rose, and rescales maxVolume. getItemViewType places the price row, onCreateViewHolder builds a
 * PriceHolder or OrderHolder to match, and onBindViewHolder uses getOrderItem to map every other
 * row to an ask or a bid. setSymbol loads the DecimalFormats from the market ticker, and
 * setDisplayMode switches the layout and refreshes the list. Tapping a row with a price posts that
 * price as a FloatPair on the default EventBus.
 */
package com.dorsadex.exchange.module.trade.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.market.FloatPair;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Starts as "0" so the first setData compares against zero. It is kept as text because it is
     * both parsed as a float and passed to new BigDecimal.
     */
    private String lastPrice = "0";
    private String symbol;
    private final int upColor, downColor, flatColor;
    private DepthData depthData;
    /**
     * True only when the newest last price is strictly above the previous one; an unchanged price
     * counts as down.
     */
    private boolean priceUp;
    /**
     * Shared scale for the volume bars, recomputed over only the rows the current display mode can
     * show.
     */
    private float maxVolume = 0;
    /**
     * Mode 1 shows 5 asks, the price, then 5 bids; mode 2 shows 10 asks then the price; mode 3
     * shows the price then 10 bids. Any other value gives eleven placeholder rows. Volatile, so a
     * write on one thread is seen by the thread that binds rows.
     */
    private volatile int displayMode;
    /**
     * Both stay null until setSymbol finds a ticker. In this adapter bidFormat formats every price
     * and askFormat formats every amount, on both sides.
     */
    private DecimalFormat bidFormat;
    private DecimalFormat askFormat;

    public OrderListAdapter(Context context, int upColor, int downColor, int flatColor) {
        // Defaults to mode 1, with the price drawn in upColor until the first setData.
        priceUp = true;
        displayMode = 1;
        this.context = context;
        this.upColor = upColor;
        this.downColor = downColor;
        this.flatColor = flatColor;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        // If the ticker map or this symbol's entry is missing, both formats keep their previous
        // values.
        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (tickers != null && tickers.get(symbol) != null) {
            Tickers tickers2 = tickers.get(symbol);
            bidFormat = NumberFormatUtils.createDecimalFormat(tickers2.getBid_fixed());
            askFormat = NumberFormatUtils.createDecimalFormat(tickers2.getAsk_fixed());
        }
    }

    // the last-price row sits between asks and bids, below the asks or above the bids
    @Override
    public int getItemViewType(int i) {
        // The price row index depends on the mode: 5 in mode 1, 10 in mode 2, 0 in mode 3. Any
        // other mode has no price row.
        if ((1 == this.displayMode && 5 == i) || ((2 == this.displayMode && 10 == i) || (3 == this.displayMode && i == 0))) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if ((viewHolder instanceof OrderListAdapter$PriceHolder)) {
            OrderListAdapter$PriceHolder priceHolder = (OrderListAdapter$PriceHolder) viewHolder;
            priceHolder.tvPrice.setText(NumberFormatUtils.format(this.lastPrice, bidFormat));
            if (this.priceUp) {
                priceHolder.tvPrice.setTextColor(upColor);
            } else {
                priceHolder.tvPrice.setTextColor(downColor);
            }
            // new BigDecimal needs lastPrice to be a numeric string; a non-numeric value throws
            // here.
            priceHolder.tvCurrency.setText(CurrencyValuation.formatQuoteValue(this.symbol, new BigDecimal(this.lastPrice)));
            priceHolder.rlRoot.setOnClickListener(view -> {
                postPriceEvent(NumberParser.parseFloat(lastPrice));
                AppAnalytics.logTrigger(3020);
            });
        } else {
            OrderListAdapter$OrderHolder viewHolder2 = (OrderListAdapter$OrderHolder) viewHolder;
            OrderItem orderItem = getOrderItem(i);
            // Rows with no entry (a short side, no data yet, or an unknown mode) show dashes, hide
            // the bar and marker, and use flatColor. Their click still logs, but postPriceEvent
            // ignores 0, so no price is posted.
            if (orderItem == null) {
                viewHolder2.tv_price.setText("--");
                viewHolder2.tv_count.setText("--");
                viewHolder2.ivMineTag.setVisibility(View.GONE);
                viewHolder2.tv_price.setTextColor(this.flatColor);
                viewHolder2.vBg.setVisibility(View.GONE);
                viewHolder2.rlRoot.setOnClickListener(view -> {
                    postPriceEvent(0.0f);
                    AppAnalytics.logTrigger(3019);
                });
                return;
            }
            // Captured as final so the click listener below posts this row's own price.
            final float f = orderItem.price;
            viewHolder2.vBg.setVisibility(View.VISIBLE);
            // The bar is scaled against maxVolume; its last flag is true only for order_type 1.
            viewHolder2.vBg.setData(orderItem.amount, this.maxVolume, 1 == orderItem.getOrder_type());
            viewHolder2.tv_count.setText(NumberFormatUtils.format(orderItem.amount, askFormat));
            viewHolder2.tv_price.setText(NumberFormatUtils.format(orderItem.price, bidFormat));

            // Own orders show a marker whose image depends on order_type: one image for type 2 and
            // another for every other type.
            if (orderItem.isMine()) {
                if (2 == orderItem.getOrder_type()) {
                    viewHolder2.ivMineTag.setImageResource(R.mipmap.mipmap_7f0e0080);
                } else {
                    viewHolder2.ivMineTag.setImageResource(R.mipmap.mipmap_7f0e007f);
                }
                viewHolder2.ivMineTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.ivMineTag.setVisibility(View.GONE);
            }
            if (orderItem.getOrder_type() == 2) {
                viewHolder2.tv_price.setTextColor(this.upColor);
            } else {
                viewHolder2.tv_price.setTextColor(this.downColor);
            }
            viewHolder2.rlRoot.setOnClickListener(view -> {
                postPriceEvent(f);
                AppAnalytics.logTrigger(3019);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 1 is the last-price row; every other type gets the order-row layout.
        if (1 == i) {
            return new OrderListAdapter$PriceHolder(this, LayoutInflater.from(this.context).inflate(R.layout.home_item_order_last_price, viewGroup, false));
        }
        return new OrderListAdapter$OrderHolder(this, LayoutInflater.from(this.context).inflate(R.layout.home_item_order, viewGroup, false));
    }

    // maps a row position to an ask or bid entry for the current display mode
    private OrderItem getOrderItem(int i) {
        if (this.depthData == null) {
            return null;
        }
        // Mode 1: rows 0-4 are asks in reverse, row 5 is the price and rows 6-10 are bids 0-4.
        // Mode 2: rows 0-9 are asks in reverse. Mode 3: rows 1-10 are bids 0-9.
        int i2 = this.displayMode;
        if (i2 != 1) {
            if (i2 != 2) {
                // In mode 3 row 0 is the price row, so row i reads bids[i-1]. Any mode other than
                // 1, 2 or 3 also reaches this branch and gets null.
                int i3 = i - 1;
                if (i2 == 3 && i3 >= 0 && this.depthData.getBids() != null && this.depthData.getBids().size() > i3) {
                    return (OrderItem) this.depthData.getBids().get(i3);
                }
                return null;
            } else {
                // Reversing puts asks[0] next to the price row: row 9 reads asks[0] and row 0
                // reads asks[9].
                int i3 = 10 - i - 1;
                if (i3 >= 0 && this.depthData.getAsks() != null && this.depthData.getAsks().size() > i3) {
                    return (OrderItem) this.depthData.getAsks().get(i3);
                }
                return null;
            }
        } else if (i < 5) {
            // Row 4 reads asks[0] and row 0 reads asks[4]; with only 3 asks, rows 0 and 1 are
            // empty.
            int i3 = 5 - i - 1;
            if (i3 >= 0 && this.depthData.getAsks() != null && this.depthData.getAsks().size() > i3) {
                return (OrderItem) this.depthData.getAsks().get(i3);
            }
            return null;
        } else if (i <= 5) {
            return null;
        } else {
            // Row 6 reads bids[0] and row 10 reads bids[4].
            int i3 = i - 6;
            if (i3 >= 0 && this.depthData.getBids() != null && this.depthData.getBids().size() > i3) {
                return (OrderItem) this.depthData.getBids().get(i3);
            }
            return null;
        }
    }

    /**
     * This method updates state only and makes no notify call, so a redraw after new data is left
     * to the caller.
     */
    public void setData(DepthData depthData, String lastPrice) {
        float previousPrice = NumberParser.parseFloat(this.lastPrice);
        // The previous price is read before the field is overwritten. Going from "100.5" to
        // "100.5" gives false, so the price shows in downColor.
        this.priceUp = NumberParser.parseFloat(lastPrice) > previousPrice;
        this.lastPrice = lastPrice;
        this.depthData = depthData;
        // A null depth keeps the old maxVolume, and getOrderItem then returns null for every order
        // row.
        if (this.depthData == null) {
            return;
        }
        List<OrderItem> asks = depthData.getAsks();
        List<OrderItem> bids = this.depthData.getBids();
        // The scale covers only the entries the mode can show. For example, mode 1 with ask
        // amounts 2 and 9 and a bid amount of 4 gives maxVolume 9.
        if (2 == this.displayMode) {
            this.maxVolume = findMaxAmount(asks, 10);
        } else if (3 == this.displayMode) {
            this.maxVolume = findMaxAmount(bids, 10);
        } else {
            this.maxVolume = Math.max(findMaxAmount(asks, 5), findMaxAmount(bids, 5));
        }
    }

    /**
     * Returns the largest amount among the first i entries, or 0 for a null or empty list. For
     * amounts 5, 3, 8 and i = 2 it returns 5.
     */
    private float findMaxAmount(List<OrderItem> list, int i) {
        int i2 = 0;
        float f = 0.0f;
        if (list != null) {
            for (OrderItem orderItem : list) {
                float f2 = orderItem.amount;
                if (f2 > f) {
                    f = f2;
                }
                i2++;
                if (i2 >= i) {
                    break;
                }
            }
        }
        return f;
    }

    /**
     * Uses the same per-mode limits as setData, then calls notifyDataSetChanged because a new mode
     * moves the price row and remaps every position.
     */
    public void setDisplayMode(int i) {
        this.displayMode = i;
        DepthData data = this.depthData;
        if (data != null) {
            if (2 == i) {
                this.maxVolume = findMaxAmount(data.getAsks(), 10);
            } else if (3 == i) {
                this.maxVolume = findMaxAmount(data.getBids(), 10);
            } else {
                this.maxVolume = Math.max(findMaxAmount(data.getAsks(), 5), findMaxAmount(data.getBids(), 5));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always eleven rows regardless of data; in modes 1-3 that is one price row plus ten order
        // slots, and short sides fill with placeholders.
        return 11;
    }

    private void postPriceEvent(float f) {
        // Zero is the price sent by placeholder rows, so nothing is posted for it.
        if (0.0f == f) {
            return;
        }
        // Subscribers get the tapped price as the first value of a FloatPair whose second value is
        // always 0.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FloatPair(f, 0.0f));
    }
}
