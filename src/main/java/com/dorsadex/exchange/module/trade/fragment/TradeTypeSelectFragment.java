/*
 * Bottom-sheet dialog for choosing an order type. Clicks on market, limit or stop report index 1,
 * 2 or 3 to the listener and then close the dialog. The root view is prepared with holdView when
 * created. Every close path, including cancel and a touch reaching the decor view, goes through
 * the overridden dismiss, which plays the slide-out first. onStart places the window at the
 * bottom, full width, on a transparent background.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.callback2.IndexListener;
import com.dorsadex.exchange.module.trade.widget.SlideAnimations;

public class TradeTypeSelectFragment extends DialogFragment {

    private View rootView;
    /**
     * Set while the slide-out runs. A second dismiss() during that time goes straight to super.dismiss().
     */
    private boolean dismissing = false;
    private IndexListener listener;

    public static TradeTypeSelectFragment newInstance() {
        return new TradeTypeSelectFragment();
    }

    // Plays the slide-out animation once before the dialog is actually dismissed.
    @Override
    public void dismiss() {
        if (!dismissing && rootView != null) {
            dismissing = true;
            // super.dismiss() runs from the animation's completion callback, so the dialog stays
            // open until slideOutToBottom invokes it.
            SlideAnimations.slideOutToBottom(rootView, 50, () -> {
                dismissing = false;
                super.dismiss();
            });
        } else {
            super.dismiss();
        }
    }

    @OnClick(R.id.v_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which is why it is done here in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.trade_type_select, container, false);
        // Uses the same 50 as the slide-out in dismiss().
        SlideAnimations.holdView(rootView, 50);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick(R.id.tv_limitPrice)
    public void onLimitPriceClick() {
        // The listener is optional; without it the dialog still closes.
        if (listener != null) {
            listener.onIndexSelected(2);
        }
        dismiss();
    }

    @OnClick(R.id.tv_marketPrice)
    public void onMarketPriceClick() {
        if (listener != null) {
            listener.onIndexSelected(1);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // getWindow() can return null, in which case the default window layout is left unchanged.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An ACTION_DOWN that reaches the decor view's own touch handling closes the dialog.
        // Returning true consumes every event there, including later moves and ups.
        window.getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return true;
        });
    }

    @OnClick(R.id.tv_stop)
    public void onstopClick() {
        if (listener != null) {
            listener.onIndexSelected(3);
        }
        dismiss();
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }
}
