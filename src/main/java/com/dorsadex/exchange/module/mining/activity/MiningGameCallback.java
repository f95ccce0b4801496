/*
 * Shows a loaded VIP group on the mining game screen. It sets the localized group name, the total
 * points and the VIP grade label directly on the activity's views.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.text.TextUtils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.mining.points.VipGroup;
import com.dorsadex.exchange.module.mining.points.VipGroupCallback;

class MiningGameCallback implements VipGroupCallback {

    final MiningGameActivity activity;

    MiningGameCallback(MiningGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(VipGroup result) {
        // A null group changes nothing, so all three views keep their current values.
        if (null == result) return;
        activity.mWeek.setText(activity.getLocalizedGroupName(result));
        activity.mPoints.setText(result.getTotalPoint());
        String vipGrade = result.getVipGrade();
        // A null or empty grade shows "--" in the title color. Any other grade, whatever its
        // value, is shown in the bronze label color.
        if (TextUtils.isEmpty(vipGrade)) {
            activity.mAtGains.setText("--");
            activity.mAtGains.setTextColor(activity.getResources().getColor(R.color.ab_font_title_normal));
        } else {
            activity.mAtGains.setText(vipGrade);
            activity.mAtGains.setTextColor(activity.getResources().getColor(R.color.ic_vip_label_bronze));
        }
    }
}
