/*
 * Turns the rewards response, a JSON object keyed by day, into rows for the earnings list. Each
 * key becomes its row's time. The rows are sorted newest first with the activity's comparator, and
 * at most seven of them reach the adapter.
 */
package com.dorsadex.exchange.module.mining.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.AtHoldingMiningRewardsInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class PlatformRewardsCallback implements ResponseCallback<String> {

    final PlatformEarningsActivity activity;

    PlatformRewardsCallback(PlatformEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The value under each key is read as a JSON object and passed whole to the row's
        // constructor.
        JSONObject jsonObject = JSON.parseObject(result);
        Set<String> keys = jsonObject.keySet();
        List<AtHoldingMiningRewardsInfo> list = new ArrayList<>();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String time = iterator.next();
            JSONObject info = jsonObject.getJSONObject(time);
            AtHoldingMiningRewardsInfo shiftInfo = new AtHoldingMiningRewardsInfo(info);
            // The key is kept as the row's time because the comparator parses it with the
            // yyyy-MM-dd pattern.
            shiftInfo.setTime(time);
            list.add(shiftInfo);
        }
        Collections.sort(list, activity.new TimeDescComparator());
        // For example, 10 days give the seven newest rows, and 3 days give all 3. An empty object
        // gives no rows, so the adapter shows its empty view.
        activity.rewardsAdapter.replaceData(list.subList(0, Math.min(7, list.size())));
    }

    @Override
    public void onError(ReqError error) {
    }
}
