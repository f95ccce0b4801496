/*
 * ParamProvider that contributes no parameters, returning a fresh empty mutable list on each call.
 */
package com.dorsadex.core.network.params;

import com.dorsadex.core.network.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class EmptyParamProvider implements ParamProvider {

    @Override
    public List<RequestParam> getParams() {
        return new ArrayList<>();
    }
}
