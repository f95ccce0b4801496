/*
 * Shows a paged list of past game rewards under a heading chosen by app language. initViews sets
 * up the list, empty view and load-more, sets the heading and requests page 1. Each request goes
 * to MobileApi with a page size of 20 and a MiningHistoryGameCallback built from this fragment and
 * the page number. onHistoryLoaded then replaces or appends rows and decides whether load-more
 * stays on.
 */
package com.dorsadex.exchange.module.mining.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.mining.points.PointsSection;
import com.dorsadex.exchange.module.mining.points.TaskDisplay;
import com.dorsadex.exchange.module.mining.adapter.GameHistoryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MiningHistoryGameFragment extends BaseFragment {
    @BindView(R.id.wallet_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView mTabl1;

    GameHistoryAdapter adapter;

    /**
     * The last page shown; it starts at 0, so the listener's first request after page 1 is page 2.
     */
    private int currentPage = 0;

    final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        loadPage(currentPage + 1);
    };

    private String getTitleText() {
        String title;

        // Only the exact language value zh-CN gets the Chinese heading; every other value gets the
        // English one.
        if (MarketDataManager.getInstance().getLanguage().equals("zh-CN")) {
            title = "活动周";
        } else {
            title = "Activity Week";
        }
        return title;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new GameHistoryAdapter(R.layout.le_game_history_item);
        View emptyView = LayoutInflater.from(mRecyclerView.getContext())
                .inflate(R.layout.quick_view_empty, mRecyclerView, false);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView);
        mTabl1.setText(getTitleText());
        loadPage(1);
    }

    private void loadPage(int page) {

        // Unlike the task list, this fragment shows no dialog before the request.
        MobileApi.instance.getGameRewardList(
                page, 20).enqueue(new MiningHistoryGameCallback(this, page));
    }

    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.le_game_history_record;
    }

    final void onHistoryLoaded(int page, PointsSection data1) {
        try {
            List<TaskDisplay> datas = data1.getItems();
            if (1 == page) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            adapter.loadMoreComplete();
            currentPage = page;
            adapter.setEnableLoadMore(true);
            // A short page ends load-more: with a page size of 20, a page of 19 items or fewer
            // disables it, while exactly 20 leaves it on.
            if (data1.getItems().size() < 20) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
        } catch (Exception e) {
            // Exceptions, for example from null data, are printed and swallowed, so currentPage
            // keeps its old value if the failure came before it was set.
            e.printStackTrace();
        }

    }
}
