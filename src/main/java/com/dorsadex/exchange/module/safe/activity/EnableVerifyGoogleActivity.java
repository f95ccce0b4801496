/*
 * Screen that walks through enabling Google authenticator verification in three pager steps.
 * initData builds the adapter, links the tab row to the pager and gives each tab a custom view
 * with a step icon and title. showStep sets the next button's text and enabled state and
 * highlights the tabs up to the given step. onNextClick moves the pager forward on the first two
 * steps and hands the last step to the fragment's handleNext.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.verify.adapter.VerifyStepsPagerAdapter;
import com.dorsadex.exchange.module.safe.fragment.BaseVerifyGoogleFragment;
import com.dorsadex.exchange.module.safe.fragment.VerifyGoogleStep3Fragment;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 *开启谷歌验证
 */
public class EnableVerifyGoogleActivity extends FBaseActivity {

    /**
     * Holds one title per step, in the order of the step indexes 0 to 2 used by showStep and
     * onNextClick.
     */
    private final static int[] titleIds = new int[]{R.string.action_download_app, R.string.bind_google_validate_tab2, R.string.bind_google_validate_tab3};
    private VerifyStepsPagerAdapter pagerAdapter;
    @BindView(R.id.title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.tab)
    TabLayout indexMartTab;
    @BindView(R.id.view_pager)
    CustomViewPager marketViewPager;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    /**
     * Index of the step onNextClick works from, expected to be 0 to 2. A new activity starts at 0.
     */
    int currentStep;

    @Override
    protected void initViews() {

    }

    /**
     * Steps 0 and 1 keep the button enabled. Step 2 disables it and then lets the step-3 fragment
     * recompute its submit state. Tabs at or below the step are marked selected, so step 1 selects
     * tabs 0 and 1 and clears tab 2. Any other value leaves the button as it was but still updates
     * the tabs.
     */
    final void showStep(int step) {
        switch (step) {
            case 0:
                nextBtn.setText(R.string.next);
                nextBtn.setEnabled(true);
                break;
            case 1:
                nextBtn.setText(R.string.bind_google_next4);
                nextBtn.setEnabled(true);
                break;
            case 2:
                nextBtn.setText(R.string.confirm_dialog_ok);
                nextBtn.setEnabled(false);
                break;
        }

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab t = indexMartTab.getTabAt(i);
            if (t != null) {
                View customView = t.getCustomView();
                if (customView != null) {

                    TextView tabTextView = customView.findViewById(R.id.title_tv);
                    if (i <= step) {
                        tabTextView.setSelected(true);
                    } else {
                        tabTextView.setSelected(false);
                    }
                }
            }
        }

        if (step == 2) {
            // The cast requires the adapter's item at index 2 to be a VerifyGoogleStep3Fragment.
            VerifyGoogleStep3Fragment item = (VerifyGoogleStep3Fragment) pagerAdapter.getItem(step);
            if (item != null) {
                item.updateSubmitState();
            }
        }
    }

    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        pagerAdapter = new VerifyStepsPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setTitleIds(titleIds);
        marketViewPager.setAdapter(pagerAdapter);
        indexMartTab.setupWithViewPager(marketViewPager);
        indexMartTab.addOnTabSelectedListener(new EnableGoogleTabListener(this));
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = indexMartTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_custom);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabTextView = customView.findViewById(R.id.title_tv);
                    tabTextView.setText(pagerAdapter.getPageTitle(i));
                    // Only tab 0 starts selected, with its "select" icon. Tabs 1 and 2 get
                    // "unselect" icons, and any further tab falls back to the step-1 unselect
                    // icon.
                    int drawableTag;
                    switch (i) {
                        case 0:
                            drawableTag = R.drawable.ic_google_verify_tab_select_step1;
                            tabTextView.setSelected(true);
                            break;
                        case 1:
                            drawableTag = R.drawable.ic_google_verify_tab_unselect_step2;
                            break;
                        case 2:
                            drawableTag = R.drawable.ic_google_verify_tab_unselect_step3;
                            break;
                        default:
                            drawableTag = R.drawable.ic_google_verify_tab_unselect_step1;
                            break;
                    }
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTag, 0, 0);
                }
            }
        }
    }

    public Button getNextBtn() {
        return nextBtn;
    }

    /**
     * Below step 2, this scrolls the pager forward one page and then refreshes the button and tabs
     * from currentStep. On step 2, the current fragment's handleNext does the work, if the adapter
     * returns a fragment.
     */
    @OnClick(R.id.nextBtn)
    public void onNextClick() {
        if (currentStep < 2) {
            marketViewPager.setCurrentItem(currentStep + 1, true);
            showStep(currentStep);
        } else {
            BaseVerifyGoogleFragment fragment = pagerAdapter.getItem(currentStep);
            if (fragment != null) {
                fragment.handleNext();
            }
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, EnableVerifyGoogleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_google;
    }

    /**
     * Dismisses this activity's dialogs through DialogUtils before it closes.
     */
    @Override
    public void finish() {
        DialogUtils.dismiss(this);
        super.finish();
    }
}
