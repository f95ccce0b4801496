/*
 * Shows the account tab: for a logged-in member it fills in the email, previous login, referral
 * code, fee rates, VIP badge and identity-verification status; otherwise it shows the login
 * prompt. It also routes row taps to other screens. onResume and onPause drive
 * dispatchUserVisible. On becoming visible it requests assets, registers the shared asset
 * listener, calls refreshInfo, and sends the account-info request while requestSent is false. On
 * becoming hidden it removes the listener. The deduction switch sends its state through
 * setDeductionEnabled, and DeductionSwitchCallback writes the confirmed value back.
 */
package com.dorsadex.exchange.module.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.chart.klineview.renderer.TimeFormatter;
import com.dorsadex.core.util.ClipboardUtils;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.assets.activity.BankAccManageActivity;
import com.dorsadex.exchange.module.assets.activity.MyAssetsActivity;
import com.dorsadex.exchange.module.bean.LoginMsg;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCCorporateActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCIxsafenIntroActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCStep3Activity;
import com.dorsadex.exchange.module.mine.widget.MineLineItemView;
import com.dorsadex.exchange.module.mining.activity.MiningIncomeActivity;
import com.dorsadex.exchange.module.safe.activity.SafeCenterActivity;
import com.dorsadex.exchange.module.setting.activity.AboutUsActivity;
import com.dorsadex.exchange.module.setting.activity.SettingActivity;
import com.dorsadex.exchange.module.leverage.VerificationUtils;
import com.dorsadex.exchange.uiLib.SquareImageView;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.DecimalFormat;
import java.util.List;

public class TabMineFragment extends BaseFragment {
    @BindView(R.id.mine_login_layout)
    LinearLayout isLoginLayout;
    @BindView(R.id.mine_logout_layout)
    LinearLayout unLoginLayout;
    @BindView(R.id.user_name)
    TextView userNameTv;
    @BindView(R.id.last_login_time)
    TextView lastLoginTimeTv;
    @BindView(R.id.referral_code)
    TextView referralCodeeTv;
    @BindView(R.id.last_login_address)
    TextView lastLoginAddressTv;
    @BindView(R.id.iv_vip_lv)
    SquareImageView vipLvIv;
    @BindView(R.id.txv_taker_fee)
    TextView takerFeeTv;
    @BindView(R.id.txv_maker_fee)
    TextView makerFeeTv;
    @BindView(R.id.mine_ll_item)
    MineLineItemView mineLineItemView;
    @BindView(R.id.bank_acc_llItem)
    MineLineItemView bankAccItemView;
    @BindView(R.id.assets_llItem)
    MineLineItemView assetsItemView;
    @BindView(R.id.miner_iv)
    ImageView minerIv;
    @BindView(R.id.fee_tips)
    TextView feeTipsTv;
    @BindView(R.id.deduction)
    SwitchButton switchButton;
    @BindView(R.id.fee_layout)
    View feeView;

    /**
     * Set to true just before the account-info request in dispatchUserVisible. While it is true,
     * later visible passes still refresh the screen but send no new request. This class never sets
     * it back to false.
     */
    boolean requestSent = false;
    /**
     * Shared with MineAssetsListener, which formats the BTC total with it. Built once, with a
     * precision argument of 8.
     */
    final DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(8);
    /**
     * One listener instance for the fragment's life, so that removeListener on pause gets the same
     * object that addListener registered on resume.
     */
    final AssetListener assetsListener = new MineAssetsListener(this);

    public static TabMineFragment newInstance() {
        return new TabMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_7f0c00a7;
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
    }

