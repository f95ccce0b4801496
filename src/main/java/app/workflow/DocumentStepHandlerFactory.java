/*
 * Supplies DocumentStepHandler instances from a Navigator, a Session, a DocumentSelectionHandler
 * and a DocumentTypesListener, each read from its own Provider. The constructor and create only
 * keep the providers. get reads them in field order and hands the values to newInstance, which
 * calls the DocumentStepHandler constructor. This class does not build the
 * DocumentSelectionHandler; it takes one ready-made from its provider.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class DocumentStepHandlerFactory implements Factory<DocumentStepHandler> {
   private final Provider<Navigator> navigatorProvider;
   private final Provider<Session> sessionProvider;
   private final Provider<DocumentSelectionHandler> documentSelectionHandlerProvider;
   private final Provider<DocumentTypesListener> documentTypesListenerProvider;

   public DocumentStepHandlerFactory(Provider<Navigator> navigatorProvider, Provider<Session> sessionProvider, Provider<DocumentSelectionHandler> documentSelectionHandlerProvider, Provider<DocumentTypesListener> documentTypesListenerProvider) {
      this.navigatorProvider = navigatorProvider;
      this.sessionProvider = sessionProvider;
      this.documentSelectionHandlerProvider = documentSelectionHandlerProvider;
      this.documentTypesListenerProvider = documentTypesListenerProvider;
   }

   /**
    * newInstance does not depend on create or the stored providers, so callers that already hold
    * concrete values can build a handler directly.
    */
   public static DocumentStepHandler newInstance(Navigator navigator, Session session, DocumentSelectionHandler documentSelectionHandler, DocumentTypesListener documentTypesListener) {
      return new DocumentStepHandler(navigator, session, documentSelectionHandler, documentTypesListener);
   }

   public static DocumentStepHandlerFactory create(Provider<Navigator> navigatorProvider, Provider<Session> sessionProvider, Provider<DocumentSelectionHandler> documentSelectionHandlerProvider, Provider<DocumentTypesListener> documentTypesListenerProvider) {
      return new DocumentStepHandlerFactory(navigatorProvider, sessionProvider, documentSelectionHandlerProvider, documentTypesListenerProvider);
   }

   @Override
   public DocumentStepHandler get() {
      return newInstance(this.navigatorProvider.get(), this.sessionProvider.get(), this.documentSelectionHandlerProvider.get(), this.documentTypesListenerProvider.get());
   }
}
