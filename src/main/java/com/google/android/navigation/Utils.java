package com.google.android.navigation;

import android.view.View;

/**
 * Name under which the view bindings look up their views; the work is ButterKnife's
 * {@link butterknife.internal.Utils}.
 */
public final class Utils {
    private Utils() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
