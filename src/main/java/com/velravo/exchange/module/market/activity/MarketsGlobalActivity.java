/*
 * Shows all markets in tabs grouped by quote currency, plus a favorites tab. updateMarkets
 * regroups the tickers from MarketDataManager and hands them to MarketPagerAdapter. Live changes
 * arrive through tickerListener, which is registered only between onResume and onPause, and pass
 * through MarketsHandler with a throttle before updateMarkets runs again. currentPage follows the
 * pager, so each refresh reselects the page the user is on. Launch extras either set a currency
 * label or turn on select mode, which opens on the second page.
 */
package com.velravo.exchange.module.market.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.FormatUtils;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.market.adapter.MarketPagerAdapter;
import com.velravo.exchange.module.market.fragment.MarKetGlobalListFragment;
import com.dorsadex.exchange.R;

import io.reactivex.c_2;
import io.reactivex.e_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

public class MarketsGlobalActivity extends FBaseActivity implements
    MarKetGlobalListFragment.OnActionClickListener {

  @BindView(R.id.uq)
  ViewPager indexMarketVp;
  @BindView(R.id.mv)
  TabLayout indexMartTab;
  @BindView(R.id.dm)
  CustomTitleBar customTitleBar;
  @BindView(R.id.oq)
  TextView currencyTv;
  private MarketPagerAdapter pagerAdapter;
  private MarketsHandler handler;
  /**
   * Set in initViews. While it is null the throttle is bypassed and updates are applied at once.
   */
  private ArrayMap<String, Tickers> allTickers;
  private int currentPage;
  private String ticketName = "";
  private boolean selectMode;
  private long pendingAt;
  MarketDataManager.MarketDataListener tickerListener = new MarketDataManager.MarketDataListener() {
    @Override
    public void onTickersChanged(ArrayMap<String, Tickers> tickers) {
      // A new change replaces any queued message but keeps its deadline; only when nothing is
      // queued is a new deadline set 2000 ms ahead. So changes at 0, 500 and 1500 ms produce one
      // update at 2000 ms, carrying the 1500 ms data.
      boolean pending = handler.hasMessages(1);
      if (pending) {
        handler.removeMessages(1);
      }
      // simple throttle when ticker changes to slow down ui update
      Message message = new Message();
      message.obj = tickers;
      message.what = 1;

      if (allTickers != null) {
        if (!pending) {
          pendingAt = SystemClock.uptimeMillis() + 2000;
        }
        handler.sendMessageAtTime(message, pendingAt);
      } else {
        handler.sendMessage(message);
      }
    }
  };

  public static void startWithTicket(Fragment fragment, String ticket) {
    Intent intent = new Intent(fragment.n(), MarketsGlobalActivity.class);
    intent.putExtra("ticketName", ticket);
    fragment.a(intent);
  }

  public static void startWithSelect(Fragment fragment, boolean isSelect) {
    Intent intent = new Intent(fragment.n(), MarketsGlobalActivity.class);
    intent.putExtra("isSelect", isSelect);
    fragment.a(intent);
  }

  @Override
  protected void initData() {
    handler = new MarketsHandler(this);
    ticketName = getIntent().getStringExtra("ticketName");
    selectMode = getIntent().getBooleanExtra("isSelect", false);
    // Select mode starts on page 1, matching the pager item set in initViews.
    currentPage = selectMode ? 1 : 0;
  }

  @Override
  protected void initViews() {
    // init title bar
    customTitleBar.getTitleBarLeftBtn()
        .setOnClickListener(v -> finish());
    customTitleBar.getTitleBarRightBtn()
        .setOnClickListener(v -> MarketSearchActivity.start(this));
    if (!TextUtils.isEmpty(ticketName)) {
      currencyTv.setText(String.format("%s %s", getString(R.string.gy), ticketName));
      currencyTv.setVisibility(View.VISIBLE);
    } else {
      currencyTv.setVisibility(View.GONE);
    }
    pagerAdapter = new MarketPagerAdapter(f(), this);
    pagerAdapter.setListener(this);
    indexMarketVp.setAdapter(pagerAdapter);
    indexMartTab.setupWithViewPager(indexMarketVp);
    indexMarketVp.setOffscreenPageLimit(1);
    indexMarketVp.setCurrentItem(selectMode ? 1 : 0);
    // An empty map is set first so the tabs exist before the first grouped result arrives.
    pagerAdapter.setData(new ArrayMap<String, ArrayList<Tickers>>());
    indexMarketVp.addOnPageChangeListener(new ViewPager.e() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        currentPage = position;
        pagerAdapter.selectPage(currentPage);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // The first fill comes from the manager's current snapshot; later changes come through
    // tickerListener.
    allTickers = MarketDataManager.getInstance()
        .getAllTickers();
    updateMarkets(allTickers);
  }

  private void updateMarkets(ArrayMap<String, Tickers> tickers) {
    compositeDisposable
        .a(c_2
            .a((e_2<ArrayMap<String, ArrayList<Tickers>>>) emitter -> {
              // The favorites key, the lower-cased favorite string, is always put with an empty
              // list, so that tab exists even with no tickers. Each ticker is padded, formatted
              // and added to its quote-unit group, and also to favorites when self-select is on
              // and its id is in the favorite set.
              ArrayMap<String, ArrayList<Tickers>> marketsMap = new ArrayMap<>();
              String favorite = getString(R.string.h7)
                  .toLowerCase();

              marketsMap.put(favorite, new ArrayList<>());
              Set<String> favoriteSet = MarketDataManager.getInstance()
                  .getFavoriteIds();
              if (!CollectionUtils.isEmpty(tickers)) {
                for (String name : tickers.keySet()) {
                  Tickers ticket = tickers.get(name);
                  if (ticket != null) {
                    String marketId = ticket.getBase_unit() + ticket.getQuote_unit();
                    ticket.setMarketId(marketId);
                    String category = ticket.getQuote_unit();
                    String price = ticket.getLast();
                    int bidFixed = ticket.getBid_fixed();
                    // fill 0 to meet price fixed
                    int dot = price == null ? -1 : price.indexOf('.');
                    int decimals = dot < 0 ? 0 : price.length() - dot - 1;
                    // "1.5" with bidFixed 4 has one decimal, so three zeros give "1.5000". "12"
                    // with bidFixed 2 has no dot, so ".00" gives "12.00". A price that already has
                    // enough decimals is left alone, so later passes over the same shared ticker
                    // change nothing.
                    if (!TextUtils.isEmpty(price) && bidFixed > decimals) {
                      StringBuilder zeros = new StringBuilder(dot < 0 ? "." : "");
                      int negative = bidFixed - decimals;
                      for (int i = 0; i < negative; i++) {
                        zeros.append("0");
                      }
                      ticket.setLast(price + zeros.toString());
                    }
                    // format prices larger than 1000 with the bid precision
                    if (NumberParser.toFloat(ticket.getLast()) > 1000) {
                      // The formatted string goes into last1 and last keeps the padded raw price;
                      // an empty result leaves last1 as it was.
                      String formatted = FormatUtils.formatPrice(ticket.getLast(), bidFixed);
                      if (!TextUtils.isEmpty(formatted)) {
                        ticket.setLast1(formatted);
                      }
                    }

                    // The first ticker of a quote unit creates its list, and later ones append to
                    // the list already in the map.
                    if (marketsMap.containsKey(category)) {
                      ArrayList<Tickers> markets = marketsMap.get(category);
                      if (markets == null) {
                        markets = new ArrayList<>();
                      }
                      markets.add(ticket);
                    } else {
                      ArrayList<Tickers> markets = new ArrayList<>();
                      markets.add(ticket);
                      marketsMap.put(category, markets);
                    }

                    if (UserManager.getInstance()
                        .isSelfSelectEnabled() && !CollectionUtils
                        .isEmpty(favoriteSet) && favoriteSet.contains(marketId)) {
                      // The favorites list was put at the start, so this get returns it and the
                      // ticker is added in place.
                      ArrayList<Tickers> markets = marketsMap.get(favorite);
                      if (markets == null) {
                        markets = new ArrayList<>();
                      }
                      markets.add(ticket);
                    }
                  }
                }
              }

              emitter.a(marketsMap);
            })
            .b(io.reactivex.f.a.a())
            .a(io.reactivex.a.b.a.a())
            .a((io.reactivex.c.d<ArrayMap<String, ArrayList<Tickers>>>) updatedMarkets -> {
              pagerAdapter.setData(updatedMarkets);
              pagerAdapter.selectPage(currentPage);
            }));
  }

  @Override
  public void onActionClick(int type) {
    // Every action type moves the pager to page 1.
    indexMarketVp.setCurrentItem(1);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Because the listener is registered only while resumed, no new ticker changes are received
    // while the screen is paused.
    MarketDataManager.getInstance()
        .addListener(tickerListener);
  }

  @Override
  public void onPause() {
    super.onPause();
    MarketDataManager.getInstance()
        .removeListener(tickerListener);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ae;
  }

  /**
   * Static, with a weak reference, so throttled messages do not keep a closed activity alive.
   * Empty maps are ignored, so an empty update never wipes the shown pages.
   */
  private static class MarketsHandler extends Handler {

    WeakReference<MarketsGlobalActivity> activityRef;

    MarketsHandler(MarketsGlobalActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        ArrayMap<String, Tickers> tickers = (ArrayMap<String, Tickers>) msg.obj;
        MarketsGlobalActivity activity = activityRef.get();
        if (activity != null && !CollectionUtils.isEmpty(tickers)) {
          activity.updateMarkets(tickers);
        }
      }
    }
  }
}
