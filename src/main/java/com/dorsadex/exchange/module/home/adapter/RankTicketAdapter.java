/*
 * Binds one Tickers to a ranking row using its device-set fields: funds1 as volume, last1 over
 * last as price, rValue, the rise flag for the price colour and rate for the change text. The
 * three colours are resolved once in the constructor and reused on every bind.
 */
package com.dorsadex.exchange.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;

import java.util.Locale;

/**
 * One ranking row: the pair, its last price with the quote value, the day's change and the
 * volume. A tap opens the market's chart.
 */
public class RankTicketAdapter extends BaseQuickAdapter<Tickers, BaseViewHolder> {
    private final Context context;
    private final int riseColor, fallColor, flatColor;

    public RankTicketAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        riseColor = ContextCompat.getColor(context, R.color.colorRise);
        fallColor = ContextCompat.getColor(context, R.color.colorFall);
        flatColor = ContextCompat.getColor(context, R.color.colorFlat);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tickers item) {
        helper.setText(R.id.text_left_code, item.getName());
        // Resource id 0 clears the image, so a recycled row does not keep the icon from an earlier
        // doubly ticker.
        helper.setImageResource(R.id.ic_hot, item.isDoubly() ? R.mipmap.ic_double : 0);
        helper.setText(R.id.text_volume, context.getString(R.string.text_volume_label) + " " + item.getFunds1());
        // Prefers last1; a null or empty last1 falls back to the raw last.
        helper.setText(R.id.text_value, TextUtils.isEmpty(item.getLast1()) ? item.getLast() : item.getLast1());
        // The price colour follows the rise flag, not rate, so with a zero rate it is still
        // painted the rise or fall colour.
        helper.setTextColor(R.id.text_value, item.isRise() ? riseColor : fallColor);
        helper.setText(R.id.text_value_usd, item.getrValue());
        TextView rateTv = helper.getView(R.id.text_rate);
        double rate = item.getRate();
        // Written as > 0 || < 0, so both 0.0 and NaN take the flat branch. For example, 0.0345
        // prints "+3.45%", and -0.012 prints "-1.20%" with its minus sign coming from the value
        // itself.
        if (rate > 0 || rate < 0) {
            // Locale.getDefault sets the decimal separator, so some locales show "+1,23%".
            rateTv.setText(String.format(Locale.getDefault(), rate > 0 ? "+%.2f%%" : "%.2f%%", rate * 100));
            rateTv.setTextColor(rate > 0 ? riseColor : fallColor);
        } else {
            rateTv.setText("0%");
            rateTv.setTextColor(flatColor);
        }
        helper.itemView.setOnClickListener(v -> TradeChartActivity.start(context, item.getMarketId()));
    }
}
