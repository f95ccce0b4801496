/*
 * Holds one shared m, a c.a.d.g.e, created when this class first initializes.
 */
package c.a.h;

import c.a.m;

abstract class b_2 {
  static final m a = new c.a.d.g.e();
}
