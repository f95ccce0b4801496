package com.velravo.exchange.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.prefs.SettingsStore;
import com.velravo.exchange.lib.pusher.PushManager;
import com.velravo.exchange.lib.thread.ThreadHelper;
import com.velravo.exchange.lib.uiLib.CustomViewPager;
import com.velravo.exchange.lib.utils.LocaleUtils;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.ApkVersion;
import com.velravo.exchange.module.global.event.MarketChangeEvent;
import com.velravo.exchange.module.global.event.MoreTicketsEvent;
import com.velravo.exchange.module.main.adapter.MainPagerAdapter;
import com.velravo.exchange.module.trade.fragment.TradeMainFragment;
import com.dorsadex.exchange.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main tabbed screen. It handles the double-press exit, the update check and switching to a
 * trade pair.
 */
public class MainActivity extends FBaseActivity {

    @BindView(R.id.ig)
    TabLayout mainTabLayout;
    @BindView(R.id.ih)
    CustomViewPager mainViewPager;

    private String[] tabTitles;
    private int currentTabIndex = 0;
    private long lastBackPressTime = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * If the caller is already a MainActivity and the target is the trade fragment, it switches in
     * place. Otherwise it starts MainActivity with extras and finishes the calling activity.
     */
    public static void startWithFragment(Context context, Class fragmentClass, String tradePair) {
        if (context instanceof MainActivity && fragmentClass.equals(TradeMainFragment.class)) {
            ((MainActivity) context).switchToTradePair(tradePair);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("fragment", fragmentClass.getName());
            intent.putExtra("tradePair", tradePair);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A non-zero index is reset to 0 and the key is consumed without exiting.
            if (currentTabIndex != 0) {
                currentTabIndex = 0;
                return true;
            }
            /* 连点两次退出程序，每次点击期间时间间隔不超过2000毫秒，超过2000毫秒，清零重置 */
            long interval = System.currentTimeMillis() - lastBackPressTime;
            if (interval < 2000) {
                lastBackPressTime = 0;
                // The push connection is closed before the process is killed.
                PushManager.getInstance().disconnect();
                killApp();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show(R.string.a3);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ao;
    }

    @Override
    protected void initData() {
        // Registration is paired with the unregister in onDestroy. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        setTitleBarVisible(false);
        tabTitles = getResources().getStringArray(R.array.c);
    }

    @Override
    protected void initViews() {
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabTitles);
        mainViewPager.setAdapter(mainPagerAdapter);
        // One page on each side of the current one stays alive.
        mainViewPager.setOffscreenPageLimit(1);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are attached
        // after it. Views set earlier would be lost.
        mainTabLayout.setupWithViewPager(mainViewPager);
        mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    view.findViewById(R.id.q0).setSelected(true);
                }
                mainViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    view.findViewById(R.id.q0).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < mainPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mainTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.f0);
                View tabItemView = tab.getCustomView();
                if (tabItemView != null) {
                    TextView tabTitle = tabItemView.findViewById(R.id.q0);
                    tabTitle.setText(mainPagerAdapter.getPageTitle(i));
                    // Tab 0, and any index above 3, uses the default icon. Tab 0's title starts
                    // selected to match the initial page.
                    int tabIcon = R.drawable.d5;
                    switch (i) {
                        case 0: {
                            tabTitle.setSelected(true);
                            break;
                        }
                        case 1: {
                            tabIcon = R.drawable.d6;
                            break;
                        }
                        case 2: {
                            tabIcon = R.drawable.d8;
                            break;
                        }
                        case 3: {
                            tabIcon = R.drawable.d7;
                            break;
                        }
                    }
                    tabTitle.setCompoundDrawablesWithIntrinsicBounds(0, tabIcon, 0, 0);
                }
            }
        }

        /* 查询是否有新版客户端更新 */
        ThreadHelper.postDelayed(this::checkUpdate, 500);

        pulseLayoutListener();
    }

    private void checkUpdate() {
        ThreadHelper.postDelayed(() -> UserApi.ApiManager.getApkVersion("android")
                .enqueue(new HttpCallback<ApkVersion>() {
                    @Override
                    public void onSuccess(ApkVersion apkVersion) {
                        // Nothing happens when the installed versionCode is already at or above
                        // the server build.
                        if (LocaleUtils.getVersionCode() >= apkVersion.getBuild()) return;
                        if (apkVersion.isForce()) {
                            // A forced update clears the stored remind time and always opens the
                            // update screen.
                            SettingsStore.setRemindTime(0);
                            ApkUpdateActivity.start(MainActivity.this, apkVersion);
                        } else {
                            // A stored time of 0 or less means no pending reminder, so the screen
                            // is shown and the server's remind_time is stored. Otherwise it is
                            // shown only once the current epoch milliseconds pass the stored
                            // value.
                            if (SettingsStore.getRemindTime() <= 0) {
                                SettingsStore.setRemindTime(apkVersion.getRemind_time());
                                ApkUpdateActivity.start(MainActivity.this, apkVersion);
                            } else {
                                if (System.currentTimeMillis() > SettingsStore.getRemindTime()) {
                                    SettingsStore.setRemindTime(apkVersion.getRemind_time());
                                    ApkUpdateActivity.start(MainActivity.this, apkVersion);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ReqError reqError) {

                    }
                }), 500);
    }

    /**
     * Kill Process
     */
    private void killApp() {
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one in killApp, uses this exit animation.
        overridePendingTransition(0, R.anim.z);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the trade fragment name is acted on; other names are ignored.
        String fragName = intent.getStringExtra("fragment");
        if (fragName != null) {
            if (fragName.equals(TradeMainFragment.class.getName())) {
                switchToTradePair(intent.getStringExtra("tradePair"));
            }
        }
    }

    private void switchToTradePair(String tradePair) {
        if (!TextUtils.isEmpty(tradePair)) {
            MarketChangeEvent event = new MarketChangeEvent();
            // The pair is lowercased before it is broadcast.
            event.setTradePair(tradePair.toLowerCase());
            EventBus.getDefault().post(event);
        }

        // The null check covers calls made before the views are bound.
        if (mainTabLayout != null) {
            mainTabLayout.postDelayed(() -> mainViewPager.setCurrentItem(2), 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMarketEvent(MoreTicketsEvent event) {
        // This event always switches to page 1.
        mainViewPager.setCurrentItem(1);
    }

    /**
     * Hides the tab bar while the soft keyboard covers the lower part of the screen.
     */
    private void pulseLayoutListener() {
        // The listener runs on every layout pass and is never removed.
        mainTabLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    mainTabLayout.getWindowVisibleDisplayFrame(r);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenHeight = displayMetrics.heightPixels;

                    // Example: screen 2000 px with the visible frame ending at 1200 gives 800,
                    // which is over 200, so the tab bar hides. The threshold is in pixels, not dp.
                    int heightDifference = screenHeight - r.bottom;
                    if (heightDifference > 200) {
                        mainTabLayout.setVisibility(View.GONE);
                    } else {
                        mainTabLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

}
