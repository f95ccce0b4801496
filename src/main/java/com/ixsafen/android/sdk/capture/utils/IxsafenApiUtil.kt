/*
 * Builds the API client by passing the token provider, plus the config's base URL and
 * certificate-pinning hashes, to IxsafenAPIFactory.
 */
package com.ixsafen.android.sdk.capture.utils

import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.api.client.IxsafenAPI
import com.ixsafen.api.client.IxsafenAPIFactory
import com.ixsafen.api.client.token.TokenProvider

import kotlin.jvm.JvmStatic

object IxsafenApiUtil {

    @JvmStatic
    fun createIxsafenApiClient(tokenProvider: TokenProvider, ixsafenConfig: IxsafenConfig): IxsafenAPI =
        IxsafenAPIFactory.create(tokenProvider, ixsafenConfig.baseUrl, ixsafenConfig.apiCertificatePinningPKHashes)
}
