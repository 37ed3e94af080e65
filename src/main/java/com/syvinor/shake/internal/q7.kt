/*
 * Binds one list row with a title, a subtitle built by z8.a from f(), a time label, an unread
 * indicator and a screenshot that Coil loads asynchronously. The title falls back to a
 * no-description label. Tapping the row passes g() to the function returned by d(). Views and
 * labels are resolved once at construction, and a() reads everything from component, which must be
 * assigned first.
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

internal class q7(itemView: View) : u5(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_subtitle)
    private val timeView: TextView = itemView.findViewById(R.id.shake_sdk_ticket_time)
    private val screenshotView: ImageView = itemView.findViewById(R.id.shake_sdk_ticket_screenshot)
    private val unreadIndicator: ImageView = itemView.findViewById(R.id.shake_sdk_unread_message_indicator)

    private val placeholderTintColor = ContextCompat
        .getColor(itemView.context, R.color.shake_sdk_icon_color_tertiary)

    private val nowLabel: String = itemView.context.getString(R.string.shake_sdk_interval_now)
    private val noDescriptionLabel: String = itemView.context.getString(R.string.shake_sdk_home_no_description)

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException; its JVM getter
     * and setter are named b and a.
     */
    @get:JvmName("b")
    @set:JvmName("a")
    lateinit var component: o7

    init {
        screenshotView.clipToOutline = true
    }

    /**
     * The clicked view is ignored, and the tap acts on whatever component is assigned when it
     * happens.
     */
    private fun onItemClick(view: View) {
        component.d().invoke(component.g())
    }

    override fun a() {
        // Set again on every bind, replacing any earlier listener on this row.
        itemView.setOnClickListener { onItemClick(it) }

        val description = if (component.i().isEmpty()) noDescriptionLabel else component.i()

        titleView.text = description
        subtitleView.text = z8.a(component.f())
        timeView.text = if (component.h() == "Now") nowLabel else component.h()

        // When e() is true the indicator becomes INVISIBLE, which keeps its layout space so the
        // row does not shift.
        if (component.e()) {
            unreadIndicator.visibility = View.INVISIBLE
        } else {
            unreadIndicator.visibility = View.VISIBLE
        }

        // Screenshot location
        val screenshot = component.c()

        // Load screenshot into ImageView
        val imageLoader = Coil.imageLoader(screenshotView.context)
        // The value from c() goes to Coil unconverted, and one drawable serves while loading, for
        // null data and on failure.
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
