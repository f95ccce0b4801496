/*
 * A prompt that offers to enable Google, phone or email verification, or to skip. Any handled
 * click closes it once the chosen screen has been started. Swipe-back is turned off in initViews,
 * and initData does nothing.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;

public class SafetyGuideActivity extends FBaseActivity {

    public static void start(Context context) {

        Intent intent = new Intent(context, SafetyGuideActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void initViews() {

        // Swipe-back is off, so this screen cannot be dismissed by swiping.
        setSwipeBackEnabled(false);

    }

    @Override
    protected void initData() {


    }

    @OnClick({R.id.google_verify_view, R.id.phone_verify_view, R.id.email_verify_view,R.id.skip_view})
    public void onClick(View view) {

        // With no cached member, the click is ignored and, since return skips finish, the screen
        // stays open.
        if (MemberSession.getInstance().getMember() == null) {
            return;
        }

        switch (view.getId()) {

            case R.id.google_verify_view:
                EnableVerifyGoogleActivity.launch(this);
                break;

            case R.id.phone_verify_view:
                EnableVerifyPhoneActivity.launch(this);
                break;

            case R.id.email_verify_view:
                EnableVerifyEmailActivity.launch(this);
                break;

            // Skip opens nothing and falls through to finish.
            case R.id.skip_view:

                break;

        }

        // Reached after any of the four choices, so this screen closes after the chosen enable
        // screen has been started.
        finish();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_safety_guide;
    }

}
