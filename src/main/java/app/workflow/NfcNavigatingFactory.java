/*
 * Injection factory that builds an NfcNavigationHandler from a Navigator and a DocumentUploader.
 * Both come from providers at get time, and a new handler is constructed every call. create wraps
 * the providers, and newInstance builds from values that are already resolved.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class NfcNavigatingFactory implements Factory<NfcNavigationHandler> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<DocumentUploader> uploaderProvider;

    public NfcNavigatingFactory(Provider<Navigator> provider, Provider<DocumentUploader> provider2) {
        this.navigatorProvider = provider;
        this.uploaderProvider = provider2;
    }

    public static NfcNavigationHandler newInstance(Navigator navigator, DocumentUploader documentUploader) {
        return new NfcNavigationHandler(navigator, documentUploader);
    }

    public static NfcNavigatingFactory create(Provider<Navigator> provider, Provider<DocumentUploader> provider2) {
        return new NfcNavigatingFactory(provider, provider2);
    }

    /**
     * The uploader comes from a Provider such as NfcDataPresenterFactory, which builds a fresh
     * DocumentUploader each time.
     */
    @Override // com.ixsafen.javax.inject.Provider
    public NfcNavigationHandler get() {
        return newInstance(this.navigatorProvider.get(), this.uploaderProvider.get());
    }
}
