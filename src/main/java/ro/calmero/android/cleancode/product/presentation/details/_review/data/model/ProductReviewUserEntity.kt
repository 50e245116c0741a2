/*
 * A review author and that author's avatar, as Gson reads them from JSON. Every field is nullable
 * except isOfficial, which defaults to false.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * idUser reads the JSON key "id". avatar is its own nested object, and may be absent, as may each
 * of its fields.
 */
data class ProductReviewUserEntity(
    @SerializedName("id") val idUser: Int? = null,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: ProductReviewUserAvatarEntity? = null,
    @SerializedName("is_official") val isOfficial: Boolean = false
) : Serializable

/**
 * The user's picture, or the initials drawn on bkColor when there is none.
 */
data class ProductReviewUserAvatarEntity(
    @SerializedName("path") val path: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("bk_color") val bkColor: String? = null
) : Serializable
