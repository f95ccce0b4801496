/*
 * Screen where the user picks one of three account-type tiles and then confirms the choice in a
 * dialog. Tapping a tile sets selectedTab and accountType together and restyles all three tiles
 * through enableEdgeTracking, so the highlighted tile and the string to be submitted stay in step.
 * The submit button opens a LeverageConfirmDialog that shows accountType and carries a
 * KYCDialogResultListener. On confirm, that listener reads accountType from this activity, and its
 * response callback reads selectedTab to choose the next screen. KYCActivity_ViewBinding fills in
 * the views.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.leverage.dialog.LeverageConfirmDialog;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYCActivity extends FBaseActivity {

    @BindView(R.id.mCustomTitleBar)
    CustomTitleBar mCustomTitleBar;

    @BindView(R.id.mKycRel1)
    RelativeLayout mKycRel1;
    @BindView(R.id.mKycRel2)
    RelativeLayout mKycRel2;
    @BindView(R.id.mKycRel3)
    RelativeLayout mKycRel3;

    @BindView(R.id.mKycLin1)
    LinearLayout mKycLin1;
    @BindView(R.id.mKycLin2)
    LinearLayout mKycLin2;
    @BindView(R.id.mKycLin3)
    LinearLayout mKycLin3;

    @BindView(R.id.mBtnKyc)
    Button mBtnKyc;

    /**
     * Index of the highlighted tile: 0 and 1 are the first two, and any other value counts as the
     * third. KYCSubmitCallback reads it after a successful submit, where 0 opens the intro screen
     * and every other value opens KYCCorporateActivity.
     */
    int selectedTab = 0;

    /**
     * Sent to the server when the dialog is confirmed. It starts as "personal" to match
     * selectedTab 0, so submitting without tapping any tile sends that value.
     */
    String accountType = "personal";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_kyc;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        mCustomTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());
    }

    /**
     * Gives the tile for selectedTab the blue border and shows its detail layout, and resets the
     * other two tiles to the white border and hides theirs. Every branch sets all six views, so
     * the result never depends on the previous state. Any value other than 0 or 1 falls to the
     * else branch, so for example selectedTab 5 highlights the third tile.
     */
    public void enableEdgeTracking() {
        if (selectedTab == 0) {
            mKycRel1.setBackgroundResource(R.drawable.shape_blue_ocean_round_line_normal);
            mKycLin1.setVisibility(View.VISIBLE);

            mKycRel2.setBackgroundResource(R.drawable.shape_white_round_line_normal);
            mKycLin2.setVisibility(View.GONE);

            mKycRel3.setBackgroundResource(R.drawable.shape_white_round_line_normal);
            mKycLin3.setVisibility(View.GONE);

        } else if (selectedTab == 1) {
            mKycRel1.setBackgroundResource(R.drawable.shape_white_round_line_normal);
            mKycLin1.setVisibility(View.GONE);

            mKycRel2.setBackgroundResource(R.drawable.shape_blue_ocean_round_line_normal);
            mKycLin2.setVisibility(View.VISIBLE);

            mKycRel3.setBackgroundResource(R.drawable.shape_white_round_line_normal);
            mKycLin3.setVisibility(View.GONE);

        } else {
            mKycRel1.setBackgroundResource(R.drawable.shape_white_round_line_normal);
            mKycLin1.setVisibility(View.GONE);

            mKycRel2.setBackgroundResource(R.drawable.shape_white_round_line_normal);
            mKycLin2.setVisibility(View.GONE);

            mKycRel3.setBackgroundResource(R.drawable.shape_blue_ocean_round_line_normal);
            mKycLin3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tile click assigns selectedTab before calling enableEdgeTracking, because that method
     * reads the field. The matching accountType string is set in the same case.
     */
    @OnClick({R.id.mKycRel1, R.id.mKycRel2, R.id.mKycRel3, R.id.mBtnKyc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mKycRel1:
                selectedTab = 0;
                enableEdgeTracking();
                accountType = "personal";
                break;
            case R.id.mKycRel2:
                selectedTab = 1;
                enableEdgeTracking();
                accountType = "corporate";
                break;
            case R.id.mKycRel3:
                selectedTab = 2;
                enableEdgeTracking();
                accountType = "project";
                break;
            case R.id.mBtnKyc:
                // The listener keeps a reference to this activity rather than a copy of the
                // string, so the value sent is accountType as it stands when the user confirms.
                LeverageConfirmDialog dialog = new LeverageConfirmDialog();
                dialog.setMessage(accountType);
                dialog.setOnDialogFragmentResultListener(new KYCDialogResultListener(KYCActivity.this));
                dialog.show(getFragmentManager(), "kycDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Launches this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, KYCActivity.class);
        context.startActivity(starter);
    }

    /**
     * Builds the Intent with the fragment's host activity as context but starts it through the
     * fragment itself.
     */
    public static void start(Fragment fragment) {
        Intent starter = new Intent(fragment.getActivity(), KYCActivity.class);
        fragment.startActivity(starter);
    }
}
