package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Callbacks a banner adapter reports to; each method receives the adapter that raised the event.
 */
@Deprecated
public interface i
{
    void a(final MediationBannerAdapter adapter);
    
    void g(final MediationBannerAdapter adapter);
    
    /**
     * Integer error code form, kept alongside the AdError overload f.
     */
    @Deprecated
    void z(final MediationBannerAdapter adapter, final int code);
    
    void f(final MediationBannerAdapter adapter, final AdError error);
    
    void i(final MediationBannerAdapter adapter);
    
    void p(final MediationBannerAdapter adapter);
    
    void s(final MediationBannerAdapter adapter);
    
    void m(final MediationBannerAdapter adapter, final String firstValue, final String secondValue);
}
