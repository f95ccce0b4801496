/*
 * Two-sided order-book list in which row i shows bid i on one side and ask i on the other, each
 * with amount, price, a volume bar and a marker for the user's own orders. setData stores the
 * DepthData, sets the row count to the longer side capped at twenty, and computes one maxVolume
 * over the rows that will be shown. onBindViewHolder then reads those values and formats text with
 * the DecimalFormats given at construction or replaced by setFormats. setData does not notify
 * observers, so a redraw after new data is left to the caller.
 */
package com.dorsadex.exchange.module.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;

import java.text.DecimalFormat;
import java.util.List;

public class DepthListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Null until setData receives data; getItemCount reports zero while it is null, so
     * onBindViewHolder never reads it in that state.
     */
    private DepthData depthData;
    private  DecimalFormat amountFormat;
    private  DecimalFormat priceFormat;
    /**
     * Rows to show, set by setData; a later setData(null) leaves it unchanged, but getItemCount
     * then returns 0 anyway.
     */
    private int itemCount = 0;
    private float maxVolume = 0;

    public DepthListAdapter(Context context, DecimalFormat priceFormat, DecimalFormat amountFormat) {
        this.context = context;
        this.priceFormat = priceFormat;
        this.amountFormat = amountFormat;
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep their old text until
     * rebound.
     */
    public void setFormats(DecimalFormat priceFormat, DecimalFormat amountFormat) {
        this.priceFormat = priceFormat;
        this.amountFormat = amountFormat;
    }

    @Override
    public int getItemCount() {
        if (this.depthData == null) {
            return 0;
        }
        return this.itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DepthListAdapter$DepthListHolder homeDepthListHolder = (DepthListAdapter$DepthListHolder) viewHolder;
        homeDepthListHolder.vBgBuy.setDoubleStyle(true);
        homeDepthListHolder.vBgSell.setDoubleStyle(true);
        // A side with fewer entries than rows gets blank text, a zero bar and no marker for the
        // extra rows: 3 bids and 8 asks give 8 rows, with rows 3 to 7 blank on the bid side.
        if (i < this.depthData.getBids().size()) {
            OrderItem item = (OrderItem) this.depthData.getBids().get(i);
            homeDepthListHolder.tv_bid_count.setText(NumberFormatUtils.format(item.amount, this.amountFormat));
            homeDepthListHolder.tv_bid_price.setText(NumberFormatUtils.format(item.price, this.priceFormat));
            // The bid bar passes false and the ask bar true as the last flag, both scaled by the
            // same maxVolume.
            homeDepthListHolder.vBgBuy.setData(item.amount, this.maxVolume, false);
            if (item.isMine()) {
                homeDepthListHolder.ivMineTagBid.setVisibility(View.VISIBLE);
            } else {
                homeDepthListHolder.ivMineTagBid.setVisibility(View.GONE);
            }
        } else {
            homeDepthListHolder.tv_bid_count.setText("");
            homeDepthListHolder.tv_bid_price.setText("");
            homeDepthListHolder.vBgBuy.setData(0.0f, this.maxVolume, false);
            homeDepthListHolder.ivMineTagBid.setVisibility(View.GONE);
        }
        if (i < this.depthData.getAsks().size()) {
            OrderItem item2 = (OrderItem) this.depthData.getAsks().get(i);
            homeDepthListHolder.tv_ask_count.setText(NumberFormatUtils.format(item2.amount, this.amountFormat));
            homeDepthListHolder.tv_ask_price.setText(NumberFormatUtils.format(item2.price, this.priceFormat));
            homeDepthListHolder.vBgSell.setData(item2.amount, this.maxVolume, true);
            if (item2.isMine()) {
                homeDepthListHolder.ivMineTagAsk.setVisibility(View.VISIBLE);
            } else {
                homeDepthListHolder.ivMineTagAsk.setVisibility(View.GONE);
            }
        } else {
            homeDepthListHolder.tv_ask_count.setText("");
            homeDepthListHolder.tv_ask_price.setText("");
            homeDepthListHolder.vBgSell.setData(0.0f, this.maxVolume, true);
            homeDepthListHolder.ivMineTagAsk.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One layout serves every row, so the view type argument is not used.
        return new DepthListAdapter$DepthListHolder(this, LayoutInflater.from(this.context).inflate(R.layout.home_item_depth_new, viewGroup, false));
    }

    public void setData(DepthData depthData) {
        this.depthData = depthData;
        if (this.depthData == null) {
            return;
        }
        List<OrderItem> asks = depthData.getAsks();
        List<OrderItem> bids = this.depthData.getBids();
        int size = 0;
        // Row count is the longer of the two sides, capped at 20: 25 asks and 12 bids give 20
        // rows, 7 asks and 12 bids give 12.
        int size2 = asks == null ? 0 : asks.size();
        int size3 = bids == null ? 0 : bids.size();
        if (size3 >= size2) {
            size2 = size3;
        }
        // show at most 20 rows
        this.itemCount = size2 >= 20 ? 20 : size2;
        // Reset before scanning so that a smaller book does not keep the maximum of an earlier
        // one.
        this.maxVolume = 0.0f;
        if (asks != null) {
            int askCount = 0;
            for (OrderItem item : asks) {
                float f = item.amount;
                if (f > this.maxVolume) {
                    this.maxVolume = f;
                }
                askCount++;
                // Only the first itemCount entries are scanned, matching the rows shown, so an
                // order deeper than row 20 cannot stretch the bar scale.
                if (askCount >= this.itemCount) {
                    break;
                }
            }
        }
        if (bids != null) {
            for (OrderItem item2 : bids) {
                float f2 = item2.amount;
                if (f2 > this.maxVolume) {
                    this.maxVolume = f2;
                }
                size++;
                // Returning here ends setData as soon as the bid scan reaches the row count.
                if (size >= this.itemCount) {
                    return;
                }
            }
        }
    }
}
