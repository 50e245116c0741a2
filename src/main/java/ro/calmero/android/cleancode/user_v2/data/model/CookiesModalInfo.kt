package ro.calmero.android.cleancode.user_v2.data.model

import com.google.gson.annotations.SerializedName

/**
 * The first cookie consent modal: its texts and the labels of its buttons.
 */
data class CookiesModalInfo(

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("button_text_accept_all")
	val buttonTextAcceptAll: String? = null,

	@field:SerializedName("button_text_customize")
	val buttonTextCustomize: String? = null
)
