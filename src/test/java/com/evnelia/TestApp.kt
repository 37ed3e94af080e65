/*
 * Order matters here: the previous Koin is stopped and the provider is set up before
 * super.onCreate, so the app's own startup runs on top of both.
 */
package com.evnelia

import com.squareup.picasso.PicassoProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/**
 * The app as Robolectric hosts it: Android creates the manifest's content providers (Picasso's)
 * before Application.onCreate; Robolectric does not, so it is done here first. Robolectric makes a
 * new application for each test in one process, so the previous one's Koin is stopped first.
 */
class TestApp : App() {
    override fun onCreate() {
        stopKoin()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        super.onCreate()
    }
}
