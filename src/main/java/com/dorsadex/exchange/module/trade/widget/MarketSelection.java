/*
 * Keeps the market name last chosen in MarketSelectFragment and shows it as the button text.
 * onMarketClick shows the single fragment this view keeps, using the stored FragmentManager, and
 * registers this view as its listener. The reply comes back through onStringReceived, which stores
 * the name and rewrites the button.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.exchange.module.callback2.StringListener;
import com.dorsadex.exchange.module.trade.fragment.MarketSelectFragment;
import com.dorsadex.exchange.R;

/**
 * Button showing the current market. A click opens MarketSelectFragment, which reports the choice
 * back through onStringReceived.
 */
public class MarketSelection extends FrameLayout implements StringListener {

    @BindView(R.id.btn_market)
    Button mBtnMarket;

    private MarketSelectFragment marketFragment;
    /**
     * Starts null, and the button keeps its layout text until the first reply arrives.
     */
    private String market;
    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public MarketSelection(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_market_selection, this, true);
        ButterKnife.bind(this, this);
    }

    public void onMarketClick() {
        // The fragment is created once and reused for later clicks.
        if (null == marketFragment) {
            marketFragment = MarketSelectFragment.newInstance();
        }
        // A click does nothing until setFragmentManager has been called.
        if (null != fragmentManager) {
            marketFragment.show(fragmentManager, "markets");
            // The listener is set again after show on every click, so the reused fragment keeps
            // reporting to this view.
            marketFragment.setSelectListener(this);
        }

    }

    @Override
    public void onStringReceived(String market) {
        this.market = market;
        // A null name shows as empty text on the button.
        mBtnMarket.setText(this.market);
    }

}
