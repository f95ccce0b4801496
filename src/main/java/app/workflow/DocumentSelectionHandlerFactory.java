/*
 * Supplies DocumentSelectionHandler instances built from four dependencies: a
 * DocumentConfigurationManager, a DocumentTypesSource, a Navigator and a Tracker. Either the
 * constructor or create stores the providers, and nothing reads them until get runs. get asks each
 * provider for one value and forwards the values to newInstance. newInstance can also be called on
 * its own when the dependencies are already at hand.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager;
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class DocumentSelectionHandlerFactory implements Factory<DocumentSelectionHandler> {
   private final Provider<DocumentConfigurationManager> documentConfigurationManagerProvider;
   private final Provider<DocumentTypesSource> documentTypesSourceProvider;
   private final Provider<Navigator> navigatorProvider;
   private final Provider<Tracker> trackerProvider;

   public DocumentSelectionHandlerFactory(Provider<DocumentConfigurationManager> documentConfigurationManagerProvider, Provider<DocumentTypesSource> documentTypesSourceProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> trackerProvider) {
      this.documentConfigurationManagerProvider = documentConfigurationManagerProvider;
      this.documentTypesSourceProvider = documentTypesSourceProvider;
      this.navigatorProvider = navigatorProvider;
      this.trackerProvider = trackerProvider;
   }

   public static DocumentSelectionHandlerFactory create(Provider<DocumentConfigurationManager> documentConfigurationManagerProvider, Provider<DocumentTypesSource> documentTypesSourceProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> trackerProvider) {
      return new DocumentSelectionHandlerFactory(documentConfigurationManagerProvider, documentTypesSourceProvider, navigatorProvider, trackerProvider);
   }

   /**
    * Parameters map one to one, in order, onto the DocumentSelectionHandler constructor, and a new
    * handler is made on each call.
    */
   public static DocumentSelectionHandler newInstance(DocumentConfigurationManager documentConfigurationManager, DocumentTypesSource documentTypesSource, Navigator navigator, Tracker tracker) {
      return new DocumentSelectionHandler(documentConfigurationManager, documentTypesSource, navigator, tracker);
   }

   @Override
   public DocumentSelectionHandler get() {
      // Java evaluates these arguments left to right, so the configuration manager provider is
      // read first and the tracker provider last; if one throws, the providers after it are not
      // called.
      return newInstance(this.documentConfigurationManagerProvider.get(), this.documentTypesSourceProvider.get(), this.navigatorProvider.get(), this.trackerProvider.get());
   }
}
