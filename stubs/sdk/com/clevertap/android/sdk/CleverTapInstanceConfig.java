// Stand-in for CleverTap's instance configuration: no CleverTap service here, so the account id,
// token and log level it is given are not used (nothing reads them back).
package com.clevertap.android.sdk;

import android.content.Context;

public final class CleverTapInstanceConfig {

    private CleverTapInstanceConfig() {
    }

    public static CleverTapInstanceConfig createInstance(Context context, String accountId, String accountToken) {
        return new CleverTapInstanceConfig();
    }

    public void setDebugLevel(CleverTapAPI.LogLevel level) {
    }
}
