/*
 * Shows the profile tab: a logged-out or logged-in header, the last login time and city, the
 * identity check state and an asset total, plus a menu of rows that open other screens. Resume and
 * pause are routed into onVisibilityChanged. When the tab becomes visible, that method registers
 * assetsListener with AssetManager, redraws through updateLoginState and fetches fresh Members.
 * When it is hidden, the listener is released. The Members callback saves the reply in UserManager
 * and then redraws, so the header always reads its data from UserManager. onClick decides, per
 * tapped id, whether a login check must pass before a screen opens.
 */
package com.velravo.exchange.module.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.a.HttpCallback;
import com.velravo.exchange.lib.i.CollectionUtils;
import com.velravo.exchange.lib.i.DecimalFormats;
import com.velravo.exchange.lib.i.DensityUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.a.MarketDataManager;
import com.velravo.exchange.module.a.UserManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.activity.MyAssetsActivity;
import com.velravo.exchange.module.assets.b.AssetListener;
import com.velravo.exchange.module.assets.b.AssetManager;
import com.velravo.exchange.module.auth.activity.IdAuthStep1Activity;
import com.velravo.exchange.module.auth.activity.IdAuthStep3Activity;
import com.velravo.exchange.module.bean.Asset;
import com.velravo.exchange.module.bean.LoginMsg;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.global.activity.WebViewActivity;
import com.velravo.exchange.module.mine.widget.MineLineItemView;
import com.velravo.exchange.module.mining.activity.MiningComingActivity;
import com.velravo.exchange.module.safe.activity.SafeCenterActivity;
import com.velravo.exchange.module.setting.activity.AboutUsActivity;
import com.velravo.exchange.module.setting.activity.SettingActivity;
import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.c.c;

import java.text.DecimalFormat;
import java.util.List;

public class TabMineFragment extends BaseFragment {
    @BindView(R.id.i4)
    LinearLayout unLoginLayout;
    @BindView(R.id.hy)
    LinearLayout isLoginLayout;
    @BindView(R.id.tk)
    TextView userNameTv;
    @BindView(R.id.qe)
    TextView lastLoginTimeTv;
    @BindView(R.id.qd)
    TextView lastLoginAddressTv;
    @BindView(R.id.ir)
    MineLineItemView mineLineItemView;
    @BindView(R.id.iq)
    MineLineItemView assetsItemView;

    /**
     * Entry whose time and city the header shows; updateLoginState picks it again from the history
     * list each time it runs with Members present.
     */
    private LoginMsg lastLoginMsg;
    /**
     * True while a getMembers request is in flight. Both callbacks clear it, so a visible event
     * during a request sends no duplicate call, and the next event after the reply can request
     * again.
     */
    private boolean membersRequesting = false;

