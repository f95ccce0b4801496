/*
 * Connects the platform earnings activity's two text views and its recycler view, and puts a
 * debounced listener on the back button that calls the activity's onClick. unbind sets the fields
 * to null and removes the listener. It can run only once per binding.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class PlatformEarningsActivity_ViewBinding implements Unbinder {
    private PlatformEarningsActivity target;

    /**
     * The back button is not stored on the activity, so this reference is how unbind reaches it to
     * clear its listener.
     */
    private View backView;

    @UiThread
    public PlatformEarningsActivity_ViewBinding(final PlatformEarningsActivity target, View source) {
        this.target = target;

        View view;
        target.mAwardYesterdayTv = Utils.findRequiredViewAsType(source, R.id.mAwardYesterdayTv, "field 'mAwardYesterdayTv'", TextView.class);
        target.mAwardAccumulativeTv = Utils.findRequiredViewAsType(source, R.id.mAwardAccumulativeTv, "field 'mAwardAccumulativeTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // This view is looked up only for its click. The text "method 'onClick'" appears in the
        // error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PlatformEarningsActivity target = this.target;
        // target also serves as the unbound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAwardYesterdayTv = null;
        target.mAwardAccumulativeTv = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
