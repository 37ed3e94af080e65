/*
 * Binds one list row with a title, a fixed pending-upload subtitle, a time label and a screenshot
 * that Coil loads asynchronously. The title falls back to a no-description label. Views and label
 * strings are looked up once at construction, while a() reads everything from component, which
 * must be assigned first.
 */
package com.syvinor.shake.internal

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import com.syvinor.shake.R

internal class n7(itemView: View) : u5(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_subtitle)
    private val timeView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_time)
    private val screenshotView: ImageView = itemView.findViewById(R.id.shake_sdk_ticket_screenshot)

    /**
     * Resolved once from the row's context, and applied to the placeholder while loading or after
     * an error.
     */
    private val placeholderTintColor = ContextCompat
        .getColor(itemView.context, R.color.shake_sdk_icon_color_tertiary)

    private val nowLabel: String = itemView.context.getString(R.string.shake_sdk_interval_now)
    private val pendingUploadLabel: String = itemView.context.getString(R.string.shake_sdk_home_pending_upload)
    private val noDescriptionLabel: String = itemView.context.getString(R.string.shake_sdk_home_no_description)

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException; its JVM getter
     * and setter are named b and a.
     */
    @get:JvmName("b")
    @set:JvmName("a")
    lateinit var component: l7

    init {
        // Clips the drawn image to the view's outline, so the screenshot follows the shape of its
        // background.
        screenshotView.clipToOutline = true
    }

    override fun a() {
        val description = if (component.e().isEmpty()) noDescriptionLabel else component.e()
        titleView.text = description
        subtitleView.text = pendingUploadLabel
        // Only the exact text "Now" is swapped for the localized label; any other value is shown
        // unchanged.
        timeView.text = if (component.d() == "Now") nowLabel else component.d()

        // Obtain a bitmap out of the screenshot data
        val screenshot = b9.a(component.c())

        // Load bitmap into ImageView
        val imageLoader = Coil.imageLoader(screenshotView.context)
        // The same drawable serves while loading, when the data is null and when loading fails.
        val request = ImageRequest.Builder(screenshotView.context)
            .data(screenshot)
            .target(screenshotView)
            .apply {
                // Add placeholder, error and fallback images.
                placeholder(R.drawable.shake_sdk_ic_placeholder_empty_screenshot)
                fallback(R.drawable.shake_sdk_ic_placeholder_empty_screenshot)
                error(R.drawable.shake_sdk_ic_placeholder_empty_screenshot)

                // Adjust scale type and tint depending on the load state.
                listener(object : ImageRequest.Listener {
                    override fun onCancel(request: ImageRequest) {}

                    // Each state sets both scale type and tint, so the placeholder stays centred
                    // and tinted and keeps no setting from a previous load. A loaded screenshot is
                    // cropped with no tint.
                    override fun onError(request: ImageRequest, throwable: Throwable) {
                        screenshotView.scaleType = ImageView.ScaleType.CENTER
                        screenshotView.imageTintList = ColorStateList.valueOf(placeholderTintColor)
                    }

                    override fun onStart(request: ImageRequest) {
                        screenshotView.scaleType = ImageView.ScaleType.CENTER
                        screenshotView.imageTintList = ColorStateList.valueOf(placeholderTintColor)
                    }

                    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                        screenshotView.scaleType = ImageView.ScaleType.CENTER_CROP
                        screenshotView.imageTintList = null
                    }
                })
            }
            .build()

        // enqueue returns at once, and Coil fills the view later through the listener.
        imageLoader.enqueue(request)
    }
}