    /**
     * 获取实例
     */
    public static TabMineFragment newInstance() {
        return new TabMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cj;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            // When x() is false, the visible branch stops here, before any listener registration
            // or request.
            if (!x()) {
                return;
            }

            if (UserManager.getInstance().isLoggedIn()) {
                // Removing the listener first keeps repeated visible events from leaving it
                // registered twice.
                AssetManager.getInstance().removeListener(assetsListener);
                AssetManager.getInstance().addListener(assetsListener);

                // Redraws at once from the Members already held by UserManager, so the header can
                // be filled before the network reply arrives.
                updateLoginState();

                if (membersRequesting) {
                    return;
                }
                membersRequesting = true;

                // The reply is stored in UserManager before updateLoginState runs, because
                // updateLoginState reads Members from there and not from this callback.
                UserApi.ApiManager.getInstance().getMembers(new HttpCallback<Members>() {
                    @Override
                    public void onSuccess(final Members members) {
                        membersRequesting = false;
                        List<LoginMsg> latest_histories = members.getLatest_histories();
                        UserManager.getInstance().saveMembers(members);
                        if (!CollectionUtils.isEmpty(latest_histories)) {
                            lastLoginMsg = latest_histories.get(0);
                        }
                        // The refresh also runs for an empty or null history list.
                        updateLoginState();
                    }

                    @Override
                    public void onError(final ReqError error) {
                        membersRequesting = false;
                    }
                });
            } else {
                // Logged out: no listener and no request, only the switch to the logged-out
                // layout.
                updateLoginState();
            }
        } else {
            // Hidden, including through onFragmentPause: the listener registered above is handed
            // back to AssetManager.
            AssetManager.getInstance().releaseListener(assetsListener);
        }
    }

    /**
     * Redraws the header from UserManager. Logged in with Members, it shows the logged-in layout
     * with email, last login and identity label. Logged out, it shows the login prompt, hides the
     * asset sub-line and resets the asset row to 60dp.
     */
    private void updateLoginState() {
        // The bound views are null before binding and after TabMineFragment_ViewBinding.unbind
        // clears them, so a late callback returns here without touching them.
        if (unLoginLayout == null) {
            return;
        }

        if (!x()) {
            return;
        }

        UserManager userManager = UserManager.getInstance();
        Members members = userManager.getMembers();
        if (userManager.isLoggedIn()) {
            // Logged in but no Members saved yet: neither layout changes, and the redraw after the
            // getMembers reply fills the header in.
            if (members == null) {
                return;
            }

            unLoginLayout.setVisibility(View.GONE);
            isLoginLayout.setVisibility(View.VISIBLE);

            //user name.
            userNameTv.setText(members.getEmail());

            //last login time.
            List<LoginMsg> latest_histories = members.getLatest_histories();
            if (!CollectionUtils.isEmpty(latest_histories)) {
                // With two or more entries, the one at index 1 is shown, the entry just before the
                // newest. For example, a list of three gives index 1 and a list of one gives index
                // 0.
                if (latest_histories.size() > 1) {
                    lastLoginMsg = latest_histories.get(1);
                } else {
                    lastLoginMsg = latest_histories.get(0);
                }
            } else {
                lastLoginMsg = null;
            }

            // lastLoginMsg is a field and is cleared when the history is empty, so no earlier
            // entry is shown.
            if (lastLoginMsg != null) {
                lastLoginTimeTv.setText(String.format(a(R.string.hg), c.b(lastLoginMsg.getUpdated_at())));

                // A missing or empty city hides the address line instead of leaving a previous
                // city visible.
                if (!TextUtils.isEmpty(lastLoginMsg.getCity())) {
                    lastLoginAddressTv.setVisibility(View.VISIBLE);
                    lastLoginAddressTv.setText(lastLoginMsg.getCity());
                } else {
                    lastLoginAddressTv.setVisibility(View.GONE);
                }
            } else {
                lastLoginTimeTv.setText("");
                lastLoginAddressTv.setVisibility(View.GONE);
            }

            //id auth.
            String id_document_state = members.getId_document_state();
            // A state matching none of the four branches, null included, leaves the right-hand
            // text as the previous redraw set it.
            if ("verifying".equals(id_document_state) || "ignored".equals(id_document_state)) {
                //认证中 or 已忽略
                mineLineItemView.getMineItemRTv().setText(R.string.hm);
            } else if ("unverified".equals(id_document_state)) {
                //未认证
                mineLineItemView.getMineItemRTv().setText(R.string.hk);
            } else if ("verified".equals(id_document_state)) {
                //已认证
                mineLineItemView.getMineItemRTv().setText(R.string.hl);
            } else if ("rejected".equals(id_document_state)) {
                //身份认证已拒绝
                mineLineItemView.getMineItemRTv().setText(R.string.hj);
            }
        } else {
            unLoginLayout.setVisibility(View.VISIBLE);
            isLoginLayout.setVisibility(View.GONE);
            // Undoes what the asset listener may have applied: the sub-line is hidden and the row
            // returns to 60dp, the same values used for a negative total.
            assetsItemView.getMineItemRBTv().setVisibility(View.GONE);
            mineLineItemView.getMineItemRTv().setText(R.string.hk);

            ViewGroup.LayoutParams layoutParams = assetsItemView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(60);
            assetsItemView.setLayoutParams(layoutParams);
        }
    }

    private DecimalFormat decimalFormat = DecimalFormats.createDecimalFormat(8);

    /**
     * Receives the asset list; the BTC total it computes chooses between an expanded 80dp row with
     * a sub-line and a collapsed 60dp row without one.
     */
    AssetListener assetsListener = new AssetListener() {
        @Override
        public void onAssetsChanged(List<Asset> list) {
            // The views may already be unbound when an update arrives, as in updateLoginState.
            if (assetsItemView == null) {
                return;
            }

            double totalBtc = AssetValueCalculator.calcTotalBtc(list);

            // A total of zero or more shows the sub-line; a negative total from calcTotalBtc hides
            // it.
            if (totalBtc >= 0) {
                // An empty or null list shows two fixed strings around BTC instead of a formatted
                // amount.
                if (CollectionUtils.isEmpty(list)) {
                    assetsItemView.getMineItemRBTv().setText(
                            String.format("%s BTC %s", context.getString(R.string.bh), context.getString(R.string.bg)));
                } else {
                    String totalText = AssetValueCalculator.calcTotalText(list);

                    assetsItemView.getMineItemRBTv().setText(String.format("%s BTC ≈ %s",
                            DecimalFormats.format(totalBtc, decimalFormat), totalText));
                }

                assetsItemView.getMineItemRBTv().setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = assetsItemView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(80);
                assetsItemView.setLayoutParams(layoutParams);
            } else {
                assetsItemView.getMineItemRBTv().setVisibility(View.GONE);

                ViewGroup.LayoutParams layoutParams = assetsItemView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(60);
                assetsItemView.setLayoutParams(layoutParams);
            }
        }
    };

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Pause counts as the tab becoming hidden, so the asset listener is released.
        onVisibilityChanged(false);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Resume repeats the visible path: listener registration, redraw and a Members request.
        onVisibilityChanged(true);
    }

    /**
     * Every bound row routes here. The assets, identity and security rows open only when isLogin()
     * returns true. Mining, about, announcements, help and settings open with no login check.
     */
    @OnClick({R.id.i4, R.id.in, R.id.ip, R.id.ir, R.id.iq, R.id.it, R.id.is, R.id.io, R.id.iu})
    public void onClick(View view) {
        UserManager userManager = UserManager.getInstance();
        switch (view.getId()) {
            //only the login check runs here.
            case R.id.i4:
                userManager.isLogin();
                break;
            //mining
            case R.id.in:
                MiningComingActivity.start(this);
                break;
            //about us.
            case R.id.ip:
                AboutUsActivity.start(this);
                break;
            //assets
            case R.id.iq:
                if (userManager.isLogin()) {
                    MyAssetsActivity.start(this);
                }
                break;
            case R.id.ir:
                if (userManager.isLogin()) {
                    // Without saved Members the identity state is unknown, so the tap does
                    // nothing.
                    Members members = userManager.getMembers();
                    if (members == null) {
                        return;
                    }

                    String id_document_state = members.getId_document_state();
                    // Uses the same state grouping as the label in updateLoginState.
                    // IdAuthStep3Activity gets 1, 2 or 3 depending on the state, and a state
                    // matching no branch opens nothing.
                    if ("verifying".equals(id_document_state) || "ignored".equals(id_document_state)) {
                        //认证中 or 已忽略
                        IdAuthStep3Activity.start(this, 1);

                    } else if ("unverified".equals(id_document_state)) {
                        //未认证

                        IdAuthStep1Activity.start(this);

                    } else if ("verified".equals(id_document_state)) {
                        //已认证

                        IdAuthStep3Activity.start(this, 2);
                    } else if ("rejected".equals(id_document_state)) {
                        //身份认证已拒绝
                        IdAuthStep3Activity.start(this, 3);
                    }
                }
                break;
            //security center.
            case R.id.it:
                if (userManager.isLogin()) {
                    SafeCenterActivity.start(this);
                }
                break;
            //announcement center.
            case R.id.is:
                // The page chosen depends on whether MarketDataManager reports the Chinese
                // language; otherwise the English page opens.
                WebViewActivity.launch(this, MarketDataManager.getInstance().isChineseLanguage() ?
                        "https://help.exchange.example/hc/zh-cn/categories/360000260471-%E5%85%AC%E5%91%8A%E4%B8%AD%E5%BF%83" :
                        "https://help.exchange.example/hc/en-us/categories/360000260471-Announcements");
                break;
            //help center.
            case R.id.io:
                WebViewActivity.launch(this, MarketDataManager.getInstance().isChineseLanguage() ?
                        "https://help.exchange.example/hc/zh-cn/categories/360000255131-%E5%B8%AE%E5%8A%A9%E4%B8%AD%E5%BF%83" :
                        "https://help.exchange.example/hc/en-us/categories/360000255131-FAQ");
                break;
            //setting
            case R.id.iu:
                SettingActivity.start(this);
                break;
            default:
                break;
        }
    }
}
