/*
 * Singleton cache of the signed-in member's vouchers, kept current through EventBus sign-in and
 * sign-out events. On sign-in, refresh fetches vouchers and subscribes to the member's order
 * channel. Each message on that channel triggers another fetch through VoucherRefreshCallback.
 * VoucherDataCallback stores each result in voucherData and notifies listeners. On sign-out the
 * cache is cleared, listeners are told, and the channel subscription is dropped.
 */
package com.dorsadex.exchange.module.voucher.manager;

import android.text.TextUtils;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.EnhanceVoucher;
import com.dorsadex.exchange.module.bean.EnhanceVoucherData;
import com.dorsadex.exchange.module.voucher.event.SignInEvent;
import com.dorsadex.exchange.module.voucher.event.SignOutEvent;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.push.ChannelManager;
import com.dorsadex.exchange.callback.Callback;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理優惠券資料
 */
public class VoucherManager {
  private VoucherManager() {
    // Registration happens once, when the holder builds the instance, so sign-in and sign-out
    // events reach the manager only after getInstance has been called.
    EventBus.getDefault().register(this);
  }

  private abstract static class VoucherManagerHolder {
    /**
     * Built lazily on first getInstance call, through holder-class initialization.
     */
    private static final VoucherManager instance = new VoucherManager();
  }

  public static VoucherManager getInstance() {
    return VoucherManagerHolder.instance;
  }

  /**
   * 優惠券列表
   */
  EnhanceVoucherData voucherData = null;

  /**
   * callback
   */
  private final Set<VoucherListener> listeners = new HashSet<>();

  /**
   * 向server取得當前優惠券狀態
   */
  public void fetchVouchers(final LoadCallback callback) {
    // When signed out, no request is made and the callback is never invoked.
    if (!MemberSession.getInstance().isLoggedIn()) return;

    MobileApi.instance.getMemberVouchers().enqueue(new VoucherDataCallback(this, callback));
  }

  /**
   * 利用市場id找到當前可用優惠券
   */
  public EnhanceVoucher getVoucher(String mid) {
    // A null or empty market id gives null.
    if (TextUtils.isEmpty(mid)) return null;

    if (this.voucherData != null
        && this.voucherData.getMarket_voucher() != null
        && !CommonUtils.isEmpty(this.voucherData.getVouchers())) {

      // 取得市場id卷id
      String voucherId = this.voucherData.getMarket_voucher().get(mid);
      // The market has no voucher mapped to it, so there is no voucher to return.
      if (TextUtils.isEmpty(voucherId)) return null;

      // 對應到優惠券方案id
      for (EnhanceVoucher target : this.voucherData.getVouchers()) {
        // Ids are compared with equals, and the first voucher with a matching id is returned.
        if (target.getId().equals(voucherId)) {
          return target;
        }
      }
    }

    // Also reached when no data has loaded, when the map or voucher list is missing or empty, or
    // when the mapped id matches no voucher.
    return null;
  }

  /**
   * 更新的callback
   */
  public synchronized void addListener(VoucherListener listener) {
    // A set, so adding a listener that is already present, by equals, has no effect.
    this.listeners.add(listener);
  }

  /**
   * 移除更新的callback
   */
  public synchronized void removeListener(VoucherListener listener) {
    this.listeners.remove(listener);
  }

  /**
   * fetch當前最新券狀態後的回調
   */
  public interface LoadCallback {
    void onLoaded();
  }

  /**
   * 優惠券資料更新後的回調
   */
  public interface VoucherListener {
    void onVouchersChanged();
  }

  final synchronized void notifyListeners() {
    // Listeners run synchronously while this lock is held.
    for (VoucherListener l : this.listeners) {
      l.onVouchersChanged();
    }
  }

  /**
   * A single instance is used for both subscribe and unsubscribe, so the unsubscribe matches the
   * earlier subscription.
   */
  private final Callback<String> refreshCallback = new VoucherRefreshCallback(this);

  //=========
  //修改優惠券狀態monitor
  //=========

  /**
   * 刷新優惠券狀態, 並訂閱變動通知
   */
  public void refresh() {
    if (!MemberSession.getInstance().isLoggedIn()) return;

    // Passes no load callback, so the only signal of the result is notifyListeners.
    this.fetchVouchers(null);

    // The channel is keyed by the stored member serial number, and every message on it causes a
    // new fetch.
    ChannelManager.subscribeOrders(SecurePrefs.getMembersSn(), this.refreshCallback);
  }

  public void stopRefresh() {
    ChannelManager.unsubscribeOrders(SecurePrefs.getMembersSn(), this.refreshCallback);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSignInEvent(SignInEvent e) {
    this.refresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSignOutEvent(SignOutEvent e) {
    // The cache is cleared before notifying, so listeners calling getVoucher get null.
    this.voucherData = null;
    this.notifyListeners();

    this.stopRefresh();
  }
}
