/*
 * Wraps input and output streams, and create() returns a wrapper that leaves both unchanged.
 */
package app.workflow;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamWrapper {
  public abstract InputStream wrap(InputStream is);

  public abstract OutputStream wrap(OutputStream os);

  public static StreamWrapper create() {
    return new PassThroughCodec();
  }
}
