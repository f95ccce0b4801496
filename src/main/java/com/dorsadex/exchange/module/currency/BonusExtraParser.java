/*
 * Turns a bonus record's reason and JSON extra into a BounsExtra carrying a string resource id or
 * ready text for display. The JSON is parsed with BonusExtraTypeRef, and a null parse result makes
 * the raw string the text with id -1. Otherwise the reason selects a resource id, while deposit
 * bonuses build their text from an event reward or a vote reward instead.
 */
package com.dorsadex.exchange.module.currency;

import android.text.TextUtils;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.asset.DepositMemos;
import com.dorsadex.exchange.module.bean.BounsExtra;
import com.dorsadex.exchange.module.bean.VoteReward;

public abstract class BonusExtraParser {

    public static BounsExtra parseBonusExtra(String reason, String jsonString) {
        BounsExtra extra = (BounsExtra) JsonUtils.parseObject(jsonString, new BonusExtraTypeRef().getType());

        if(extra == null) {
            extra = new BounsExtra();
            extra.setResId(-1);
            extra.setResString(jsonString);

            return extra;
        }

        // An empty reason returns the parsed object with whatever resource id it already holds,
        // skipping the -1 default set below.
        if(TextUtils.isEmpty(reason)) {
            return extra;
        }

        // -1 means no resource; it stays for unknown reasons, unmatched mining levels and
        // deposit_bonus, which sets resString instead.
        int resId = -1;

        switch (reason) {
            case "deposit_at_mining": {
                if("mining".equals(extra.getType())) {
                    resId = R.string.reward_at_mining;
                } else if("power_coupon".equals(extra.getType())) {
                    resId = R.string.reward_power_coupon;
                } else {
                    // Levels 0, 1 and 2 select the three deposit tiers; any other level keeps -1.
                    int level = extra.getLevel();

                    switch (level) {
                        case 0:
                            resId = R.string.reward_deposit_iron;
                            break;
                        case 1:
                            resId = R.string.reward_deposit_gold;
                            break;
                        case 2:
                            resId = R.string.reward_deposit_sliver;
                            break;
                    }
                }
            } break;

            case "deposit_at_profit": {
                resId = R.string.reward_deposit_at_profit;
            } break;

            case "power_coupon": {
                resId = R.string.reward_power_coupon;
            } break;

            case "deposit_bonus": {
                VoteReward voteReward = extra.getVote_reward();

                if(voteReward == null) {
                    String bonus = DepositMemos.localize(extra.getEvent_reward());

                    extra.setResString(bonus);
                } else {
                    String text = AppContext.getContext().getString(R.string.reward_vote);

                    // The period is shown one-based: a period of "3" is formatted as 4, followed
                    // by the reward currency.
                    String reward = String.format(text, String.valueOf(NumberParser.toInt(voteReward.getPeriod()) + 1),
                            voteReward.getCurrency());

                    extra.setResString(reward);
                }
            } break;
        }

        extra.setResId(resId);

        return extra;
    }
}
