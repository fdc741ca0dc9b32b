package com.google.android.gms.ads.mediation;

/**
 * Adds a single boolean query on top of g.
 */
public interface k extends g {
    boolean p0();
}
