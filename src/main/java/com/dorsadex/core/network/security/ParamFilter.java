package com.dorsadex.core.network.security;

import com.dorsadex.core.network.RequestParam;

/**
 * Picks the parameters that enter the signature string: those that carry a text value.
 */
public abstract class ParamFilter {

    public static boolean accept(RequestParam param) {
        return param.getValue() != null;
    }
}
