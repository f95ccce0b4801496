/*
 * Shows a choice dialog at the bottom of the window. onCreateView builds the content, animates it
 * in and binds the three buttons, and f() then sizes the window. Every close, whether from a
 * button or from a press caught by the window's decor view, goes through b(), which plays the exit
 * animation before calling super.b(). A choice reports 1 or 2 to the optional listener before
 * closing; cancel reports nothing.
 */
package com.velravo.exchange.module.trade.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravo.exchange.module.trade.listener.OperationTypeListener;
import com.velravo.exchange.module.trade.widget.DialogAnimations;
import com.dorsadex.exchange.R;

public class TradeTypeSelectFragment extends DialogFragment {

    @Nullable
    private OperationTypeListener selectListener;
    private View rootView;
    /**
     * Set while the exit animation runs, so repeated presses or clicks start only one animation
     * and one super.b() call.
     */
    private boolean dismissing = false;

    public static TradeTypeSelectFragment newInstance() {
        return new TradeTypeSelectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the content view is inflated and returned, since window features have
        // to be set before content is added.
        c().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.cu, container, false);

        //展示动画
        DialogAnimations.animateIn(rootView,50L);
        // rootView is also the view that animateOut() later runs on, so it must be set before b()
        // can be called.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void f() {
        super.f();
        Window window = c().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Returning true consumes every event that reaches this listener. Only ACTION_DOWN starts
        // the close, so the rest of the gesture does nothing.
        window.getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                b();
            }
            return true;
        });
    }

    @Override
    public void b() {
        if (dismissing) return ;
        dismissing = true;
        //退出动画
        DialogAnimations.animateOut(rootView,50L,()->{
            // Cleared before super.b(), so a dialog that is shown again can be closed again.
            dismissing = false;
            super.b();
        });
    }

    public void setSelectListener(@Nullable OperationTypeListener selectListener) {
        this.selectListener = selectListener;
    }

    @OnClick({R.id.cq})
    public void onMarketPriceClick() {
        // The listener hears the choice before the close animation starts.
        if (selectListener != null) selectListener.onOperationTypeSelected(1);
        b();
    }

    @OnClick({R.id.cp})
    public void onLimitPriceClick() {
        if (selectListener != null) selectListener.onOperationTypeSelected(2);
        b();
    }

    @OnClick({R.id.c4})
    public void onCancelClick() {
        b();
    }
}
