/*
 * Callable that returns e.a, so e is read, and initialized if needed, only at call time.
 */
package c.a.h;

import c.a.m;

import java.util.concurrent.Callable;

final class d implements Callable<m> {
  @Override public m call() throws Exception {
    return e.a;
  }
}
