/*
 * Renders points tasks as list rows, each with a title in the app language, its point value and a
 * status label. convert sets the status text and selected state from the completion flag.
 * getTaskName picks the Chinese or default title from the language that MarketDataManager reports.
 */
package com.dorsadex.exchange.module.mining.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.mining.points.PointsTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GameAdapter extends BaseQuickAdapter<PointsTask, BaseViewHolder> {
    public GameAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PointsTask item) {
        // Only a flag of exactly 1 counts as completed; any other value shows the waiting label.
        // Both branches set the text and the selected state, because rows are recycled and would
        // otherwise keep the previous task's status.
        if (item.getIsCompleted() == 1) {
            TextView btn = helper.getView(R.id.msg_text_subtitle);
            btn.setText(mContext.getString(R.string.task_completed));
            btn.setSelected(true);
        } else {
            TextView btn = helper.getView(R.id.msg_text_subtitle);
            btn.setSelected(false);
            btn.setText(mContext.getString(R.string.task_waiting));
        }

        String taskTitle = getTaskName(item);
        helper.setText(R.id.msg_tv_title, taskTitle);
        helper.setText(R.id.msg_text_amount, item.getPoint());

    }

    private String getTaskName(PointsTask item) {
        String taskTitle;

        // Only the exact value zh-CN picks the Chinese title; any other value, such as zh-TW, gets
        // the default one.
        if (MarketDataManager.getInstance().getLanguage().equals("zh-CN")) {
            taskTitle = item.getTaskTitleCn();
        } else {
            taskTitle = item.getTaskTitle();
        }
        return taskTitle;
    }
}
