// Stand-in for the Cloudinary upload SDK's MediaManager: no upload service here; init accepts the
// configuration and does nothing (no background jobs, no network).
package com.cloudinary.android;

import android.content.Context;

import java.util.Map;

public final class MediaManager {

    private MediaManager() {
    }

    public static void init(Context context, Map<String, String> config) {
    }
}
