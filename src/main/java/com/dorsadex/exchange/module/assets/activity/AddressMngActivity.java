/*
 * Shows the withdrawal whitelist addresses for one asset, lets the user add or delete an address,
 * and returns a chosen address to the calling screen. start() puts the asset and chain into the
 * intent, and initViews reads them back. initData then wires the buttons and a RecyclerAdapter
 * that calls this class's createViewHolder and bindViewHolder. initData dereferences asset, so
 * initViews must run first. Each onResume reloads the list through MobileApi with
 * AddressListCallback. Tapping a row whose withdraw-enable time has passed sets RESULT_OK with the
 * address and finishes.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.chart.klineview.renderer.TimeFormatter;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.WithdrawAddress;
import com.dorsadex.exchange.module.safe.activity.SafetyGuideActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.SquareImageView;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 提币地址管理界面
 */
public class AddressMngActivity
        extends FBaseActivity
        implements ViewHolderBinder<WithdrawAddress, AddressMngActivity.AddressHolder> {

    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.rv_address)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_empty)
    View vEmpty;
    RecyclerAdapter<WithdrawAddress, AddressHolder> adapter;
    /**
     * Read only by the 20-address limit check in the add click.
     */
    List<WithdrawAddress> addresses = null;
    /**
     * Makes the loading dialog appear only on the first load. Later reloads from onResume refresh
     * without it.
     */
    private boolean addressesLoaded = false;
    private Asset asset;
    private String chain;

    final void loadAddresses() {
        // A null recycler means the views are not bound, so no request is sent.
        if (mRecyclerView == null) {
            return;
        }
        if (!addressesLoaded) {
            showDefaultDialog();
        }

        // Set before the response arrives, so even a failed first load will not show the dialog
        // again.
        addressesLoaded = true;

        String currency = asset.getCurrency();
        MobileApi.instance
                 .getWhitelistAddresses(currency)
                 .enqueue(new AddressListCallback(this));
    }

    @Override
    protected void initData() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());
        mTvAddAddress.setOnClickListener(view -> {
            // Caps the whitelist at 20. With 20 saved addresses the click shows a toast and opens
            // nothing.
            if (!CommonUtils.isEmpty(addresses) && addresses.size() >= 20) {
                ToastUtils.show(R.string.address_13);
                return;
            }
            // A member without two-factor authentication is sent to the safety guide, and this
            // screen closes instead of opening the add form.
            if (MemberSession.getInstance()
                             .getMember()
                             .isTwo_factors()) {
                AddAddressActivity.start(this, asset, chain);
            } else {
                SafetyGuideActivity.start(AddressMngActivity.this);
                finish();
            }
        });

        if (asset.isEnable_address_adding()) {
            mTvAddAddress.setEnabled(true);
        } else {
            mTvAddAddress.setEnabled(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(AddressMngActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(AddressMngActivity.this,
                                                                  DividerItemDecoration.VERTICAL));
        adapter = new RecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, before super.onResume, so the list is refetched after returning
        // from the add screen.
        loadAddresses();
        super.onResume();
    }

    @Override
    protected void initViews() {
        // These keys must match the ones written in start().
        asset = getIntent().getParcelableExtra("extra_asset");
        chain = getIntent().getStringExtra("CHAIN");
    }

    public static void start(Activity activity, int requestCode, Asset asset, String chain) {
        Intent intent = new Intent(activity, AddressMngActivity.class);
        intent.putExtra("extra_asset", asset);
        intent.putExtra("CHAIN", chain);
        // Started for a result so the caller receives the picked address under "extra_address"
        // with RESULT_OK.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public AddressHolder createViewHolder(int i, ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // attaching to the RecyclerView.
        return new AddressHolder(LayoutInflater.from(AddressMngActivity.this)
                                              .inflate(R.layout.item_address_mng,
                                                       viewGroup,
                                                       false));
    }

    @Override
    public void bindViewHolder(int i, AddressHolder addressHolder, WithdrawAddress address) {
        addressHolder.tvAddressLabel.setText(address.getFund_extra());
        addressHolder.tvAddress.setText(address.getFund_uid());

        // withdraw_enable_at is read as epoch milliseconds. If that time is an hour ahead the
        // enable-time row shows it, and once it has passed the row is hidden.
        if (new Date(address.getWithdraw_enable_at()).compareTo(new Date()) > 0) {
            addressHolder.mLlEnableTime.setVisibility(View.VISIBLE);
            addressHolder.mTvEnableTime.setText(TimeFormatter.formatTime(address.getWithdraw_enable_at()));
        } else {
            addressHolder.mLlEnableTime.setVisibility(View.GONE);
        }
        // Only sends the delete request. This method does not change the shown list.
        addressHolder.btnDelete.setOnClickListener(view -> deleteAddress(address.getId()));
        addressHolder.vRoot.setOnClickListener(view -> {
            // An address that is not yet enabled cannot be picked, and the tap is ignored.
            if (new Date(address.getWithdraw_enable_at()).compareTo(new Date()) > 0) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("extra_address", address);
            AddressMngActivity.this.setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void deleteAddress(long id) {
        MobileApi.instance
                 .deleteWhitelistAddress(id)
                 .enqueue(new AddressMngCallback(this));
    }

    void sortAddresses(List<WithdrawAddress> withdrawAddressList) {
        // Sorts in place, newest created_at first. Comparing the longs directly, rather than
        // subtracting them, avoids overflow. For example, created_at 200 sorts before 100.
        Collections.sort(withdrawAddressList, (p1, p2) -> {
            long a = p1.getCreated_at();
            long b = p2.getCreated_at();
            if (a == b)
                return 0;

            if (a > b)
                return -1;

            return 1;
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_mng;
    }

    /**
     * The inner class is not static, and its fields are filled by
     * AddressMngActivity$AddressHolder_ViewBinding.
     */
    class AddressHolder extends ButterKnifeViewHolder {

        @BindView(R.id.tv_address_label)
        TextView tvAddressLabel;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_enable_time)
        LinearLayout mLlEnableTime;
        @BindView(R.id.tv_enable_time)
        TextView mTvEnableTime;
        @BindView(R.id.btn_delete)
        SquareImageView btnDelete;
        @BindView(R.id.v_root)
        View vRoot;

        private AddressHolder(View itemView) {
            super(itemView);
        }
    }
}
