/*
 * Runs a security check before an operation is submitted. The caller passes a verification type
 * from 0 to 2 and a login flag, which initData reads from the intent. initViews builds a
 * three-page pager of verification fragments, opens the page for that type, and after layout tells
 * the shown fragment to send its email or SMS code or to refresh its code input. Fragments report
 * back through onVerifyResult, which returns the outcome to the caller and closes the screen, and
 * they call switchVerifyType to move to another page.
 */
package com.velravo.exchange.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.v4.app.Fragment;
import android.support.v4.app.k;
import android.support.v4.app.o;
import android.util.SparseArray;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.CustomViewPager;
import com.velravo.exchange.module.login.callback.TwoFactorCallback;
import com.velravo.exchange.module.login.fragment.BaseLoginFragment;
import com.velravo.exchange.module.login.fragment.TwoFactorEmailFragment;
import com.velravo.exchange.module.login.fragment.TwoFactorGoogleFragment;
import com.velravo.exchange.module.login.fragment.TwoFactorPhoneFragment;
import com.dorsadex.exchange.R;

import java.lang.ref.WeakReference;

/**
 * 操作提交之前的安全验证
 */

public class AppTwoFactorActivity extends FBaseActivity implements TwoFactorCallback {
    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;
    @BindView(R.id.ih)
    CustomViewPager mainViewPager;

    private int verifyType;

    private boolean isLogin;

    /**
     * Same as startWithLogin with isLogin false; the outcome arrives in the caller's
     * onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode, @IntRange(from = 0, to = 2) int verifyType) {
        startWithLogin(activity, requestCode, verifyType, false);
    }

    public static void startWithLogin(Activity activity, int requestCode, @IntRange(from = 0, to = 2) int verifyType, boolean isLogin) {
        Intent intent = new Intent(activity, AppTwoFactorActivity.class);
        // The type doubles as the pager page index: 0 is the Google page, 1 the phone page, 2 the
        // email page.
        intent.putExtra("type", verifyType);
        intent.putExtra("isLogin", isLogin);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so the Google page is shown.
        verifyType = getIntent().getIntExtra("type", 0);
        isLogin = getIntent().getBooleanExtra("isLogin", false);
    }

    @Override
    protected void initViews() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            // Tapping back reports a failed check with empty type and code, and that report still
            // goes through onVerifyResult.
            onVerifyResult(false, "", "");
        });

        TwoFactorPagerAdapter adapter = new TwoFactorPagerAdapter(f());
        mainViewPager.setAdapter(adapter);
        mainViewPager.setOffscreenPageLimit(1);
        // Jumps straight to the requested page without animation; the pager builds that page
        // through the adapter.
        mainViewPager.setCurrentItem(verifyType, false);

        // Returns the adapter's cached instance if the pager already built it; otherwise it
        // creates and caches one for the pager to reuse while it is still referenced.
        // Deferred until the pager has laid out and added its pages, so the fragment is attached.
        mainViewPager.post(() -> {
            BaseLoginFragment fragment = adapter.getCachedFragment(verifyType);
            if (fragment instanceof TwoFactorEmailFragment) {
                ((TwoFactorEmailFragment) fragment).sendEmailCode();
            } else if (fragment instanceof TwoFactorPhoneFragment) {
                ((TwoFactorPhoneFragment) fragment).sendSmsCode();
            } else if (fragment instanceof TwoFactorGoogleFragment) {
                ((TwoFactorGoogleFragment) fragment).refreshCodeInput();
            }
        });
    }

    @Override
    public void onVerifyResult(boolean isVerify, String type, String code) {
        // 安全验证成功或者取消之后 返回数据
        Intent intent = new Intent();
        // Success and cancel both set RESULT_OK, so callers must read param_verify_success to tell
        // them apart.
        intent.putExtra("param_verify_success", isVerify);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 切换默认安全验证方式
     */
    @Override
    public void switchVerifyType(int position) {
        // Page positions follow the same mapping as the verifyType extra.
        mainViewPager.setCurrentItem(position, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.b8;
    }

    /**
     * Supplies pager pages by routing a(position) through the weak-reference cache, so the pager
     * and the post in initViews see the same fragment while it is alive.
     */
    private class TwoFactorPagerAdapter extends o {
        /**
         * Weak references let unused fragments be collected; an entry whose fragment is gone is
         * rebuilt on the next lookup.
         */
        private SparseArray<WeakReference<BaseLoginFragment>> fragmentCache;

        @Override
        public Fragment a(int position) {
            return getFragment(position);
        }

        TwoFactorPagerAdapter(k fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per verification type, matching the 0 to 2 range of the verifyType extra.
            return 3;
        }

        public BaseLoginFragment getFragment(int position) {
            return getCachedFragment(position);
        }

        private BaseLoginFragment getCachedFragment(int position) {
            if (fragmentCache == null) {
                // Created lazily on first lookup and sized for the three pages.
                fragmentCache = new SparseArray<>(3);
            }

            // An entry is reused only when it exists and its referent has not been cleared.
            if (fragmentCache.get(position) != null && fragmentCache.get(position).get() != null) {
                return fragmentCache.get(position).get();
            }

            BaseLoginFragment fragment;
            if (position == 0) {
                fragment = TwoFactorGoogleFragment.newInstance(isLogin);
            } else if (position == 1) {
                fragment = TwoFactorPhoneFragment.newInstance(isLogin);
            } else {
                // Any position other than 0 or 1 falls through to the email fragment.
                fragment = TwoFactorEmailFragment.newInstance(isLogin);
            }

            // Every new fragment reports to this activity, so results from any page reach
            // onVerifyResult.
            fragment.setTwoFactorCallback(AppTwoFactorActivity.this);
            fragmentCache.put(position, new WeakReference<>(fragment));
            return fragment;
        }

    }
}
