/*
 * Searchable list of coins from AssetCache with an alphabetical index. initViews reads the hint
 * and action type from the intent. initData builds the RecyclerView, sorts the assets with fiat
 * first, and builds the letter index, whose selection scrolls the list. SelectCoinSearchWatcher
 * passes typed text to filterAssets, which shows the matching subset and rebuilds its labels. A
 * row tap copies balances from AssetManager, then returns the asset, opens deposit or opens
 * withdraw according to actionType, and finishes.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.kyc.widget.IndexView;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCoinActivity extends FBaseActivity implements
        ViewHolderBinder<Asset, SelectCoinActivity.CoinInfoHolder> {

    /**
     * String resource for the search hint; -1 means no hint is set.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int tipResId = -1;
    private RecyclerAdapter<Asset, CoinInfoHolder> adapter;
    /**
     * Full list in the order produced by sortAndPinFiat; it is reassigned to the list that method
     * returns.
     */
    private List<Asset> assets = new ArrayList<>();
    /**
     * Subset matching the current search text; it is cleared and refilled on each non-empty
     * search.
     */
    private List<Asset> filteredAssets = new ArrayList<>();
    /**
     * First-letter labels for the full list, in list order, with no two equal labels next to each
     * other.
     */
    private final List<String> indexLabels = new ArrayList<>();
    private final List<String> filteredIndexLabels = new ArrayList<>();
    /**
     * bindViewHolder switches on this value; any value other than 0, 1 or 2 only finishes the
     * screen.
     */
    public int actionType = 0;  // 0 - get 1 - deposit 2 - withdraw choose currency

    @BindView(R.id.m_et_search)
    EditText mEtSearch;
    @BindView(R.id.m_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_iv_indexView)
    IndexView mIndexView;

    @OnClick(R.id.m_tv_cancel)
    public void onCancelClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void finish() {
        // Every exit path here (cancel, back and row taps) goes through finish, so the keyboard is
        // always hidden first.
        DialogUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back acts like the cancel button and returns RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Empty text restores the full list and its labels. Any other text keeps the assets whose code
     * contains the lowercased text: for example, "BT" becomes "bt", which keeps "btc" and drops
     * "eth".
     */
    final void filterAssets(String text) {
        if (TextUtils.isEmpty(text)) {
            assets = sortAndPinFiat(assets);
            adapter.replaceItems(assets);
            mIndexView.setIndexList(indexLabels);
        } else {
            // With no assets loaded, a non-empty search leaves the current list on screen.
            if (CommonUtils.isEmpty(assets)) return;
            text = text.toLowerCase();
            filteredAssets.clear();
            for (Asset asset : assets) {
                if (asset.getCode().contains(text)) filteredAssets.add(asset);
            }
            // The subset is sorted and pinned too, so fiat coins stay on top in search results.
            filteredAssets = sortAndPinFiat(filteredAssets);
            adapter.replaceItems(filteredAssets);
            // The filtered rows are the same Asset objects that buildIndexLabels stamped with
            // groups, so scrollToGroup can still match their labels.
            buildFilteredIndexLabels();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_coin;
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    protected void initViews() {
        tipResId = getIntent().getIntExtra("extra_tip_resId", -1);
        actionType = getIntent().getIntExtra("extra_type", 0);
    }

    @SuppressWarnings("AccessStaticViaInstance")
    @Override
    protected void initData() {
        // -1 is also the default when the extra is missing; in that case the layout's own hint
        // stays.
        if (-1 != tipResId) mEtSearch.setHint(tipResId);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new RecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);
        // sortAndPinFiat reorders the list returned by getAssets in place and returns that same
        // list.
        assets = AssetCache.getInstance().getAssets();
        assets = sortAndPinFiat(assets);
        adapter.appendItems(assets);
        // 设置分组
        buildIndexLabels();
        mEtSearch.addTextChangedListener(new SelectCoinSearchWatcher(this));
    }

    /**
     * 滚动到对应的字母分组
     */
    @SuppressWarnings("HardCodedStringLiteral")
    private void scrollToGroup(String group) {
        // Uses whichever list the adapter is showing (full when the search box is empty, filtered
        // otherwise), so the positions match the rows on screen.
        final List<Asset> searchedAssets;
        if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
            searchedAssets = assets;
        } else {
            searchedAssets = filteredAssets;
        }
        // Takes the first row whose group equals the selected label.
        int groupPos = -1;
        for (int i = 0; i < searchedAssets.size(); i++) {
            Asset tickerUI = searchedAssets.get(i);
            if (group.equals(tickerUI.getGroup())) {
                groupPos = i;
                break;
            }
        }
        // A label with no matching row does nothing.
        if (-1 == groupPos) return;
        mRecyclerView.scrollToPosition(groupPos);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // An offset of 0 puts the row at the top of the list instead of just bringing it into
        // view.
        layoutManager.scrollToPositionWithOffset(groupPos, 0);
    }

    /**
     * 构建分组的索引
     */
    private void buildIndexLabels() {
        // Also stamps each asset's group with its uppercased first letter, e.g. "btc" gets "B". A
        // label is added only when the letter differs from the previous row's. So fiat rows pinned
        // above can make a letter appear twice: [usd, ada, usdt] gives U, A, U.
        indexLabels.clear();
        if (CommonUtils.isEmpty(assets)) return;
        String preFirstLetter = null;
        for (Asset tickerUI : this.assets) {
            String fistLetter = tickerUI.getCode().substring(0, 1).toUpperCase();
            tickerUI.setGroup(fistLetter);
            if (!TextUtils.equals(fistLetter, preFirstLetter))
                indexLabels.add(fistLetter);
            preFirstLetter = fistLetter;
        }
        mIndexView.setIndexList(indexLabels);
        // The selection listener is set only here; filtered label lists keep using it.
        mIndexView.setOnSelectedListener(this::scrollToGroup);
    }

    /**
     * Uses the same labelling as buildIndexLabels but leaves groups unchanged. An empty result
     * returns before setIndexList, so the previous labels stay on the index view.
     */
    private void buildFilteredIndexLabels() {
        filteredIndexLabels.clear();
        if (CommonUtils.isEmpty(filteredAssets)) return;
        String preFirstLetter = null;
        for (Asset tickerUI : this.filteredAssets) {
            String fistLetter = tickerUI.getCode().substring(0, 1).toUpperCase();
            if (!TextUtils.equals(fistLetter, preFirstLetter))
                filteredIndexLabels.add(fistLetter);
            preFirstLetter = fistLetter;
        }
        mIndexView.setIndexList(filteredIndexLabels);
    }

    /**
     * Sets no extra_type, so actionType stays 0 and a row tap returns the asset in extra_asset.
     */
    public static void startForResult(Activity activity, int code, int tipResId) {
        Intent intent = new Intent(activity, SelectCoinActivity.class);
        intent.putExtra("extra_tip_resId", tipResId);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Starts without waiting for a result; type 1 or 2 sends the tapped asset on to deposit or
     * withdraw.
     */
    public static void start(Context context, int tipResId, int type) {
        Intent intent = new Intent(context, SelectCoinActivity.class);
        intent.putExtra("extra_tip_resId", tipResId);
        intent.putExtra("extra_type", type);   // 0、get 1、deposit 2、withdraw
        context.startActivity(intent);
    }

    // RecyclerView
    @Override
    public CoinInfoHolder createViewHolder(int viewType, ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_coin_info, parent, false);
        return new CoinInfoHolder(view);
    }

    @SuppressWarnings("AccessStaticViaInstance")
    @Override
    public void bindViewHolder(int position, CoinInfoHolder holder, Asset item) {
        ImageLoader.load(holder.mImgIcon, CurrencyValuation.getCurrencyIconUrl(item.getCode()),
                R.drawable.ic_app_rounded);
        holder.mTvName.setText(item.getCode().toUpperCase());  // 小写 -> 大写
        holder.mTvFullName.setText(item.getReadable_name());

        holder.mRootView.setTag(item);
        holder.mRootView.setOnClickListener(v -> {
            // 补全数据
            List<Asset> heldAssets = AssetManager.getInstance().getAssets();
            if (!CommonUtils.isEmpty(heldAssets)) {
                for (Asset heldAsset : heldAssets) {
                    // Copies balance and valuation fields from the first held asset whose currency
                    // equals this code; if none matches, they stay as they were.
                    if (heldAsset.getCurrency().equals(item.getCode())) {
                        item.setBalance(heldAsset.getBalance());
                        item.setLocked(heldAsset.getLocked());
                        item.setSum(heldAsset.getSum());
                        item.setCurrencyValuation(heldAsset.getCurrencyValuation());
                        item.setBtcValuation(heldAsset.getBtcValuation());
                        break;
                    }
                }
            }
            // currency is set to the code whether or not a held asset matched.
            item.setCurrency(item.getCode());
            switch (actionType) {
                case 0:
                    Intent intent = new Intent();
                    intent.putExtra("extra_asset", item);
                    setResult(Activity.RESULT_OK, intent);
                    break;
                case 1:
                    DepositActivity.launch(this, item);
                    break;
                case 2:
                    WithdrawActivity.start(this, item);
                    break;
            }
            // The screen closes after every tap, including the deposit and withdraw cases.
            finish();
        });
    }

    /**
     * Sorts the given list in place by code, moves fiat coins to the front in sorted order, and
     * marks only the first fiat and the first non-fiat as top. Example: [eth, usd, btc, eur] with
     * usd and eur as fiat sorts to btc, eth, eur, usd and becomes eur, usd, btc, eth, with eur and
     * btc top. Null or empty input is returned as is.
     */
    public List<Asset> sortAndPinFiat(List<Asset> coins) {
        if (CommonUtils.isEmpty(coins)) return coins;
        // 按照币种名字升序排列
        //noinspection ComparatorCombinators
        Collections.sort(coins, (c1, c2) -> c1.getCode().compareTo(c2.getCode()));
        // 需要置顶的币种
        List<Asset> needPinned = new ArrayList<>();
        for (Asset coin : coins) {
            if (coin.isFiat()) needPinned.add(coin);
        }

        for (Asset asset : needPinned) {
            // remove(Object) drops the first element that equals each pinned coin.
            coins.remove(asset);
        }

        for (int i = 0; i < needPinned.size(); i++) {
            if (i == 0) {
                needPinned.get(i).setTop(true);
            } else {
                needPinned.get(i).setTop(false);
            }
        }

        for (int i = 0; i < coins.size(); i++) {
            if (i == 0) {
                coins.get(i).setTop(true);
            } else {
                coins.get(i).setTop(false);
            }
        }

        coins.addAll(0, needPinned);
        return coins;
    }

    /**
     * Row holder; SelectCoinActivity$CoinInfoHolder_ViewBinding fills these annotated fields.
     */
    class CoinInfoHolder extends ButterKnifeViewHolder {
        @BindView(R.id.m_iv_coinIcon)
        ImageView mImgIcon;
        @BindView(R.id.m_tv_coinName)
        TextView mTvName;
        @BindView(R.id.m_tv_coinFullName)
        TextView mTvFullName;
        @BindView(R.id.m_rootView)
        View mRootView;

        CoinInfoHolder(View view) {
            super(view);
        }
    }
}
