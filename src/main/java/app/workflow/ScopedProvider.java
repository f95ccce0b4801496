package app.workflow;

import com.ixsafen.dagger.Lazy;
import com.ixsafen.javax.inject.Provider;

/**
 * Provider wrapper that calls its delegate once and returns the same instance afterwards.
 */
public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
  /**
   * Sentinel object that differs from every provider result, so a null result is still cached as a
   * real value.
   */
  private static final Object UNINITIALIZED = new Object();

  /**
   * Both fields are volatile so the unlocked first read in get() sees a fully set instance. The
   * provider is cleared after its first use.
   */
  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(Provider<T> provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Returns a {@code Lazy<T>} which will memoize the result of calling {@code get()} on {@code
   * provider}, if it is not already a {@code Lazy<T>}.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
    // A provider that is already Lazy is returned as is, so it does not get a second memoizing
    // layer.
    if (provider instanceof Lazy) {
      return (Lazy<T>) provider;
    }
    Preconditions.requireNonNull(provider);
    return new ScopedProvider<T>(provider);
  }

  public static Object resolve(Object oldInstance, Object newInstance) {
    // A value other than the sentinel means provider.get() called back into get() and already
    // stored a result.
    boolean isReentrant = !(oldInstance == UNINITIALIZED);
    if (isReentrant) {
      // The same object is accepted. A different one would give two results for one scope, so it
      // throws instead.
      if (oldInstance != newInstance) {
        throw new IllegalStateException(
            "Scoped provider was invoked recursively returning "
                + "different results: "
                + oldInstance
                + " & "
                + newInstance
                + ". This is likely due to a circular dependency.");
      }
    }
    return newInstance;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public T get() {
    Object localInstance = instance;
    if (localInstance == UNINITIALIZED) {
      // Double-checked locking: the value is read again under the lock because another thread may
      // have set it meanwhile.
      synchronized (this) {
        localInstance = instance;
        if (localInstance == UNINITIALIZED) {
          localInstance = provider.get();
          localInstance = resolve(instance, localInstance);
          // Get the current instance and test to see if the call to provider.get() has resulted
          // in a recursive call.  If it returned a result, make sure it matches the result of the
          // outer call. Finally, set the instance to the result.
          instance = localInstance;
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          provider = null;
        }
      }
    }
    return (T) localInstance;
  }

  /**
   * Returns a {@link Provider} instance that caches the value from the given delegate provider.
   */
  public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
    Preconditions.requireNonNull(delegate);
    // Wrapping a ScopedProvider again would only add another lock, so it is returned unchanged.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    return new ScopedProvider<>(delegate);
  }
}
