/*
 * Common base for the two-factor fragments: it holds the TwoFactorListener that subclasses call to
 * switch pages or report a finished check, and declares the Geetest and code-timer hooks each
 * subclass fills in.
 */
package com.dorsadex.exchange.module.account.fragment;

import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.callback.TwoFactorListener;
import com.geetest.sdk.GT3GeetestUtils;

/*
 * Base class of TwoFactor fragment.
 */
public abstract class TwoFactorBaseFragment extends BaseFragment {

    /**
     * May stay null; the shown subclasses check it before each call.
     */
    protected TwoFactorListener verifyListener;

    public void setVerifyListener(TwoFactorListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    public abstract void setGeetestUtils(GT3GeetestUtils geetestUtils);

    public abstract void onGeetestValidate(String geetestParamsJSON);

    public abstract void onCodeTimerFinished();
}
