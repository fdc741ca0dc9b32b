package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface l1 extends IInterface {
    void e8(k1 value);
}
