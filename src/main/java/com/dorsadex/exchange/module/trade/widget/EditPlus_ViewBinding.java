/*
 * Wires an EditPlus to the views of its inflated layout. The constructor looks up both buttons and
 * the input by id and stores them in the widget's fields. It gives each button its own click
 * listener object, built from this binding and the widget. unbind() reverses that once: it nulls
 * the fields and detaches both listeners.
 */
package com.dorsadex.exchange.module.trade.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class EditPlus_ViewBinding implements Unbinder {
    private EditPlus target;

    private View decreaseView;
    private View increaseView;

    @UiThread
    public EditPlus_ViewBinding(final EditPlus target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the quoted text only names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_edit_plus_decrease, "field 'mBtnDecrease' and method 'onDecreaseClick'");
        target.mBtnDecrease = Utils.castView(view, R.id.btn_edit_plus_decrease, "field 'mBtnDecrease'", ImageButton.class);
        decreaseView = view;
        view.setOnClickListener(new EditPlusDecreaseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_edit_plus_increase, "field 'mBtnIncrease' and method 'onIncreaseClick'");
        target.mBtnIncrease = Utils.castView(view, R.id.btn_edit_plus_increase, "field 'mBtnIncrease'", ImageButton.class);
        increaseView = view;
        view.setOnClickListener(new EditPlusIncreaseClickListener(this, target));
        target.mEditInput = Utils.findRequiredViewAsType(source, R.id.et_edit_plus_input, "field 'mEditInput'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPlus target = this.target;
        // A second unbind() fails here instead of touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDecrease = null;
        target.mBtnIncrease = null;
        target.mEditInput = null;

        decreaseView.setOnClickListener(null);
        decreaseView = null;
        increaseView.setOnClickListener(null);
        increaseView = null;
    }
}
