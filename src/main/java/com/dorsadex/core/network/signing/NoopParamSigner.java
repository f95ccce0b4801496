/*
 * Signer that hands back the given list itself, adding nothing and ignoring credentials, method
 * and path.
 */
package com.dorsadex.core.network.signing;

import com.dorsadex.core.network.RequestParam;
import com.dorsadex.core.network.credentials.AppCredentials;

import java.util.List;

public class NoopParamSigner implements ParamSigner {

    @Override
    public List<RequestParam> sign(AppCredentials credentials, String method, String path, List<RequestParam> params) {
        return params;
    }
}
