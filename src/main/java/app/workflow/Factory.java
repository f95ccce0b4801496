/*
 * Provider subtype with no added members; this package's factory classes implement it.
 */
package app.workflow;

import com.ixsafen.javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
