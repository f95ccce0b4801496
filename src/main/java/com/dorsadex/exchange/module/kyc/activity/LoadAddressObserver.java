/*
 * Turns the stored-address response into VerifyResidentAddressActivity state: addressStatus, the
 * two address fields, defaultAreaCode and the country row. Both callbacks close the progress
 * dialog before anything else. An error is handled exactly like a null result.
 */
package com.dorsadex.exchange.module.kyc.activity;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.bean.GeographicAddressState;

import java.util.List;

/**
 * The latest stored residential address: its state labels the screen, its lines fill the two
 * address fields and its country becomes defaultAreaCode. Without one the screen shows "not
 * verified". Either way the edit mode chosen at start is applied afterwards.
 */
class LoadAddressObserver implements ResponseCallback<GeographicAddressState> {
    final VerifyResidentAddressActivity activity;

    LoadAddressObserver(VerifyResidentAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GeographicAddressState state) {
        activity.dismissDialog();
        if (state == null) {
            activity.setAddressStatus(null);
            activity.setEditMode();
            return;
        }
        // Only a returned state overwrites addressStatus; the null and error paths leave its
        // previous value.
        activity.addressStatus = state.getState();
        activity.setAddressStatus(state.getState());
        List<String> address = state.getAddress();
        // Only the first two lines are used. A single line fills the first field and leaves the
        // second as it was, and lines beyond the second are ignored.
        if (address != null && !address.isEmpty()) {
            activity.mEtResiAddr.getEditText().setText(address.get(0));
            if (address.size() > 1) {
                activity.mEtResiAddr1.getEditText().setText(address.get(1));
            }
        }
        if (state.getIso_code() != null) {
            AreaCode areaCode = AreaCodeRepository.getInstance().getAreaCode(state.getIso_code());
            // An ISO code the repository does not know leaves defaultAreaCode and the country row
            // unchanged.
            if (areaCode != null) {
                activity.defaultAreaCode = areaCode;
                activity.mICResiCountry.getLeftTv().setText(areaCode.getCountryName());
                // The flag path is built from the area code, so a code "de" loads
                // country_flags/de.png from the app's assets.
                ImageLoader.load(activity.mICResiCountry.getCountryIv(), String.format("file:///android_asset/country_flags/%s.png", areaCode.getCode()));
            }
        }
        activity.setEditMode();
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
        activity.setAddressStatus(null);
        activity.setEditMode();
    }
}
