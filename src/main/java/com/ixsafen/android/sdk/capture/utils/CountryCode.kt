package com.ixsafen.android.sdk.capture.utils

/** Issuing countries of identity documents (ISO 3166-1 alpha-2). */
enum class CountryCode {
    DE,
    FR,
    IT,
    ZA
}
