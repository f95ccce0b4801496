/*
 * Connects HomeRankFragment's recyclerView field to the recycler_view view under the given root
 * and clears that field again on unbind. unbind works once only: a second call throws
 * IllegalStateException because target is already null.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class HomeRankFragment_ViewBinding implements Unbinder {
	private HomeRankFragment target;

	@UiThread
	public HomeRankFragment_ViewBinding(HomeRankFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeRankFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
	}
}
