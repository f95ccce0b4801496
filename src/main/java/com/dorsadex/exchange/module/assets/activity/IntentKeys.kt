/*
 * Holds the Intent extra keys shared by AddBankConfirmActivity.start, which writes the extras, and
 * initViews, which reads them back. Each key is private and reached only through its getter, so
 * both sides use the same string.
 */
package com.dorsadex.exchange.module.assets.activity

/**
 * Top-level const vals may be used before their declaration, so reading keys declared at the end
 * of the file is valid.
 */
fun getBankDistrictKey(): String {
    return bankDistrictKey
}

fun getBankInfoKey(): String {
    return bankInfoKey
}

/**
 * Keys must stay distinct, or one putExtra in start would overwrite another.
 */
private const val beneAccKey = "param_bene_acc"
fun getBeneAccKey(): String {
    return beneAccKey
}

private const val beneAddrKeyValue = "param_bene_addr"
fun getBeneAddrKeyValue(): String {
    return beneAddrKeyValue
}

private const val beneCityKey = "param_bene_city"
fun getBeneCityKey(): String {
    return beneCityKey
}

private const val beneCountryKey = "param_bene_country"
fun getBeneCountryKey(): String {
    return beneCountryKey
}

private const val beneDistrictKey = "param_bene_district"
fun getBeneDistrictKey(): String {
    return beneDistrictKey
}

private const val beneNameKeyValue = "param_bene_name"
fun getBeneNameKeyValue(): String {
    return beneNameKeyValue
}

private const val beneNameKeyPostal = "param_bene_postal"
fun getBeneNameKeyPostal(): String {
    return beneNameKeyPostal
}

private const val ibanKey = "param_iban"
fun getIbanKey(): String {
    return ibanKey
}

private const val poaFileKey = "param_poa_file"
fun getPoaFileKey(): String {
    return poaFileKey
}

private const val poaFileNetKey = "param_poa_file_net"
fun getPoaFileNetKey(): String {
    return poaFileNetKey
}

private const val routingNumKey = "param_routing_num"
fun getRoutingNumKey(): String {
    return routingNumKey
}

private const val bankInfoKey = "param_bank_info"

private const val bankDistrictKey = "param_bank_district"
