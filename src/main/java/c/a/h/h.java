/*
 * Holds one shared m, a u instance, built once during this class's static initialization.
 */
package c.a.h;

import c.a.d.g.u;
import c.a.m;

abstract class h {
  static final m a = new u();
}
