/*
 * Lets the user pick one asset for a caller that started it for a result, returning the chosen
 * Asset under "extra_asset" with RESULT_OK, or RESULT_CANCELED on back or cancel. Assets from
 * AssetManager are sorted by currency, tagged with an upper-case first-letter group, and shown
 * through a BaseRecyclerAdapter that calls back into createHolder and bindHolder. The side
 * IndexView lists those letters and jumps to the first matching row. Typing in the search box
 * filters the list by substring and rebuilds the letter index from the matches. Both index
 * builders rely on the list already being sorted, since they only merge neighbouring equal
 * letters.
 */
package com.velravo.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.utils.CollectionUtils;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.manager.AssetManager;
import com.velravo.exchange.module.auth.widget.IndexView;
import com.velravo.exchange.module.bean.Asset;
import com.dorsadex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCoinActivity extends FBaseActivity implements AdapterBinder {

    /**
     * resId is a string resource shown as the search hint; pass -1 to keep the layout's own hint.
     */
    public static void start(Activity activity, int requestCode, int resId) {
        Intent intent = new Intent(activity, SelectCoinActivity.class);
        intent.putExtra(tipResIdExtra, resId);
        activity.startActivityForResult(intent, requestCode);
    }

    private static String tipResIdExtra = "extra_tip_resId";

    @BindView(R.id.eo)
    EditText mEtSearch;
    @BindView(R.id.gj)
    IndexView mIndexView;
    @BindView(R.id.jn)
    RecyclerView mRecyclerView;

    /**
     * -1 means no custom hint was given, and initViews skips setHint in that case.
     */
    private int presetResId = -1;
    private BaseRecyclerAdapter<Asset, CoinInfoHolder> adapter;

    private List<Asset> assets = new ArrayList<>();
    private List<Asset> filteredAssets = new ArrayList<>();
    private List<String> indexGroups = new ArrayList<>();
    private List<String> filteredIndexGroups = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.b3;
    }

    @Override
    protected void initData() {
        presetResId = getIntent().getIntExtra(tipResIdExtra, -1);
    }

    private void sortByCurrency(List<Asset> data) {
        Collections.sort(data, (lhs, rhs)
                -> lhs.getCurrency().compareTo(rhs.getCurrency()));
    }

    @Override
    protected void initViews() {
        if (-1 != presetResId) {
            mEtSearch.setHint(presetResId);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.b(1);
        mRecyclerView.setLayoutManager(llm);

        adapter = new BaseRecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);

        AssetManager.getInstance().getAssets(data -> {
            // An empty load leaves both the list and the index empty.
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            sortByCurrency(data);
            // Keeps the received list object itself, already sorted in place, as the full list.
            assets = data;
            adapter.setData(assets);
            // Grouping runs after sorting because it only merges adjacent equal letters.
            applyLocale();
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterByQuery(s.toString());
            }
        });
    }

    private void filterByQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            // An empty query restores the full list and the full index.
            adapter.updateData(assets);
            mIndexView.setIndexList(indexGroups);
            return;
        }

        // Only the query is lowercased, not the currency: "Et" becomes "et", which matches a
        // currency "eth" but not "ETH".
        query = query.toLowerCase();
        filteredAssets.clear();
        // Iterating the sorted full list keeps filteredAssets sorted, which buildFilteredIndex
        // needs.
        for (Asset asset : assets) {
            if (asset.getCurrency().contains(query)) {
                filteredAssets.add(asset);
            }
        }
        adapter.updateData(filteredAssets);
        buildFilteredIndex(query);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder createHolder(int architectureId, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new CoinInfoHolder(LayoutInflater.from(this).inflate(R.layout.d3, parent, false));
    }

    @Override
    public void bindHolder(int pos, BaseRecyclerAdapter.ViewHolder holderObj, Object contryObj) {
        CoinInfoHolder holder = (CoinInfoHolder) holderObj;
        final Asset asset = (Asset) contryObj;

        String url = AssetValueCalculator.getIconUrl(asset.getCurrency());
        // The icon URL is derived from the currency code, and R.mipmap.ao is passed to the loader
        // alongside it.
        ImageLoader2.load(holder.mImgIcon, url, R.mipmap.ao);

        holder.mTvName.setText(asset.getCurrency().toUpperCase());
        holder.mTvFullName.setText(asset.getReadable_name());
        holder.mRootView.setTag(pos);
        // The listener captures this row's asset, so a tap returns exactly the bound item even
        // after the list is filtered.
        holder.mRootView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("extra_asset", asset);
            setResult(Activity.RESULT_OK, intent);
            SelectCoinActivity.this.finish();
        });
    }

    private void applyLocale() {
        indexGroups.clear();
        if (CollectionUtils.isEmpty(assets)) {
            return;
        }

        // lastGroup starts as null, so the first letter is always added; later letters are added
        // only when they differ from the previous row's, e.g. ada, bch, btc gives A, B.
        String lastGroup = null;
        for (Asset asset : assets) {
            String group = asset.getCurrency().substring(0, 1).toUpperCase();
            // The group is stored on each asset so scrollToGroup can find the first row of a
            // letter; the filtered list holds these same objects.
            asset.setGroup(group);
            if (!TextUtils.equals(group, lastGroup)) {
                indexGroups.add(group);
            }
            lastGroup = group;
        }

        mIndexView.setIndexList(indexGroups);
        // The listener is attached only after a non-empty load, so the index does nothing before
        // then.
        mIndexView.setOnSelectedListener(index
                -> scrollToGroup(index));
    }

    private void buildFilteredIndex(String query) {
        filteredIndexGroups.clear();
        if (CollectionUtils.isEmpty(filteredAssets)) {
            return;
        }

        String lastGroup = null;
        for (Asset asset : filteredAssets) {
            String group = asset.getCurrency().substring(0, 1).toUpperCase();
            if (!TextUtils.equals(group, lastGroup)) {
                filteredIndexGroups.add(group);
            }
            lastGroup = group;
        }

        mIndexView.setIndexList(filteredIndexGroups);
    }

    private void scrollToGroup(String group) {
        List<Asset> temp;

        // Searches whichever list the adapter currently shows, so the found index matches a
        // visible row position.
        if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
            temp = assets;
        } else {
            temp = filteredAssets;
        }
        int scrollPosition = -1;
        for (int i = 0; i < temp.size(); ++i) {
            Asset asset = temp.get(i);
            if (group.equals(asset.getGroup())) {
                scrollPosition = i;
                break;
            }
        }

        // A letter with no matching row leaves the list where it is.
        if (-1 == scrollPosition) {
            return;
        }
        this.mRecyclerView.b(scrollPosition);
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED explicitly, the same as the cancel button, so the caller
        // receives no asset.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.o7)
    public void onCancelClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    class CoinInfoHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @BindView(R.id.ge)
        ImageView mImgIcon;
        @BindView(R.id.rj)
        TextView mTvName;
        @BindView(R.id.po)
        TextView mTvFullName;
        @BindView(R.id.kg)
        View mRootView;

        CoinInfoHolder(View itemView) {
            super(itemView);
        }
    }
}
