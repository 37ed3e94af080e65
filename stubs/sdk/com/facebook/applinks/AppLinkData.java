// Stand-in for Facebook's deferred app links: no Facebook service here, so there is never a deferred
// link; fetchDeferredAppLinkData calls the handler at once with null (no network).
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        // Calls the handler at once on the caller's thread, unlike the real method, which fetches
        // in the background and calls it from a background thread.
        if (completionHandler != null) {
            completionHandler.onDeferredAppLinkDataFetched(null);
        }
    }
}
