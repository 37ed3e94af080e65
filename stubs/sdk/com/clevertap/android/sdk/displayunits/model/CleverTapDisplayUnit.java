// Stand-in for CleverTap's display unit model: only used as a type so far; no display units are ever delivered here.
package com.clevertap.android.sdk.displayunits.model;

public class CleverTapDisplayUnit {
}
