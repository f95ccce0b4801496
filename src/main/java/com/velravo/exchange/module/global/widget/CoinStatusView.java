/*
 * Displays a symbol next to three more text fields. The four TextViews are filled in by
 * CoinStatusView_ViewBinding, and setSymbol then writes the symbol into the name field.
 */
package com.velravo.exchange.module.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.exchange.R;

public class CoinStatusView extends RelativeLayout {
    private String symbol;

    @BindView(R.id.rj)
    TextView mTvName;

    @BindView(R.id.ps)
    TextView mTvChange;

    @BindView(R.id.rz)
    TextView mTvRate;

    @BindView(R.id.tn)
    TextView mValuation;

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        refresh();
    }

    /**
     * This must run after binding, because it writes into the bound TextViews. Only the name comes
     * from symbol; the other three fields get fixed strings.
     */
    private void refresh() {
        mTvName.setText(symbol);
        mTvChange.setText("50%");
        mTvRate.setText("0.00123");
        mValuation.setText("$20.5");
    }

    protected CoinStatusView() {
        super(null);
    }

    public CoinStatusView(Context context) {
        super(context);
    }

    public CoinStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
