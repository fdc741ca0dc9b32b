package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

/**
 * Mediation request parameters exposed to adapters; several accessors are deprecated in place but
 * stay part of the contract.
 */
@Deprecated
public interface e
{
    @Deprecated
    Date f();

    int b();

    Set<String> h();

    Location l();

    @Deprecated
    int n();

    @Deprecated
    boolean d();

    boolean g();
}
