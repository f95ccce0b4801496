/*
 * Binds the ticker rows of a market list: name and price, a section header where the discount flag
 * changes, and a favorite toggle. The toggle requires login, then sends a like or dislike request.
 * Its callback updates the shared store and the favorites set here, then redraws, so the icon
 * reflects the change only after that reply. When removable is set, a successful dislike also
 * removes the row.
 */
package com.dorsadex.exchange.module.market.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Set;

public class MarketGlobalListAdapter extends BaseQuickAdapter<Tickers, BaseViewHolder> {

    private final Context context;
    /**
     * Taken from MarketDataManager at construction and changed only by the favorite callbacks,
     * which read it directly.
     */
    final Set<String> favorites;
    final boolean removable;
    private List<Tickers> data;

    public MarketGlobalListAdapter(Context context, int layoutResId, @Nullable List<Tickers> data, boolean removable) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
        favorites = MarketDataManager.getInstance().getSelectedSymbols();
        this.removable = removable;
    }


    @Override
    protected void convert(BaseViewHolder helper, Tickers item) {

        final int position = helper.getAdapterPosition();
        final String leftCode = item.getName();
        final String marketId = item.getMarketId();

        //币对
        helper.setText(R.id.text_left_code, leftCode);
        //当前价格
        helper.setText(R.id.text_value, TextUtils.isEmpty(item.getLast1()) ? item.getLast() : item.getLast1());

        helper.itemView.setOnClickListener((View v) -> {
            // Logs an analytics trigger, then opens the market screen for this row's market.
            AppAnalytics.logTrigger(3025);
            MainActivity.openMarket(context, item.getMarketId());
        });


        // A header starts the first row and every row whose discount flag differs from the row
        // above; e.g. flags false, false, true give headers at rows 0 and 2. setGone with true
        // shows the view, and with false hides it.
        boolean isStart = false;
        if (position != 0) {
            Tickers pre = data.get(position - 1);
            if (item.isDiscount() != pre.isDiscount()) {
                isStart = true;
            }
        } else {
            isStart = true;
        }
        if (isStart) {
            //显示分类title
            TextView cateView = helper.getView(R.id.category_name_view);
            cateView.setVisibility(View.VISIBLE);
            String cateName;
            if (item.isDiscount()) {
                cateName = context.getString(R.string.text_discount_market);
            } else {
                cateName = context.getString(R.string.text_main_market);
            }
            cateView.setText(Html.fromHtml(cateName));
            cateView.setText(Html.fromHtml(cateName));

            helper.setGone(R.id.divide_line, true);
        } else {
            helper.setGone(R.id.category_name_view, false);
            helper.setGone(R.id.divide_line, false);
        }


        helper.setImageResource(R.id.iv_like, (favorites.contains(marketId) ? R.mipmap.ic_favorite_selected : R.mipmap.ic_favorite));
        // The icon state at tap time picks the request; nothing changes locally until the reply,
        // and a failed request leaves the icon as it was.
        helper.getView(R.id.iv_like).setOnClickListener(v -> {
            boolean isLogin = MemberSession.getInstance().requireLogin();
            if (!isLogin) {
                return;
            }
            if (favorites.contains(marketId)) {
                MobileApi.instance
                        .dislikeMarket(marketId)
                        .enqueue(new FavoriteRemoveCallback(this, marketId));
            } else {
                MobileApi.instance
                        .likeMarket(marketId).enqueue(new FavoriteAddCallback(this, marketId));
            }
        });

    }

}
