/*
 * Shared parent of the verification steps, so a caller can ask any step for a handleNext answer in
 * the same way.
 */
package com.dorsadex.exchange.module.safe.fragment;

import com.dorsadex.exchange.base.BaseFragment;

public abstract class BaseVerifyGoogleFragment extends BaseFragment {

    public abstract boolean handleNext();
}
