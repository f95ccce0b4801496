/*
 * Stand-in for EasyPopup 1.0.x (com.zyyoona7.lib, not served): builds a PopupWindow around a
 * content view and shows it next to an anchor view, placed by a vertical gravity (0 centre,
 * 1 above, 2 below, 3 align top, 4 align bottom) and a horizontal one (0 centre, 1 left, 2 right,
 * 3 align left, 4 align right) plus an x/y offset. Subclasses may fill in initAttributes() and
 * initViews(), which createPopup() calls.
 */
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

public class EasyPopup implements PopupWindow.OnDismissListener {
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_ALIGN_TOP = 3;
    private static final int VERTICAL_ALIGN_BOTTOM = 4;

    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_LEFT = 1;
    private static final int HORIZONTAL_RIGHT = 2;
    private static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener onDismissListener;

    public EasyPopup(Context context) {
        this.context = context;
    }

    protected void initAttributes() {
    }

    protected void initViews(View view) {
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EasyPopup setContentView(View contentView, int width, int height) {
        this.contentView = contentView;
        this.width = width;
        this.height = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public EasyPopup createPopup() {
        initAttributes();
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // A background lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this);
        initViews(contentView);
        return this;
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        showAtAnchorView(anchor, vertGravity, horizGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredW = width > 0 ? width
                : width == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth()
                : contentView.getMeasuredWidth();
        int measuredH = height > 0 ? height : contentView.getMeasuredHeight();
        x = calculateX(anchor, horizGravity, measuredW, x);
        y = calculateY(anchor, vertGravity, measuredH, y);
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, x, y, Gravity.NO_GRAVITY);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /** Offsets from the anchor's bottom-left corner, where showAsDropDown puts the popup. */
    private static int calculateX(View anchor, int horizGravity, int measuredW, int x) {
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                return x - measuredW;
            case HORIZONTAL_ALIGN_RIGHT:
                return x - (measuredW - anchor.getWidth());
            case HORIZONTAL_CENTER:
                return x + anchor.getWidth() / 2 - measuredW / 2;
            case HORIZONTAL_RIGHT:
                return x + anchor.getWidth();
            default:
                return x;
        }
    }

    private static int calculateY(View anchor, int vertGravity, int measuredH, int y) {
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                return y - (measuredH + anchor.getHeight());
            case VERTICAL_ALIGN_BOTTOM:
                return y - measuredH;
            case VERTICAL_CENTER:
                return y - (anchor.getHeight() / 2 + measuredH / 2);
            case VERTICAL_ALIGN_TOP:
                return y - anchor.getHeight();
            default:
                return y;
        }
    }

    protected Context getContext() {
        return context;
    }
}
