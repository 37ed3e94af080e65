package com.evnelia;

/**
 * The build's settings (written by hand: the project is built by Maven, not by the Android Gradle
 * plugin).
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.evnelia";
  public static final String FLAVOR = "";
  public static final boolean MULTI_LANGUAGE = true;
  public static final boolean USE_KOCHAVA = true;
  public static final String SERVER_WHITELABEL = "evnelia";
  public static final boolean HOME_LOGO_ENABLED = true;
  public static final boolean ZOPIM_CHAT_ENABLED = false;
  /** The company's REST server; here the stand-in in stubs/server on this machine. */
  public static final String BASE_URL = "http://127.0.0.1:18089/";
  /** Key sent to the geocoding service. */
  public static final String GOOGLE_MAPS_API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";
}
