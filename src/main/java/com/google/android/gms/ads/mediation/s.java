package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;

import java.util.Map;

/**
 * Holds mapped native-ad state for an adapter; the hook methods are empty so subclasses override
 * only what they use.
 */
@Deprecated
public class s
{
    protected View d;
    private View e;
    protected boolean b;
    protected boolean a;
    protected Bundle c;
    private VideoController f_3;
    private boolean g;
    
    public s() {
        // c is created here, so b() never returns null unless a subclass reassigns it.
        this.c = new Bundle();
    }
    
    public View a() {
        return this.d;
    }
    
    public final Bundle b() {
        return this.c;
    }
    
    public final boolean c() {
        return this.b;
    }
    
    public final boolean d() {
        return this.a;
    }
    
    public final VideoController e() {
        return this.f_3;
    }
    
    /**
     * Empty by default, so calling it without an override has no effect.
     */
    @Deprecated
    public void k(final View view) {
    }
    
    public boolean g() {
        return this.g;
    }
    
    public void h() {
    }
    
    public final void i(final boolean value) {
        this.b = value;
    }
    
    public final void j(final boolean value) {
        this.a = value;
    }
    
    public void f(final View view) {
    }
    
    public void l(final View view, final Map<String, View> views, final Map<String, View> otherViews) {
    }
    
    public void m(final View view) {
    }
    
    public final void n(final VideoController videoController) {
        this.f_3 = videoController;
    }
    
    /**
     * e is never assigned in this class, so this returns null unless a subclass sets it through
     * other means.
     */
    public final View o() {
        return this.e;
    }
}
