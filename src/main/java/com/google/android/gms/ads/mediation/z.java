package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;

import java.util.List;
import java.util.Map;

/**
 * Mutable holder for mapped native-ad assets filled through the setters; most getters are final,
 * so only a() and the hooks can be overridden.
 */
public class z
{
    private Object n;
    private boolean k;
    private View m;
    private VideoController j;
    private boolean q;
    private boolean p;
    private float r;
    private com.google.android.gms.ads.formats.c.b d;
    private View l;
    private String a;
    private Bundle o;
    private List<com.google.android.gms.ads.formats.c.b> b;
    private String i;
    private Double g;
    private String h;
    private String e;
    private String c;
    private String f_3;
    
    public z() {
        // o starts as an empty Bundle, so g() is non-null by default while the other references
        // start as null.
        this.o = new Bundle();
    }
    
    public final void A(final boolean value) {
        this.q = value;
    }
    
    public final void B(final boolean value) {
        this.p = value;
    }
    
    public final void C(final String value) {
        this.i = value;
    }
    
    public final void D(final Double value) {
        this.g = value;
    }
    
    public final void E(final String value) {
        this.h = value;
    }
    
    /**
     * Throws NullPointerException unless a subclass overrides it, so callers must not rely on this
     * default.
     */
    public void F(final View view, final Map<String, View> views, final Map<String, View> otherViews) {
        throw null;
    }
    
    public void G(final View view) {
    }
    
    public final void H(final VideoController videoController) {
        this.j = videoController;
    }
    
    public final View I() {
        return this.m;
    }
    
    public final Object J() {
        return this.n;
    }
    
    public final void K(final Object value) {
        this.n = value;
    }
    
    public View a() {
        return this.l;
    }
    
    public final String b() {
        return this.f_3;
    }
    
    public final String c() {
        return this.c;
    }
    
    public final String d() {
        return this.e;
    }
    
    /**
     * Fixed at zero here; subclasses that know the real value must override.
     */
    public float e() {
        return 0.0f;
    }
    
    public float f() {
        return 0.0f;
    }
    
    public final Bundle g() {
        return this.o;
    }
    
    public final String h() {
        return this.a;
    }
    
    public final com.google.android.gms.ads.formats.c.b i() {
        return this.d;
    }
    
    public final List<com.google.android.gms.ads.formats.c.b> j() {
        return this.b;
    }
    
    /**
     * r has no setter in this class, so this stays 0 unless a subclass changes it.
     */
    public float k() {
        return this.r;
    }
    
    public final boolean l() {
        return this.q;
    }
    
    public final boolean m() {
        return this.p;
    }
    
    public final String n() {
        return this.i;
    }
    
    public final Double o() {
        return this.g;
    }
    
    public final String p() {
        return this.h;
    }
    
    public final VideoController q() {
        return this.j;
    }
    
    public void r(final View view) {
    }
    
    /**
     * k has no setter here, so this returns false by default.
     */
    public boolean s() {
        return this.k;
    }
    
    public void t() {
    }
    
    public final void u(final String value) {
        this.f_3 = value;
    }
    
    public final void v(final String value) {
        this.c = value;
    }
    
    public final void w(final String value) {
        this.e = value;
    }
    
    public final void x(final String value) {
        this.a = value;
    }
    
    public final void y(final com.google.android.gms.ads.formats.c.b value) {
        this.d = value;
    }
    
    public final void z(final List<com.google.android.gms.ads.formats.c.b> value) {
        // The list reference is stored as given; later changes to it by the caller show through
        // j().
        this.b = value;
    }
}
