package com.google.android.gms.internal.ads;

/**
 * Builds a new gl1 on each get() from the three providers.
 */
public final class ll1 implements wf2 {
    private final ig2<rk1> a;
    private final ig2<tj1> b;
    private final ig2<bm1> c;

    public ll1(ig2<rk1> firstProvider, ig2<tj1> secondProvider, ig2<bm1> thirdProvider) {
        this.a = firstProvider;
        this.b = secondProvider;
        this.c = thirdProvider;
    }

    @Override
    public final Object get() {
        return new gl1(this.a.get(), this.b.get(), this.c.get());
    }
}
