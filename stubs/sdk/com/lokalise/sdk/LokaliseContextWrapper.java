// Stand-in for Lokalise's context wrapper: no translation service here, so wrap returns the
// context it is given unchanged.
package com.lokalise.sdk;

import android.content.Context;

public final class LokaliseContextWrapper {

    private LokaliseContextWrapper() {
    }

    public static Context wrap(Context context) {
        return context;
    }
}
