/*
 * Contract for turning request parameters into a signed list; CheckResult flags callers that drop
 * the returned list.
 */
package com.dorsadex.core.network.signing;

import androidx.annotation.CheckResult;

import com.dorsadex.core.network.RequestParam;
import com.dorsadex.core.network.credentials.AppCredentials;

import java.util.List;

public interface ParamSigner {

    @CheckResult
    List<RequestParam> sign(AppCredentials credentials, String method, String path, List<RequestParam> params);
}
