// Stand-in for Intercom's status callback interface (Java, as the app implements it with object expressions).
package io.intercom.android.sdk;

public interface IntercomStatusCallback {

    void onSuccess();

    void onFailure(IntercomError intercomError);
}
