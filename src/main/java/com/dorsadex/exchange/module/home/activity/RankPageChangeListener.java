/*
 * Stores the selected tab in HomeRankActivity.currentPage and tells the pager adapter at once;
 * loadTickers applies the same page again after later rebuilds. Scroll callbacks do nothing.
 */
package com.dorsadex.exchange.module.home.activity;

import androidx.viewpager.widget.ViewPager;

import com.dorsadex.exchange.app.AppAnalytics;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
  final HomeRankActivity activity;

  RankPageChangeListener(HomeRankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    activity.currentPage = position;
    activity.pagerAdapter.setCurrentPage(activity.currentPage);
    AppAnalytics.logTrigger(1200);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
