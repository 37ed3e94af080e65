/*
 * Holds stateless helpers shared by the screens: money, date and text formatting, branch status
 * checks, map markers, link and popup styling, analytics events and image loading. All money
 * formatting and currency lookups start from getCompanyLocale, so the company's locale decides the
 * symbol, the separators and the currency code. The branch checks read only the branch's flags and
 * its availableServices. The geocoding helper calls GoogleApiUtils and therefore blocks.
 */
package com.evnelia.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import com.clevertap.android.sdk.CleverTapAPI
import com.evnelia.R
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.NumberFormat
import java.util.Currency
import java.text.SimpleDateFormat
import java.util.Locale

object Util {

    /**
     * The first IPv4 address of an interface that is up and not loopback, or null.
     */
    fun getLocalIpAddress(): String? =
        try {
            // getNetworkInterfaces may return null, hence orEmpty. Addresses are collected
            // interface by interface in the listed order and the first IPv4 one wins, so IPv6
            // addresses are skipped.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address }?.hostAddress
        } catch (e: Exception) {
            // Any failure while listing interfaces, such as a SocketException, gives null, the
            // same as finding no address.
            null
        }

    /**
     * Tags are only sent for a customer who accepts push notifications.
     */
    fun sendDataTagsOneSignal(customer: Customer?): Boolean = customer?.receivePushNotification == true

    /**
     * With a null CleverTap instance the event is dropped silently.
     */
    fun trackEvent(cleverTap: CleverTapAPI?, name: String, props: HashMap<String, Any?>) {
        cleverTap?.pushEvent(name, props)
    }

    @Suppress("UNCHECKED_CAST")
    fun trackEvent(cleverTap: CleverTapAPI?, name: String, props: MutableMap<String?, Any?>) {
        // This overload accepts nullable keys, and the cast only changes the map's static type to
        // the one pushEvent takes.
        cleverTap?.pushEvent(name, props as Map<String, Any?>)
    }

    /**
     * The company's language and country; the device's locale when it has none.
     */
    fun getCompanyLocale(company: Company?): Locale {
        // No company or no locale falls back to the device default. For example, language "en"
        // with country "GB" gives en_GB, which formats as "£12.50".
        val companyLocale = company?.companyLocale ?: return Locale.getDefault()
        // A missing language or country is left empty rather than filled in from the device.
        return Locale(companyLocale.language ?: "", companyLocale.country ?: "")
    }

    /**
     * The amount in the stored company's currency and number format, e.g. "£12.50" for GB.
     */
    fun convertStringCurrencyFormatter(context: Context, amount: BigDecimal?): String =
        NumberFormat.getCurrencyInstance(getCompanyLocale(AppPrefs(context).company))
            .format(amount ?: BigDecimal.ZERO)

    /**
     * A Cloudinary image URL scaled to the given width ("/upload/" gains "w_<width>/"); other URLs
     * are returned as they are, and a null one as "".
     */
    fun cloudinaryUrl(url: String?, width: Int): String =
        url?.replaceFirst("/upload/", "/upload/w_$width/") ?: ""

    /**
     * Whether the branch offers the order type (e.g. "COLLECTION", "CURB-SIDE"): it has a service
     * of that type.
     */
    fun checkOrderTypeActive(branch: Branch, orderType: String): Boolean =
        branch.availableServices.any { it.orderType == orderType }

    /**
     * The address line of the place at the position, from the geocoder; null when none is found.
     */
    fun addressFromLatLong(context: Context, latitude: Double, longitude: Double): String? =
        GoogleApiUtils.latLngToAddress(
            context, LatLng(latitude, longitude)
        )

    /**
     * Dims the window behind a popup that is showing (call it after showAsDropDown/showAtLocation);
     * the dim goes with the popup when it is dismissed.
     */
    fun dimBehind(popupWindow: PopupWindow) {
        // The popup's root view is the window the popup added, so its layout params are
        // WindowManager.LayoutParams.
        val container = popupWindow.contentView.rootView
        val windowManager =
            container.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = container.layoutParams as WindowManager.LayoutParams
        // FLAG_DIM_BEHIND together with dimAmount 0.3 darkens everything under the popup window by
        // 30%.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.3f
        // updateViewLayout applies the new flags to a window that is already showing, which is why
        // the popup must be shown first.
        windowManager.updateViewLayout(container, params)
    }

