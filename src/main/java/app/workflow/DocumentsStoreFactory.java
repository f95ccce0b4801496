/*
 * Injection factory for DocumentsStore. get() takes a supported-documents repository and a Gson
 * instance from their providers and passes both to the DocumentsStore constructor, so each call
 * yields a new store. The provider overload of create only builds the factory itself.
 */
package app.workflow;

import com.google.gson.Gson;
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository;
import com.ixsafen.javax.inject.Provider;

public final class DocumentsStoreFactory implements Factory<DocumentsStore> {
  private final Provider<IxsafenSupportedDocumentsRepository> repository;

  private final Provider<Gson> gson;

  public DocumentsStoreFactory(Provider<IxsafenSupportedDocumentsRepository> repository,
      Provider<Gson> gson) {
    this.repository = repository;
    this.gson = gson;
  }

  @Override public DocumentsStore get() {
    // Asks each provider once per call, the repository first and then Gson.
    return DocumentsStoreFactory.create(repository.get(), gson.get());
  }

  public static DocumentsStoreFactory create(
      Provider<IxsafenSupportedDocumentsRepository> repository, Provider<Gson> gson) {
    return new DocumentsStoreFactory(repository, gson);
  }

  /** Proxies  {@link DocumentsStore#DocumentsStore(IxsafenSupportedDocumentsRepository, Gson)}. */
  public static DocumentsStore create(IxsafenSupportedDocumentsRepository repository, Gson gson) {
    return new DocumentsStore(repository, gson);
  }
}
