/*
 * Shows a market's recent trades in a vertical list, one row per TradePush with its time, price
 * and amount, the price colored by trade side and odd and even rows styled differently. The
 * fragment is its own adapter binder, so BaseRecyclerAdapter calls back into createViewHolder and
 * bindViewHolder. Trades arrive by pulling from the TradeDataSource on refresh or when the
 * fragment becomes visible, and through onPushesUpdated. A MarketChangeEvent switches the market,
 * rebuilding the price and amount formats from that market's ticker before refreshing. Each path
 * writes into the one pushes list and hands that list to the adapter.
 */
package com.velravo.exchange.module.trade.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.lib.util.DateFormatter;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.bean.TradePush;
import com.velravo.exchange.module.global.event.MarketChangeEvent;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.trade.PriceEvent;
import com.velravo.exchange.module.trade.TradeConfig;
import com.velravo.exchange.module.trade.TradeManager;
import com.velravo.exchange.module.trade.data.TradeDataSource;
import com.velravo.exchange.module.trade.listener.TradeDataListener;
import com.velravo.exchange.module.trade.widget.TradeItemHolder;
import com.dorsadex.exchange.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeListFragment extends BaseFragment
    implements AdapterBinder<TradePush, TradeItemHolder>, TradeDataListener {
  @BindView(R.id.jn)
  RecyclerView mRecyclerView;
  @BindView(R.id.u8)
  View mVListBottom;

  private TradeDataSource dataSource;
  private BaseRecyclerAdapter<TradePush, TradeItemHolder> adapter;
  private int buyColor;
  private int sellColor;
  private List<TradePush> pushes = new ArrayList<>();

  /**
   * pushes and basePushes start as the same list object, so the reassignment in refreshList keeps
   * that one instance and clearing either clears both.
   */
  private List<TradePush> basePushes = pushes;
  private String currentMarket;
  /**
   * Fallback formats built with 8 and 2; setMarket replaces them when the market has a ticker
   * entry.
   */
  private DecimalFormat priceFormat = DecimalFormats.createPriceFormat(8);
  private DecimalFormat amountFormat = DecimalFormats.createAmountFormat(2);

  private String appliedMarket = "";

  @Override
  public TradeItemHolder createViewHolder(int viewType, ViewGroup parent) {
    return inflateItemHolder(viewType, parent);
  }

  @Override
  public void bindViewHolder(int position, TradeItemHolder holder, TradePush bean) {
    bindItem(position, holder, bean);
  }

  public static TradeListFragment newInstance(String market) {
    TradeListFragment tradeListFragment = new TradeListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("marketId", market);
    tradeListFragment.g(bundle);
    return tradeListFragment;
  }

  @Override
  protected void initArguments(@Nullable Bundle bundle) {
    String market;
    // A missing bundle or a null or empty marketId both fall back to the configured default
    // market.
    if (bundle == null) {
      market = TradeConfig.getDefaultMarketId();
    } else {
      market = bundle.getString("marketId");
      if (TextUtils.isEmpty(market)) {
        market = TradeConfig.getDefaultMarketId();
      }
    }
    currentMarket = market;

    buyColor = o().getColor(R.color.e9);
    sellColor = o().getColor(R.color.dp);
  }

  /**
   * Delivered on the main thread, so the list update runs where views may be touched; the formats
   * switch before refreshList so rebound rows use the new market's precision.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MarketChangeEvent event) {
    setMarket(event.getMarketId());
    refreshList();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.cl;
  }

  @Override
  protected void setupRecyclerView() {
    // Formats are set from the initial market before the adapter exists, so the first bind already
    // uses that market's precision.
    setMarket(currentMarket);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(l());
    linearLayoutManager.b(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);

    RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    pool.setMaxRecycledViews(0, 20);
    mRecyclerView.setRecycledViewPool(pool);
    adapter = new BaseRecyclerAdapter<>(this);
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any scroll movement shows the bottom indicator again; only the idle state below may hide
        // it.
        mVListBottom.setVisibility(View.VISIBLE);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager linearLayoutManager =
            (LinearLayoutManager) recyclerView.getLayoutManager();
        // Hide the bottom indicator once scrolling stops at the last item
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (linearLayoutManager.p()
              == linearLayoutManager.H() - 1) {
            mVListBottom.setVisibility(View.INVISIBLE);
          } else {
            mVListBottom.setVisibility(View.VISIBLE);
          }
        }
      }
    });
  }

  public TradeItemHolder inflateItemHolder(int position, ViewGroup parent) {
    View view = LayoutInflater.from(l()).inflate(R.layout.dc,
        parent, false);
    return new TradeItemHolder(view);
  }

  public void bindItem(int position, TradeItemHolder holder, TradePush bean) {
    // Multiplying by the long literal 1000L makes the product long, so a value of 1,600,000,000
    // gives 1,600,000,000,000 without int overflow.
    holder.tvTime.setText(DateFormatter.format(bean.getDate() * 1000L));
    holder.tvPrice.setText(DecimalFormats.format(bean.getPrice(), priceFormat));
    holder.tvAmount.setText(DecimalFormats.format(bean.getAmount(), amountFormat));
    if ("buy".equals(bean.getType())) {
      holder.tvPrice.setTextColor(buyColor);
    } else {
      holder.tvPrice.setTextColor(sellColor);
    }
    // Odd positions (1, 3, 5...) get a solid color from resources, keeping the fallback when the
    // l() check finds null; even positions get a drawable background.
    if (position % 2 == 1) {
      int color = -01;
      if (l() != null) {
        color = l().getResources().getColor(R.color.fi);
      }
      holder.rlRoot.setBackgroundColor(color);
    } else {
      holder.rlRoot.setBackgroundResource(R.drawable.c_);
    }

    // Tapping a row builds a PriceEvent from the row's price, parsed with NumberParser, with 0.0F
    // as the second value.
    holder.rlRoot.setOnClickListener(
        view -> EventBus.a().c(
            new PriceEvent(NumberParser.parse(bean.getPrice()), 0.0F)));
  }

  private void refreshList() {
    // Restores pushes to the base list, then, only once the adapter exists, refills it from the
    // data source if one is set; with no data source the adapter gets the list's current contents.
    appliedMarket = currentMarket;
    this.pushes = basePushes;
    if (adapter != null) {
      if (this.dataSource != null) {
        List<TradePush> newPushes = this.dataSource.getTradePushes();
        // Cleared and refilled in place rather than replaced, so pushes and basePushes remain one
        // object.
        this.pushes.clear();
        this.pushes.addAll(newPushes);
      }
      adapter.setData(pushes);
      adapter.c();
    }
  }

  @Override
  public void C() {
    super.C();
    EventBus.a().b(this);
    releaseResources();
  }

  public void setDataSource(TradeDataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  void onVisibilityChanged(boolean isVisibleToUser) {
    // Same refill as refreshList but leaves appliedMarket alone; it runs only when the fragment
    // becomes visible and the adapter has been created.
    if (isVisibleToUser && adapter != null) {
      if (this.dataSource != null) {
        List<TradePush> newPushes = this.dataSource.getTradePushes();
        this.pushes.clear();
        this.pushes.addAll(newPushes);
      }
      adapter.setData(pushes);
      adapter.c();
    }
  }

  private void setMarket(String market) {
    currentMarket = market;
    // If the ticker map or the market's entry is absent, the previous formats stay, e.g. the
    // initial ones built with 8 and 2.
    ArrayMap<String, Tickers> tickersArrayMap = MarketDataManager.getInstance().getTickers();
    if (tickersArrayMap != null) {
      Tickers tickers = tickersArrayMap.get(market);
      if (tickers != null) {
        priceFormat = DecimalFormats.createPriceFormat(tickers.getBid_fixed());
        amountFormat = DecimalFormats.createAmountFormat(tickers.getAsk_fixed());
      }
    }
  }

  private void releaseResources() {

  }

  @Override
  public void onPushesUpdated(List<TradePush> tradePushList, boolean fromHttpResp) {
    if (adapter == null) return;
    // Updates from an HTTP response are always applied, other updates only when both al() and v()
    // are true; the work goes to TradeManager.schedule with the argument 3 and copies the incoming
    // list into pushes rather than keeping it.
    if (fromHttpResp || (al() && v())) {
      TradeManager.getInstance().schedule(3, () -> {
        if (adapter != null) {
          pushes.clear();
          pushes.addAll(tradePushList);
          adapter.setData(pushes);
          adapter.c();
        }
      });
    }
  }

  @Override
  public void onDataLoaded(List<TradePush> tradePushList) {

  }
}
