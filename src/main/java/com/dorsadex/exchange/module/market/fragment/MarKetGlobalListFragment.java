/*
 * Shows a list of tickers in a RecyclerView, sorted with discounted tickers ahead of the rest and
 * then by base unit in ascending order. newInstance puts the select flag and the ticker list into
 * the arguments, and handleArguments reads them back. initViews builds the adapter and then pushes
 * the stored list through updateTickers. When the select flag is set, an empty view is added whose
 * button reports action 1 to the listener.
 */
package com.dorsadex.exchange.module.market.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.adapter.MarketGlobalListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarKetGlobalListFragment extends BaseFragment {

    /**
     * The cast means callers must pass an ArrayList or null, since any other List type throws
     * ClassCastException. The listener is kept only in a field, not in the Bundle, so an instance
     * built without this factory has none.
     */
    public static MarKetGlobalListFragment newInstance(boolean toChooseMarket, List<Tickers> tickers, OnActionListener listener) {
        MarKetGlobalListFragment fragment = new MarKetGlobalListFragment();
        Bundle args = new Bundle();
        args.putBoolean("param_isselfsel", toChooseMarket);
        args.putParcelableArrayList("param_tickers", (ArrayList<Tickers>) tickers);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @BindView(R.id.all_recycler_view)
    RecyclerView recyclerView;
    private ArrayList<Tickers> tickers;
    private boolean selfSelect;

    private MarketGlobalListAdapter adapter;

    @Override
    protected void initViews() {
        // The adapter starts empty; rows arrive only through the updateTickers call at the end of
        // this method.
        adapter = new MarketGlobalListAdapter(activity, R.layout.item_market_all, new ArrayList<>(), selfSelect);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (selfSelect) {
            View emptyView = getLayoutInflater().inflate(R.layout.emptyview_market_self_select,
                    (ViewGroup) recyclerView.getParent(), false);
            emptyView.findViewById(R.id.empty_btn)
                    .setOnClickListener(v -> {
                        // Checked because the listener is set only by setListener and may be
                        // absent.
                        if (listener != null) {
                            listener.onAction(1);
                        }
                    });
            adapter.setEmptyView(emptyView);
        }
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        updateTickers(tickers);
    }

	private OnActionListener listener;

	public void setListener(OnActionListener listener) {
		this.listener = listener;
	}
	@Override
    protected int getLayoutId() {
        return R.layout.fragment_marketall_list;
    }

    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
        // With no Bundle the defaults stay: selfSelect is false and tickers is null, which
        // updateTickers later turns into an empty list.
        if (savedInstanceState == null) {
			return;
        }
        selfSelect = savedInstanceState.getBoolean("param_isselfsel");
        tickers = savedInstanceState.getParcelableArrayList("param_tickers");
        if (tickers == null) {
            tickers = new ArrayList<>();
        }
    }

    /**
     * Sorts the given list in place, so the caller's own list is reordered and then kept as
     * this.tickers. This needs the adapter created in initViews.
     */
    public void updateTickers(ArrayList<Tickers> tickers) {
        if (!CommonUtils.isEmpty(tickers)) {
            // discounted tickers first, then by base unit
            Collections.sort(tickers, (a, b) -> {
                int discountLevel = 0;
                // XOR is true only when exactly one side is discounted. A discounted a gives 1,
                // which the return below maps to -1 (a first), while a discounted b gives -1,
                // mapped to 3 (a after b).
                if (a.isDiscount() ^ b.isDiscount()) {
                    discountLevel = a.isDiscount() ? 1 : -1;
                }
                if (discountLevel == 0) {
                    int baseFirst = 0;
                    int compare = a.getBase_unit().compareTo(b.getBase_unit());
                    if (compare != 0) {
                        int baseBigger = 2, smaller = -baseBigger;
                        // Only the sign matters to the sort: base units "aaa" vs "bbb" compare
                        // negative, giving -2, so "aaa" comes first.
                        baseFirst = compare > 0 ? baseBigger : smaller;
                    }
                    return baseFirst;
                } else {
                    return discountLevel < 0 ? 3 : -1;
                }
            });
            this.tickers = tickers;
            adapter.replaceData(this.tickers);
            if (selfSelect) {
                Logger.log("tickersList : " + this.tickers.size());
            }
        } else {
            // A null list is replaced so the adapter is never handed null.
            if (tickers == null) {
                tickers = new ArrayList<>();
            }
            this.tickers = tickers;
            adapter.replaceData(this.tickers);
        }
    }

	public interface OnActionListener {
		void onAction(int action);
	}
}
