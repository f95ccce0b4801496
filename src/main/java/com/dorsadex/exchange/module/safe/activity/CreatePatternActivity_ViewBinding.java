/*
 * Connects CreatePatternActivity to its inflated layout. The constructor looks up the three views
 * by id, stores them in the activity's fields and puts a click listener on the close icon. unbind
 * reverses each step and may run only once.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.pattern.widget.LockPatternView;

public class CreatePatternActivity_ViewBinding implements Unbinder {
    private CreatePatternActivity target;

    /**
     * Kept so unbind can remove the click listener from the close icon.
     */
    private View closeView;

    @UiThread
    public CreatePatternActivity_ViewBinding(final CreatePatternActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception that names the field if the id is missing or
        // the view has the wrong type.
        target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
        target.patternTv = Utils.findRequiredViewAsType(source, R.id.patternTv, "field 'patternTv'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.closeIv, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new CreatePatternCloseListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        CreatePatternActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockPatternView = null;
        target.patternTv = null;
        target.textView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
