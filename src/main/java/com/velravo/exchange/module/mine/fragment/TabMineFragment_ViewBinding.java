/*
 * Connects TabMineFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns the seven fields the fragment reads, and attaches a debouncing click listener to
 * nine views. All nine listeners forward to the fragment's single onClick. Views carrying a
 * listener are also kept in private fields so unbind can detach them. unbind may run once;
 * afterwards the fragment's view fields are null, which is why the fragment's methods test for
 * null before using views.
 */
package com.velravo.exchange.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.module.mine.widget.MineLineItemView;
import com.dorsadex.exchange.R;

public class TabMineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private TabMineFragment target;

    /**
     * Each of these holds a view that got a click listener, so unbind can remove the listener
     * without looking the view up again.
     */
    private View viewUnLoginLayout;
    private View viewMineLineItem;
    private View viewAssetsItem;
    private View viewAboutUs;
    private View viewMining;
    private View viewSafeCenter;
    private View viewAnnouncement;
    private View viewHelp;
    private View viewSetting;

    @UiThread
    public TabMineFragment_ViewBinding(TabMineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, with the description naming
        // the field and method that need it. castView then checks the type before the assignment.
        view = Utils.findRequiredView(source, R.id.i4, "field 'unLoginLayout' and method 'onClick'");
        target.unLoginLayout = Utils.castView(view, R.id.i4, "field 'unLoginLayout'", LinearLayout.class);
        viewUnLoginLayout = view;
        // ButterKnife's debouncing listener drops a click that arrives right after one it has just
        // handled. It then passes the view to onClick, whose switch on the id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views have no click handler, so only the field is set.
        target.isLoginLayout = Utils.findRequiredViewAsType(source, R.id.hy, "field 'isLoginLayout'", LinearLayout.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tk, "field 'userNameTv'", TextView.class);
        target.lastLoginTimeTv = Utils.findRequiredViewAsType(source, R.id.qe, "field 'lastLoginTimeTv'", TextView.class);
        target.lastLoginAddressTv = Utils.findRequiredViewAsType(source, R.id.qd, "field 'lastLoginAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ir, "field 'mineLineItemView' and method 'onClick'");
        target.mineLineItemView = Utils.castView(view, R.id.ir, "field 'mineLineItemView'", MineLineItemView.class);
        viewMineLineItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iq, "field 'assetsItemView' and method 'onClick'");
        target.assetsItemView = Utils.castView(view, R.id.iq, "field 'assetsItemView'", MineLineItemView.class);
        viewAssetsItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining six clickable rows are not fragment fields; only the private reference
        // here lets unbind reach them.
        view = Utils.findRequiredView(source, R.id.ip, "method 'onClick'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.in, "method 'onClick'");
        viewMining = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.it, "method 'onClick'");
        viewSafeCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.is, "method 'onClick'");
        viewAnnouncement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.io, "method 'onClick'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iu, "method 'onClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Order matters: target is cleared first so a second call throws, then the fragment fields
        // are nulled, then the listeners are removed. Removing the listeners also drops their
        // captured reference to the fragment.
        TabMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unLoginLayout = null;
        target.isLoginLayout = null;
        target.userNameTv = null;
        target.lastLoginTimeTv = null;
        target.lastLoginAddressTv = null;
        target.mineLineItemView = null;
        target.assetsItemView = null;

        viewUnLoginLayout.setOnClickListener(null);
        viewUnLoginLayout = null;
        viewMineLineItem.setOnClickListener(null);
        viewMineLineItem = null;
        viewAssetsItem.setOnClickListener(null);
        viewAssetsItem = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewMining.setOnClickListener(null);
        viewMining = null;
        viewSafeCenter.setOnClickListener(null);
        viewSafeCenter = null;
        viewAnnouncement.setOnClickListener(null);
        viewAnnouncement = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
