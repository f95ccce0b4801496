/*
 * Lists the user's asset balances sorted by BTC valuation, largest first, and shows an empty
 * layout when there are none. Updates arrive through assetsListener, which replaces the contents
 * of the shared assets list and calls refreshAssets. refreshAssets sorts that list in place and
 * posts it to the adapter through the view's message queue. The listener and the EventBus
 * subscription are registered during setup and removed in onDestroyView.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.voucher.event.VoucherEvent;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.assets.adapter.AssetAdapter;
import com.dorsadex.exchange.module.assets.widget.MyAssetsEmptyLayout;
import com.dorsadex.exchange.module.bean.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAssetsFragment extends BaseFragment {

	private final List<Asset> assets = new ArrayList<>();
	private final AssetListener assetsListener = in -> {
		assets.clear();
		assets.addAll(in);
		refreshAssets();
	};
	
	@BindView(R.id.recycle_view)
	RecyclerView mRecycleView;
	
	private AssetAdapter adapter;
	
	private void initRecyclerView() {

		//设置recycleview
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecycleView.setLayoutManager(layoutManager);
		adapter = new AssetAdapter(R.layout.item_ranking_item, new ArrayList<>());
		MyAssetsEmptyLayout assetsEmptyLayout = new MyAssetsEmptyLayout(getContext());
		mRecycleView.setAdapter(adapter);
		adapter.setEmptyView(assetsEmptyLayout);
		// The same listener is passed to requestAssets and addListener and is removed again in
		// onDestroyView; fetchAssets is called with null.
		AssetManager.getInstance().requestAssets(assetsListener);
		AssetManager.getInstance().addListener(assetsListener);
		AssetManager.getInstance().fetchAssets(null);
	}

	private void refreshAssets() {
		// data is the assets list itself, not a copy, so the adapter receives the same object that
		// the listener later clears and refills.
		final List<Asset> data = this.assets;
		sortAssets(data,false);
		if (mRecycleView != null) {
			mRecycleView.post(() -> {
				// The binding can be cleared between post and run, so the field is checked again
				// before use.
				if (mRecycleView == null) return;
				adapter.setNewData(data);
			});
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_myassets_assets;
	}

	@Override
	protected void handleArguments(@Nullable Bundle arguments) {
		// Registered here and unregistered in onDestroyView; onSignOutEvent depends on this
		// registration.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		//加载数据
		initRecyclerView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AssetManager.getInstance().removeListener(assetsListener);
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * For each VoucherEvent, delivered on the main thread, the rows are redrawn without any new
	 * data.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSignOutEvent(VoucherEvent event) {
		adapter.notifyDataSetChanged();
	}

	private void sortAssets(List<Asset> assets,boolean showZero) {

		// With showZero true assets sort by currency name; otherwise by BTC valuation descending,
		// e.g. 0.5 before 0.2. Equal values keep their order because the sort is stable.
		Collections.sort(assets, (o1, o2) -> {
			boolean displayZero = showZero;
			if (displayZero) {
				return o1.getCurrency().compareTo(o2.getCurrency());
			}
			double valuationBtc = o1.getBtcValuation();
			double valuationBtc1 = o2.getBtcValuation();
			if (valuationBtc == valuationBtc1) {
				return 0;
			} else {
				return valuationBtc > valuationBtc1 ? -1 : 1;
			}
		});
	}
}
