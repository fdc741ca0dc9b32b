package com.google.android.gms.measurement.internal;

import com.google.android.navigation.op0;

/**
 * Singleton; a is the only instance because the constructor is private.
 */
final class l1 implements b3 {
    static final b3 a = new l1();

    private l1() {
    }

    @Override
    public final Object a() {
        // Touches f3 so that its static fields are initialized.
        d3<Long> setting = f3.c;
        return op0.c();
    }
}
