package com.ixsafen.android.sdk.capture.common.permissions

/**
 * The runtime permissions of a capture session's graph. The camera is asked for by the
 * permissions screen ([PermissionsManagementFragment]), so nothing here is called yet.
 */
class RuntimePermissionsManager
