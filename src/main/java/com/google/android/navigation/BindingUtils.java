package com.google.android.navigation;

import android.view.View;

/**
 * Name under which the view bindings look up their views; the work is ButterKnife's
 * {@link butterknife.internal.Utils}.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findOptionalViewAsType(source, id, who, cls);
    }
}
