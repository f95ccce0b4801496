/*
 * Shows a small dialog listing up to three frozen amounts, each with the day it unfreezes. A
 * caller creates it with newInstance and hands it the item list through setFrozenItems. The list
 * is read once, while the view is created, when showFrozenItems fills the rows. The window is then
 * stretched to full width, given a transparent background and a touch listener that calls b() on
 * each touch-down.
 */
package com.velravo.exchange.module.mining.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravo.exchange.lib.app.ContextHolder;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DensityUtils;
import com.velravo.exchange.module.bean.MiningFrozenItem;
import com.dorsadex.exchange.R;

import java.util.List;

public class FrozenATFragment extends DialogFragment {


    public static FrozenATFragment newInstance() {
        return new FrozenATFragment();
    }

    @BindView(R.id.pl)
    TextView mTvFrozen1;

    @BindView(R.id.pm)
    TextView mTvFrozen2;

    @BindView(R.id.pn)
    TextView mTvFrozen3;

    @BindView(R.id.hr)
    LinearLayout mLLFrozen2;

    @BindView(R.id.hs)
    LinearLayout mLLFrozen3;

    /**
     * Held by reference from setFrozenItems; a null or empty list leaves every row at its layout
     * defaults.
     */
    private List<MiningFrozenItem> frozenItems;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes before the
        // view is inflated and returned.
        c().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.cf, container, false);
        ButterKnife.bind(this, view);
        // Rows are filled only here, so setFrozenItems must be called before the view is created
        // or its items never appear.
        showFrozenItems();
        return view;
    }

    @Override
    public void f() {
        super.f();
        Window window = c().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Shifts the window by 100 dp, converted to pixels, in the negative y direction.
        attributes.y = 0 - DensityUtils.dp2px(100F);
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any touch on the dialog dismisses it
        window.getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                FrozenATFragment.this.b();
            }
            // Returning true consumes every event of the gesture, and only the down event triggers
            // b().
            return true;
        });
    }

    public void setFrozenItems(List<MiningFrozenItem> items) {
        this.frozenItems = items;
    }

    private void showFrozenItems() {
        if (CollectionUtils.isEmpty(frozenItems)) {
            return;
        }
        // The template takes two string arguments: the amount first, then the formatted date.
        String template = ContextHolder.getContext().getResources().getString(R.string.hu);

        // Each extra item reveals one more row, so with two items rows one and two are filled and
        // row three keeps its layout visibility; items past the third are ignored.
        if (frozenItems.size() >= 1) {
            mTvFrozen1.setVisibility(View.VISIBLE);
            String date1 = formatUnfreezeDate(frozenItems.get(0).getUnfreeze_at());
            String amount1 = String.format(template, String.valueOf(frozenItems.get(0).getAmount()), date1);
            mTvFrozen1.setText(amount1);
        }

        if (frozenItems.size() >= 2) {
            mLLFrozen2.setVisibility(View.VISIBLE);
            String date2 = formatUnfreezeDate(frozenItems.get(1).getUnfreeze_at());
            String amount2 = String.format(template, String.valueOf(frozenItems.get(1).getAmount()), date2);
            mTvFrozen2.setText(amount2);
        }

        if (frozenItems.size() >= 3) {
            mLLFrozen3.setVisibility(View.VISIBLE);
            String date3 = formatUnfreezeDate(frozenItems.get(2).getUnfreeze_at());
            String amount3 = String.format(template, String.valueOf(frozenItems.get(2).getAmount()), date3);
            mTvFrozen3.setText(amount3);
        }
    }

    /**
     * Keeps only the date part of a server timestamp and turns its dashes into dots, so a value
     * shaped yyyy-MM-ddTHH:mm:ss becomes yyyy.MM.dd. Null or empty input gives an empty string,
     * and a value with no T comes back unchanged.
     */
    private String formatUnfreezeDate(String dateFromServer) {
        if (TextUtils.isEmpty(dateFromServer)) {
            return "";
        }
        String[] splits = dateFromServer.split("T");
        if (splits.length >= 2) {
            return splits[0].replace("-", ".");
        } else {
            return dateFromServer;
        }
    }


}
