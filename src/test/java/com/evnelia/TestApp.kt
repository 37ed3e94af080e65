package com.evnelia

import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric

/**
 * The app as Robolectric hosts it: Android creates the manifest's content providers (Picasso's)
 * before Application.onCreate; Robolectric does not, so it is done here first.
 */
class TestApp : App() {
    override fun onCreate() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        super.onCreate()
    }
}
