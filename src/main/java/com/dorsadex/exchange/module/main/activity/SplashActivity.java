/*
 * Fades in the GIF view and the bottom image while the image rises, then navigateNext decides what
 * follows. Past a fixed expiry point it shows a tip and closes. If the GIF could not be loaded, it
 * waits 2 s and opens MainActivity. Otherwise it plays the GIF for 2.5 s, swaps in a static image,
 * then fades and zooms the whole content out over 500 ms before opening MainActivity. The splash
 * always finishes itself afterwards.
 */
package com.dorsadex.exchange.module.main.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends FBaseActivity {

    @BindView(R.id.splash_top)
    GifImageView gifImageView;
    @BindView(R.id.splash_bottom)
    ImageView splashBottomIv;
    /**
     * Stays null when loading the GIF fails, which makes navigateNext take the plain 2 s path.
     */
    private GifDrawable backgroundGif;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Runs after binding (the base class calls initViews before the layout is set), so the
     * animated views exist here.
     */
    @Override
    protected void initData() {
        try {
            // A failed load is only logged, so the splash continues without the GIF.
            backgroundGif = new GifDrawable(getResources(), R.mipmap.splash_top_ic);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AnimatorSet bottomAnimatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(splashBottomIv, "alpha", 0.1f, 1f);
        // The bottom image moves up 100 px while both views fade in from 0.1 alpha over 1000 ms.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(splashBottomIv, "translationY", 0f, -100f);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(gifImageView, "alpha", 0.1f, 1f);
        bottomAnimatorSet.playTogether(alpha, translateY, alpha2);
        bottomAnimatorSet.setDuration(1000);
        bottomAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Navigation is driven only by the end callback; the other callbacks do nothing.
                navigateNext();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        bottomAnimatorSet.start();
    }

    private void navigateNext() {
        // 闪屏时间七天外的直接关闭
        long interval = System.currentTimeMillis() - 1533273870403L;
        boolean isExpires = (interval / 1000 / 60 / 60 / 24) > 7;
        if (isExpires) {
            // The expired path shows a tip and closes without opening MainActivity.
            ToastUtils.showLong(R.string.splash_expired_tip);
            finish();
        } else {
            if (backgroundGif == null) {
                DelayUtil.postDelayed(() -> {
                    MainActivity.start(SplashActivity.this);
                    finish();
                }, 2000);
            } else {
                // The GIF plays as the view's background for 2500 ms before the static image
                // replaces it.
                gifImageView.setBackground(backgroundGif);
                DelayUtil.postDelayed(() -> {
                    gifImageView.setBackgroundResource(R.mipmap.splash_top_bg);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The inherited contentView fades from 1 to 0 while it scales to 1.5 times its
                    // size.
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 1f, 1.5f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 1.5f);
                    animatorSet.playTogether(alpha, scaleX, scaleY);
                    animatorSet.setDuration(500);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // MainActivity is started before this screen finishes, so the app
                            // keeps a screen in the foreground.
                            MainActivity.start(SplashActivity.this);
                            finish();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    animatorSet.start();
                }, 2500);
            }
        }
    }
}
