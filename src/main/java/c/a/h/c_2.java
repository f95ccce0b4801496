/*
 * Callable that returns b_2.a, so b_2 is read, and initialized if needed, only when call runs.
 */
package c.a.h;

import c.a.m;

import java.util.concurrent.Callable;

final class c_2 implements Callable<m> {
  @Override public m call() throws Exception {
    return b_2.a;
  }
}
