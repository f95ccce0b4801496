/*
 * Shows the member's assets as a list, with a header of totals, filters and shortcut buttons, and
 * an empty view when there are no rows. AssetManager is handed assetsListener; when it is called
 * with a list, it copies the list into assets, redraws the header totals and calls refreshList.
 * refreshList filters and sorts the assets, then posts them to the adapter. The header's sort
 * toggle and small-balance switch lead to refreshList, and the balance mask leads to updateTotals.
 * Deposit and withdraw go through openSelectCoin, which may send the member to KYC or to an
 * address check first.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.assets.adapter.AssetAdapter;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.VerifyResidentAddressDialog;
import com.dorsadex.exchange.module.kyc.activity.KYCActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCCorporateActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCIxsafenIntroActivity;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyAssetsActivity extends FBaseActivity {

    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private AssetAdapter assetAdapter;

    /**
     * Holds the latest list passed to assetsListener. It is final and is refilled in place, and
     * when the small-balance filter is off, refreshList sorts and hands over this same list.
     */
    private final List<Asset> assets = new ArrayList<>();

    private final DecimalFormat decimalFormat = NumberFormatUtils.createOptionalFormat(8);

    /**
     * The five header views below are assigned in bindHeaderView and stay null until setupList has
     * run.
     */
    private TextView totalValueText;
    private TextView approxValueText;
    private ImageView balanceToggle;
    private SwitchButton hideSmallSwitch;
    private ImageView hideBalanceIcon;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyAssetsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

    }

    /**
     * The header and empty views are bound before the adapter is attached and before AssetManager
     * is called, because assetsListener reaches updateTotals and refreshList. Those methods read
     * the header's text views, its toggle and its switch.
     */
    private void setupList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);

        View headerView = getLayoutInflater().inflate(R.layout.view_my_assets_header, mRecycleView, false);
        bindHeaderView(headerView);

        View emptyView = getLayoutInflater().inflate(R.layout.view_my_assets_empty, mRecycleView, false);
        bindEmptyView(emptyView);

        assetAdapter = new AssetAdapter(R.layout.item_assets, new ArrayList<>());
        assetAdapter.addHeaderView(headerView);
        assetAdapter.setEmptyView(emptyView);
        // Keeps the header shown above the empty view when the list has no rows.
        assetAdapter.setHeaderAndEmpty(true);

        mRecycleView.setAdapter(assetAdapter);

        AssetManager.getInstance().requestAssets(assetsListener);
        AssetManager.getInstance().addListener(assetsListener);
        AssetManager.getInstance().fetchAssets(null);
    }

    private void openKyc() {
        // "personal" opens the Ixsafen intro and "unselected" opens the type chooser. Any other
        // member type, including an unknown value, opens the corporate flow.
        if (MemberSession.getInstance().getMember().getMember_type().equals("personal")) {
            KYCIxsafenIntroActivity.Companion.start(this, false);
        } else if (MemberSession.getInstance().getMember().getMember_type().equals("unselected")) {
            KYCActivity.start(this);
        } else {
            KYCCorporateActivity.start(this);
        }
    }

    /**
     * True only when a member is loaded and either the ID document state is unverified, rejected
     * or survey, or the survey state is initial or submitting. For example, a verified ID with
     * survey state submitting still counts as incomplete. With no member it returns false, so
     * openSelectCoin skips KYC.
     */
    private boolean isKycIncomplete() {
        return MemberSession.getInstance().getMember() != null && (
                MemberSession.getInstance().getMember().getId_document_state().equals("unverified") ||
                        MemberSession.getInstance().getMember().getId_document_state().equals("rejected") ||
                        MemberSession.getInstance().getMember().getId_document_state().equals("survey") ||
                        MemberSession.getInstance().getMember().getSurvey_state().equals("initial") ||
                        MemberSession.getInstance().getMember().getSurvey_state().equals("submitting"));
    }

    /**
     * Reads the switch and the toggle on each call instead of caching them. With the filter on,
     * only assets with a BTC valuation of at least 0.0005 are kept: 0.0004 is dropped, while
     * 0.0005 and 2.1 stay. With the filter off, the member list itself is sorted.
     */
    private void refreshList() {
        final boolean filtered = hideSmallSwitch.isChecked();
        final boolean sortByCurrency = balanceToggle.isSelected();
        List<Asset> finalAssets;

        if (filtered) {
            finalAssets = new ArrayList<>();
            for (Asset asset: assets) {
                if (asset.getBtcValuation() >= 0.0005f) {
                    finalAssets.add(asset);
                }
            }
        } else {
            finalAssets = assets;
        }

        sortAssets(finalAssets, sortByCurrency);
        if (mRecycleView != null) {
            // The data is posted to the recycler view's queue, and the second null check skips the
            // update if the views were unbound before it runs.
            mRecycleView.post(() -> {
                if (mRecycleView != null)
                  assetAdapter.setNewData(finalAssets);
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected void initData() {
        setupList();
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // Starts with small balances hidden. hideSmallSwitch only exists after setupList has bound
        // the header, so this call must stay after setupList.
        hideSmallSwitch.setChecked(true);
        AssetManager.getInstance().requestAssets(assetsListener);

        // pull to refresh: reload the assets and end the refresh after one second
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            AssetManager.getInstance().fetchAssets(null);
            // The delayed close checks smartRefreshLayout again, because the views may be unbound
            // within that second.
            smartRefreshLayout.postDelayed(()->{
                if (smartRefreshLayout != null)
                smartRefreshLayout.finishRefresh();
            } , 1000);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same listener instance that setupList added, so AssetManager stops
        // calling into this finished activity.
        AssetManager.getInstance().removeListener(assetsListener);
    }

    /**
     * Flips the stored hide flag and reads it back to pick the eye icon. It then redraws the
     * totals and the rows so every amount follows the new setting. The hint view is set only when
     * the header is bound.
     */
    private void toggleHideBalance() {
        AppPrefs.setFoundsHide(!AppPrefs.isFoundsHide());
        if (AppPrefs.isFoundsHide()) {
            hideBalanceIcon.setImageResource(R.mipmap.icon_eye_close);
        } else {
            hideBalanceIcon.setImageResource(R.mipmap.icon_eye_open);
        }
        updateTotals(assets);
        assetAdapter.notifyDataSetChanged();
    }


    /**
     * Clearing and refilling keeps the same list instance. The totals are summed over all assets,
     * before refreshList applies the small-balance filter.
     */
    private final AssetListener assetsListener = list -> {
        assets.clear();
        assets.addAll(list);
        updateTotals(assets);
        refreshList();
    };


    public static void startFromFragment(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyAssetsActivity.class));
    }

    /**
     * Type 1 is used for deposit and 2 for withdraw. Personal members count as Singapore by Ixsafen
     * nationality "SGP". Other members count as Singapore by business country "SG".
     */
    private void openSelectCoin(int type) {
        Members members = MemberSession.getInstance().getMember();
        // isSingapore is false when there is no member, and also for a personal member without
        // Ixsafen data. A nationality of sgp or SGP both match, since the comparison ignores case.
        boolean isSingapore = members != null && (members.getMember_type().equals("personal") ? members.getIxsafen() != null && "SGP".equalsIgnoreCase(members.getIxsafen().getNationality())
                : "SG".equalsIgnoreCase(members.getBusiness_user_country()));
        // An incomplete KYC state takes precedence over both the address check and the coin list,
        // whatever the type.
        if(isKycIncomplete()) {
            openKyc();
        } else {
            if (isSingapore && !MemberSession.getInstance().getMember().isHas_valid_geographic_address() && MemberSession.getInstance().getMember().getMember_type().equals("personal")) {
                BaseDialogFragment d = VerifyResidentAddressDialog.show(this);
                // When show returns null, no result listener is attached and the coin list is not
                // opened.
                if (d == null) return;
                d.setOnDialogFragmentResultListener(new MyAssetsResidentAddressDialogListener(this));
            } else {
                SelectCoinActivity.start((Context) this, R.string.withdraw, type);
            }
        }
    }

    private void bindHeaderView(View headerView) {
        TextView minFeeNote = headerView.findViewById(R.id.min_fee_note);
        // The note shows the same 0.0005 value that refreshList uses as the small-balance cutoff.
        minFeeNote.setText(getResources().getString(R.string.min_fee_note, (float) 0.0005));

        final TextView hideBalanceHint = headerView.findViewById(R.id.hide_balance_hint);
        totalValueText = headerView.findViewById(R.id.tv_total_value);
        approxValueText = headerView.findViewById(R.id.tv_approx_value);
        final View sortToggle = headerView.findViewById(R.id.toggle_sort);
        // Both sortToggle and balanceToggle are found by toggle_sort, so flipping the selected
        // state here changes what refreshList reads. Selected sorts by currency; unselected sorts
        // by BTC valuation.
        sortToggle.setOnClickListener(v -> {
            sortToggle.setSelected(!sortToggle.isSelected());
            refreshList();
        });
        final View depositBtn = headerView.findViewById(R.id.btn_deposit);
        depositBtn.setOnClickListener(v -> openSelectCoin(1));

        final View withdrawBtn = headerView.findViewById(R.id.btn_withdraw);
        withdrawBtn.setOnClickListener(v -> openSelectCoin(2));

        final View transHistoryBtn = headerView.findViewById(R.id.btn_trans_history);
        transHistoryBtn.setOnClickListener(v -> {
            DepositHistoryActivity.start(this);
            AppAnalytics.logTrigger(4020);
        });

        balanceToggle = headerView.findViewById(R.id.toggle_sort);
        hideSmallSwitch = headerView.findViewById(R.id.switch_hide_small);
        hideSmallSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> refreshList());

        hideBalanceIcon = headerView.findViewById(R.id.icon_toggle_hide);
        hideBalanceIcon.setOnClickListener(v -> toggleHideBalance());


        // The hint and the eye icon are set from the stored flag only here, when the header is
        // bound.
        if (AppPrefs.isFoundsHide()) {
            hideBalanceHint.setVisibility(View.GONE);
            hideBalanceIcon.setImageResource(R.mipmap.icon_eye_close);
        } else {
            hideBalanceHint.setVisibility(View.VISIBLE);
            hideBalanceIcon.setImageResource(R.mipmap.icon_eye_open);
        }

        boolean isInitialized = MarketDataManager.getInstance().isInitialized();
        boolean isZhCN = MarketDataManager.getInstance().isZhCn();

        View legalCurrencyClick = headerView.findViewById(R.id.card_legal_tender_deal);
        View swiftCardClick = headerView.findViewById(R.id.card_swift);
        View visaCardClick = headerView.findViewById(R.id.card_visa);
        View swiftCard = headerView.findViewById(R.id.card_swift_visa);

        // The legal tender card, the two card entries and their container are shown only when
        // market data is initialized and isZhCn is true. Only the legal tender card gets a click
        // action.
        if (isInitialized && isZhCN) {
            legalCurrencyClick.setVisibility(View.VISIBLE);
            swiftCardClick.setVisibility(View.VISIBLE);
            visaCardClick.setVisibility(View.VISIBLE);
            swiftCard.setVisibility(View.VISIBLE);

            legalCurrencyClick.setOnClickListener(v -> {
                WebViewActivity.start(this, getString(R.string.legal_tender_deal_and_otc));
                AppAnalytics.logTrigger(4013);
            });
        } else {
            legalCurrencyClick.setVisibility(View.GONE);
            swiftCardClick.setVisibility(View.GONE);
            visaCardClick.setVisibility(View.GONE);
            swiftCard.setVisibility(View.GONE);
        }

    }

    /**
     * Sorts in place. Currency mode uses the natural order of getCurrency. Otherwise the higher
     * BTC valuation comes first and equal values compare as 0, so 0.2, 1.5, 0.2 becomes 1.5, 0.2,
     * 0.2.
     */
    private void sortAssets(final List<Asset> assets, boolean sortByCurrency) {
        Collections.sort(assets, (o1, o2) -> {
            if (sortByCurrency) {
                return o1.getCurrency().compareTo(o2.getCurrency());
            }
            double btc1 = o1.getBtcValuation();
            double btc2 = o2.getBtcValuation();
            if (btc1 == btc2) {
                return 0;
            } else {
                return btc1 > btc2 ? -1 : 1;
            }
        });
    }

    /**
     * Both totals are computed even when masked. With the hide flag set, both fields show the
     * masked string; otherwise they show the BTC sum formatted by decimalFormat and the
     * approximate total after a ≈ sign.
     */
    private void updateTotals(final List<Asset> assets) {
        double btcValuation = CurrencyValuation.sumBtcValuation(assets);
        String approxTotal = CurrencyValuation.getTotalValue(assets);
        if (AppPrefs.isFoundsHide()) {
            totalValueText.setText(R.string.btn_string_double_star);
            approxValueText.setText(R.string.btn_string_double_star);
        } else {
            totalValueText.setText(NumberFormatUtils.format(btcValuation, decimalFormat));
            approxValueText.setText("≈ " + approxTotal);
        }


    }

    /**
     * Before market data is initialized, the welcome text and the single deposit button are shown.
     * Once it is initialized, zh-CN and traditional Chinese get the button container and other
     * cases get the single button. The buttons are wired either way, and every deposit button
     * calls openSelectCoin with type 1.
     */
    private void bindEmptyView(View emptyView) {
        TextView emptyDescText = emptyView.findViewById(R.id.tv_desc);
        View emptyContainer = emptyView.findViewById(R.id.container_empty_btns);
        View emptyDeposit = emptyView.findViewById(R.id.btn_empty_deposit);

        if (MarketDataManager.getInstance().isInitialized()) {
            emptyDescText.setText(R.string.empty_assets_title);
            if (MarketDataManager.getInstance().isZhCn() || MarketDataManager.getInstance().isTraditionalChinese()) {
                emptyContainer.setVisibility(View.VISIBLE);
                emptyDeposit.setVisibility(View.GONE);
            } else {
                emptyContainer.setVisibility(View.GONE);
                emptyDeposit.setVisibility(View.VISIBLE);
            }

            View emptyDepositBtn = emptyContainer.findViewById(R.id.btn_deposit);
            View emptyMoreBtn = emptyContainer.findViewById(R.id.card_legal_tender_deal);

            emptyDeposit.setOnClickListener(v -> {
                openSelectCoin(1);
            });
            emptyDepositBtn.setOnClickListener(v -> {
                openSelectCoin(1);
            });


            emptyMoreBtn.setOnClickListener(v -> {
                WebViewActivity.start(this, getString(R.string.legal_tender_deal_and_otc));
                AppAnalytics.logTrigger(4014);
            });

        } else {
            emptyDescText.setText(R.string.empty_assets_title_welcome);
            emptyContainer.setVisibility(View.GONE);
            emptyDeposit.setVisibility(View.VISIBLE);
            emptyDeposit.setOnClickListener(v -> {
                openSelectCoin(1);
            });
        }
    }
}
