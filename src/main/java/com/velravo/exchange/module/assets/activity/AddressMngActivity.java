/*
 * Lists the saved withdrawal addresses of one currency and lets the user pick, delete or add one.
 * The caller passes the currency through startForResult; initData reads it and initViews wires the
 * title bar and an adapter that calls back into this activity to build and fill rows. Each
 * onResume fetches all addresses, keeps those of the currency, sorts them newest first and shows
 * them, or shows the empty view. Deleting reloads the list. Tapping a row returns its address to
 * the caller and closes the screen.
 */
package com.velravo.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ai;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.WithdrawAddress;
import com.dorsadex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 管理地址的界面
 */
public class AddressMngActivity extends FBaseActivity
        implements AdapterBinder<AddressMngActivity.AddressHolder, WithdrawAddress> {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.jn)
    RecyclerView mRecyclerView;
    @BindView(R.id.id)
    View vEmpty;

    /**
     * Built with this activity as its binder, so createHolder and bindAddress below make and fill
     * every row.
     */
    private BaseRecyclerAdapter adapter;
    private String currency;

    /**
     * The chosen address comes back to the caller's onActivityResult under this requestCode, as
     * the "extra_address" string extra.
     */
    public static void startForResult(Activity activity, int requestCode, String currency) {
        Intent returnIntent = new Intent(activity, AddressMngActivity.class);
        returnIntent.putExtra("INIT_CURRENCY", currency);
        activity.startActivityForResult(returnIntent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bj;
    }

    @Override
    protected void initData() {
        currency = getIntent().getStringExtra("INIT_CURRENCY");
    }

    @Override
    protected void initViews() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());
        // The add screen gets the same currency; an address saved there shows up on return because
        // onResume reloads the list.
        mTitleBar.getTitleBarRightBtn().setOnClickListener(view -> AddAddressActivity.startWithCurrency(this, currency));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.a(new ai(this, LinearLayoutManager.VERTICAL));

        adapter = new BaseRecyclerAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void applyLocale() {
        // Skips the request when the views are already unbound; unbind sets mRecyclerView to null.
        if (mRecyclerView == null) {
            return;
        }
        UserApi.service.getWithdrawAddresses(currency).enqueue(new HttpCallback<WithdrawAddress[]>() {
            @Override
            public void onSuccess(WithdrawAddress[] t) {
                // The response can arrive after the screen is gone and its fields are cleared, so
                // the same check runs again before any view is touched.
                if (mRecyclerView == null) {
                    return;
                }
                // Keep only the addresses of the current currency
                List<WithdrawAddress> currentAddresses = new ArrayList<>();
                // Example: for currency "btc" and a response of btc, eth, btc entries, two entries
                // are kept. The comparison is case-sensitive, and currency must be set or this
                // line throws.
                for (int i = 0; i < t.length; i++) {
                    if (currency.equals(t[i].getCurrency())) {
                        currentAddresses.add(t[i]);
                    }
                }
                if (CollectionUtils.isEmpty(currentAddresses)) {
                    // Clearing and refreshing removes rows left from an earlier load, such as the
                    // last address just deleted.
                    adapter.clear();
                    adapter.refresh();
                    vEmpty.setVisibility(View.VISIBLE);
                } else {
                    vEmpty.setVisibility(View.GONE);
                    // The list is sorted before the adapter gets it, so rows appear newest first
                    // from the start.
                    sortAddresses(currentAddresses);
                    adapter.setData(currentAddresses);
                }
            }

            @Override
            public void onError(ReqError error) {

            }
        });
    }

    @Override
    public AddressHolder createHolder(int position, ViewGroup parent) {
        return new AddressHolder(LayoutInflater.from(this).inflate(R.layout.d2, parent,
                false));
    }

    @Override
    public void bindAddress(int position, AddressHolder holder, WithdrawAddress address) {
        holder.tvRemark.setText(address.getFund_extra());
        holder.tvAddress.setText(address.getFund_uid());
        // Deleting goes by the server id, not by the address text, so two entries with the same
        // address are removed separately.
        holder.btnDelete.setOnClickListener(view -> deleteAddress(address.getId()));
        holder.vRoot.setOnClickListener(view -> {
            // The row's address goes back as the result and the screen closes; nothing else is
            // returned.
            Intent intent = new Intent();
            intent.putExtra("extra_address", address.getFund_uid());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void onResume() {
        // Reloads every time the screen comes to the front, including the first start and the
        // return from the add screen.
        applyLocale();
        super.onResume();
    }

    private void deleteAddress(long id) {
        UserApi.service.deleteWithdrawAddress(id).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showSuccess(R.string.n_);
                // Fetches the list again instead of removing the row locally, so the rows follow
                // the server's state.
                applyLocale();
            }

            @Override
            public void onError(ReqError error) {
                String p = error.getMessage();
                // Shows the server's message when there is one, otherwise a fixed error text.
                if (TextUtils.isEmpty(p))
                    ToastUtils.showError(R.string.dd);
                else
                    ToastUtils.showError(p);
            }
        });
    }

    // Newest first
    private void sortAddresses(List<WithdrawAddress> dataList) {
        // Compares instead of subtracting, so no difference is computed that could overflow.
        // Example: created_at 100, 300 and 200 sort to 300, 200, 100; equal values return 0.
        Collections.sort(dataList, (o1, o2) -> o1.getCreated_at() > o2.getCreated_at() ? -1
                : (o1.getCreated_at() < o2.getCreated_at() ? 1 : 0));
    }

    class AddressHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.sd)
        TextView tvRemark;
        @BindView(R.id.nb)
        TextView tvAddress;
        @BindView(R.id.c9)
        ImageButton btnDelete;

        @BindView(R.id.k9)
        View vRoot;

        private AddressHolder(View itemView) {
            super(itemView);
        }
    }
}
