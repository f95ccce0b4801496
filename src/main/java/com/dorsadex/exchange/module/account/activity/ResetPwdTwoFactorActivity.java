/*
 * Hosts the password reset's two-factor check as a three-page pager (authenticator app, SMS,
 * e-mail), opens on the page the caller picked, and reports back through setResult. Every page
 * fragment shares one Geetest captcha instance and uses this activity as its TwoFactorListener.
 * Pages switch with selectPage and end the flow with onVerifyFinished, which returns the outcome,
 * code type and code. Captcha results go to whichever page is on screen, which the activity
 * reaches through the pager adapter's fragment cache.
 */
package com.dorsadex.exchange.module.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.fragment.ResetPwdTwoFactorEmailFragment;
import com.dorsadex.exchange.module.account.fragment.ResetPwdTwoFactorGoogleFragment;
import com.dorsadex.exchange.module.account.fragment.ResetPwdTwoFactorPhoneFragment;
import com.dorsadex.exchange.module.account.fragment.TwoFactorBaseFragment;
import com.dorsadex.exchange.module.bean.AccountTwoFactor;
import com.dorsadex.exchange.module.callback.TwoFactorListener;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.CustomViewPager;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class ResetPwdTwoFactorActivity extends FBaseActivity implements TwoFactorListener {

    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;
    private int type;
    private String code;
    private String email;
    private AccountTwoFactor twoFactor;
    private TwoFactorPagerAdapter adapter;
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;

    /**
     * type is the starting page index, matching the adapter's positions: 0 authenticator app, 1
     * SMS, 2 e-mail.
     */
    public static void start(Activity activity, int requestCode, @IntRange(from = 0, to = 2) int type,
                             String code, String email, AccountTwoFactor twoFactor) {
        Intent intent = new Intent(activity, ResetPwdTwoFactorActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.putExtra("email", email);
        intent.putExtra("accountTwoFactor", twoFactor);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pwd_two_factor_container;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Defaults to page 0 when the extra is missing.
        type = intent.getIntExtra("type", 0);
        code = intent.getStringExtra("code");
        email = intent.getStringExtra("email");
        twoFactor = intent.getParcelableExtra("accountTwoFactor");
        initGeetest();
    }

    /**
     * The captcha the SMS and e-mail pages run before a code is sent; its result goes to the page
     * on screen.
     */
    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setListener(new GT3Listener() {
            @Override
            public void onButtonClick() {
                // Fetches the captcha's first-stage JSON from the server before showing the
                // challenge; a malformed body or a failed request closes the captcha dialog.
                MobileApi.instance.getGeetestToken().enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String api1) {
                        try {
                            // getGeetest continues the captcha only after the JSON has been stored
                            // in the config.
                            geetestConfig.setApi1Json(new JSONObject(api1));
                            geetestUtils.getGeetest();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            geetestUtils.dismissGeetestDialog();
                        }
                    }

                    @Override
                    public void onError(ReqError reqError) {
                        geetestUtils.dismissGeetestDialog();
                    }
                });
            }

            @Override
            public void onDialogResult(String result) {
                geetestUtils.dismissGeetestDialog();
                // The result goes to the current page's fragment, found through the adapter's
                // cache.
                adapter.getFragment(mainViewPager.getCurrentItem()).onGeetestValidate(result);
            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                geetestUtils.dismissGeetestDialog();
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
            }

            @Override
            public void onStatistics(String result) {
            }

            @Override
            public void onClosed(int num) {
            }

            @Override
            public void onSuccess(String result) {
            }
        });
        geetestUtils.init(geetestConfig);
    }

    @Override
    protected void initData() {
        // Backing out reports failure; the caller sees RESULT_OK with param_verify_success false
        // and skips the reset.
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> onVerifyFinished(false, "", ""));
        adapter = new TwoFactorPagerAdapter(getSupportFragmentManager());

        mainViewPager.setAdapter(adapter);
        // One offscreen page on each side keeps neighbours alive; with three pages, the middle
        // page keeps both others.
        mainViewPager.setOffscreenPageLimit(1);
        mainViewPager.setCurrentItem(type, false);
        // After 500 ms, calls onCodeTimerFinished on the starting page's fragment. getFragment
        // returns the pager's instance if it is still referenced; otherwise it builds a new one.
        DelayUtil.runDelayed(() -> adapter.getFragment(type).onCodeTimerFinished(), 500L);
    }

    @Override
    public void onVerifyFinished(boolean success, String type, String code) {
        Intent intent = new Intent();
        intent.putExtra("param_verify_success", success);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        // Always RESULT_OK; success or failure travels in param_verify_success, so the caller must
        // read that flag.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void selectPage(int page) {
        mainViewPager.setCurrentItem(page, false);
    }

    private class TwoFactorPagerAdapter extends FragmentPagerAdapter {
        /**
         * Weak references let fragments be collected once nothing else holds them; a cleared entry
         * is rebuilt on next use.
         */
        private SparseArray<WeakReference<TwoFactorBaseFragment>> fragmentCache;

        TwoFactorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        private TwoFactorBaseFragment getFragment(int position) {
            if (fragmentCache == null) {
                // Created on first use; the capacity of 3 matches getCount.
                fragmentCache = new SparseArray<>(3);
            }
            if (fragmentCache.get(position) != null && fragmentCache.get(position).get() != null) {
                return fragmentCache.get(position).get();
            }

            // 0: Google authenticator, 1: SMS, otherwise e-mail
            TwoFactorBaseFragment fragment;
            // Position 2, or any higher value, yields the e-mail page.
            if (position == 0) {
                fragment = ResetPwdTwoFactorGoogleFragment.newInstance(twoFactor);
            } else if (position == 1) {
                fragment = ResetPwdTwoFactorPhoneFragment.newInstance(code, email, twoFactor);
            } else {
                fragment = ResetPwdTwoFactorEmailFragment.newInstance(code, email, twoFactor);
            }
            // Every page shares the activity's captcha instance and reports to this activity.
            fragment.setGeetestUtils(geetestUtils);
            fragment.setVerifyListener(ResetPwdTwoFactorActivity.this);
            fragmentCache.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public TwoFactorBaseFragment getItem(int position) {
            // Goes through getFragment, so the pager's fragments are the same ones the activity
            // later reaches through the cache.
            return getFragment(position);
        }
    }
}
