/*
 * Three-page setup flow shown as a TabLayout over a CustomViewPager that VerifyPagerAdapter fills.
 * Each tab gets a custom view with a step icon. Selecting a tab moves the pager, records
 * currentTab and calls updateStep, which relabels the single next button and marks every tab up to
 * the current one as selected. On the last page updateStep disables the button and lets the step-3
 * fragment update its submit state, and a tap passes confirmation to that fragment's onConfirm.
 */
package com.velravo.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.CustomViewPager;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.safe.adapter.VerifyPagerAdapter;
import com.velravo.exchange.module.safe.fragment.BaseSafeFragment;
import com.velravo.exchange.module.safe.fragment.VerifyGoogleStep3Fragment;
import com.dorsadex.exchange.R;

public class EnableVerifyGoogleActivity extends FBaseActivity {
    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;
    @BindView(R.id.mu)
    TabLayout indexMartTab;
    @BindView(R.id.uo)
    CustomViewPager marketViewPager;
    @BindView(R.id.c3)
    Button nextBtn;

    /**
     * Title ids for the three pages, in order. The 0–2 switches in initViews and updateStep assume
     * exactly these three entries.
     */
    private static final int[] tabTitleIds = {
            R.string.mn,
            R.string.ms,
            R.string.mu
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, EnableVerifyGoogleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // The adapter has to be set before setupWithViewPager, which builds one tab per page from
        // it; the loop below then gives those tabs their custom views.
        pagerAdapter = new VerifyPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setTitleIds(tabTitleIds);
        marketViewPager.setAdapter(pagerAdapter);

        indexMartTab.setupWithViewPager(marketViewPager);
        // This listener is the only place currentTab is written. It fires both on a tap and when
        // the pager moves, because setupWithViewPager links the two.
        indexMartTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View view = tab.getCustomView();
                if (view != null) {
                    // Only sets the selected flag here; updateStep, called just after, resets the
                    // flag on every tab.
                    view.findViewById(R.id.q0).setSelected(true);
                }

                currentTab = tab.getPosition();
                marketViewPager.setCurrentItem(currentTab, true);
                updateStep(currentTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Gives each tab the f_ layout, copies the page title into it and picks an icon by index.
        // Indexes 0, 1 and 2 each get their own drawable, and any other index would keep cy. Only
        // tab 0 starts selected, matching the pager's first page.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = indexMartTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.f_);
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv = view.findViewById(R.id.q0);
                    tv.setText(pagerAdapter.getPageTitle(i));
                    int rid = R.drawable.cy;
                    switch (i) {
                        case 0:
                            tv.setSelected(true);
                            rid = R.drawable.df;
                            break;
                        case 1:
                            rid = R.drawable.dg;
                            break;
                        case 2:
                            rid = R.drawable.dh;
                            break;
                    }
                    // In horizontal layout mode the icon sits left of the text; otherwise it sits
                    // above it. MarketDataManager's setting is read once here.
                    if (MarketDataManager.getInstance().isHorizontalLayout()) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(rid, 0, 0, 0);
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, rid, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Pages 0 and 1 each set their own label with the button enabled. Page 2 sets R.string.dc and
     * disables the button. Any other position leaves the button unchanged.
     */
    private void updateStep(int position) {
        switch (position) {
            case 0:
                nextBtn.setText(R.string.mm);
                nextBtn.setEnabled(true);
                break;
            case 1:
                nextBtn.setText(R.string.mi);
                nextBtn.setEnabled(true);
                break;
            case 2:
                nextBtn.setText(R.string.dc);
                nextBtn.setEnabled(false);
                break;
        }

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = indexMartTab.getTabAt(i);
            if (tab == null) {
                continue;
            }
            View view = tab.getCustomView();
            if (view == null) {
                continue;
            }

            TextView tv = view.findViewById(R.id.q0);
            // Selection builds up as the steps advance: at position 1, tabs 0 and 1 are selected
            // and tab 2 is not.
            if (i <= position) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }

        // Called after the button is disabled for page 2. The cast assumes the adapter's page 2 is
        // a VerifyGoogleStep3Fragment; if the fragment is null, nothing else happens here.
        if (position == 2) {
            VerifyGoogleStep3Fragment step3Fragment = (VerifyGoogleStep3Fragment) pagerAdapter.getFragment(position);
            if (step3Fragment != null) {
                step3Fragment.updateSubmitState();
            }
        }
    }

    private VerifyPagerAdapter pagerAdapter;
    /**
     * Index of the last selected tab; it starts at 0, the first page.
     */
    private int currentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.bc;
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns the next button itself, so a caller can change its text or enabled state.
     */
    public Button applyLocale() {
        return nextBtn;
    }

    /**
     * Reached through the binding's debounced listener. Before the last page a tap moves the pager
     * forward by one. On page 2 it calls the fragment's onConfirm instead, so this button never
     * moves the pager past the third page.
     */
    @OnClick(R.id.c3)
    public void onNextClick() {
        if (currentTab < 2) {
            marketViewPager.setCurrentItem(currentTab + 1, true);
            updateStep(currentTab);
        } else {
            BaseSafeFragment step3FF = pagerAdapter.getFragment(currentTab);
            if (step3FF != null) {
                step3FF.onConfirm();
            }
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before every close of this screen.
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }
}
