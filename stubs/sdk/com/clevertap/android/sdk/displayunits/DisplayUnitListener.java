// Stand-in for CleverTap's display-unit listener interface: Java, so implementers may declare the list nullable or not. Never called here (no display units).
package com.clevertap.android.sdk.displayunits;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;

import java.util.ArrayList;

public interface DisplayUnitListener {

    void onDisplayUnitsLoaded(ArrayList<CleverTapDisplayUnit> units);
}
