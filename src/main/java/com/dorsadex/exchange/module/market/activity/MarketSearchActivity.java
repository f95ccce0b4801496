/*
 * Lets the user search markets by name and open a market's chart. Tickers from the shared market
 * store are filtered by the discount groups and given a price-change rate on a background thread,
 * and the result is kept in allTickers. The discount listener registered in onResume reloads them
 * whenever the groups change. Typing is debounced through SearchHandler into filterTickers, which
 * shows cached search history for an empty keyword and otherwise the matching, sorted tickers.
 * Tapping a row saves it to the history cache, opens the chart and closes the screen. The star
 * toggles a favorite through a request whose callback updates the adapter.
 */
package com.dorsadex.exchange.module.market.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import com.dorsadex.core.cache.CacheStore;
import com.dorsadex.core.util.DecimalUtils;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.account.manager.AccountManager;
import com.dorsadex.exchange.module.account.manager.MarketListener;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class MarketSearchActivity extends FBaseActivity {

    @BindView(R.id.search_value_et)
    EditText searchEditText;
    @BindView(R.id.recycler_view)
    RecyclerView marketListView;
    @BindView(R.id.history_tv)
    View historyTv;
    @BindView(R.id.clear_tv)
    View clearTv;

    /**
     * Created in initViews. The text watcher posts what-1 messages to it, so any typing depends on
     * it existing.
     */
    SearchHandler searchHandler;
    SearchResultAdapter resultAdapter;
    /**
     * Last history list loaded from the cache. It is null after clearHis and before the load
     * returns, and in that case a row click starts a new list.
     */
    List<Tickers> historyTickers;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_market_search;
    }

    @OnClick(R.id.cancel_search)
    public void cancelSearch() {
        DialogUtils.hideKeyboard(this);
        finish();
    }

    @OnClick(R.id.clear_tv)
    public void clearHis() {
        // Overwrites the cached history with an empty string rather than removing the key. It then
        // drops the in-memory copy, hides both history labels and empties the visible list.
        CacheStore.put(SEARCH_DATA, "");
        historyTickers = null;
        clearTv.setVisibility(View.GONE);
        historyTv.setVisibility(View.GONE);
        resultAdapter.replaceData(new ArrayList<>());
    }

    /**
     * Cache key under which the history is stored as a JSON list of tickers. The row click and
     * clearHis write it, and loadSearchHistory reads it.
     */
    private static final String SEARCH_DATA = "search_data_v1.5.0";

    /**
     * Receives the current discount groups; each call replaces discountMarkets and recomputes
     * allTickers. It is only registered between onResume and onPause.
     */
    MarketListener discountListener =
        (discountMarkets) -> {
            this.discountMarkets = discountMarkets;
            loadTickers();
        };

    /**
     * Sorted by key, so firstKey and lastKey always name the same first and last group. It starts
     * empty, and while empty loadTickers keeps every market as a new one.
     */
    private TreeMap<String, Set<String>> discountMarkets = new TreeMap<>();

    /**
     * Null until the first loadTickers result arrives on the main thread. Until then filterTickers
     * ignores any keyword.
     */
    private List<Tickers> allTickers;

    @Override
    protected void initViews() {
        loadTickers();
        searchHandler = new SearchHandler(this);
    }

    /**
     * Builds the searchable list off the main thread. Each ticker gets a marketId, a discount flag
     * and a rate, and only kept tickers are emitted. The Tickers instances taken from the map are
     * changed in place.
     */
    private void loadTickers() {
        disposables.add(
                Observable.create((ObservableOnSubscribe<List<Tickers>>)
                emitter -> {
                    ArrayMap<String, Tickers> tickersMap =
                            MarketDataManager.getInstance().getTickers();
                    List<Tickers> datas = new ArrayList<>();
                    if (!CommonUtils.isEmpty(tickersMap)) {
                        for (String key : tickersMap.keySet()) {
                            Tickers tickers = tickersMap.get(key);
                            if (tickers != null) {
                                // For example, base unit A and quote unit B give the id AB. The
                                // favorite set and the chart screen are both looked up with this
                                // id.
                                String marketId = tickers.getBase_unit() + tickers.getQuote_unit();
                                tickers.setMarketId(marketId);
                                boolean newMarket = false;
                                boolean discount = false;
                                // With two or more groups only markets listed in the first (discount)
                                // or the last group are kept; otherwise every market is kept.
                                if (!CommonUtils.isEmpty(discountMarkets)
                                        && discountMarkets.size() != 1) {
                                    // A market listed in both the first and the last group gets
                                    // both flags set and ends with isDiscount false, so it is kept
                                    // and shown as new.
                                    if (discountMarkets.size() >= 2) {
                                        Set<String> discount2 =
                                                discountMarkets.get(discountMarkets.firstKey());
                                        if (!CommonUtils.isEmpty(discount2)
                                                && discount2.contains(marketId)) {
                                            tickers.setDiscount(true);
                                            discount = true;
                                        }
                                        Set<String> new2 = discountMarkets.get(discountMarkets.lastKey());
                                        if (!CommonUtils.isEmpty(new2) && new2.contains(marketId)) {
                                            tickers.setDiscount(false);
                                            newMarket = true;
                                        }
                                    }
                                } else {
                                    tickers.setDiscount(false);
                                    newMarket = true;
                                }
                                if (discount || newMarket) {
                                    // The rate is the change relative to the open. For example,
                                    // last 110 and open 100 give change 10 and rate 0.1.
                                    String change =
                                            DecimalUtils.subtractString(
                                                    tickers.getLast(), tickers.getOpen());
                                    double rate = DecimalUtils.divide(change, tickers.getOpen());
                                    tickers.setRate(rate);
                                    datas.add(tickers);
                                }
                            }
                        }
                    }

                    // The subscriber only replaces allTickers. Rows already on screen are not
                    // refiltered until the text changes again.
                    emitter.onNext(datas);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List<Tickers>>) tickers -> allTickers = tickers));
    }

    @Override
    protected void initData() {
        marketListView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list. The empty view shows whenever the adapter has no rows,
        // including when the history is empty.
        resultAdapter = new SearchResultAdapter(R.layout.item_search_tickers, new ArrayList<>());
        View emptyView = getLayoutInflater().inflate(R.layout.empty_search_result, (ViewGroup) marketListView.getParent(), false);
        resultAdapter.setEmptyView(emptyView);
        marketListView.setAdapter(resultAdapter);
        searchEditText.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        searchEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Drops a filter still waiting and schedules a new one 50 ms out. A burst
                        // of keystrokes therefore causes a single filterTickers call with the
                        // final text.
                        if (searchHandler.hasMessages(1)) {
                            searchHandler.removeMessages(1);
                        }
                        Message message = new Message();
                        message.what = 1;
                        searchHandler.sendMessageDelayed(message, 50);
                    }
                });
        // A null keyword takes the history path, so the screen opens showing saved searches.
        filterTickers(null);

        searchEditText.postDelayed(() -> focusSearchInput(searchEditText), 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including row clicks and cancel, so the keyboard never stays up
        // after the screen closes.
        DialogUtils.hideKeyboard(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AccountManager.getInstance().removeListener(discountListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before refresh lets a result produced by that refresh reach
        // discountListener.
        AccountManager.getInstance().addListener(discountListener);
        AccountManager.getInstance().refresh();
    }

    public void filterTickers(String keyword) {
        // An empty or null keyword shows the history instead of results. The history is loaded
        // asynchronously from the cache.
        if (TextUtils.isEmpty(keyword)) {
            loadSearchHistory();
            return;
        }
        // While the ticker list is not ready, the previous rows and labels stay as they are.
        if (CommonUtils.isEmpty(allTickers)) {
            return;
        }
        historyTv.setVisibility(View.GONE);
        clearTv.setVisibility(View.GONE);

        List<Tickers> datas = new ArrayList<>();
        // Only the keyword is uppercased. Names are matched case-sensitively as they are, so
        // lowercase letters in a name never match.
        keyword = keyword.toUpperCase();
        for (Tickers tickers : allTickers) {
            String tickerName = tickers.getName();
            if (tickerName.contains(keyword)) {
                datas.add(tickers);
            }
        }
        String finalKeyword = keyword;
        // Discounted markets first, then by where the keyword appears in the name
        Collections.sort(
                datas,
                (o1, o2) -> {

                    // If only o1 is discounted, result is 1 and the comparator returns -1, so o1
                    // sorts first. If only o2 is, it returns 3. Within a group, keyword BT puts
                    // BTX (index 0) before ABTX (index 1). Equal indexes return 0, and the stable
                    // sort keeps allTickers order.
                    int result = 0;
                    boolean discount1 = o1.isDiscount();
                    boolean discount2 = o2.isDiscount();
                    if (discount1 ^ discount2) {
                        result = discount1 ? 1 : -1;
                    }

                    if (result != 0) {
                        return result < 0 ? 3 : -1;
                    }
                    int indexOf1 = o1.getName().indexOf(finalKeyword);
                    int indexOf2 = o2.getName().indexOf(finalKeyword);

                    result = Integer.compare(indexOf1, indexOf2);
                    return result != 0 ? (result > 0 ? 2 : -2) : 0;
                });
        resultAdapter.replaceData(datas);
    }

    public static void startFromContext(Context context) {
        Intent starter = new Intent(context, MarketSearchActivity.class);
        context.startActivity(starter);
    }

    public static void startFromFragment(Fragment fragment) {
        Intent starter = new Intent(fragment.getActivity(), MarketSearchActivity.class);
        fragment.startActivity(starter);
    }

    private void focusSearchInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        DialogUtils.showKeyboard(this, editText);
    }

    /**
     * The result arrives through SearchTickersCallback. It stores the list in historyTickers,
     * toggles the history labels and replaces the rows.
     */
    private void loadSearchHistory() {
        CacheStore.load(SEARCH_DATA, new SearchTickersCallback(this));
    }

    /**
     * Renders a ticker row with its favorite star and, where the group changes, a discount or
     * new-market header.
     */
    class SearchResultAdapter extends BaseQuickAdapter<Tickers, BaseViewHolder> {

        /**
         * Filled once from the shared selected-symbol set. The favorite callbacks add and remove
         * ids here and then redraw every row.
         */
        final Set<String> favoriteIds;
        /**
         * The list handed to the base adapter. The header check reads the previous row from it, so
         * it must hold the same rows, in the same order, as the adapter.
         */
        private List<Tickers> tickers;

        SearchResultAdapter(int layoutResId, @Nullable List<Tickers> data) {
            super(layoutResId, data);
            tickers = data;
            favoriteIds = MarketDataManager.getInstance().getSelectedSymbols();
        }

        @Override
        protected void convert(BaseViewHolder helper, Tickers item) {
            helper.setText(R.id.ticker_name, item.getName());
            String marketId = item.getMarketId();

            boolean favorite = favoriteIds.contains(marketId);
            helper.setImageResource(
                    R.id.favorite_img, favorite ? R.mipmap.ic_star_selected : R.mipmap.ic_favorite);
            boolean showSection = false;
            // A header is drawn on the first row and wherever isDiscount differs from the row
            // above. For example, rows discount, discount, new get headers at positions 0 and 2.
            int position = helper.getAdapterPosition();
            if (position != 0) {
                Tickers preTickers = this.tickers.get(position - 1);
                showSection = item.isDiscount() != preTickers.isDiscount();
            } else {
                showSection = true;
            }
            if (showSection) {
                TextView tv = helper.getView(R.id.tv_market_header);
                tv.setVisibility(View.VISIBLE);
                tv.setText(
                        Html.fromHtml(
                                item.isDiscount()
                                        ? getString(R.string.text_subtitle_discount)
                                        : getString(R.string.text_subtitle_new_market)));

                // setGone's flag means visible. Here true shows the divider, and in the other
                // branch false hides both header and divider. Rows are recycled, so both branches
                // must set both views.
                helper.setGone(R.id.item_divider, true);
            } else {
                helper.setGone(R.id.tv_market_header, false);
                helper.setGone(R.id.item_divider, false);
            }
            helper.getView(R.id.favorite_img)
                    .setOnClickListener(
                            v -> {

                                // Without a logged-in member no request is sent.
                                if (!MemberSession.getInstance().requireLogin()) {
                                    return;
                                }

                                // The icon changes only in the success callback, which updates
                                // favoriteIds and redraws. A call that does not succeed leaves the
                                // star as it was.
                                if (favoriteIds.contains(marketId)) {
                                    AppAnalytics.logTrigger(3028);
                                    MobileApi.instance
                                            .dislikeMarket(marketId)
                                            .enqueue(new FavoriteRemoveCallback(this, marketId));
                                } else {
                                    AppAnalytics.logTrigger(3027);
                                    MobileApi.instance
                                            .likeMarket(marketId)
                                            .enqueue(new FavoriteAddCallback(this, marketId));
                                }
                            });

            helper.itemView.setOnClickListener(
                    view -> {

                        if (historyTickers == null) {
                            historyTickers = new ArrayList<>();
                        }

                        // The saved history is a new set made of the old entries plus this ticker.
                        // Duplicates are decided by Tickers equality, the order is not kept, and
                        // historyTickers itself is left unchanged.
                        Set<Tickers> set = new HashSet<>(historyTickers);
                        set.add(item);

                        CacheStore.put(SEARCH_DATA, JsonUtils.toJson(new ArrayList<>(set)));

                        TradeChartActivity.start(MarketSearchActivity.this, item.getMarketId());

                        finish();
                    });
        }
    }

    /**
     * Runs the debounced search on the main thread. The weak reference lets the activity be
     * collected while a message waits, and in that case the message is dropped.
     */
    static class SearchHandler extends Handler {

        final WeakReference<MarketSearchActivity> activityRef;

        SearchHandler(MarketSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MarketSearchActivity activity = activityRef.get();
                if (activity != null) {
                    // Reads the text when the message is delivered, not when it was posted.
                    activity.filterTickers(activity.searchEditText.getText().toString());
                }
            }
        }
    }
}
