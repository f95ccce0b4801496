/*
 * Shows the outcome screen of identity authentication for one of four states passed as type 0 to
 * 3, and clears AuthCache when created so the next step-2 visit restores no images. applyLocale
 * sets the Next button, title bar and status texts per type. onNextClick either closes the screen
 * (type 0) or restarts the flow at IdAuthStep1Activity (type 3).
 */
package com.velravo.exchange.module.auth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.auth.AuthCache;
import com.velravo.exchange.module.bean.Members;
import com.dorsadex.exchange.R;

public class IdAuthStep3Activity extends FBaseActivity {
    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;
    @BindView(R.id.c3)
    Button nextBtn;
    @BindView(R.id.g7)
    TextView authStatusTv;
    @BindView(R.id.g8)
    TextView authStatusInfoTv;

    /**
     * Defaults to 0 when the extra is missing; also used by onNextClick to choose its action.
     */
    private int type = 0;

    /**
     * Both overloads put the same "type" extra; one launches from any Context, the other from a
     * fragment.
     */
    public static void start(Context context, @IntRange(from = 0, to = 3) int type) {
        Intent intent = new Intent(context, IdAuthStep3Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void start(Fragment fragment, @IntRange(from = 0, to = 3) int type) {
        Intent intent = new Intent(fragment.n(), IdAuthStep3Activity.class);
        intent.putExtra("type", type);
        fragment.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);

        // Clearing here drops the three cached image paths that IdAuthStep2Activity would
        // otherwise restore.
        AuthCache.clear();
    }

    @Override
    protected void initViews() {
        // Back only finishes; unlike step 2, no result is set.
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
        });

        applyLocale();
    }

    @SuppressLint("StringFormatInvalid")
    private void applyLocale() {
        // Type 0 hides the back button, so Next (which finishes) is the way out. Type 1 only hides
        // Next. Type 2 hides Next and sets colored status texts. Type 3 shows Next and fills the
        // user's email into the info text. Any other value keeps the layout's defaults.
        switch (type) {
            case 0:
                nextBtn.setText(R.string.fp);
                nextBtn.setVisibility(View.VISIBLE);
                customTitleBar.getTitleBarLeftBtn().setVisibility(View.GONE);
                break;
            case 1:
                nextBtn.setVisibility(View.GONE);
                break;
            case 2:
                nextBtn.setVisibility(View.GONE);
                authStatusTv.setTextColor(android.support.v4.content.a.c(this, R.color.au));
                authStatusTv.setText(R.string.fs);

                authStatusInfoTv.setText(R.string.ft);
                break;
            case 3:
                nextBtn.setVisibility(View.VISIBLE);
                authStatusTv.setTextColor(android.support.v4.content.a.c(this, R.color.au));
                authStatusTv.setText(R.string.fe);
                Members members = UserManager.getInstance().getMembers();
                // Without a Members instance, the info text keeps its layout value.
                if (members != null) {
                    String email = members.getEmail();
                    String info = String.format(getString(R.string.ff), email);
                    authStatusInfoTv.setText(info);
                }
                break;
        }

    }

    @OnClick(R.id.c3)
    public void onNextClick() {
        // Only types 0 and 3 act here, matching the types that show the button; other values do
        // nothing.
        switch (type) {
            case 0:
                finish();
                break;
            case 3:
                // Restarts at step 1 and finishes this screen so it does not stay in the back
                // stack.
                IdAuthStep1Activity.start(this);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aj;
    }
}
