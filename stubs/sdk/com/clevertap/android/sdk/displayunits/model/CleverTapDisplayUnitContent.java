// Stand-in for one content item of a CleverTap display unit: title, message and the url its action
// opens. None is ever delivered here.
package com.clevertap.android.sdk.displayunits.model;

public class CleverTapDisplayUnitContent {

    private final String title;
    private final String message;
    private final String actionUrl;

    public CleverTapDisplayUnitContent(String title, String message, String actionUrl) {
        this.title = title;
        this.message = message;
        this.actionUrl = actionUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
