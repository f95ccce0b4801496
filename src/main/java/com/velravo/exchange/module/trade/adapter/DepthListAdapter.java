/*
 * Lists an order book side by side: row n shows the nth entry of mDepthData.b() on the bid side
 * and the nth entry of mDepthData.a() on the ask side. setDepthData stores the data and computes
 * the row count, capped at 20, and the largest shown amount. onBindViewHolder reads both to fill
 * rows and scale the bars. Tapping a filled side hands a PriceEvent with that row's price to
 * org.greenrobot.eventbus.c.a().c.
 */
package com.velravo.exchange.module.trade.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.trade.PriceEvent;
import com.velravo.exchange.module.trade.widget.VolumeView;
import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.depthview.OrderItem;

import java.text.DecimalFormat;
import java.util.List;

public class DepthListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private com.obrerix.ikvstockchart.depthview.c mDepthData;

    private DecimalFormat mPriceFormat;
    private DecimalFormat mVolumeFormat;

    /**
     * Both stay 0 until setDepthData receives non-null data.
     */
    private float mMaxVolume = 0;
    private int mItemCount = 0;


    public DepthListAdapter( Context mContext, DecimalFormat priceFormat, DecimalFormat volumeFormat) {
        this.mContext = mContext;
        this.mPriceFormat = priceFormat;
        this.mVolumeFormat = volumeFormat;
    }

    /**
     * Does not refresh rows already shown. Only rows bound after this call use the new formats.
     */
    public void setFormats(DecimalFormat priceFormat, DecimalFormat volumeFormat) {
        this.mPriceFormat = priceFormat;
        this.mVolumeFormat = volumeFormat;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DepthListHolder(LayoutInflater.from(mContext).inflate(R.layout.d7, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates DepthListHolder.
        DepthListHolder mHolder = (DepthListHolder) holder;

        // A side shorter than the row count leaves blanks and a zero bar. For example, with 20
        // asks and 5 bids, rows 5 to 19 show only the ask side. Both branches write every view
        // because holders are reused.
        if (mDepthData.b() != null && position < mDepthData.b().size()) {
            OrderItem bidItem = mDepthData.b().get(position);
            mHolder.tv_bid_count.setText(DecimalFormats.format( bidItem.amount, mVolumeFormat));
            mHolder.tv_bid_price.setText(DecimalFormats.format( bidItem.price, mPriceFormat));
            mHolder.vBgBuy.setData(bidItem.amount, mMaxVolume, false);
            // The tap reads the list again when it happens, so postPriceSelected checks bounds
            // against the list at that moment.
            mHolder.rl_bid.setOnClickListener(view -> postPriceSelected( mDepthData.b(), position));

        } else {
            mHolder.tv_bid_count.setText("");
            mHolder.tv_bid_price.setText("");
            mHolder.vBgBuy.setData(0, mMaxVolume, false);
        }

        if (mDepthData.a() != null && position < mDepthData.a().size()) {
            OrderItem askItem = mDepthData.a().get(position);
            mHolder.tv_ask_count.setText(DecimalFormats.format( askItem.amount, mVolumeFormat));
            mHolder.tv_ask_price.setText(DecimalFormats.format( askItem.price, mPriceFormat));
            mHolder.vBgSell.setData(askItem.amount, mMaxVolume, true);
            mHolder.rl_ask.setOnClickListener(view -> postPriceSelected( mDepthData.a(), position));

        } else {
            mHolder.tv_ask_count.setText("");
            mHolder.tv_ask_price.setText("");
            mHolder.vBgSell.setData(0, mMaxVolume, true);
        }
    }

    private void postPriceSelected(List<OrderItem> data, int position) {
        // An empty list or a row past the end sends nothing.
        if (CollectionUtils.isEmpty(data) || data.size() <= position)
            return;

        float price = data.get(position).price;
        org.greenrobot.eventbus.c.a()
                .c(new PriceEvent( price, 0));
    }

    @Override
    public int getItemCount() {
        // No rows are shown until non-null depth data arrives, so onBindViewHolder never sees a
        // null mDepthData.
        if (mDepthData == null) {
            return 0;
        }
        return mItemCount;
    }

    public void setDepthData(com.obrerix.ikvstockchart.depthview.c mDepthData) {
        this.mDepthData = mDepthData;
        // On null, the old row count and maximum are kept, but getItemCount returns 0.
        if (this.mDepthData == null)
            return;

        List<OrderItem> asks = this.mDepthData.a();
        List<OrderItem> bids = this.mDepthData.b();

        int asks_count = asks == null ? 0 : asks.size();
        int bids_count = bids == null ? 0 : bids.size();
        int maxItemCount = bids_count >= asks_count ? bids_count : asks_count;

        mItemCount = maxItemCount >= 20 ? 20 : maxItemCount;

        // Largest volume among the shown rows, used to scale the volume bars
        mMaxVolume = 0;

        int i = 0;
        if (asks != null) {
            for (OrderItem item : asks) {
                if (item.amount > mMaxVolume)
                    mMaxVolume = item.amount;
                // Pre-increment stops the loop after exactly mItemCount entries, so amounts in
                // unshown rows don't stretch the bar scale.
                if (++i >= mItemCount)
                    break;
            }
        }

        i = 0;
        if (bids != null) {
            for (OrderItem item : bids) {
                if (item.amount > mMaxVolume)
                    mMaxVolume = item.amount;
                if (++i >= mItemCount)
                    break;
            }
        }
    }

    /**
     * Its fields are filled by the generated binding class when the base holder binds the row
     * view.
     */
    class DepthListHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.o3)
        TextView tv_bid_count;
        @BindView(R.id.o4)
        TextView tv_bid_price;
        @BindView(R.id.nl)
        TextView tv_ask_price;
        @BindView(R.id.nk)
        TextView tv_ask_count;
        @BindView(R.id.jv)
        RelativeLayout rl_ask;
        @BindView(R.id.jw)
        RelativeLayout rl_bid;
        @BindView(R.id.u4)
        VolumeView vBgBuy;
        @BindView(R.id.u5)
        VolumeView vBgSell;

        /**
         * Private, so rows are built only through onCreateViewHolder.
         */
        private DepthListHolder(View itemView) {
            super(itemView);
        }
    }
}
