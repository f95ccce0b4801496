/*
 * Wires the account tab fragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to its field's type and assigns it. Twelve of these views also get a
 * debouncing click listener that passes the clicked view to the fragment's onClick, which
 * dispatches on its id. Those twelve views are held here so unbind can remove their listeners.
 * unbind also nulls all sixteen view fields on the fragment and throws if called twice.
 */
package com.dorsadex.exchange.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.mine.widget.MineLineItemView;
import com.dorsadex.exchange.uiLib.SquareImageView;
import com.kyleduo.switchbutton.SwitchButton;

public class TabMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null first, which is how a second unbind is detected.
   */
  private TabMineFragment target;

  /**
   * This field and the eleven below each keep a view that got a click listener in the constructor.
   * unbind nulls the fragment's fields before it clears listeners, and seven of these views have
   * no fragment field at all.
   */
  private View view2131297000;

  private View view2131297809;

  private View view2131297056;

  private View view2131297057;

  private View view2131297055;

  private View view2131297054;

  private View view2131297051;

  private View view2131297059;

  private View view2131297058;

  private View view2131297053;

  private View view2131297060;

  private View view2131297052;

  @UiThread
  public TabMineFragment_ViewBinding(final TabMineFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast with castView. The quoted text is what Utils puts in its error when the id is
    // missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.mine_logout_layout, "field 'unLoginLayout' and method 'onClick'");
    target.unLoginLayout = Utils.castView(view, R.id.mine_logout_layout, "field 'unLoginLayout'", LinearLayout.class);
    view2131297000 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself, since onClick picks its action from the view's id.
        target.onClick(p0);
      }
    });
    // Plain display fields are found and cast in one call and get no listener.
    target.isLoginLayout = Utils.findRequiredViewAsType(source, R.id.mine_login_layout, "field 'isLoginLayout'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
    target.lastLoginTimeTv = Utils.findRequiredViewAsType(source, R.id.last_login_time, "field 'lastLoginTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.referral_code, "field 'referralCodeeTv' and method 'onClick'");
    target.referralCodeeTv = Utils.castView(view, R.id.referral_code, "field 'referralCodeeTv'", TextView.class);
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lastLoginAddressTv = Utils.findRequiredViewAsType(source, R.id.last_login_address, "field 'lastLoginAddressTv'", TextView.class);
    target.vipLvIv = Utils.findRequiredViewAsType(source, R.id.iv_vip_lv, "field 'vipLvIv'", SquareImageView.class);
    target.takerFeeTv = Utils.findRequiredViewAsType(source, R.id.txv_taker_fee, "field 'takerFeeTv'", TextView.class);
    target.makerFeeTv = Utils.findRequiredViewAsType(source, R.id.txv_maker_fee, "field 'makerFeeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_ll_item, "field 'mineLineItemView' and method 'onClick'");
    target.mineLineItemView = Utils.castView(view, R.id.mine_ll_item, "field 'mineLineItemView'", MineLineItemView.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_acc_llItem, "field 'bankAccItemView' and method 'onClick'");
    target.bankAccItemView = Utils.castView(view, R.id.bank_acc_llItem, "field 'bankAccItemView'", MineLineItemView.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assets_llItem, "field 'assetsItemView' and method 'onClick'");
    target.assetsItemView = Utils.castView(view, R.id.assets_llItem, "field 'assetsItemView'", MineLineItemView.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.minerIv = Utils.findRequiredViewAsType(source, R.id.miner_iv, "field 'minerIv'", ImageView.class);
    target.feeTipsTv = Utils.findRequiredViewAsType(source, R.id.fee_tips, "field 'feeTipsTv'", TextView.class);
    // The switch gets no listener here; the fragment attaches its own in initViews, which returns
    // early if this field is null.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.deduction, "field 'switchButton'", SwitchButton.class);
    // Bound as a plain View, so no cast is needed.
    target.feeView = Utils.findRequiredView(source, R.id.fee_layout, "field 'feeView'");
    // From here on the click targets have no fragment field, so the stored view is the only handle
    // to them.
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mining, "method 'onClick'");
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_center, "method 'onClick'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web, "method 'onClick'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMineFragment target = this.target;
    // A second call throws IllegalStateException rather than continuing with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's own checks see that the views are gone: unLoginLayout
    // in refreshInfo, assetsItemView in MineAssetsListener and switchButton in initViews.
    target.unLoginLayout = null;
    target.isLoginLayout = null;
    target.userNameTv = null;
    target.lastLoginTimeTv = null;
    target.referralCodeeTv = null;
    target.lastLoginAddressTv = null;
    target.vipLvIv = null;
    target.takerFeeTv = null;
    target.makerFeeTv = null;
    target.mineLineItemView = null;
    target.bankAccItemView = null;
    target.assetsItemView = null;
    target.minerIv = null;
    target.feeTipsTv = null;
    target.switchButton = null;
    target.feeView = null;

    // Removing each listener stops a click on a retained view from calling onClick on a fragment
    // whose fields are now null.
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
  }
}
