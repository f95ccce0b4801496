/*
 * Shows a searchable market list and a saved search history. Tickers are copied once from
 * MarketDataManager into allTickers, each with a computed change rate and market id. Typing is
 * debounced through SearchHandler, which later calls filterMarkets with the current text. An empty
 * query shows the history stored under "search_data" in LocalStorage; any other query shows the
 * matching tickers, ordered by where the match falls in the name. Tapping a row adds it to the
 * history and opens trading for that market, and tapping the star adds or removes a server-side
 * favorite.
 */
package com.velravo.exchange.module.market.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.storage.LocalStorage;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.JsonUtils;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.NumberUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.main.activity.MainActivity;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.trade.fragment.TradeMainFragment;
import com.dorsadex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.c_2;
import io.reactivex.e_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MarketSearchActivity extends FBaseActivity {

  public static void start(Context context) {
    context.startActivity(new Intent(context, MarketSearchActivity.class));
  }

  public static void startFromFragment(Fragment fragment) {
    fragment.a(new Intent(fragment.n(), MarketSearchActivity.class));
  }

  @BindView(R.id.hk)
  RecyclerView marketListView;

  @BindView(R.id.r3)
  View historyTv;

  @BindView(R.id.gq)
  View clearTv;

  @BindView(R.id.er)
  EditText searchEditText;

  /**
   * allTickers stays null until the emitter in enableEdgeTracking delivers its list, and until
   * then a non-empty query does nothing. historyTickers holds the last list read from storage and
   * is the base for each new history entry.
   */
  private List<Tickers> allTickers, historyTickers;
  private SearchResultAdapter marketAdapter;

  private SearchHandler searchHandler;

  @OnClick(R.id.o7)
  public void cancelSearch() {
    KeyboardUtils.hideKeyboard(this);
    finish();
  }

  @OnClick(R.id.gq)
  public void clearHis() {
    // Overwrites the stored history with an empty string, hides the history label and the clear
    // button, and empties the shown list.
    LocalStorage.put("search_data", "");
    clearTv.setVisibility(View.GONE);
    historyTv.setVisibility(View.GONE);
    marketAdapter.b(new ArrayList<>());
  }

  @Override
  public void finish() {
    // The keyboard is hidden here, after finishing, so every exit path closes it, including a row
    // tap.
    super.finish();
    KeyboardUtils.hideKeyboard(this);
  }

  @Override
  protected void initData() {
    enableEdgeTracking();
    // The handler must exist before initViews, because the text watcher set up there posts to it.
    searchHandler = new SearchHandler(this);
  }

  @Override
  protected void initViews() {
    marketListView.setLayoutManager(new LinearLayoutManager(this));
    marketAdapter = new SearchResultAdapter(R.layout.df,
        new ArrayList<>());

    // The header is inflated against the list's parent only to get layout params; it is not
    // attached there but handed to the adapter as its header.
    View header = getLayoutInflater().inflate(R.layout.f6,
        (ViewGroup) marketListView.getParent(), false);
    marketAdapter.d(header);

    marketListView.setAdapter(marketAdapter);

    searchEditText.setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // debounce the search while the user is typing
        if (searchHandler.hasMessages(1)) searchHandler.removeMessages(1);
        // Each edit removes the pending search and posts it again, so filterMarkets runs only
        // after typing has paused for 800 ms. For example, keystrokes at 0, 300 and 600 ms give a
        // single search at 1400 ms.
        searchHandler.sendEmptyMessageDelayed(1, 800);
      }
    });

    // Null input takes the history branch, so the screen opens showing saved searches.
    filterMarkets(null);
    searchEditText.postDelayed(() -> focusSearchEditText(searchEditText), 500);
  }

  private void focusSearchEditText(EditText searchEditText) {
    searchEditText.setFocusable(true);
    searchEditText.setFocusableInTouchMode(true);
    searchEditText.requestFocus();
    KeyboardUtils.showKeyboard(this, searchEditText);
  }

  private void enableEdgeTracking() {
    // Each non-null ticker gets a market id made by joining its base and quote units, and a rate
    // from changeRate applied to (last − open) and open. For example, open 100 and last 110 pass
    // 10 and 100. The objects come from MarketDataManager's map, so these fields are set on shared
    // instances. The consumer only stores the list and redraws nothing.
    compositeDisposable.a(c_2
        .a((e_2<List<Tickers>>) emitter -> {
          ArrayMap<String, Tickers> oldTickers = MarketDataManager.getInstance().getAllTickers();
          List<Tickers> newTickers = new ArrayList<>();
          if (!CollectionUtils.isEmpty(oldTickers)) {
            for (String key : oldTickers.keySet()) {
              Tickers tickers = oldTickers.get(key);
              if (tickers != null) {
                double lastRate = NumberUtils.changeRate(
                    NumberUtils.subtract(tickers.getLast(), tickers.getOpen()), tickers.getOpen());
                tickers.setMarketId(tickers.getBase_unit() + tickers.getQuote_unit());
                tickers.setRate(lastRate);
                newTickers.add(tickers);
              }
            }
          }
          emitter.a(newTickers);
        })
        .b(io.reactivex.f.a.a())
        .a(io.reactivex.a.b.a.a())
        .a((io.reactivex.c.d<List<Tickers>>) tickers -> {
          allTickers = tickers;
        }));
  }

  /**
   * Non-empty input is upper-cased and tested with contains against each name, so the name side is
   * compared case-sensitively. Results are ordered by where the match starts: for "BT", "BTCUSDT"
   * (index 0) comes before "WBTC" (index 1). Ties keep list order because Collections.sort is
   * stable.
   */
  public void filterMarkets(String input) {
    if (TextUtils.isEmpty(input)) {
      loadHistory();
    } else {
      if (CollectionUtils.isEmpty(allTickers)) {
        // Before the ticker list has loaded, a query leaves the current list untouched.
        return;
      }
      historyTv.setVisibility(View.GONE);
      clearTv.setVisibility(View.GONE);
      List<Tickers> searchResults = new ArrayList<>();
      String upperInput = input.toUpperCase();
      for (Tickers tickers : allTickers) {
        if (tickers.getName().contains(upperInput)) {
          searchResults.add(tickers);
        }
      }

      Collections.sort(searchResults, (first, second) -> {
        int firstIndex = first.getName().indexOf(upperInput),
            secondIndex = second.getName().indexOf(upperInput);
        if (firstIndex == secondIndex) return 0;
        return firstIndex > secondIndex ? 1 : -1;
      });

      marketAdapter.b(searchResults);
    }
  }

  private void loadHistory() {
    // The history is read through a callback. The label and clear button are shown only when the
    // loaded list is non-empty, and the list is replaced with whatever was loaded, null included.
    LocalStorage.get("search_data", new LocalStorage.StorageCallback<ArrayList<Tickers>>() {
      @Override
      public void onLoaded(ArrayList<Tickers> data) {
        historyTickers = data;
        if (!CollectionUtils.isEmpty(historyTickers)) {
          clearTv.setVisibility(View.VISIBLE);
          historyTv.setVisibility(View.VISIBLE);
        } else {
          clearTv.setVisibility(View.GONE);
          historyTv.setVisibility(View.GONE);
        }
        marketAdapter.b(data);
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ap;
  }

  class SearchResultAdapter extends BaseQuickAdapter<Tickers, BaseViewHolder> {

    /**
     * Read when the adapter is created. Star icons are chosen from this set, and it is updated
     * locally after each successful favorite call.
     */
    private Set<String> favoriteMarketIds = MarketDataManager.getInstance().getFavoriteIds();

    SearchResultAdapter(int layoutResId, @Nullable List<Tickers> data) {
      super(layoutResId, data);
    }

    @Override

    protected void convert(BaseViewHolder helper, Tickers item) {
      helper.a(R.id.r0, item.getName());
      final String marketId = item.getMarketId();
      helper.c(R.id.gv, favoriteMarketIds.contains(marketId) ? R.mipmap.c5 : R.mipmap.c6);
      helper.c(R.id.gv)
          .setOnClickListener(v -> {
            // A logged-out user's star tap does nothing.
            if (!UserManager.getInstance().isLoggedIn()) {
              return;
            }
            if (favoriteMarketIds.contains(marketId)) {
              // The star flips only after the server confirms. onSuccess updates MarketDataManager
              // and the local set, then refreshes the adapter; an error leaves the icon as it was.
              UserApi.ApiManager.deleteFavorite(marketId)
                  .a(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                      MarketDataManager.getInstance().removeFavorite(marketId);
                      favoriteMarketIds.remove(marketId);
                      SearchResultAdapter.this.c();
                    }

                    @Override
                    public void onError(ReqError error) {

                    }
                  });
            } else {
              UserApi.ApiManager.addFavorite(marketId)
                  .a(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                      MarketDataManager.getInstance().addFavorite(marketId);
                      favoriteMarketIds.add(marketId);
                      SearchResultAdapter.this.c();
                    }

                    @Override
                    public void onError(ReqError error) {

                    }
                  });
            }
          });

      // History is rebuilt as a HashSet of the previous entries plus this ticker. Repeats collapse
      // only as far as Tickers' equals and hashCode allow, and the saved order is not the tap
      // order. The history is stored as JSON before the trade screen opens and the search closes.
      helper.a.setOnClickListener(v -> {
        if (MarketSearchActivity.this.historyTickers == null) {
          MarketSearchActivity.this.historyTickers = new ArrayList<>();
        }
        Set<Tickers> tickers = new HashSet<>(MarketSearchActivity.this.historyTickers);
        tickers.add(item);
        LocalStorage.put("search_data", JsonUtils.toJson(new ArrayList<>(tickers)));
        MainActivity.startWithFragment(MarketSearchActivity.this, TradeMainFragment.class, item.getMarketId());
        MarketSearchActivity.this.finish();
      });
    }
  }

  /**
   * Static, with a weak reference, so a queued search does not keep a finished activity alive; if
   * the activity is gone, the message is dropped. Message 1 is the debounced search posted by the
   * text watcher.
   */
  private static class SearchHandler extends Handler {

    WeakReference<MarketSearchActivity> activityRef;

    SearchHandler(MarketSearchActivity searchActivity) {
      activityRef = new WeakReference<>(searchActivity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        MarketSearchActivity searchActivity = activityRef.get();
        if (searchActivity != null) {
          searchActivity.filterMarkets(searchActivity.searchEditText.getText()
              .toString());
        }
      }
    }
  }
}
