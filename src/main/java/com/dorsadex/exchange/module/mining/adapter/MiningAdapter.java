/*
 * Renders mining income records as rows showing a dotted date, the raw extra time, the amount and
 * a source label. The date comes from the extra time when that holds at least ten characters.
 */
package com.dorsadex.exchange.module.mining.adapter;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dorsadex.core.util.DateFormats;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.MiningIncome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MiningAdapter extends BaseQuickAdapter<MiningIncome, BaseViewHolder> {
    public MiningAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MiningIncome item) {
        //extra time holds at least a full date
        String time = item.getExtra_time();
        if (!TextUtils.isEmpty(time) && time.length() >= 10) {
            // The first ten characters are kept and each dash becomes a dot, so YYYY-MM-DD hh:mm
            // shows as YYYY.MM.DD.
            time = time.substring(0, 10).replace("-", ".");
            helper.setText(R.id.msg_tv_title, time);
        } else {
            //otherwise fall back to the creation time
            time = DateFormats.formatDate(item.getCreated_at());
            helper.setText(R.id.msg_tv_title, time);
        }

        helper.setText(R.id.msg_text_reference, item.getExtra_time());
        helper.setText(R.id.msg_text_amount, item.getAmount());
        helper.setText(R.id.msg_text_subtitle, item.getSourceResId());
    }
}
