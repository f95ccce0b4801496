package com.ixsafen.android.sdk.capture

/** Enterprise options of the flow; the workflow code only hands it on. */
class EnterpriseFeatures
