/*
 * Injection factory that builds a DocumentUploader from an NfcDataRepository resolved at get time,
 * constructing a new uploader on each call. newInstance builds from a repository that is already
 * resolved.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository;
import com.ixsafen.javax.inject.Provider;

public final class NfcDataPresenterFactory implements Factory<DocumentUploader> {
    private final Provider<NfcDataRepository> repositoryProvider;

    public NfcDataPresenterFactory(Provider<NfcDataRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static DocumentUploader newInstance(NfcDataRepository nfcDataRepository) {
        return new DocumentUploader(nfcDataRepository);
    }

    public static NfcDataPresenterFactory create(Provider<NfcDataRepository> provider) {
        return new NfcDataPresenterFactory(provider);
    }

    /**
     * Feeds NfcNavigatingFactory when that factory's uploader provider is this one.
     */
    @Override // com.ixsafen.javax.inject.Provider
    public DocumentUploader get() {
        return newInstance(this.repositoryProvider.get());
    }
}
