// Stand-in for the Play services Places entry point: only the Api a GoogleApiClient adds for the
// Places geo data service.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");

    private Places() {
    }
}
