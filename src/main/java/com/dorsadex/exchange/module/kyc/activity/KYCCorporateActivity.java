/*
 * Screen opened after a successful submit whenever a tile other than the first was chosen. Its
 * title bar back button finishes the activity, and its one button is given a
 * CorporateActivityCloseListener built with this activity. The views come from the ButterKnife
 * binding, and both start helpers launch the screen with no extras.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYCCorporateActivity extends FBaseActivity {

    @BindView(R.id.mCustomTitleBar)
    CustomTitleBar mCustomTitleBar;

    @BindView(R.id.mBtnKycDev)
    Button mBtnKycDev;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_kyc_corporate;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        mCustomTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());
        // The listener is handed this activity instance when the click handler is attached.
        mBtnKycDev.setOnClickListener(new CorporateActivityCloseListener(KYCCorporateActivity.this));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, KYCCorporateActivity.class);
        context.startActivity(starter);
    }

    /**
     * Builds the Intent from the fragment's host activity but starts it through the fragment.
     */
    public static void start(Fragment fragment) {
        Intent starter = new Intent(fragment.getActivity(), KYCCorporateActivity.class);
        fragment.startActivity(starter);
    }
}
