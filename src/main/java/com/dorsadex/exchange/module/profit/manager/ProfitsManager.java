/*
 * Caches the latest platform profit data and hands it out to registered listeners. A call to load
 * sends one request at a time, guarded by the loading flag. PlatformProfitsCallback then stores
 * the result in profits, clears the flag and calls notifyCallbacks. Listeners are held by weak
 * references, so a listener that is no longer reachable elsewhere drops out of the list during the
 * next add or remove.
 */
package com.dorsadex.exchange.module.profit.manager;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.MiningProfits;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理平台回報資料
 */
public class ProfitsManager {

  /**
   * Package-private so that outside code goes through getInstance and shares the single holder
   * instance.
   */
  ProfitsManager() {
  }

  public static ProfitsManager getInstance() {
    return ProfitsHolder.instance;
  }

  /**
   * callbacks
   */
  private final List<WeakReference<ProfitsListener>> callbacks = new ArrayList<>();

  /**
   * 取得最新暫存的平台回報資料
   * <p>
   * 由callback通知上層拿, 所以可能拿到null
   */
  MiningProfits profits = null;

  /**
   * 加入callback
   */
  public synchronized void addCallback(ProfitsListener l) {
    // 檢查callback是否已經存在
    for (Iterator<WeakReference<ProfitsListener>> it = callbacks.iterator();
         it.hasNext(); ) {
      ProfitsListener cb = it.next().get();
      if (cb == null) { // Clean it up if callback is garbage
        it.remove();
      } else if (cb == l) {
        // The same listener instance is already registered, so the list stays unchanged and no
        // duplicate is added.
        return;
      }
    }
    // Reached after the scan has also pruned cleared references; the new listener goes at the end.
    callbacks.add(new WeakReference<>(l));
  }

  public synchronized void removeCallback(ProfitsListener l) {
    for (Iterator<WeakReference<ProfitsListener>> it = callbacks.iterator();
         it.hasNext(); ) {
      ProfitsListener cb = it.next().get();
      if (cb == null) { // Remove garbage collected objects.
        it.remove();
      } else if (cb == l) {
        // Only the first match is removed. Cleared references found before it are pruned, and
        // those after it stay until the next scan.
        it.remove();
        return;
      }
    }
  }

  final synchronized void notifyCallbacks() {
    // Nothing is sent until a response has been stored, so listeners never receive null.
    if (this.profits == null) return;

    if (CommonUtils.isEmpty(this.callbacks)) return;
    // Listeners run on the calling thread while this lock is held.
    for (WeakReference<ProfitsListener> callback : this.callbacks) {
      ProfitsListener cb = callback.get();
      if (cb != null) {
        cb.onProfitsLoaded(this.profits);
      }
    }
  }

  /**
   * 是否正在載入, 避免重複請求
   */
  volatile boolean loading = false;

  public void load() {
    if (loading) return;
    // Cleared only by PlatformProfitsCallback, on success or on error.
    loading = true;

    // Asynchronous: load returns at once, and the result reaches listeners through
    // notifyCallbacks.
    MobileApi.instance.getPlatformProfit().enqueue(new PlatformProfitsCallback(this));
  }
}
