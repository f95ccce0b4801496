/*
 * Renders past task rewards as list rows, each with a title chosen by app language and a subtitle
 * that carries the AT unit. getHistoryTitle uses the Chinese title only when the language is
 * exactly zh-CN.
 */
package com.dorsadex.exchange.module.mining.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.mining.points.TaskDisplay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GameHistoryAdapter extends BaseQuickAdapter<TaskDisplay, BaseViewHolder> {
    public GameHistoryAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskDisplay item) {

        helper.setText(R.id.msg_tv_title, getHistoryTitle(item));
        // The subtitle value is followed by a space and AT, so a subtitle of 5 shows as 5 AT.
        helper.setText(R.id.msg_text_subtitle, item.getSubtitle() + " AT");
    }

    private String getHistoryTitle(TaskDisplay item) {
        String taskTitle;

        if (MarketDataManager.getInstance().getLanguage().equals("zh-CN")) {
            taskTitle = item.getTitleCn();
        } else {
            taskTitle = item.getTitle();
        }
        return taskTitle;
    }
}
