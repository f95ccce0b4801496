/*
 * Hosts the two-factor check as a three-page pager of TwoFactorBaseFragment pages that share one
 * Geetest captcha helper and report back through TwoFactorListener. The caller passes the starting
 * page and a login flag in the intent. initViews reads them and sets up the captcha before
 * initData builds the pager. selectPage switches between kinds, and onVerifyFinished ends the
 * check: it returns the outcome, kind and code to the caller and closes the screen.
 */
package com.dorsadex.exchange.module.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.account.fragment.TwoFactorBaseFragment;
import com.dorsadex.exchange.module.account.fragment.TwoFactorEmailFragment;
import com.dorsadex.exchange.module.account.fragment.TwoFactorGoogleFragment;
import com.dorsadex.exchange.module.account.fragment.TwoFactorPhoneFragment;
import com.dorsadex.exchange.module.callback.TwoFactorListener;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.CustomViewPager;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

import java.lang.ref.WeakReference;

public class AppTwoFactorActivity extends FBaseActivity implements TwoFactorListener {

    @BindView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.main_view_pager)
    CustomViewPager mainViewPager;

    TwoFactorPagerAdapter pagerAdapter;

    /**
     * Index of the page being shown. It starts from the 'type' extra and is updated by selectPage.
     */
    int currentPage;
    private boolean isLogin;

    GT3GeetestUtils geetestUtils;
    GT3ConfigBean geetestConfig;
    boolean geetestBusy;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_app_two_factor;
    }

    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);

        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        // 设置按返回键是否不可取消
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        // 设置点击外部区域是否取消
        geetestConfig.setCanceledOnTouchOutside(true);

        String language = MarketDataManager.getInstance().getLanguage();
        // Maps the app language to a captcha language: 'zh-CN' gives 'zh', 'ko' stays 'ko', and
        // anything else, such as 'fa', falls back to 'en'.
        geetestConfig.setLang(language.equals("zh-CN") ? "zh"
                : (language.equals("ko") ? "ko" : "en"));
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        // 设置自定义监听
        geetestConfig.setListener(new AppTwoFactorGeetestListener(this));

        geetestUtils.init(geetestConfig);
    }

    @Override
    protected void initViews() {
        // Defaults to page 0, the TwoFactorGoogleFragment page, when the extra is absent.
        currentPage = getIntent().getIntExtra("type", 0);
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        initGeetest();
    }

    @Override
    protected void initData() {
        // Back counts as a failed check with an empty type and code, so the caller still receives
        // a result.
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> onVerifyFinished(false, "", ""));

        pagerAdapter = new TwoFactorPagerAdapter(getSupportFragmentManager());

        mainViewPager.setAdapter(pagerAdapter);
        // Keeps one neighbouring page alive on each side of the current one.
        mainViewPager.setOffscreenPageLimit(1);

        // 进入界面时调用一次
        mainViewPager.setCurrentItem(currentPage, false);
        // getFragment returns the cached instance if the pager has already created this page, and
        // otherwise builds one. Either way the captcha helper is set again, and
        // onCodeTimerFinished is called on it once as the screen opens.
        TwoFactorBaseFragment fragment = pagerAdapter.getFragment(currentPage);
        fragment.setGeetestUtils(geetestUtils);
        fragment.onCodeTimerFinished();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppAnalytics.logTrigger(4037);
    }

    public static void start(Activity activity, int requestCode,
                             @IntRange(from = 0, to = 2) int type) {
        start(activity, requestCode, type, false);
    }

    public static void start(Activity activity, int requestCode, @IntRange(from = 0, to = 2) int type, boolean isLogin) {
        Intent intent = new Intent(activity, AppTwoFactorActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isLogin", isLogin);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onVerifyFinished(boolean verifySuccess, String type, String code) {

        // The result code is always RESULT_OK. Success or failure travels in param_verify_success,
        // so the caller must read that extra.
        Intent intent = new Intent();
        intent.putExtra("param_verify_success", verifySuccess);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        setResult(Activity.RESULT_OK, intent);
        finish();

        AppAnalytics.logTrigger(4038);
    }

    @Override
    public void selectPage(int page) {
        // Switches pages without animation and records the page, so currentPage matches what is
        // shown.
        mainViewPager.setCurrentItem(page, false);
        currentPage = page;
    }

    class TwoFactorPagerAdapter extends FragmentPagerAdapter {

        /**
         * Weak references let the cache lose fragments that are no longer held elsewhere.
         * getFragment rebuilds any entry that is missing or cleared.
         */
        private SparseArray<WeakReference<TwoFactorBaseFragment>> fragmentCache;

        TwoFactorPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Must match the branches in getFragment, where any position other than 0 or 1 yields
            // the email page.
            return 3;
        }

        @Override
        public TwoFactorBaseFragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages restored by the fragment manager skip getItem, so wire and cache them here.
            TwoFactorBaseFragment fragment =
                    (TwoFactorBaseFragment) super.instantiateItem(container, position);
            fragment.setGeetestUtils(geetestUtils);
            fragment.setVerifyListener(AppTwoFactorActivity.this);
            // The cache is created on first use by whichever of the two methods runs first.
            if (null == fragmentCache) {
                fragmentCache = new SparseArray<>(3);
            }
            fragmentCache.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        final TwoFactorBaseFragment getFragment(int position) {
            if (null == fragmentCache) {
                fragmentCache = new SparseArray<>(3);
            }

            // Rebuild when the slot was never filled or its fragment has been collected.
            if (fragmentCache.get(position) == null
                    || fragmentCache.get(position).get() == null) {
                TwoFactorBaseFragment fragment;
                if (position == 0) {
                    fragment = TwoFactorGoogleFragment.newInstance(isLogin);
                } else if (position == 1) {
                    fragment = TwoFactorPhoneFragment.newInstance(isLogin);
                } else {
                    fragment = TwoFactorEmailFragment.newInstance(isLogin);
                }

                fragment.setGeetestUtils(geetestUtils);
                fragment.setVerifyListener(AppTwoFactorActivity.this);
                fragmentCache.put(position, new WeakReference<>(fragment));

                return fragment;
            }

            return fragmentCache.get(position).get();
        }
    }
}
