/*
 * Binds each AnnouncementSection to a recycled row. The row shows the section title, a "more" link
 * only when the section has a more URL, and a list of clickable TextViews rebuilt on every bind.
 * Every link opens WebViewActivity through the context given at construction.
 */
package com.dorsadex.exchange.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.AnnouncementItem;
import com.dorsadex.exchange.module.bean.AnnouncementSection;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;

/**
 * One announcement section: its title, a "more" link to the section's page when it has one, and
 * one row per announcement. Each link opens in WebViewActivity.
 */
public class AnnouncementSectionAdapter extends BaseQuickAdapter<AnnouncementSection, BaseViewHolder> {
    private final Context context;

    public AnnouncementSectionAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementSection item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView moreTv = helper.getView(R.id.tv_more);
        // GONE hides the link and frees its space. Because rows are recycled, the else branch must
        // set VISIBLE again.
        if (TextUtils.isEmpty(item.getMoreUrl())) {
            moreTv.setVisibility(View.GONE);
        } else {
            moreTv.setVisibility(View.VISIBLE);
            moreTv.setOnClickListener(v -> WebViewActivity.start(context, item.getMoreUrl()));
        }

        LinearLayout listLayout = helper.getView(R.id.ll_announcement_list);
        // The row view is reused across sections, so old announcement rows are removed first.
        // Without this, each rebind would append to the previous section's rows.
        listLayout.removeAllViews();
        // When CommonUtils.isEmpty reports no items, the section shows just its title and possibly
        // its more link.
        if (CommonUtils.isEmpty(item.getList())) {
            return;
        }
        for (AnnouncementItem announcement : item.getList()) {
            TextView row = new TextView(context);
            row.setText(announcement.getTitle());
            // Each lambda captures its own loop variable, so each row opens its own announcement's
            // url.
            row.setOnClickListener(v -> WebViewActivity.start(context, announcement.getUrl()));
            listLayout.addView(row);
        }
    }
}
