/*
 * Shows the announcement center: a list of announcement sections with an optional banner card as
 * its header, filled from the app notice-board request. initData builds the list and starts the
 * request with a callback that holds this activity, and showBanners and showSections apply loaded
 * data, each ignoring a null or empty list. The close button leaves with the activity's finish
 * transition.
 */
package com.dorsadex.exchange.module.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.AnnouncementBanner;
import com.dorsadex.exchange.module.bean.AnnouncementSection;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.home.adapter.AnnouncementSectionAdapter;
import com.dorsadex.exchange.module.home.widget.AnnouncementCardLayout;

import java.util.List;

import me.imid.swipebacklayout.lib.Utils;

public class AnnouncementCenterActivity extends FBaseActivity {

    /**
     * Created in initData but attached as a list header only once banners arrive.
     */
    AnnouncementCardLayout bannerCard;
    private AnnouncementSectionAdapter sectionAdapter;

    @BindView(R.id.close_card_iv)
    ImageView mCloseCardIv;
    @BindView(R.id.rv_announcement)
    RecyclerView mRecyclerView;

    @Override
    protected void initViews() {
        // Turns the window translucent only after 500 ms, through the swipe-back library's helper,
        // rather than during view setup.
        DelayUtil.postDelayed(() -> Utils.convertActivityToTranslucent(AnnouncementCenterActivity.this),500L);
    }

    @Override
    protected void initData() {

        bannerCard = new AnnouncementCardLayout(this);

        sectionAdapter = new AnnouncementSectionAdapter(this, R.layout.item_announcement_title);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(sectionAdapter);
        // A blank 60 dp footer leaves empty space below the last section.
        View view = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(60.0F)));
        view.setLayoutParams(layoutParams);
        sectionAdapter.addFooterView(view);
        mRecyclerView.setOnScrollListener(new AnnouncementScrollListener(this));
        MobileApi.instance.getAppNoticeBoard().enqueue(new AnnouncementListCallback(this));
    }

    @OnClick({R.id.close_card_iv})
    public void onClick(View v) {
        if (v.getId() == R.id.close_card_iv) {
            supportFinishAfterTransition();
        }
    }

    /**
     * Adds the banner card as the list header and binds only the first banner, with false as its
     * second argument; an empty or null list adds no header.
     */
    void showBanners(List<AnnouncementBanner> banners) {
        if (CommonUtils.isEmpty(banners)) {
            return;
        }
        sectionAdapter.addHeaderView(bannerCard);
        bannerCard.bindBanner(banners.get(0), false);
    }

    /**
     * Replaces all sections at once; an empty or null result leaves whatever the adapter already
     * shows.
     */
    void showSections(List<AnnouncementSection> sections) {
        if (CommonUtils.isEmpty(sections)) {
            return;
        }
        sectionAdapter.replaceData(sections);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_announcement_center;
    }
}
