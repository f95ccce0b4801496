/*
 * Factory that creates a new Metrics on every get(), with one shared factory reached through
 * getInstance().
 */
package app.workflow;

public final class SingletonFactory implements Factory<Metrics> {
  @Override public Metrics get() {
    return SingletonFactory.create();
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.instance;
  }

  /** Proxies  {@link Metrics#Metrics()}. */
  public static Metrics create() {
    return new Metrics();
  }
}
