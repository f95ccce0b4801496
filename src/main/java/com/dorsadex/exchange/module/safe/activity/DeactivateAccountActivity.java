/*
 * Shows a title bar and a single row. Tapping the title bar closes the screen, and tapping the row
 * opens a fixed web form inside the app's web view screen.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class DeactivateAccountActivity extends FBaseActivity {

    @BindView(R.id.customTitleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.accountLin)
    LinearLayout accountLin;


    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        titleBar.setTitleClickListener(view -> finish());
    }

    @OnClick(R.id.accountLin)
    public void onClick(View v) {
        int id = v.getId();
        // The id check means onClick acts only for this row, even if more ids are bound to it
        // later.
        if (id == R.id.accountLin) {
            WebViewActivity.start(this, "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?vc=0&c=0&w=1&flr=0");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_deactivate_account;
    }
}
