/*
 * Builds five static m values in textual order at class load: four come from c.a.f.a_2 calls, each
 * given a Callable, and one from z.b(); a() wraps c_4.
 */
package c.a.h;

import c.a.d.g.z;
import c.a.m;

import io.reactivex.annotations.NonNull;

public abstract class j {

    @NonNull
    static final m a = c.a.f.a_2.e(new i());
    @NonNull
    static final m b = c.a.f.a_2.b(new c_2());
    @NonNull
    static final m c_4 = c.a.f.a_2.c(new d());
    @NonNull
    static final m d = z.b();
    @NonNull
    static final m e = c.a.f.a_2.d(new g());

    @NonNull
    public static m a() {
        return c.a.f.a_2.a(c_4);
    }
}
