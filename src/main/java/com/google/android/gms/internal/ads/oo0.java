package com.google.android.gms.internal.ads;

public final class oo0 implements wf2 {
    private final ig2<eq1> a;
    private final ig2<yy1> b;
    private final ig2<x21> c;
    private final ig2<t31> d;

    public oo0(ig2<eq1> firstProvider, ig2<yy1> secondProvider, ig2<x21> thirdProvider, ig2<t31> fourthProvider) {
        this.a = firstProvider;
        this.b = secondProvider;
        this.c = thirdProvider;
        this.d = fourthProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in field order, then passed in constructor order.
        eq1 first = this.a.get();
        yy1 second = this.b.get();
        x21 third = this.c.get();
        t31 fourth = this.d.get();
        // fourth and third are swapped on purpose to match the x31 constructor; the result is cast
        // to vy0.
        return (vy0) cg2.d(new x31<>(first, second, fourth, third));
    }
}
