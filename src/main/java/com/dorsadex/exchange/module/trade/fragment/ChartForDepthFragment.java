/*
 * Shows one market's depth chart, drawn from two SourceRegistry sources: a last-price source whose
 * values are parsed into lastPrice, and a depth source that calls onUpdate. handleArguments sets
 * marketId, and initViews applies the ticker's digit settings before subscribing to both sources.
 * onDestroy removes both listeners. Redraws go through a handler that keeps only the newest
 * pending one and delays the very first.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.DepthView;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;

public class ChartForDepthFragment
    extends BaseFragment implements DataListener<DepthData> {
  @BindView(R.id.depth_view)
  DepthView mDepthView;
  private String marketId = null;
  /**
   * Reset to 0 on each subscribe and read only when a queued redraw runs, so the chart uses the
   * price known at draw time.
   */
  private float lastPrice = 0.f;
  /**
   * These defaults apply when the ticker map has no entry for the market.
   */
  private int bidFixed = 8;
  private int askFixed = 2;
  private MessageHandler handler = new MessageHandler();
  /**
   * True until the first depth update is queued, and only that update is delayed.
   */
  private boolean firstPending = true;
  /**
   * Only stores the price; the next depth redraw picks it up, and a price change alone does not
   * redraw.
   */
  private final DataListener<String> priceListener = (str, force) -> {
    lastPrice = NumberParser.parseFloat(str);
  };

  public static ChartForDepthFragment newInstance(String marketId) {
    ChartForDepthFragment fragment = new ChartForDepthFragment();
    Bundle args = new Bundle();
    args.putString("marketId", marketId);
    fragment.setArguments(args);
    return fragment;
  }

  private void subscribe() {
    // Prevents a price from an earlier subscription being drawn with new depth data.
    lastPrice = 0.f;
    SourceRegistry.getInstance().getLastPriceSource(marketId).addListener(priceListener);
    SourceRegistry.getInstance().getDepthSource(marketId).addListener(this);
  }

  private void unsubscribe() {
    SourceRegistry.getInstance().getLastPriceSource(marketId).removeListener(priceListener);
    SourceRegistry.getInstance().getDepthSource(marketId).removeListener(this);
  }

  @Override
  protected void initViews() {
    applyTickers(marketId);
    // Repeats the digit setting so the defaults still reach the view when applyTickers finds no
    // ticker.
    mDepthView.setDigits(bidFixed, askFixed);
    subscribe();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unsubscribe();
  }

  @Override
  protected void handleArguments(@Nullable Bundle bundle) {
    if (bundle != null) {
      // The key must match the one written by newInstance.
      marketId = bundle.getString("marketId");
    }
  }

  @Override
  public void onUpdate(DepthData depthData, boolean force) {
    if (mDepthView == null || depthData == null) {
      return;
    }
    // A hidden fragment skips updates unless the source forces them.
    if (!isVisible() && !force) {
      return;
    }
    // The runnable checks the view again because it runs later and the view may be unbound by
    // then; it copies bids and asks into a new DepthData.
    final Runnable action = () -> {
      if (mDepthView != null) {
        DepthData newData = new DepthData(depthData.getBids(), depthData.getAsks());
        mDepthView.setData(lastPrice, newData);
        mDepthView.refresh();
      }
    };
    // only the latest pending update is kept
    if (handler.hasMessages(1)) {
      handler.removeMessages(1);
    }
    // what = 1 marks a redraw and obj carries the runnable, which MessageHandler unwraps.
    Message msg = handler.obtainMessage(1, action);
    // the first update is delivered with a delay
    if (firstPending) {
      firstPending = false;
      // The first redraw waits 200 ms; any later update sent in that window replaces it.
      handler.sendMessageDelayed(msg, 200);
    } else {
      handler.sendMessage(msg);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_chart_for_depth_info;
  }

  private void applyTickers(String marketId) {
    ArrayMap<String, Tickers> map = MarketDataManager.getInstance().getTickers();
    if (map == null) {
      return;
    }
    Tickers tickers = map.get(marketId);
    if (tickers != null) {
      bidFixed = tickers.getBid_fixed();
      askFixed = tickers.getAsk_fixed();
      if (mDepthView != null) {
        mDepthView.setDigits(bidFixed, askFixed);
      }
    }
  }

  /**
   * Built with no looper argument, so it uses the creating thread's looper; for what = 1 it posts
   * the carried runnable back onto its own queue.
   */
  private static class MessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        post((Runnable) msg.obj);
      }
    }
  }
}
