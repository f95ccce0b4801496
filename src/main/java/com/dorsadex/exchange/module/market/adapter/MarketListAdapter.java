/*
 * Binds the ticker rows of a market list in which adapter positions run one ahead of data indexes,
 * so row p shows data entry p minus 1. Each row gets a styled pair name and a section header with
 * a white background where the discount flag changes, alternating shades elsewhere. It also shows
 * a colored percentage change, price, value and volume, and a tap opens the trade chart.
 * sectionStartPosition carries the last section start across binds and steers the shading of later
 * rows.
 */
package com.dorsadex.exchange.module.market.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class MarketListAdapter extends BaseQuickAdapter<Tickers, BaseViewHolder> {

    private final Context context;
    private List<Tickers> data;
    /**
     * One size span and one color span, built once and applied to the quote part of each row's
     * name.
     */
    private final AbsoluteSizeSpan sizeSpan;
    private final ForegroundColorSpan colorSpan;
    private final int riseColor, fallColor, flatColor;
    /**
     * Adapter position of the most recently bound section start; stays 0 until a section after the
     * first is bound.
     */
    private int sectionStartPosition;//初始section的index

    public MarketListAdapter(Context context, int layoutResId, @Nullable List<Tickers> data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
        riseColor = ContextCompat.getColor(context, R.color.colorRise);
        fallColor = ContextCompat.getColor(context, R.color.colorFall);
        flatColor = ContextCompat.getColor(context, R.color.colorFlat);
        sizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(13.0F));
        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_color));
    }


    @Override
    protected void convert(BaseViewHolder helper, Tickers item) {

        final int position = helper.getAdapterPosition();
        final String leftCode = item.getName();
        if (!TextUtils.isEmpty(leftCode)) {
            SpannableString ss = new SpannableString(leftCode);
            // For "ABC/XYZ" the span covers indices 3 to 7, i.e. "/XYZ"; a name without "/" keeps
            // the default style.
            int start = leftCode.indexOf("/");
            int end = leftCode.length();
            if (start >= 0) {
                ss.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.text_left_code, ss);
        }

        // Position 1 is the first data row, so it always opens a section; otherwise the row above
        // is data entry position minus 2, e.g. row 5 compares entry 4 with entry 3.
        boolean isStart = false;
        if (position == 1) {
            //第一个section的位置
            isStart = true;
        } else {
            //找到前一个item，比较分类
            Tickers pre = data.get(position - 2);
            if (item.isDiscount() != pre.isDiscount()) {
                isStart = true;
            }
            if (isStart) {
                this.sectionStartPosition = position;
            }
        }

        if (isStart) {
            helper.setBackgroundRes(R.id.layout_market_item, R.drawable.list_item_bg_white);
        } else {
            // After a recorded section start the parity flips so shading restarts from it: with a
            // start at 5, row 6 is white and row 7 light. Before that, even positions are light,
            // e.g. row 2 light and row 3 white. Because the field keeps the last start bound, a
            // row's shade depends on which rows were bound before it.
            if (sectionStartPosition > 0 && position > sectionStartPosition) {
                if ((position + 1) % 2 == 0) {
                    helper.setBackgroundColor(R.id.layout_market_item,
                            ContextCompat.getColor(context, R.color.bg_item_light));
                } else {
                    helper.setBackgroundRes(R.id.layout_market_item, R.drawable.list_item_bg_white);
                }
            } else {
                if (position % 2 == 0) {
                    helper.setBackgroundColor(R.id.layout_market_item,
                            ContextCompat.getColor(context, R.color.bg_item_light));
                } else {
                    helper.setBackgroundRes(R.id.layout_market_item, R.drawable.list_item_bg_white);
                }
            }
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
        } else {
            helper.setGone(R.id.category_name_view, false);
        }
        // A resource id of 0 leaves the hot icon empty for rows not flagged doubly.
        helper.setImageResource(R.id.ic_hot, item.isDoubly() ? R.mipmap.ic_double : 0);
        //成交量
        helper.setText(R.id.text_volume, context.getString(R.string.text_volume_label) + " " + item.getFunds1());
        //当前价格
        helper.setText(R.id.text_value, TextUtils.isEmpty(item.getLast1()) ? item.getLast() : item.getLast1());
        helper.setText(R.id.text_value_usd, item.getrValue());
        //涨幅
        double rate = item.getRate();
        // The ratio is scaled to percent with two decimals, e.g. 0.0123 gives "+1.23%" and -0.05
        // gives "-5.00%". Zero, and NaN since it fails both tests, show "0%" in the flat color.
        if (rate > 0 || rate < 0) {
            ((TextView) helper.getView(R.id.text_rate)).setTextColor(rate > 0 ? riseColor : fallColor);
            //如果为0不显示正负号
            String text = String.format(Locale.getDefault(), rate > 0 ? "+%.2f%%" : "%.2f%%", rate * 100);
            helper.setText(R.id.text_rate, text);
        } else {
            helper.setText(R.id.text_rate, "0%");
            ((TextView) helper.getView(R.id.text_rate)).setTextColor(flatColor);
        }
        //text_value
        ((TextView) helper.getView(R.id.text_value))
                .setTextColor(item.isRise() ? riseColor : fallColor);


        // Logs an analytics trigger, then opens the trade chart for this row's market.
        helper.itemView.setOnClickListener((View v) -> {
            AppAnalytics.logTrigger(2014);
            TradeChartActivity.start(context, item.getMarketId());
        });
    }


}
