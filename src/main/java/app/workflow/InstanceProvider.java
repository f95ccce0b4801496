/*
 * Provider and Lazy that returns one fixed object from every get and never creates anything
 * itself. Instances made through of have passed Preconditions.checkNotNull, so their get never
 * returns null.
 */
package app.workflow;

import com.ixsafen.dagger.Lazy;

public final class InstanceProvider<T> implements Factory<T>, Lazy<T> {
    private static final InstanceProvider<Object> EMPTY_FACTORY = new InstanceProvider<>(null);
    private final T instance;

    private InstanceProvider(T t) {
        this.instance = t;
    }

    /**
     * Returns the Factory type, which hides the Lazy side from callers.
     */
    public static <T> Factory<T> of(T t) {
        Preconditions.checkNotNull(t, "instance cannot be null");
        return new InstanceProvider<>(t);
    }

    @Override // com.ixsafen.dagger.Lazy, com.ixsafen.javax.inject.Provider
    public T get() {
        return this.instance;
    }
}
