/*
 * Callable that returns f.a, so e.g. f is read, and initialized if needed, only when call runs.
 */
package c.a.h;

import c.a.m;

import java.util.concurrent.Callable;

final class g implements Callable<m> {
  @Override public m call() throws Exception {
    return f.a;
  }
}
