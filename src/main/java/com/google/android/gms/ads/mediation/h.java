package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class h extends c
{
    private final AdSize k;
    
    /**
     * Same arguments as the base request plus the banner size, which is kept in k and passed to
     * nothing else.
     */
    public h(final Context context, final String text, final Bundle firstBundle, final Bundle secondBundle, final boolean flag, final Location location, final int firstNumber, final int secondNumber, final String secondText, final AdSize adSize, final String thirdText) {
        // Every argument except the AdSize goes to the superclass in declaration order, so
        // swapping any of them would reach the wrong base field.
        super(context, text, firstBundle, secondBundle, flag, location, firstNumber, secondNumber, secondText, thirdText);
        this.k = adSize;
    }
}
