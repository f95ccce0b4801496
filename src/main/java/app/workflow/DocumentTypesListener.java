/*
 * Callback that receives, for each CountryCode, the list of DocumentType values available for that
 * country.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.utils.CountryCode;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DocumentTypesListener {
   void onDocumentTypesChanged(@NotNull Map<CountryCode, ? extends List<? extends DocumentType>> documentTypes);
}
