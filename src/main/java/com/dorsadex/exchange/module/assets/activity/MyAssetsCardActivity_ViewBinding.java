/*
 * Binds MyAssetsCardActivity's views and click handling. Each clickable view is found, cast into
 * the activity's field, kept in a private field and given a listener that carries this binding and
 * the activity. unbind clears the activity's fields, then uses the kept views to detach the
 * listeners so the views no longer reach the activity. Calling unbind twice throws
 * IllegalStateException.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.home.widget.MyAssetsCardLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MyAssetsCardActivity_ViewBinding implements Unbinder {
    private MyAssetsCardActivity target;
    private View viewFab;
    private View viewDeposit;
    private View viewWithdraw;
    private View viewLegalTenderDeal;
    private View viewAtRewards;

    @UiThread
    public MyAssetsCardActivity_ViewBinding(MyAssetsCardActivity target, View source) {
        this.target = target;

        target.mMyAssetsCardLayout = Utils.findRequiredViewAsType(source, R.id.my_wallet_card_layout, "field 'mMyAssetsCardLayout'", MyAssetsCardLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        // The same local variable is reused for all five clickable ids. findRequiredView and
        // castView stop the binding with an exception if an id is missing or has another type.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'mFloatingActionButton' and method 'onClick'");
        target.mFloatingActionButton = Utils.castView(view, R.id.fab, "field 'mFloatingActionButton'", ImageView.class);
        // Kept separately because unbind nulls the activity's field before it detaches this
        // listener.
        viewFab = view;
        view.setOnClickListener(new MyAssetsCardFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_assets_deposit, "field 'tvAssetsDeposit' and method 'onClick'");
        target.tvAssetsDeposit = Utils.castView(view, R.id.tv_assets_deposit, "field 'tvAssetsDeposit'", TextView.class);
        viewDeposit = view;
        view.setOnClickListener(new MyAssetsCardSecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_assets_withdraw, "field 'tvAssetsWithdraw' and method 'onClick'");
        target.tvAssetsWithdraw = Utils.castView(view, R.id.tv_assets_withdraw, "field 'tvAssetsWithdraw'", TextView.class);
        viewWithdraw = view;
        view.setOnClickListener(new MyAssetsCardThirdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_legal_tender_deal, "field 'tvLegalTenderDeal' and method 'onClick'");
        target.tvLegalTenderDeal = Utils.castView(view, R.id.tv_legal_tender_deal, "field 'tvLegalTenderDeal'", TextView.class);
        viewLegalTenderDeal = view;
        view.setOnClickListener(new MyAssetsCardFourthClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_at_takes_you_to_make_money, "field 'tvAtRewards' and method 'onClick'");
        target.tvAtRewards = Utils.castView(view, R.id.tv_at_takes_you_to_make_money, "field 'tvAtRewards'", TextView.class);
        viewAtRewards = view;
        // The rewards entry uses CardClickListener, which passes the view to the activity's
        // onClick so the switch picks the rewards branch by id.
        view.setOnClickListener(new CardClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAssetsCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyAssetsCardLayout = null;
        target.mAppBarLayout = null;
        target.mFloatingActionButton = null;
        target.tvAssetsDeposit = null;
        target.tvAssetsWithdraw = null;
        target.tvLegalTenderDeal = null;
        target.tvAtRewards = null;

        // Listeners are removed only after the target fields are cleared. Setting each kept view
        // to null then drops the last view reference this binding holds.
        viewFab.setOnClickListener(null);
        viewFab = null;
        viewDeposit.setOnClickListener(null);
        viewDeposit = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewLegalTenderDeal.setOnClickListener(null);
        viewLegalTenderDeal = null;
        viewAtRewards.setOnClickListener(null);
        viewAtRewards = null;
    }
}
