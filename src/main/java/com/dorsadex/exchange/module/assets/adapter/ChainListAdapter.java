/*
 * Lists chain names as plain strings and highlights one row in grey and marked selected, while
 * every other row is reset to black and unselected.
 */
package com.dorsadex.exchange.module.assets.adapter;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChainListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // selectedPosition is private and never assigned here, so it stays 0 and only the first
        // row is highlighted; the else branch resets recycled views.
        if (selectedPosition == helper.getPosition()) {
            helper.setTextColor(R.id.tv_name, AppContext.getContext().getColor(R.color.color_999));
            helper.getView(R.id.tv_name).setSelected(true);
        } else {
            helper.setTextColor(R.id.tv_name, AppContext.getContext().getColor(R.color.color_black));
            helper.getView(R.id.tv_name).setSelected(false);
        }
    }

    protected ChainListAdapter() {
        super(0);
    }
}
