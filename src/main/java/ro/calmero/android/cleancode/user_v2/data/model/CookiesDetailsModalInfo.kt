/*
 * Gson model for the cookie details modal: title, description, the two button labels and the
 * sections, each left null when its snake_case key is missing.
 */
package ro.calmero.android.cleancode.user_v2.data.model

import com.google.gson.annotations.SerializedName

data class CookiesDetailsModalInfo(

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("button_text_accept_all")
	val buttonTextAcceptAll: String? = null,

	@field:SerializedName("button_text_save_custom")
	val buttonTextSaveCustom: String? = null,

	@field:SerializedName("sections")
	val sections: CookiesSections? = null
)
