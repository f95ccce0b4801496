/*
 * Debounced click listener put on the announcement card view by the view binding; each accepted
 * click goes to the home fragment's onClick, which picks its action by view id.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnnouncementClickListener extends DebouncingOnClickListener {
	final TabHomeFragment_ViewBinding binding;
	final TabHomeFragment fragment;

	AnnouncementClickListener(TabHomeFragment_ViewBinding binding, TabHomeFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View p0) {
		fragment.onClick(p0);
	}
}