    /**
     * Whether the branch is in the given state, read from its services: "OPEN" when one takes
     * orders for now, "PREORDER" when none does but one takes pre-orders, "CLOSE" when one is not
     * serving now. An offline, inactive or archived branch is in none of them (it shows as
     * offline), and so is one without services.
     */
    fun checkBranchStatus(branch: Branch, status: String): Boolean {
        // These flags take precedence over the services, so an offline branch gives false for
        // every status, CLOSE included.
        if (branch.offline || !branch.active || branch.archive) return false
        val services = branch.availableServices
        // A service counts as open now only when it is serving and takes orders for now.
        val openNow = services.any { it.servingNow && it.orderForNow }
        // For example, service A (servingNow and orderForNow) and service B (not serving,
        // hasPreOrdering) give OPEN true, PREORDER false and CLOSE true. OPEN and CLOSE can
        // therefore both hold at once, and an unknown status gives false.
        return when (status) {
            "OPEN" -> openNow
            "PREORDER" -> !openNow && services.any { it.hasPreOrdering }
            "CLOSE" -> services.any { !it.servingNow }
            else -> false
        }
    }

    /**
     * The text as a number, e.g. "2.50" gives 2.5; null when it is not one ("", "free").
     */
    fun convertToDouble(value: String): Double? = value.trim().toDoubleOrNull()

    /**
     * Whether the branch takes orders of this type in the mode ("NOW", "LATER", "CLOSE").
     */
    fun canOrderWithOrderType(branch: Branch, orderType: String?, mode: String): Boolean =
        branch.canOrderWithOrderType(orderType, mode)

    /**
     * The text with its first letter in upper case, e.g. "delivery time" gives "Delivery time".
     */
    fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /**
     * The ISO code of the company's currency (e.g. "GBP"), from its locale (the device's when it
     * has none).
     */
    fun getCompanyCurrency(company: Company): String =
        Currency.getInstance(Locale("", getCompanyLocale(company).country)).currencyCode

    /**
     * The symbol of the company's currency in its locale (e.g. "£").
     */
    fun getCompanyCurrencySymbol(company: Company): String =
        Currency.getInstance(getCompanyCurrency(company)).getSymbol(getCompanyLocale(company))

    /**
     * The message for a failed Stripe call: no connection, or the general payment error.
     */
    fun getStripeErrorResId(e: Exception): Int =
        if (e is java.io.IOException) R.string.no_internet else R.string.stripe_payment_error

    /**
     * Whether the text has the form of an e-mail address ("ana@example.com").
     */
    fun isValidEmailAddress(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Makes linkText, where it stands in the view's text, a link in the given colour that runs
     * onClick when tapped.
     */
    fun textViewLink(textView: TextView, linkText: String, underline: Boolean, @ColorInt color: Int, onClick: () -> Unit) {
        // The span is put on a copy of the view's current text, and the view's text is replaced
        // only at the end.
        val text = SpannableString(textView.text)
        // Only the first occurrence of linkText becomes a link.
        val start = text.indexOf(linkText)
        // When linkText is not found, the view is left untouched and no movement method is set.
        if (start < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            // This replaces ClickableSpan's default link colour and underline with the given ones.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 10 dp
     * at density 2.75 gives 27.
     */
    fun toDp(context: Context, dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ).toInt()

    /**
     * A server date ("yyyy-MM-dd HH:mm:ss") in the given pattern; the text as it is when it is not
     * one.
     */
    fun getDate(pattern: String, date: String): String = try {
        // Parsing uses Locale.ROOT, so the server format reads the same on every device, while the
        // output uses the device locale for month and day names. For example, the pattern "HH:mm"
        // gives the time part, such as 18:30.
        SimpleDateFormat(pattern, Locale.getDefault())
            .format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(date)!!)
    } catch (e: Exception) {
        // Any parse failure, such as a different format, returns the input unchanged, so callers
        // always get text to show.
        date
    }

    /** A map marker image from a bitmap drawable. */
    fun getBitmapDescriptor(context: Context, id: Int): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.resources, id))

    /** The map marker of a delivery vehicle type (CAR, BICYCLE, MOTORCYCLE); a courier for others. */
    fun getVehicleLogo(vehicleType: String): Int = when (vehicleType) {
        "CAR" -> R.drawable.ic_marker_car
        "BICYCLE" -> R.drawable.ic_marker_bicycle
        "MOTORCYCLE" -> R.drawable.ic_marker_motorcycle
        else -> R.drawable.ic_courier
    }

    /** The progress-step icon of a delivery vehicle type; a courier for others. */
    fun getVehicleIconProgress(vehicleType: String): Int = when (vehicleType) {
        "CAR" -> R.drawable.ic_car
        "BICYCLE" -> R.drawable.ic_bicycle
        "MOTORCYCLE" -> R.drawable.ic_motorcycle
        else -> R.drawable.ic_courier
    }

    /**
     * Loads the URL into the view with Picasso's shared instance, and Picasso reports success or
     * error to the callback.
     */
    fun getLogo(imageView: ImageView, url: String, callback: Callback) {
        Picasso.get().load(url).into(imageView, callback)
    }
}
