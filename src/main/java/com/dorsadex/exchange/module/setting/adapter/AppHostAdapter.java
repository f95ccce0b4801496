/*
 * Shows each selectable server entry and switches the app to it on tap. Each item string holds a
 * label, a host URL and a push URL separated by '|'. Binding shows the label and host, and marks
 * the row selected when the host equals the HTTP client's current base URL. A tap stores both URLs
 * in preferences and then restarts the app from the splash screen.
 */
package com.dorsadex.exchange.module.setting.adapter;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsadex.core.network.HttpClient;
import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.main.activity.SplashActivity;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppHostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AppHostAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The pipe is escaped because split takes a regex. An item with fewer than two fields
        // throws when bound, and one with only two fields throws on tap at split[2].
        final String[] split = item.split("\\|");
        TextView title = helper.getView(R.id.tv_title);
        title.setText(split[0] + "：" + split[1]);
        title.setSelected(HttpClient.getInstance().getBaseUrl().equals(split[1]));
        helper.itemView.setOnClickListener(v -> {
            AppPrefs.setHostUrl(split[1]);
            AppPrefs.setPusherUrl(split[2]);
            // Restart the app so the newly selected host is used
            DelayUtil.postDelayed(() -> {
                Intent intent = new Intent(v.getContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }, 200L);
        });
    }
}
