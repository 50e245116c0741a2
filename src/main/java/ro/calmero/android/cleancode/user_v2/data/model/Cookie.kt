/*
 * Gson model of one cookie entry: each field is nullable with a null default, so keys absent from
 * the JSON leave the property null.
 */
package ro.calmero.android.cleancode.user_v2.data.model

import com.google.gson.annotations.SerializedName

data class Cookie(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("platform")
	val platform: String? = null,

	@field:SerializedName("version")
	val version: Int? = null
)
