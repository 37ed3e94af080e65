/*
 * Holds the optional map position passed to the postcode grid screen and converts it to and from a
 * Bundle under the key latLng. fromBundle reads back what toBundle writes and gives a null latLng
 * when the key is absent.
 */
package com.evnelia.ui.home.postcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class HomePostCodeLatLongGridFragmentArgs(
  val latLng: LatLng? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.putParcelable("latLng", this.latLng as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.putSerializable("latLng", this.latLng as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HomePostCodeLatLongGridFragmentArgs {
      // The class loader lets the Bundle create the Parcelable LatLng when it unparcels its
      // contents.
      bundle.setClassLoader(HomePostCodeLatLongGridFragmentArgs::class.java.classLoader)
      val __latLng : LatLng?
      if (bundle.containsKey("latLng")) {
        // If LatLng implemented neither interface, reading would throw even when the stored value
        // is null.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
            Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          __latLng = bundle.get("latLng") as LatLng?
        } else {
          throw UnsupportedOperationException(LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __latLng = null
      }
      return HomePostCodeLatLongGridFragmentArgs(__latLng)
    }
  }
}
