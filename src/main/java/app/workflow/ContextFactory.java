/*
 * Injection factory for LocaleProvider. get() takes a Context from its provider and passes it to
 * the LocaleProvider constructor, which yields a new instance on every call.
 */
package app.workflow;

import android.content.Context;

import com.ixsafen.javax.inject.Provider;

public final class ContextFactory implements Factory<LocaleProvider> {
  private final Provider<Context> context;

  public ContextFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override public LocaleProvider get() {
    return ContextFactory.create(context.get());
  }

  /**
   * Wraps the provider, while the Context overload below builds the LocaleProvider directly.
   */
  public static ContextFactory create(Provider<Context> context) {
    return new ContextFactory(context);
  }

  /** Proxies  {@link LocaleProvider#LocaleProvider(Context)}. */
  public static LocaleProvider create(Context context) {
    return new LocaleProvider(context);
  }
}
