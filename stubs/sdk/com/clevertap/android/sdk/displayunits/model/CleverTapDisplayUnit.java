// Stand-in for CleverTap's display unit model: a unit's content items; no display units are ever delivered here.
package com.clevertap.android.sdk.displayunits.model;

import java.util.ArrayList;

public class CleverTapDisplayUnit {

    private final ArrayList<CleverTapDisplayUnitContent> contents = new ArrayList<>();

    /** The unit's content items, in order. */
    public ArrayList<CleverTapDisplayUnitContent> getContents() {
        return contents;
    }
}
