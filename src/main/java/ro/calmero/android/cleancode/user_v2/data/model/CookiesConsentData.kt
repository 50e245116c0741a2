/*
 * Gson model pairing the cookie consent modal with its details modal; either may be null.
 */
package ro.calmero.android.cleancode.user_v2.data.model

import com.google.gson.annotations.SerializedName

data class CookiesConsentData(

	@field:SerializedName("modal")
	val modal: CookiesModalInfo? = null,

	@field:SerializedName("details_modal")
	val detailsModal: CookiesDetailsModalInfo? = null
)
