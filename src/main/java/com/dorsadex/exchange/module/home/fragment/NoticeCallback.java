/*
 * Fills the home notice row: a non-empty list makes the row visible, starts the marquee with each
 * notice's title in list order, and opens a tapped notice's link in WebViewActivity. An empty list
 * or an error leaves the row as it was.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.Notice;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

class NoticeCallback implements ResponseCallback<List<Notice>> {
	final TabHomeFragment fragment;

	NoticeCallback(TabHomeFragment fragment) {this.fragment = fragment;}

	@Override
	public void onSuccess(List<Notice> notices) {
		if (!CommonUtils.isEmpty(notices)) {
			fragment.mNoticeLll.setVisibility(View.VISIBLE);
			List<String> msgs = new ArrayList<>();
			for (Notice n : notices) {
				msgs.add(n.getNotice_title());
			}
			fragment.mNoticeMarqueeView.startWithList(msgs);
			fragment.mNoticeMarqueeView.setOnItemClickListener((position, textView) -> {
				// The marquee position matches the notices index because msgs was filled in the
				// same order.
				WebViewActivity.start(fragment.getContext(), notices.get(position).getNotice_link());
			});
		}
	}

	@Override
	public void onError(ReqError error) {

	}
}
