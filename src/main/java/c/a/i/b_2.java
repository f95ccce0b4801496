/*
 * Abstract generic type that joins base class e_2 with interface j and declares no members of its
 * own.
 */
package c.a.i;

import c.a.e_2;
import c.a.j;

public abstract class b_2<T> extends e_2<T> implements j<T> {
}
