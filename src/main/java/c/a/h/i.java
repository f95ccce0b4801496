/*
 * Callable that returns h.a, so h is read, and initialized if needed, only when call runs.
 */
package c.a.h;

import c.a.m;

import java.util.concurrent.Callable;

final class i implements Callable<m> {
  @Override public m call() throws Exception {
    return h.a;
  }
}
