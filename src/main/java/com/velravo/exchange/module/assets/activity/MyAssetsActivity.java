/*
 * Shows the user's asset list under a header with the total value, a fiat estimate and deposit,
 * withdraw and history buttons. Asset data arrives through storeListener, which applyLocale
 * registers with the AssetManager singleton and onDestroy removes; each delivery replaces the
 * assets list, refreshes the totals and rebuilds the visible rows. enableEdgeTracking is the one
 * place rows are produced: it reads the hide-zero switch and the sort toggle, filters and sorts,
 * and hands the result to the adapter, so every control change and every data load goes through
 * it. applyLocale must run before anything touches hideZeroSwitch, sortToggleView or the adapter,
 * because it creates them.
 */
package com.velravo.exchange.module.assets.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.utils.CollectionUtils;
import com.velravo.exchange.lib.utils.DecimalFormats;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.adapter.AssetAdapter;
import com.velravo.exchange.module.assets.manager.AssetListener;
import com.velravo.exchange.module.assets.manager.AssetManager;
import com.velravo.exchange.module.bean.Asset;
import com.dorsadex.exchange.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * My assets.
 */

public class MyAssetsActivity extends FBaseActivity {

    /**
     * Builds an explicit Intent for this activity and passes it to the fragment, so callers need
     * only a Fragment, not an Activity.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.n(), MyAssetsActivity.class);
        fragment.a(intent);
    }

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;

    @BindView(R.id.jn)
    RecyclerView mRecycleView;

    private ImageView sortToggleView;
    private SwitchButton hideZeroSwitch;

    private AssetAdapter adapter;

    private TextView totalValueView;
    private TextView totalFiatView;

    /**
     * Latest full list from the manager; enableEdgeTracking also sorts it in place when zero
     * balances are shown.
     */
    private List<Asset> assets = new ArrayList<>();
    /**
     * Reused buffer of assets whose sum is above zero; it is cleared and refilled on each rebuild
     * while zero balances are hidden.
     */
    private List<Asset> nonZeroAssets = new ArrayList<>();
    private DecimalFormat valueFormat = DecimalFormats.getFormat(8);

    private AssetListener storeListener = new AssetListener() {
        @Override
        public void onAssetsLoaded(List<Asset> data) {
            // Copies into this activity's own list instead of keeping data, so later in-place
            // sorting reorders only assets, not the list the caller passed in.
            assets.clear();
            assets.addAll(data);
            updateTotals(assets);
            // Rebuilds the rows with the current switch and toggle state, so a new load keeps the
            // user's filter and sort.
            enableEdgeTracking();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ca;
    }

    @Override
    protected void initViews() {
        // Must come before setChecked below, since applyLocale inflates the header and assigns
        // hideZeroSwitch; calling setChecked first would hit a null field.
        applyLocale();

        mTitleBar.getTitleBarLeftBtn()
                .setOnClickListener(v -> finish());

        // Hiding zero balances is the default each time the screen opens.
        hideZeroSwitch.setChecked(true);

        AssetManager.getInstance().getAssets(storeListener);
    }

    @Override
    protected void initData() {
    }

    private void applyLocale() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(1);
        mRecycleView.setLayoutManager(layoutManager);

        // And now the header view.
        View headerView = getLayoutInflater().inflate(
                R.layout.eh, mRecycleView, false);
        bindHeaderViews(headerView);

        // And list assets.
        adapter = new AssetAdapter(R.layout.d1, new ArrayList<>());
        // The header is added to the adapter, so it scrolls together with the asset rows.
        adapter.addHeaderView(headerView);
        mRecycleView.setAdapter(adapter);

        AssetManager.getInstance().getAssets(storeListener);
        // getAssets delivers the current data once; addListener keeps storeListener subscribed for
        // later deliveries until onDestroy removes it.
        AssetManager.getInstance().addListener(storeListener);

        AssetManager.getInstance().refresh(null);
    }

    private void bindHeaderViews(View headerView) {
        totalValueView = headerView.findViewById(R.id.tp);
        totalFiatView = headerView.findViewById(R.id.tq);

        // The same view is stored as sortToggleView, and its selected state is the sort mode, so
        // flipping it and rebuilding switches between currency order and value order.
        headerView.findViewById(R.id.h8).setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            enableEdgeTracking();
        });

        headerView.findViewById(R.id.c_).setOnClickListener(v -> {
            // Deposit and withdraw do nothing until at least one asset has loaded.
            if (CollectionUtils.isEmpty(assets)) {
                return;
            }
            DepositActivity.start(MyAssetsActivity.this, null);
        });

        headerView.findViewById(R.id.cu).setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(assets)) {
                return;
            }
            WithdrawActivity.start(MyAssetsActivity.this, null);
        });

        headerView.findViewById(R.id.cd).setOnClickListener(v -> {
            DepositHistoryActivity.start(MyAssetsActivity.this);
        });

        sortToggleView = headerView.findViewById(R.id.h8);
        hideZeroSwitch = headerView.findViewById(R.id.m_);
        hideZeroSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked)
                -> enableEdgeTracking());
    }

    /**
     * Totals are computed only from the full list, never the filtered one, so hiding zero balances
     * does not change the header.
     */
    private void updateTotals(List<Asset> data) {
        double totalValue = AssetValueCalculator.getTotalValue(data);
        String totalFiat = AssetValueCalculator.getTotalFiatText(data);
        totalValueView.setText(DecimalFormats.format(totalValue, valueFormat));
        // Prefixes the fiat text with the approximately-equal sign, marking it as an estimate.
        totalFiatView.setText("\u2248 " + totalFiat);
    }

    /**
     * Sort assets.
     *
     * @param sortByCurrency true: sort by currency; false: sort by value.
     */
    private void sortAssets(List<Asset> data,
                            final boolean sortByCurrency) {
        Collections.sort(data, new Comparator<Asset>() {
            @Override
            public int compare(Asset o1, Asset o2) {
                if (sortByCurrency) {
                    // String.compareTo is case-sensitive, so an upper-case currency code sorts
                    // before any lower-case one.
                    return o1.getCurrency().compareTo(
                            o2.getCurrency());
                } else {
                    double v1 = o1.getBtcValuation();
                    double v2 = o2.getBtcValuation();
                    // Sorts by BTC valuation in descending order: with v1 = 2.0 and v2 = 0.5 the
                    // result is -1, so the larger holding comes first. Equal values return 0 and
                    // keep their relative order because Collections.sort is stable.
                    return v1 == v2 ? 0 : v1 > v2 ? -1 : 1;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the manager stops calling back into a finished activity and its views.
        AssetManager.getInstance().removeListener(storeListener);
    }

    private void enableEdgeTracking() {
        boolean hideZero = hideZeroSwitch.isChecked();
        boolean sortByCurrency = sortToggleView.isSelected();

        List<Asset> data;
        // Only positive sums are kept; zero and negative sums are dropped while the switch is on.
        if (hideZero) {
            nonZeroAssets.clear();
            for (Asset asset : assets) {
                if (asset.getSum() > 0) {
                    nonZeroAssets.add(asset);
                }
            }
            data = nonZeroAssets;
        } else {
            data = assets;
        }
        // Sorting happens after filtering, so only the shown rows are sorted; with the switch off,
        // this reorders assets itself.
        sortAssets(data, sortByCurrency);
        adapter.setNewData(data);
    }
}
