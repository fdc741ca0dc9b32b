package com.google.android.gms.internal.ads;

import java.util.List;

public interface l11<T> extends vy0<List<zy1<T>>> {
}
