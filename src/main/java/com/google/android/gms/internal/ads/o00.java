package com.google.android.gms.internal.ads;

/**
 * Subclasses turn a d40 input plus j00 parameters into an f00.
 */
public abstract class o00 implements u00<x00> {
    public abstract f00 e(d40 input, j00 parameters);
}
