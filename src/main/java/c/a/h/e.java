/*
 * Holds one shared m, a c.a.d.g.i, built once during this class's static initialization.
 */
package c.a.h;

import c.a.m;

abstract class e {
  static final m a = new c.a.d.g.i();
}
