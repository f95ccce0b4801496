/*
 * Handles the raw deposit memo config response by parsing its body into a string-keyed DepositMemo
 * map, which replaces DepositMemos.memos.
 */
package com.dorsadex.exchange.module.asset;

import android.text.TextUtils;

import com.dorsadex.core.network.ApiResponse;
import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.callback.RawCallback;

final class DepositMemoCallback implements RawCallback<String> {

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<String> call, ApiResponse<String> response) {
        // An empty body or a failure leaves the previous map in place.
        if (TextUtils.isEmpty(response.asString())) {
            return;
        }
        DepositMemos.memos = com.dorsadex.core.util.JsonUtils.fromJson(response.asString(), new DepositMemoTypeReference(this).getType());
    }
}
