/*
 * Lets the user pick a quote market from a bottom dialog whose rows are AT, only when the market
 * manager reports AT tickers, followed by BTC, ETH and USDT. The fragment is its own
 * ViewHolderBinder, so the RecyclerAdapter asks it to create and fill each row. onCreateView
 * inflates and binds the view and fills the list. onStart pins the window to the bottom at full
 * width on a transparent background. Row taps, the cancel button and touches that reach the decor
 * view all go through dismiss(), which plays the slide-out first.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.callback2.StringListener;
import com.dorsadex.exchange.module.trade.widget.SlideAnimations;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing quote markets; tapping one reports it through selectListener and then
 * calls dismiss().
 */
public class MarketSelectFragment extends DialogFragment implements ViewHolderBinder<String, MarketSelectFragment.MarketHolder> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private View rootView;
    private RecyclerAdapter<String, MarketSelectFragment.MarketHolder> adapter;
    private StringListener selectListener;

    public static MarketSelectFragment newInstance() {
        return new MarketSelectFragment();
    }

    /**
     * Rebuilds the whole list on each call and hands it to the adapter, so the adapter must
     * already exist.
     */
    private void loadMarkets() {
        List<String> data = new ArrayList<>();
        if (MarketDataManager.getInstance().hasAtTickers()) {
            data.add("AT");
        }
        data.add("BTC");
        data.add("ETH");
        data.add("USDT");
        adapter.replaceItems(data);
    }

    /**
     * True while the slide-out runs, so a second dismiss() during it goes straight to the superclass.
     */
    private boolean dismissing = false;

    @Override
    public void dismiss() {
        // With no rootView yet, before onCreateView, there is nothing to animate, so the dialog
        // closes at once.
        if (!dismissing && rootView != null) {
            dismissing = true;
            // The superclass dismiss() runs only after the 400 ms slide-out finishes.
            SlideAnimations.slideOutToBottom(rootView, 400, () -> {
                dismissing = false;
                MarketSelectFragment.super.dismiss();
            });
            return;
        }
        super.dismiss();
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which DialogFragment
        // does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_trade_market_select, container, false);
        SlideAnimations.holdView(rootView, 200);
        // Binding assigns mRecyclerView, so it has to come before the list setup below.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        if (getContext() != null) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        // Created before loadMarkets, which fills it through replaceItems.
        adapter = new RecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);
        loadMarkets();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Without a window there is nothing to position, and the dialog keeps its default layout.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch-down that reaches the decor view triggers dismiss(); returning true consumes every
        // such event.
        window.getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                MarketSelectFragment.this.dismiss();
            }
            return true;
        });
    }

    /**
     * A null listener is allowed; row taps then only close the dialog.
     */
    public void setSelectListener(StringListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public MarketHolder createViewHolder(int viewType, ViewGroup parent) {
        return new MarketHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_trade_market_select, parent, false));
    }

    @Override
    public void bindViewHolder(int position, MarketHolder holder, String item) {
        holder.tvMarket.setText(item);
        // The listener is told before dismiss(), so it gets the choice while the dialog slides out.
        holder.tvMarket.setOnClickListener((v) -> {
            if (selectListener != null) {
                selectListener.onStringReceived(item);
            }
            dismiss();
        });
    }

    /**
     * Row holder whose tvMarket is assigned by its ButterKnife binding.
     */
    class MarketHolder extends ButterKnifeViewHolder {
        @BindView(R.id.market_name)
        TextView tvMarket;

        private MarketHolder(View itemView) {
            super(itemView);
        }
    }
}
