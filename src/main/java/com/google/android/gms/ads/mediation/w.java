package com.google.android.gms.ads.mediation;

/**
 * Marker type with no members; kept only for existing references.
 */
@Deprecated
public interface w
{
}
