package com.velravo.exchange.module.trade.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravo.exchange.module.trade.fragment.MarketSelectFragment;
import com.velravo.exchange.module.trade.listener.MarketSelectListener;
import com.dorsadex.exchange.R;

/**
 * Button showing the current market. A click opens MarketSelectFragment, which reports the choice
 * back through setMarket.
 */
public class MarketSelection extends FrameLayout implements MarketSelectListener {

    @BindView(R.id.ch)
    Button mBtnMarket;

    private MarketSelectFragment marketFragment;
    private String market;
    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public MarketSelection(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.f7, this, true);
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.ch)
    public void onMarketClick() {
        // The fragment is created once and reused for later clicks.
        if (null == marketFragment) {
            marketFragment = MarketSelectFragment.newInstance();
        }
        // A click does nothing until setFragmentManager has been called.
        if (null != fragmentManager) {
            marketFragment.show(fragmentManager, "markets");
            marketFragment.setSelectionListener(this);
        }

    }

    @Override
    public void setMarket(String market) {
        this.market = market;
        mBtnMarket.setText(this.market);
    }

}
