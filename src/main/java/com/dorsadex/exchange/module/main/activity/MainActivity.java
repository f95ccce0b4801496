/*
 * Hosts the four-tab main screen, a tab layout linked to a pager. The static entry points launch
 * it with a tab extra and the clear-top and single-top flags, so a running instance is reused and
 * receives the tab through onNewIntent, where selectTab applies it. A market for the Trade tab is
 * handed over as a sticky EventBus Badge rather than in the intent. initData builds the tabs and
 * starts the delayed update check and the keyboard watcher. Back uses a two-press exit that kills
 * the process.
 */
package com.dorsadex.exchange.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.main.adapter.MainPagerAdapter;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.dorsadex.exchange.uiLib.CustomViewPager;
import com.dorsadex.exchange.util.ApkInstaller;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends FBaseActivity {

    /** Tab positions: Home, Markets, Trade, Mine. */
    static final int TAB_MARKETS = 1;
    static final int TAB_TRADE = 2;
    static final int TAB_MINE = 3;
    private static final String EXTRA_TAB = "tab";

    @BindView(R.id.main_tab)
    TabLayout mainTabLayout;
    @BindView(R.id.main_viewpager)
    CustomViewPager mainViewPager;

    private String[] tabTitles;
    private int currentTabIndex = 0;
    private long lastBackPressTime = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Opens the Trade tab on a market: the market id goes out as a sticky Badge, which the trade
     * screens read. If the caller is already a MainActivity it switches in place. Otherwise it
     * starts MainActivity on the tab and finishes the calling activity.
     */
    public static void openMarket(Context context, String marketId) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).switchToTradePair(marketId);
        } else {
            postMarket(marketId);
            launchTab(context, TAB_TRADE);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /** Opens the Markets tab. */
    public static void launchSecondTab(Context context) {
        launchTab(context, TAB_MARKETS);
    }

    /** Opens the Mine tab. */
    public static void launchFourthTab(Context context) {
        launchTab(context, TAB_MINE);
    }

    /**
     * Without an Activity context there is no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added. Clear-top with single-top brings an existing MainActivity forward, and the tab is
     * then delivered to onNewIntent.
     */
    private static void launchTab(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private static void postMarket(String marketId) {
        // Null or empty ids post nothing. Ids are lowercased, and the badge is sticky, so a
        // subscriber that registers later still receives the last one.
        if (!TextUtils.isEmpty(marketId)) {
            Badge badge = new Badge();
            badge.setLabel(marketId.toLowerCase());
            EventBus.getDefault().postSticky(badge);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTabIndex != 0) {
                currentTabIndex = 0;
                return true;
            }
            /* 连点两次退出程序，每次点击期间时间间隔不超过2000毫秒，超过2000毫秒，清零重置 */
            long interval = System.currentTimeMillis() - lastBackPressTime;
            if (interval < 2000) {
                lastBackPressTime = 0;
                killApp();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show(R.string.main_exit_tip);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        tabTitles = getResources().getStringArray(R.array.main_tab_titles);
    }

    /**
     * Runs after binding (the base class calls initViews before the layout is set), so the tab
     * layout and the pager exist here.
     */
    @Override
    protected void initData() {
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabTitles);
        mainViewPager.setAdapter(mainPagerAdapter);
        // Keeps one page on each side of the current one alive.
        mainViewPager.setOffscreenPageLimit(1);
        mainTabLayout.setupWithViewPager(mainViewPager);
        mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    view.findViewById(R.id.title_tv).setSelected(true);
                }
                mainViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    view.findViewById(R.id.title_tv).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < mainPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mainTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_custom);
                View tabItemView = tab.getCustomView();
                if (tabItemView != null) {
                    TextView tabTitle = tabItemView.findViewById(R.id.title_tv);
                    tabTitle.setText(mainPagerAdapter.getPageTitle(i));
                    // Every tab starts with the home icon and is switched by position. Position 0
                    // keeps that icon and starts with its title selected, matching the pager's
                    // first page.
                    int tabIcon = R.drawable.main_tab_home;
                    switch (i) {
                        case 0: {
                            tabTitle.setSelected(true);
                            break;
                        }
                        case 1: {
                            tabIcon = R.drawable.main_tab_market;
                            break;
                        }
                        case 2: {
                            tabIcon = R.drawable.main_tab_trade;
                            break;
                        }
                        case 3: {
                            tabIcon = R.drawable.main_tab_mine;
                            break;
                        }
                    }
                    tabTitle.setCompoundDrawablesWithIntrinsicBounds(0, tabIcon, 0, 0);
                }
            }
        }

        // A launch from start() has no tab extra, so the pager stays on its first page.
        selectTab(getIntent());

        /* 查询是否有新版客户端更新 */
        DelayUtil.postDelayed(this::checkUpdate, 500);

        pulseLayoutListener();
    }

    private void checkUpdate() {
        ApkInstaller.checkForUpdate(this);
    }

    /**
     * Kill Process
     */
    private void killApp() {
        finish();
        // The process is killed right after finishing, so nothing of the app keeps running.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish of this screen, including the one in killApp, plays the slide-out-right
        // exit animation.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // -1 marks an intent without a tab, which leaves the current page unchanged.
        int tab = intent.getIntExtra(EXTRA_TAB, -1);
        if (tab >= 0) {
            mainViewPager.setCurrentItem(tab, false);
        }
    }

    private void switchToTradePair(String tradePair) {
        postMarket(tradePair);

        if (mainTabLayout != null) {
            // The switch to Trade runs 100 ms after the badge is posted and uses the pager's
            // default, animated page change.
            mainTabLayout.postDelayed(() -> mainViewPager.setCurrentItem(TAB_TRADE), 100);
        }
    }

    /**
     * Hides the tab bar while the soft keyboard covers the lower part of the screen.
     */
    private void pulseLayoutListener() {
        mainTabLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    mainTabLayout.getWindowVisibleDisplayFrame(r);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenHeight = displayMetrics.heightPixels;

                    // Compares the visible window bottom with the display height. For example, on
                    // a 1920 px display a keyboard that leaves the visible frame ending at 1100
                    // gives a difference of 820, which is over 200, so the tab bar is hidden.
                    int heightDifference = screenHeight - r.bottom;
                    if (heightDifference > 200) {
                        mainTabLayout.setVisibility(View.GONE);
                    } else {
                        mainTabLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

}
