/*
 * Creates and binds the order-type filter rows of OrderFilterFragment. Each Integer item is a key
 * whose label comes from tradeTypeLabels, and tapping a row calls setTradeType with that key.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

/**
 * 委托类型 筛选
 */
class TradeTypeFilterAdapterCallback implements ViewHolderBinder<Integer, OrderFilterFragment.FilterHolder> {
    final OrderFilterFragment fragment;

    TradeTypeFilterAdapterCallback(OrderFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * FilterHolder is an inner class, so it is created through the fragment instance. The row is
     * inflated against the parent but left for the RecyclerView to attach.
     */
    @Override
    public OrderFilterFragment.FilterHolder createViewHolder(int viewType, ViewGroup parent) {
        return fragment.new FilterHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.rv_filter_item, parent, false));

    }

    @Override
    public void bindViewHolder(int position, OrderFilterFragment.FilterHolder holder, Integer item) {
        if (fragment.tradeTypeLabels != null && fragment.tradeTypeLabels.size() > 0 ) {
            holder.tvFilterItem.setText(fragment.tradeTypeLabels.get(item));

            // Both branches set selection because a recycled holder would otherwise show another
            // row's state.
            if (fragment.tradeType == item) {
                holder.tvFilterItem.setSelected(true);
            } else {
                holder.tvFilterItem.setSelected(false);
            }

            holder.tvFilterItem.setOnClickListener(v -> {
                Logger.log("tradeTypeRVC : " + item + "mCurrentTradeType : " + fragment.tradeType);
                fragment. setTradeType(item);
            });
        }
    }
}
