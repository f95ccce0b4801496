/*
 * Attaches a separate click listener object, built from this binding and the view, to each of the
 * five items looked up in source. It keeps each item so unbind() can detach it again. No field of
 * the view is assigned, so unbind() only clears this binding's own references.
 */
package com.dorsadex.exchange.module.trade.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class KLineClockSelectView_ViewBinding implements Unbinder {
    private KLineClockSelectView target;

    private View clock1View;
    private View clock2View;
    private View clock4View;
    private View clock6View;
    private View clock12View;

    @UiThread
    public KLineClockSelectView_ViewBinding(final KLineClockSelectView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, so every item must exist in
        // the inflated layout before binding.
        view = Utils.findRequiredView(source, R.id.tv_clock_1, "method 'onClock1Click'");
        clock1View = view;
        view.setOnClickListener(new KLineClock1ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_clock_2, "method 'onClock2Click'");
        clock2View = view;
        view.setOnClickListener(new KLineClock2ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_clock_4, "method 'onClock4Click'");
        clock4View = view;
        view.setOnClickListener(new KLineClock4ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_clock_6, "method 'onClock6Click'");
        clock6View = view;
        view.setOnClickListener(new KLineClock6ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_clock_12, "method 'onClock12Click'");
        clock12View = view;
        view.setOnClickListener(new KLineClock12ClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind() a second time throws here rather than dereferencing the item views that
        // are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        clock1View.setOnClickListener(null);
        clock1View = null;
        clock2View.setOnClickListener(null);
        clock2View = null;
        clock4View.setOnClickListener(null);
        clock4View = null;
        clock6View.setOnClickListener(null);
        clock6View = null;
        clock12View.setOnClickListener(null);
        clock12View = null;
    }
}
