package app.workflow

import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import kotlin.reflect.KProperty1

/**
 * Property reference to [NfcResult.result].
 */
internal object NfcResultAccessor : KProperty1<NfcResult, NfcHostFragment.NfcHostResult?> by NfcResult::result
