/*
 * Builds the parameter list for a signed request. It copies the caller's parameters into a new
 * list, appends a tonce and the app key, sorts by name, and appends a signature: HMAC-SHA256,
 * keyed by the app secret, over the method, the path and the accepted signed parameters. The input
 * list itself is not modified.
 */
package com.dorsadex.core.network.signing;

import android.text.TextUtils;

import com.dorsadex.core.network.HttpClient;
import com.dorsadex.core.network.RequestParam;
import com.dorsadex.core.network.credentials.AppCredentials;
import com.dorsadex.core.network.security.HmacUtils;
import com.dorsadex.core.network.security.ParamFilter;
import com.dorsadex.core.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignatureParamSigner implements ParamSigner {

    @Override
    public List<RequestParam> sign(AppCredentials credentials, String method, String path, List<RequestParam> params) {
        List<RequestParam> paramsToSigned = new ArrayList<>();
        if (params != null && !params.isEmpty()) {
            paramsToSigned.addAll(params);
        }
        paramsToSigned.addAll(buildBaseParams(credentials));
        if (!CommonUtils.isEmpty(paramsToSigned)) {
            // Sorting by name fixes the order of the signed string, so the signature does not
            // depend on the order in which callers add parameters; the returned list keeps this
            // order.
            Collections.sort(paramsToSigned, (p1, p2) -> p1.getName().compareTo(p2.getName()));
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (RequestParam p : paramsToSigned) {
                // Only parameters that pass ParamFilter and are marked signed enter the string;
                // the others stay in the list but are not covered.
                if (ParamFilter.accept(p) && p.isSigned()) {
                    boolean atFirst = index == 0;
                    if (!atFirst) {
                        sb.append("&");
                    }
                    sb.append(String.format("%s=%s", p.getName(), String.valueOf(p.getValue())));
                    index++;
                }
            }
            String sign = sb.toString();
            if (!TextUtils.isEmpty(sign)) {
                // Example: method POST, path /orders, app_key=k and tonce=15 give
                // POST|/orders|app_key=k&tonce=15.
                sign = String.format("%s|%s|%s", method, path, sign);
                paramsToSigned.add(new RequestParam("signature", HmacUtils.hmacSha256(sign, credentials.getAppSecret())));
            }
        }
        return paramsToSigned;
    }

    private List<RequestParam> buildBaseParams(AppCredentials credentials) {
        List<RequestParam> list = new ArrayList<>();
        HttpClient httpClient = HttpClient.getInstance();
        // tonce is in seconds: the current millis plus the client timeout, divided by 1000; for
        // example 5,000 ms plus 10,000 gives 15.
        long tonce = (System.currentTimeMillis() + httpClient.getTimeout()) / 1000;
        list.add(new RequestParam("tonce", tonce));
        list.add(new RequestParam("app_key", credentials.getAppKey()));
        return list;
    }
}
