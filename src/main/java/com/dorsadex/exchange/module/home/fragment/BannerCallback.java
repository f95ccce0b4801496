/*
 * Handles the mobile banner response for the home fragment: a non-empty list makes the banner
 * visible, fills it through an adapter over that list and adds a circle indicator, and a tapped
 * item opens its URL through the deep-link router 200 ms later. An empty list leaves the banner as
 * it was, and errors are only logged.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.util.DeepLinkRouter;
import com.dorsadex.exchange.module.bean.AnnouncementBanner;
import com.dorsadex.exchange.module.home.adapter.AnnouncementBannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

class BannerCallback implements ResponseCallback<List<AnnouncementBanner>> {
	final TabHomeFragment fragment;

	BannerCallback(TabHomeFragment fragment) {this.fragment = fragment;}

	@Override
	public void onSuccess(List<AnnouncementBanner> announcementBanners) {
		if (!CommonUtils.isEmpty(announcementBanners)) {
			// The view binding sets this field to null on unbind, so a response that arrives after
			// the views are gone is dropped here.
			if (null == fragment.mAnnouncementBanner) return;
			fragment.mAnnouncementBanner.setVisibility(View.VISIBLE);
			fragment.mAnnouncementBanner.setAdapter(new AnnouncementBannerAdapter(announcementBanners), false)
					.setOnBannerListener((data, position) -> {
						DelayUtil.postDelayed(() -> {
							// The position indexes the same list the adapter was built from, so it
							// picks the tapped banner's URL.
							DeepLinkRouter.handleUrl(announcementBanners.get(position).getUrl(), fragment.getActivity());
						}, 200L);
					});
			fragment.mAnnouncementBanner.setIndicator(new CircleIndicator(fragment.getActivity()));
		}
	}

	@Override
	public void onError(ReqError error) {
		Logger.error(BannerCallback.class.getSimpleName(), error.toString());
	}
}
