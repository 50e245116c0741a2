package ro.calmero.android.cleancode.user_v2.data.model

import com.google.gson.annotations.SerializedName

/**
 * The cookies of the details modal, grouped by kind; a group missing from the JSON stays null.
 */
data class CookiesSections(

	@field:SerializedName("necessary")
	val necessary: List<Cookie>? = null,

	@field:SerializedName("functional")
	val functional: List<Cookie>? = null,

	@field:SerializedName("marketing")
	val marketing: List<Cookie>? = null
)
