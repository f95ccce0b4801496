/*
 * Stream wrapper that returns both input and output streams unchanged, adding no encoding or
 * buffering.
 */
package app.workflow;

import java.io.InputStream;
import java.io.OutputStream;

final class PassThroughCodec extends StreamWrapper {

  @Override public InputStream wrap(InputStream inputStream) {
    return inputStream;
  }

  @Override public OutputStream wrap(OutputStream outputStream) {
    return outputStream;
  }
}
