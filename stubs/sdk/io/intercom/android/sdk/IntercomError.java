// Stand-in for Intercom's error type: only named in callback signatures; the stand-in never fails.
package io.intercom.android.sdk;

public class IntercomError {
}
