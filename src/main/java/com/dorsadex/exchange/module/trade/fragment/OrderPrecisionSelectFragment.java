/*
 * Shows up to four precision choices in a bottom-anchored dialog and reports the chosen one
 * through PrecisionSelectListener. newInstance puts the list into the arguments bundle, and
 * onCreate reads it back into precisions. onCreateView inflates the layout, binds the click
 * handlers and calls updatePrecisionOptions to show or hide each slot. Each click handler passes
 * the position of the tapped slot, 0 to 3, to the listener if one is set, then calls dismiss,
 * which slides the view out before the dialog closes.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.SlideAnimations;

import java.util.ArrayList;

public class OrderPrecisionSelectFragment extends DialogFragment {
  //region 接口
  public interface PrecisionSelectListener {
    void onPrecisionSelected(int precision);
  }
  //endregion

  //region 成员变量
  private View rootView;
  /**
   * Optional: with none set, a tap still closes the dialog but reports nothing.
   */
  private PrecisionSelectListener listener;
  /**
   * Filled only in onCreate from the "precisions" argument; without arguments it stays null.
   */
  private ArrayList<Integer> precisions;
  /**
   * True from the start of the slide-out until its completion callback runs.
   */
  private boolean dismissing = false;
  //endregion

  //region 自定义方法

  /**
   * 更新精度选项（内部使用）
   */
  private void updatePrecisionOptions() {
    // When CommonUtils.isEmpty reports the list empty, all four slots and their separators are
    // hidden.
    if (CommonUtils.isEmpty(precisions)) {
      setPrecisionOption(0, false, 0);
      setPrecisionOption(1, false, 0);
      setPrecisionOption(2, false, 0);
      setPrecisionOption(3, false, 0);
    } else {
      // There are exactly four slots, and list entries past the fourth are ignored. For precisions
      // [2, 4], slots 0 and 1 show 2 and 4, and slots 2 and 3 are hidden.
      for (int i = 0; i < 4; i++) {
        if (i < precisions.size()) {
          setPrecisionOption(i, true, precisions.get(i));
        } else {
          setPrecisionOption(i, false, 0);
        }
      }
    }
  }

  //endregion

  //region 重写方法
  @Override
  public void dismiss() {
    // With a view present and no animation running, this slides the view out over 50 ms and only
    // then calls super.dismiss(). A call made while the animation runs, or with no view, goes straight
    // to super.dismiss().
    if (!dismissing && rootView != null) {
      dismissing = true;
      // The flag is reset inside the completion callback, just before super.dismiss, so it stays
      // set for the whole 50 ms slide.
      SlideAnimations.slideOutToBottom(rootView, 50L, () -> {
        dismissing = false;
        super.dismiss();
      });
    } else {
      super.dismiss();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      precisions = getArguments().getIntegerArrayList("precisions");
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    // The no-title feature has to be requested before the dialog's content is set, which happens
    // after onCreateView returns.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    rootView = inflater.inflate(R.layout.layout_order_precision_select, container, false);
    // 应用滑动动画
    SlideAnimations.holdView(rootView, 50L);
    // Binding comes after the inflate so the @OnClick handlers attach to the option views of this
    // layout.
    ButterKnife.bind(this, rootView);

    // rootView must already be assigned here, because setPrecisionOption finds every slot view
    // through it.
    updatePrecisionOptions();
    return rootView;
  }

  /**
   * Reports position 3, the fourth slot, not the precision number shown on it; the other handlers
   * report 0, 1 and 2 in the same way.
   */
  @OnClick(R.id.tv_precision_four)
  public void onPrecisionFourClick() {
    if (listener != null) {
      listener.onPrecisionSelected(3);
    }
    // dismiss runs even when no listener is set, so any pick closes the dialog.
    dismiss();
  }

  @OnClick(R.id.tv_precision_one)
  public void onPrecisionOneClick() {
    if (listener != null) {
      listener.onPrecisionSelected(0);
    }
    dismiss();
  }

  @OnClick(R.id.tv_precision_three)
  public void onPrecisionThreeClick() {
    if (listener != null) {
      listener.onPrecisionSelected(2);
    }
    dismiss();
  }

  @OnClick(R.id.tv_precision_two)
  public void onPrecisionTwoClick() {
    if (listener != null) {
      listener.onPrecisionSelected(1);
    }
    dismiss();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams params = window.getAttributes();
    // Bottom gravity, full width and content height place the dialog as a sheet along the bottom
    // edge.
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
  //endregion

  //region 公开方法

  /**
   * 创建实例
   *
   * @param precisions 精度数组
   * @return 精度选择页面
   */
  public static OrderPrecisionSelectFragment newInstance(ArrayList<Integer> precisions) {
    OrderPrecisionSelectFragment f = new OrderPrecisionSelectFragment();
    Bundle bundle = new Bundle();
    // The list travels in the arguments bundle, so onCreate can read it back under the same
    // "precisions" key.
    bundle.putIntegerArrayList("precisions", precisions);
    f.setArguments(bundle);
    return f;
  }

  /**
   * 设置选择回调
   *
   * @param listener 回调监听
   */
  public void setListener(PrecisionSelectListener listener) {
    this.listener = listener;
  }
  //endregion

  //region 私有方法

  /**
   * 设置精度选项
   *
   * @param index     角标
   * @param available 是否可用
   * @param precision 精度
   */
  private void setPrecisionOption(int index, boolean available, int precision) {
    TextView tvPrecision;
    View sep;
    // Slot 0 has no separator above it, so sep stays null and the visibility calls skip it. Any
    // index of 3 or more falls through to the fourth slot.
    switch (index) {
      case 0:
        tvPrecision = rootView.findViewById(R.id.tv_precision_one);
        sep = null;
        break;
      case 1:
        tvPrecision = rootView.findViewById(R.id.tv_precision_two);
        sep = rootView.findViewById(R.id.sep_two);
        break;
      case 2:
        tvPrecision = rootView.findViewById(R.id.tv_precision_three);
        sep = rootView.findViewById(R.id.sep_three);
        break;
      default:
        tvPrecision = rootView.findViewById(R.id.tv_precision_four);
        sep = rootView.findViewById(R.id.sep_four);
        break;
    }
    // Showing a slot also shows its separator, and hiding it hides both, so separators never stand
    // alone.
    if (available) {
      tvPrecision.setVisibility(View.VISIBLE);
      if (sep != null) {
        sep.setVisibility(View.VISIBLE);
      }

      // The precision value is formatted into the order_precision string resource; the hidden
      // branch leaves the old text in place.
      tvPrecision.setText(getResources().getString(R.string.order_precision, precision));
    } else {
      tvPrecision.setVisibility(View.GONE);
      if (sep != null) {
        sep.setVisibility(View.GONE);
      }
    }
  }
  //endregion
}
