/*
 * Offers three order-type choices in a bottom sheet dialog and reports the pick through
 * TypeSelectListener as a number: 1 from tv_type_all, 2 from tv_type_ask, 3 from tv_type_bid.
 * onCreateView inflates and binds the layout, and onStart anchors the window to the bottom at full
 * width. Each click handler notifies the listener if one is set, then calls dismiss, which slides
 * the view out over 50 ms before closing.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.app.Dialog;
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
import com.dorsadex.exchange.module.trade.widget.SlideAnimations;

public class OrderTypeSelectFragment extends DialogFragment {
  //region 接口
  public interface TypeSelectListener {
    void onTypeSelected(int type);
  }
  //endregion

  //region 成员变量
  private View rootView;
  private TypeSelectListener listener;
  /**
   * True from the start of the slide-out until its completion callback runs.
   */
  private boolean dismissing = false;
  //endregion

  //region 重写方法
  @Override
  public void dismiss() {
    // With no view, or while already animating, this calls super.dismiss() directly and skips the
    // animation.
    if (!dismissing && rootView != null) {
      dismissing = true;
      SlideAnimations.slideOutToBottom(rootView, 50L, () -> {
        // The flag is cleared right before super.dismiss, once the 50 ms slide has finished.
        dismissing = false;
        super.dismiss();
      });
    } else {
      super.dismiss();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    // The no-title feature must be requested before the dialog's content is set, which happens
    // after onCreateView returns.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    rootView = inflater.inflate(R.layout.layout_order_type_select, container, false);
    // 应用滑动动画
    SlideAnimations.holdView(rootView, 50L);
    // Binding here attaches the three @OnClick handlers below to views in this layout.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams params = window.getAttributes();
    // Bottom gravity with full width and content height places the dialog along the bottom edge.
    params.gravity = Gravity.BOTTOM;
    int width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.width = width;
    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = height;
    window.setAttributes(params);
    // 允许点击外区域关闭
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Touches that no child view consumes reach the decor view. ACTION_DOWN dismisses, and
    // returning true consumes the rest of the gesture.
    window.getDecorView().setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        dismiss();
      }
      return true;
    });
  }

  /**
   * Reports 1; onTypeAskClick reports 2 and onTypeBidClick reports 3. Each closes the dialog
   * whether or not a listener is set.
   */
  @OnClick(R.id.tv_type_all)
  public void onTypeAllClick() {
    if (listener != null) {
      listener.onTypeSelected(1);
    }
    dismiss();
  }

  @OnClick(R.id.tv_type_ask)
  public void onTypeAskClick() {
    if (listener != null) {
      listener.onTypeSelected(2);
    }
    dismiss();
  }

  @OnClick(R.id.tv_type_bid)
  public void onTypeBidClick() {
    if (listener != null) {
      listener.onTypeSelected(3);
    }
    dismiss();
  }
  //endregion

  //region 公开方法

  /**
   * 创建实例
   *
   * @return 类型选择窗口
   */
  public static OrderTypeSelectFragment newInstance() {
    // No arguments are stored; the listener is supplied afterwards through setListener.
    return new OrderTypeSelectFragment();
  }

  /**
   * 设置选择回调
   *
   * @param listener 回调监听
   */
  public void setListener(TypeSelectListener listener) {
    this.listener = listener;
  }
  //endregion
}