    /**
     * Redraws the screen from the session's member. Returns early while views are unbound
     * (unLoginLayout null) or the fragment is not user-visible. A logged-in session whose member
     * is still null leaves the screen as it was.
     */
    final void refreshInfo() {
        if (unLoginLayout == null) return;
        if (!getUserVisibleHint()) return;

        MemberSession session = MemberSession.getInstance();
        Members member = session.getMember();

        if (session.isLoggedIn()) {
            if (member == null) return;

            MarketDataManager marketDataManager = MarketDataManager.getInstance();
            // The fee-reward tip needs market data, and until that is loaded the whole fee block
            // is hidden. Example: a scale of 0.25 becomes (int) 25.0 = 25 and is inserted as the
            // string "25"; the int cast drops any fraction.
            if (marketDataManager.isLoaded()) {
                feeView.setVisibility(View.VISIBLE);
                String feeReward = String.format(getString(R.string.string_7f110249), String.valueOf((int) (marketDataManager.getScale() * 100.0F)));
                feeTipsTv.setText(feeReward);
            } else {
                feeView.setVisibility(View.GONE);
            }
            // Each logged-in refresh resets the switch to the member's stored flag, which undoes
            // an on-screen toggle the server has not confirmed yet.
            switchButton.setChecked(member.isEnable_at_deduction());

            unLoginLayout.setVisibility(View.GONE);
            isLoginLayout.setVisibility(View.VISIBLE);

            // 賬戶
            userNameTv.setText(member.getEmail());
            // Cleared on every logged-in refresh; this class never sets another image on it.
            minerIv.setImageResource(0);

            // With two or more history entries, the one at index 1 is shown; with exactly one,
            // index 0 is shown. A list that CommonUtils.isEmpty reports as empty leaves lastLogin
            // null, which blanks the time and hides the city.
            LoginMsg lastLogin = null;
            List<LoginMsg> latest_histories = member.getLatest_histories();
            if (!CommonUtils.isEmpty(latest_histories)) {
                if (latest_histories.size() > 1) {
                    lastLogin = latest_histories.get(1);
                } else {
                    lastLogin = latest_histories.get(0);
                }
            }

            if (lastLogin != null) {
                lastLoginTimeTv.setText(String.format(getString(R.string.string_7f110259), TimeFormatter.formatDateTime(lastLogin.getUpdated_at())));
                // The city line appears only for a non-empty city; otherwise it is hidden rather
                // than left showing a previous value.
                if (!TextUtils.isEmpty(lastLogin.getCity())) {
                    lastLoginAddressTv.setVisibility(View.VISIBLE);
                    lastLoginAddressTv.setText(lastLogin.getCity());
                } else {
                    lastLoginAddressTv.setVisibility(View.GONE);
                }
            } else {
                lastLoginTimeTv.setText("");
                minerIv.setImageResource(0);
                lastLoginAddressTv.setVisibility(View.GONE);
            }

            // Only a null code hides the line; an empty code is still shown through the format
            // string.
            if (member.getInvitation_code() != null) {
                referralCodeeTv.setText(String.format(getString(R.string.string_7f11025d), member.getInvitation_code()));
                referralCodeeTv.setVisibility(View.VISIBLE);
            } else {
                referralCodeeTv.setVisibility(View.GONE);
            }

            String taker;
            String maker;
            // Rates arrive as strings and are shown in percent, e.g. "0.001" gives 0.1. Any
            // exception in this block, such as a null or non-numeric rate, sets both labels to
            // 0.0, even when only one rate was bad, because neither label is set until both parse.
            try {
                double takerDob = Double.parseDouble(member.getTaker_fee_rate()) * 100.0;
                taker = String.format(getString(R.string.string_7f110262), takerDob);
                double makerDob = Double.parseDouble(member.getMaker_fee_rate()) * 100.0;
                maker = String.format(getString(R.string.string_7f11025c), makerDob);
                takerFeeTv.setText(taker);
                makerFeeTv.setText(maker);
            } catch (Exception e) {
                taker = String.format(getString(R.string.string_7f110262), 0.0);
                maker = String.format(getString(R.string.string_7f11025c), 0.0);
                takerFeeTv.setText(taker);
                makerFeeTv.setText(maker);
            }

            // VIP
            switch (member.getVip_level()) {
                case -1:
                    vipLvIv.setVisibility(View.GONE);
                    break;
                case 0:
                    vipLvIv.setImageResource(R.mipmap.mipmap_7f0e00de);
                    vipLvIv.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    vipLvIv.setImageResource(R.mipmap.mipmap_7f0e00df);
                    vipLvIv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    vipLvIv.setImageResource(R.mipmap.mipmap_7f0e00e0);
                    vipLvIv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    vipLvIv.setImageResource(R.mipmap.mipmap_7f0e00e1);
                    vipLvIv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    vipLvIv.setImageResource(R.mipmap.mipmap_7f0e00e2);
                    vipLvIv.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    vipLvIv.setImageResource(R.mipmap.mipmap_7f0e00e3);
                    vipLvIv.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    vipLvIv.setImageResource(R.mipmap.mipmap_7f0e00e4);
                    vipLvIv.setVisibility(View.VISIBLE);
                    break;
            }

            // 身份認證
            String kycState = member.getId_document_state();
            String surveyStatus = member.getSurvey_state();
            // The survey counts only when submitted or accepted; a null survey state counts as not
            // done.
            boolean isSurvey = "submitted".equals(surveyStatus) || "accepted".equals(surveyStatus);

            // The branches are tried in order. Example: state "verified" with survey "rejected"
            // fails the first two (no survey) and lands on the third. State "verifying" with a
            // null survey matches none of the first three and gets the default text.
            if ("verifying".equals(kycState) && isSurvey) {
                mineLineItemView.getMineItemRTv().setText(R.string.string_7f110261);
            } else if ("verified".equals(kycState) && isSurvey) {
                mineLineItemView.getMineItemRTv().setText(R.string.string_7f110260);
            } else if ("prohibited".equals(kycState) || "rejected".equals(kycState) || "rejected".equals(surveyStatus)) {
                mineLineItemView.getMineItemRTv().setText(R.string.string_7f11025e);
            } else {
                mineLineItemView.getMineItemRTv().setText(R.string.string_7f11025f);
            }

        } else {
            // Logged-out view: the balance line is hidden and the assets row goes back to 60dp,
            // the same collapsed height MineAssetsListener sets for a negative valuation.
            minerIv.setImageResource(0);
            unLoginLayout.setVisibility(View.VISIBLE);
            isLoginLayout.setVisibility(View.GONE);
            assetsItemView.getMineItemRBTv().setVisibility(View.GONE);
            // 未認證
            mineLineItemView.getMineItemRTv().setText(R.string.string_7f11025f);
            ViewGroup.LayoutParams layoutParams = assetsItemView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(60.0f);
            assetsItemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void dispatchUserVisible(boolean visible) {
        super.dispatchUserVisible(visible);
        if (visible) {
            if (!getUserVisibleHint()) return;

            MemberSession session = MemberSession.getInstance();
            if (session.isLoggedIn()) {
                // Assets are requested with the listener and the listener is also registered, so
                // updates reach the assets row for as long as the fragment stays visible.
                AssetManager.getInstance().requestAssets(assetsListener);
                AssetManager.getInstance().addListener(assetsListener);
                // refreshInfo runs on every logged-in visible pass, before the requestSent check,
                // so the screen is redrawn from the current member data even when no new request
                // goes out.
                refreshInfo();

                if (requestSent) return;
                requestSent = true;

                MobileApi.instance.getAccountInfo().enqueue(new MineMembersCallback(this));
            } else {
                refreshInfo();
            }

        } else {
            // Dropping the listener while hidden keeps asset pushes from writing to the views
            // between onPause and the next onResume.
            AssetManager.getInstance().removeListener(assetsListener);
        }
    }

    @Override
    protected void initViews() {
        // Returns when the switch field is null. The listener sends the switch's checked state as
        // read when the click is handled. The member flag changes only when
        // DeductionSwitchCallback gets a successful reply, and the switch may be reset by that
        // reply or by the next refreshInfo.
        if (switchButton == null) return;
        switchButton.setOnClickListener(v -> setDeductionEnabled(switchButton.isChecked()));
    }

    /**
     * Handles taps from the twelve ids listed, dispatching on the view id. Rows that need an
     * account call session.requireLogin and continue only when it returns true.
     */
    @OnClick({R.id.about, R.id.mining, R.id.mine_logout_layout,
            R.id.assets_llItem, R.id.mine_ll_item,
            R.id.safe_center, R.id.help, R.id.about_us,
            R.id.web, R.id.setting, R.id.bank_acc_llItem,
            R.id.referral_code})
    public void onClick(View v) {
        MemberSession session = MemberSession.getInstance();
        Members members;
        switch (v.getId()) {
            // 未登入
            case R.id.mine_logout_layout:
                // The prompt row calls requireLogin only for its effect; its result is not used
                // here.
                session.requireLogin();
                break;
            // 關於我們
            case R.id.about:
                AppAnalytics.logTrigger(4006);
                AboutUsActivity.start(this);
                break;
            case R.id.referral_code:
                members = session.getMember();
                if (members == null) return;

                String referralUrl = "https://exchange.example/signup?code=" + members.getInvitation_code();
                // Index of the build environment; only "online" is matched
                int envIndex = "online".hashCode() == -1012222381 ? 0 : -1;
                if (envIndex == 0 || envIndex == 1) {
                    referralUrl = "https://exchange.example/signup?code=" + members.getInvitation_code();
                } else if (envIndex == 2 || envIndex == 3) {
                    referralUrl = "https://exchange-in.example/signup?code=" + members.getInvitation_code();
                }
                // The URL is logged, then copied under the clip label "referral_url", with the two
                // string resources passed along to ClipboardUtils.
                Logger.log("url : " + referralUrl);
                ClipboardUtils.copyToClipboard(getActivity(), "referral_url", referralUrl, R.string.string_7f11014b, R.string.string_7f11014a);
                break;
            // 幫助
            case R.id.help:
                AppAnalytics.logTrigger(4007);
                WebViewActivity.start(this, activity.getString(R.string.string_7f1102a9));
                break;
            case R.id.safe_center:
                if (session.requireLogin()) {
                    AppAnalytics.logTrigger(4005);
                    SafeCenterActivity.start(this);
                }
                break;
            // 我的資產
            case R.id.assets_llItem:
                if (session.requireLogin()) {
                    MyAssetsActivity.startFromFragment(this);
                    AppAnalytics.logOtcState(4001);
                }
                break;
            // 设置
            case R.id.setting:
                SettingActivity.start(this);
                break;
            // API
            case R.id.web:
                AppAnalytics.logTrigger(4008);
                WebViewActivity.start(this, activity.getString(R.string.string_7f11017a));
                break;
            // 關於我們
            case R.id.about_us:
                AppAnalytics.logTrigger(4007);
                WebViewActivity.start(this, activity.getString(R.string.string_7f1100f4));
                break;
            //  身份認證
            case R.id.mine_ll_item:
                if (session.requireLogin()) {
                    AppAnalytics.logTrigger(4004);
                    members = session.getMember();
                    if (members == null) return;
                    // Member type "unselected" goes to KYCActivity, "personal" goes to the
                    // personal flow, and every other type goes to the corporate flow.
                    if (members.getMember_type().equals("unselected")) {
                        KYCActivity.start(this);
                        return;
                    }
                    // 個人
                    if (members.getMember_type().equals("personal")) {
                        // Personal states "unverified" and "survey" open the intro screen, while
                        // "rejected" and "prohibited" open step 3 with arguments 3 and 5. For
                        // other states with a submitted or accepted survey, "verified" opens step
                        // 3 with 2, "verifying" opens it with 1, and anything else opens nothing.
                        // Without such a survey the intro screen opens; for example, "verified"
                        // with a null survey opens the intro.
                        if (members.getId_document_state().equals("unverified")) {
                            KYCIxsafenIntroActivity.Companion.start(this, false);
                        } else if (members.getId_document_state().equals("rejected")) {
                            KYCStep3Activity.start(this, 3);
                        } else if (members.getId_document_state().equals("prohibited")) {
                            KYCStep3Activity.start(this, 5);
                        } else if (members.getId_document_state().equals("survey")) {
                            KYCIxsafenIntroActivity.Companion.start(this, false);
                        } else {
                            String kycState = members.getId_document_state();
                            String surveyStatus = members.getSurvey_state();
                            boolean isSurvey = "accepted".equals(surveyStatus) || "submitted".equals(surveyStatus);
                            if (isSurvey) {
                                if ("verified".equals(kycState)) {
                                    KYCStep3Activity.start(this, 2);
                                } else if ("verifying".equals(kycState)) {
                                    KYCStep3Activity.start(this, 1);
                                }
                            } else {
                                KYCIxsafenIntroActivity.Companion.start(this, false);
                            }
                        }
                        // 企業
                    } else {
                        // The corporate branch mirrors the personal one, with the corporate form
                        // in place of the intro screen, and "business" also opens that form.
                        if (members.getId_document_state().equals("unverified")) {
                            KYCCorporateActivity.start(this);
                        } else if (members.getId_document_state().equals("rejected")) {
                            KYCStep3Activity.start(this, 3);
                        } else if (members.getId_document_state().equals("prohibited")) {
                            KYCStep3Activity.start(this, 5);
                        } else if (members.getId_document_state().equals("survey")) {
                            KYCCorporateActivity.start(this);
                        } else if (members.getId_document_state().equals("business")) {
                            KYCCorporateActivity.start(this);
                        } else {
                            String kycState = members.getId_document_state();
                            String surveyStatus = members.getSurvey_state();
                            boolean isSurvey = "accepted".equals(surveyStatus) || "submitted".equals(surveyStatus);
                            if (isSurvey) {
                                if ("verified".equals(kycState)) {
                                    KYCStep3Activity.start(this, 2);
                                } else if ("verifying".equals(kycState)) {
                                    KYCStep3Activity.start(this, 1);
                                }
                            } else {
                                KYCCorporateActivity.start(this);
                            }
                        }
                    }
                }
                break;
            // 挖礦
            case R.id.mining:
                if (session.requireLogin()) {
                    MiningIncomeActivity.start(getContext());
                }
                break;
            // 銀行賬戶
            case R.id.bank_acc_llItem:
                if (session.requireLogin()) {
                    // When VerificationUtils.needsVerification is true, the tap goes to the
                    // verification entry for the member type, as in the identity row, instead of
                    // bank account management.
                    if (VerificationUtils.needsVerification()) {
                        if (MemberSession.getInstance().getMember().getMember_type().equals("personal")) {
                            KYCIxsafenIntroActivity.Companion.start(this, false);
                        } else if (MemberSession.getInstance().getMember().getMember_type().equals("unselected")) {
                            KYCActivity.start(this);
                        } else {
                            KYCCorporateActivity.start(this);
                        }
                    } else {
                        BankAccManageActivity.launch(getContext());
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // Pausing counts as hidden, so the asset listener is removed here.
        super.onPause();
        dispatchUserVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming runs the visible pass, then logs a trigger event on every resume.
        dispatchUserVisible(true);
        AppAnalytics.logTrigger(4000);
    }

    /**
     * Changes no local state; the switch and the member flag are updated only by
     * DeductionSwitchCallback on success.
     */
    private void setDeductionEnabled(boolean enabled) {
        MobileApi.instance.setEnableAtDeduction(enabled)
                .enqueue(new DeductionSwitchCallback(this, enabled));
    }
}
