/*
 * Binds the withdrawal detail screen's views into the activity's fields, wires its two tap
 * handlers, and undoes both on unbind. The constructor looks up each view by id in the given root
 * and stores it on the target. The transaction-id text and the cancel view also get debounced
 * click listeners that call back into the activity. unbind() must be called at most once, after
 * the constructor; it nulls every bound field and detaches both listeners.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class WithDrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null so that a second call can be detected and this
   * binding no longer references the activity.
   */
  private WithDrawDetailActivity target;

  /**
   * Kept apart from the target's field so that unbind() can still detach the click listener after
   * the target's fields are cleared.
   */
  private View viewTxid;

  /**
   * Same role as viewTxid, for the cancel view.
   */
  private View viewCancel;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent from source or the
   * view has the wrong type, and the quoted string names the field or method in that error
   * message.
   */
  @UiThread
  public WithDrawDetailActivity_ViewBinding(final WithDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    // The title bar must be a CustomTitleBar at this id, or the lookup throws.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.id_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    target.mTvCoinFullName = Utils.findRequiredViewAsType(source, R.id.tv_coin_full_name, "field 'mTvCoinFullName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    // The fee field takes the view with id tv_detail_fee, so field names and ids do not always
    // match; the layout ids and this mapping have to change together.
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_detail_fee, "field 'mTvFee'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'mTvActualAmount'", TextView.class);
    target.mTvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'mTvExchangeRate'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mTvAddress'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvRemarksLabel = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mTvRemarksLabel'", TextView.class);
    target.mTvBeneName = Utils.findRequiredViewAsType(source, R.id.tv_benename, "field 'mTvBeneName'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'mTvBankName'", TextView.class);
    target.mTvAccNum = Utils.findRequiredViewAsType(source, R.id.tv_accnum, "field 'mTvAccNum'", TextView.class);
    target.mTvIBAN = Utils.findRequiredViewAsType(source, R.id.tv_iban, "field 'mTvIBAN'", TextView.class);
    target.mTvSwiftCode = Utils.findRequiredViewAsType(source, R.id.tv_swift_code, "field 'mTvSwiftCode'", TextView.class);
    target.mTvRoutingNum = Utils.findRequiredViewAsType(source, R.id.tv_routing_num, "field 'mTvRoutingNum'", TextView.class);
    target.mTvReferenceId = Utils.findRequiredViewAsType(source, R.id.tv_reference_id, "field 'mTvReferenceId'", TextView.class);
    target.mRlArrivalAmount = Utils.findRequiredViewAsType(source, R.id.rl_arrival_amount, "field 'mRlArrivalAmount'", RelativeLayout.class);
    target.mRlActualAmount = Utils.findRequiredViewAsType(source, R.id.rl_actual_amount, "field 'mRlActualAmount'", RelativeLayout.class);
    target.mRlExchangeRate = Utils.findRequiredViewAsType(source, R.id.rl_exchange_rate, "field 'mRlExchangeRate'", RelativeLayout.class);
    target.mRlBeneName = Utils.findRequiredViewAsType(source, R.id.rl_benename, "field 'mRlBeneName'", RelativeLayout.class);
    target.mRlBankName = Utils.findRequiredViewAsType(source, R.id.rl_bankname, "field 'mRlBankName'", RelativeLayout.class);
    target.mRlAccNum = Utils.findRequiredViewAsType(source, R.id.rl_accnum, "field 'mRlAccNum'", RelativeLayout.class);
    target.mRlIBAN = Utils.findRequiredViewAsType(source, R.id.rl_iban, "field 'mRlIBAN'", RelativeLayout.class);
    target.mRlRoutingNum = Utils.findRequiredViewAsType(source, R.id.rl_routing_num, "field 'mRlRoutingNum'", RelativeLayout.class);
    target.mRlSwiftCode = Utils.findRequiredViewAsType(source, R.id.rl_swift_code, "field 'mRlSwiftCode'", RelativeLayout.class);
    target.mRlReferenceId = Utils.findRequiredViewAsType(source, R.id.rl_reference_id, "field 'mRlReferenceId'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vTxidContainer = Utils.findRequiredView(source, R.id.rl_txid, "field 'vTxidContainer'");
    // One lookup serves both the field and the click source; castView then checks that the same
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_txid, "field 'mTvTxid' and method 'onTxidClick'");
    target.mTvTxid = Utils.castView(view, R.id.tv_txid, "field 'mTvTxid'", TextView.class);
    viewTxid = view;
    // The listener captures target, so the activity stays reachable from this view until unbind()
    // clears the listener. Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTxidClick();
      }
    });
    // Like vTxidContainer, the tag container is bound untyped.
    target.vTagContainer = Utils.findRequiredView(source, R.id.ll_tag, "field 'vTagContainer'");
    // The cancel view is stored untyped on the activity and is also kept in viewCancel so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'vCancel' and method 'onCancelClick'");
    target.vCancel = view;
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
    target.mTvFixedFee = Utils.findRequiredViewAsType(source, R.id.tv_fixed_fee, "field 'mTvFixedFee'", TextView.class);
    target.mTvHandingFee = Utils.findRequiredViewAsType(source, R.id.tv_handling_fee, "field 'mTvHandingFee'", TextView.class);
    target.mLlReturnFee = Utils.findRequiredViewAsType(source, R.id.ll_return_fee, "field 'mLlReturnFee'", LinearLayout.class);
    target.mTvReturnFee = Utils.findRequiredViewAsType(source, R.id.tv_return_fee, "field 'mTvReturnFee'", TextView.class);
    target.mLlReturnAmount = Utils.findRequiredViewAsType(source, R.id.ll_return_amount, "field 'mLlReturnAmount'", LinearLayout.class);
    target.mTvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'mTvReturnAmount'", TextView.class);
    // These last three are bound untyped, so the activity can reach only View methods through
    // them.
    target.mRlFee = Utils.findRequiredView(source, R.id.rl_network_fee, "field 'mRlFee'");
    target.mVFee = Utils.findRequiredView(source, R.id.v_fee, "field 'mVFee'");
    target.mLlTotalFee = Utils.findRequiredView(source, R.id.ll_total_fee, "field 'mLlTotalFee'");
  }

  /**
   * Releases the bindings; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity at the start
    // of release.
    this.target = null;

    // Every field the constructor set is nulled, so the activity stops referencing the bound
    // views.
    target.mTitleBar = null;
    target.mIvCoinIcon = null;
    target.mTvCoinName = null;
    target.mTvCoinFullName = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvSum = null;
    target.mTvFee = null;
    target.mTvAmount = null;
    target.mTvActualAmount = null;
    target.mTvExchangeRate = null;
    target.mRlAddress = null;
    target.mTvAddress = null;
    target.mTvTag = null;
    target.mTvRemarksLabel = null;
    target.mTvBeneName = null;
    target.mTvBankName = null;
    target.mTvAccNum = null;
    target.mTvIBAN = null;
    target.mTvSwiftCode = null;
    target.mTvRoutingNum = null;
    target.mTvReferenceId = null;
    target.mRlArrivalAmount = null;
    target.mRlActualAmount = null;
    target.mRlExchangeRate = null;
    target.mRlBeneName = null;
    target.mRlBankName = null;
    target.mRlAccNum = null;
    target.mRlIBAN = null;
    target.mRlRoutingNum = null;
    target.mRlSwiftCode = null;
    target.mRlReferenceId = null;
    target.vTxidContainer = null;
    target.mTvTxid = null;
    target.vTagContainer = null;
    target.vCancel = null;
    target.mTvTotalFee = null;
    target.mTvFixedFee = null;
    target.mTvHandingFee = null;
    target.mLlReturnFee = null;
    target.mTvReturnFee = null;
    target.mLlReturnAmount = null;
    target.mTvReturnAmount = null;
    target.mRlFee = null;
    target.mVFee = null;
    target.mLlTotalFee = null;

    // Removing the listeners breaks the link from each view back to the activity captured in its
    // anonymous listener.
    viewTxid.setOnClickListener(null);
    viewTxid = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
