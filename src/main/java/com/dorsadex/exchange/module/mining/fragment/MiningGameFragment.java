/*
 * Shows a paged list of points tasks with an empty-state view and load-more on scroll. initViews
 * sets up the list and requests page 1. Each request goes to MobileApi with a page size of 40 and
 * a MiningGameCallback built from this fragment and the page number. onPageLoaded then replaces or
 * appends the rows and decides whether more pages may be requested.
 */
package com.dorsadex.exchange.module.mining.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.mining.points.PointsTask;
import com.dorsadex.exchange.module.mining.points.VipGroup;
import com.dorsadex.exchange.module.mining.points.VipGroupCallback;
import com.dorsadex.exchange.module.mining.adapter.GameAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MiningGameFragment extends BaseFragment {
    @BindView(R.id.wallet_recyclerview)
    RecyclerView mRecyclerView;

    GameAdapter adapter;

    VipGroupCallback taskListener;

    /**
     * The last page shown; it stays 0 until the first page loads, and the load-more listener
     * always asks for one page past it.
     */
    private int currentPage = 0;

    final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        loadPage(currentPage + 1);
    };

    private void loadPage(int idx) {
        showDefaultDialog();

        MobileApi.instance.getGameTaskList(
                idx, 40).enqueue(new MiningGameCallback(this, idx));
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new GameAdapter(R.layout.le_game_item);
        View emptyView = LayoutInflater.from(mRecyclerView.getContext())
                .inflate(R.layout.quick_view_empty, mRecyclerView, false);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView);
        loadPage(1);
    }

    public void setTaskListener(VipGroupCallback taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.le_game_record;
    }

    /**
     * Page 1 replaces all rows and later pages append. For example, after page 1 returns 40 tasks,
     * currentPage becomes 1 and the next scroll requests page 2.
     */
    final void onPageLoaded(int page, VipGroup data) {
        try {
            List<PointsTask> datas = data.getContent();
            if (1 == page) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            adapter.loadMoreComplete();
            currentPage = page;
            adapter.setEnableLoadMore(true);
            // Load-more stops once a page returns fewer than 40 items.
            if (data.getContent().size() < 40) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
        } catch (Exception e) {
            // Any exception, for example from null data, is printed and swallowed, leaving
            // currentPage and the rows as they were when the failure happened.
            e.printStackTrace();
        }

    }
}
