/*
 * Connects MyAssetsFragment's mRecycleView field to the recycle_view view under the given root and
 * clears that field again on unbind. unbind works once only: a second call throws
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

public class MyAssetsFragment_ViewBinding implements Unbinder {
	private MyAssetsFragment target;

	@UiThread
	public MyAssetsFragment_ViewBinding(MyAssetsFragment target, View source) {
		this.target = target;

		target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MyAssetsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecycleView = null;
	}
}
