package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Callbacks an interstitial adapter reports to; e is the integer-code form of the failure that q
 * reports with an AdError.
 */
@Deprecated
public interface n
{
    void d(final MediationInterstitialAdapter adapter);
    
    void n(final MediationInterstitialAdapter adapter);
    
    @Deprecated
    void e(final MediationInterstitialAdapter adapter, final int code);
    
    void q(final MediationInterstitialAdapter adapter, final AdError error);
    
    void r(final MediationInterstitialAdapter adapter);
    
    void t(final MediationInterstitialAdapter adapter);
    
    void y(final MediationInterstitialAdapter adapter);
}
