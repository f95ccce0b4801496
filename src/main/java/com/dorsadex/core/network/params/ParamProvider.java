/*
 * Contract for a source of request parameters, returned as a list.
 */
package com.dorsadex.core.network.params;

import com.dorsadex.core.network.RequestParam;

import java.util.List;

public interface ParamProvider {

    List<RequestParam> getParams();
}
