/*
 * Navigation result wrapping the NFC host fragment's result; compared by identity, not value.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment

internal class NfcResult(val result: NfcHostFragment.NfcHostResult) : NavigationResult()
