/*
 * Shows whether Telegram is linked and lets the user act on it. The activity is started with a
 * bound flag and one string, then either asks the server to unbind or opens Telegram with that
 * string to start binding. initData relies on the two values that initViews reads from the intent.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class RelateTelegramActivity extends FBaseActivity {

    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.states_tv)
    TextView statesTv;
    @BindView(R.id.telegram_tv)
    TextView telegramTv;
    @BindView(R.id.telegram_info_tv)
    TextView telegramInfoTv;

    /**
     * isBind picks the mode. tempParam is the display name when bound, and it is formatted into
     * the Telegram link when not bound.
     */
    public static void start(Context context, boolean isBind, String tempParam) {

        Intent intent = new Intent(context, RelateTelegramActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("tempParam", tempParam);

        context.startActivity(intent);

    }

    private boolean bindMode;
    private String telegramParam;

    @Override
    protected void initViews() {

        // If the extra is missing, this defaults to false, which is the bind flow.
        bindMode = getIntent().getBooleanExtra("isBind", false);
        telegramParam = getIntent().getStringExtra("tempParam");

    }

    @Override
    protected void initData() {

        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // statesTv shows the current state and telegramInfoTv shows the action on offer, so a
        // bound account is offered unbinding and an unbound one binding.
        statesTv.setText(bindMode ? R.string.relate_telegram_states_bind : R.string.relate_telegram_states_unbind);
        telegramInfoTv.setText(bindMode ? R.string.relate_telegram_operate_unbind : R.string.relate_telegram_operate_bind);
        telegramTv.setVisibility(bindMode ? View.VISIBLE : View.GONE);

        if (bindMode) {
            // For example, a name value N is shown as "Telegram: N".
            telegramTv.setText(String.format("%s: %s", "Telegram", telegramParam));
        }

    }

    @OnClick(R.id.next_btn)
    public void onNextClick() {

        if (bindMode) {
            // The unbind result is handled by RelateTelegramCallback; this branch does not close
            // the screen itself.
            MobileApi.instance.unbindTelegram().enqueue(new RelateTelegramCallback(this));
        } else {
            try {

                Intent telegram = new Intent();
                telegram.setAction(Intent.ACTION_VIEW);
                // go_bind_telegram is a format pattern that receives telegramParam, and it is
                // opened with ACTION_VIEW.
                telegram.setData(Uri.parse(String.format(getString(R.string.go_bind_telegram), telegramParam)));
                startActivity(telegram);
            } catch (ActivityNotFoundException e) {

                // no Telegram app installed: fall back to the web link
                Uri uri = Uri.parse(String.format(getString(R.string.telegram_web_url), telegramParam));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }

            // Runs after either the app link or the web link was launched, so in bind mode the
            // screen closes whichever one worked.
            finish();
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_relate_telegram;
    }


}
