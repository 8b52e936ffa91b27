package com.calculator.velrevel.hidemore

import android.os.Parcel
import android.os.Parcelable
import com.calculator.velrevel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * Represents a HideMore bean, implementing Parcelable and Serializable.
 * @param pkg The package name of the product.
 * @param title The title of the product.
 * @param star The star rating as a string.
 * @param downloads The number of downloads as a string.
 * @param shortUrl The short URL of the product.
 * @param state The state of the product, which can be uninstalled, hidden, or open.
 */
data class HideMoreBean(
	val pkg: String,
	val title: String,
	val star: String,
	val downloads: String,
	val shortUrl: String,
	var state: String,
) : Parcelable, Serializable {
	companion object {
		private const val UN_INSTALL = "0"
		private const val HIDE = "1"
		private const val OPEN = "2"

		@JvmField
		val CREATOR: Parcelable.Creator<HideMoreBean> = HideMoreBeanCreator()

		/**
		 * Converts a JSON string to a list of HideMoreBean objects, or null if parsing fails.
		 */
		fun fromJson2(jsonStr: String): List<HideMoreBean>? {
			// Any parse exception is printed and yields null rather than propagating.
			return try {
				Gson().fromJson<List<HideMoreBean>>(
					jsonStr,
					object : TypeToken<List<HideMoreBean>>() {
					}.type
				)
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}
	}

	fun isInstallState() = state == UN_INSTALL

	fun isHideState() = state == HIDE

	fun changeToOpenState() {
		state = OPEN
	}

	/**
	 * Any state other than the three codes falls back to the install label.
	 */
	fun state2TxtResId(): Int =
		when (state) {
			UN_INSTALL -> R.string.install
			HIDE -> R.string.hide
			OPEN -> R.string.open
			else -> R.string.install
		}


	fun state2BackgroundResId(): Int {
		return when (state) {
			UN_INSTALL -> R.drawable.ripple_hidemore_install
			// Hidden and open states share one background; only the label from state2TxtResId
			// differs.
			HIDE -> R.drawable.ripple_hidemore_open
			OPEN -> R.drawable.ripple_hidemore_open
			else -> R.drawable.ripple_hidemore_install
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Field order here must match the read order in createFromParcel; reordering one side silently
	 * swaps values.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(pkg)
		writeString(title)
		writeString(star)
		writeString(downloads)
		writeString(shortUrl)
		writeString(state)
	}


	class HideMoreBeanCreator : Parcelable.Creator<HideMoreBean> {
		override fun createFromParcel(parcel: Parcel): HideMoreBean {
			// Reads mirror writeToParcel's order. The !! holds for parcels written by this class
			// because every written property is non-null.
			return HideMoreBean(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)
		}


		override fun newArray(size: Int): Array<HideMoreBean?> = arrayOfNulls(size)
	}
}
