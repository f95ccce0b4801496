/*
 * Null checks that either return the checked value or throw. The require, check and provided
 * variants throw NullPointerException, while checkSet throws IllegalStateException naming the
 * class.
 */
package app.workflow;

public abstract class Preconditions {

  public static <T> T requireNonNull(T object) {
    if (object == null) {
      throw new NullPointerException();
    }
    return object;
  }

  public static <T> T checkNotNull(T t, String msg) {
    if (t == null) {
      throw new NullPointerException(msg);
    }
    return t;
  }

  public static <T> void checkSet(T t, Class<T> clazz) {
    if (t == null) {
      // The message uses the canonical class name, for example "java.lang.String must be set".
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }

  public static <T> T checkProvided(T t) {
    if (t == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return t;
  }
}
