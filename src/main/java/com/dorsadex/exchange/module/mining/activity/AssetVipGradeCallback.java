/*
 * Fills the VIP grade label on the mining income screen from a network response. It writes
 * straight into the activity's mAtGains view, setting both its text and its color.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.AssetVipGradeData;

class AssetVipGradeCallback implements ResponseCallback<AssetVipGradeData> {

    final MiningIncomeActivity activity;

    AssetVipGradeCallback(MiningIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AssetVipGradeData result) {
        // A null response changes nothing, so the label keeps the text and color it already had.
        if (null == result) return;
        String vip_grade = result.getAt_vip_grade();
        // A null or empty grade shows "--" in the title color. Any other grade is shown as given,
        // in the content color.
        if (TextUtils.isEmpty(vip_grade)) {
            activity.mAtGains.setText("--");
            activity.mAtGains.setTextColor(activity.getResources().getColor(R.color.ab_font_title_normal));
        } else {
            activity.mAtGains.setText(vip_grade);
            activity.mAtGains.setTextColor(activity.getResources().getColor(R.color.ab_font_content_normal));
        }
    }

    /**
     * Failures are ignored, and the label is left as it was.
     */
    @Override
    public void onError(ReqError error) {
    }
}
