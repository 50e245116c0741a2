/*
 * A review's moderation state, which Gson reads from the lowercase JSON names given.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName

enum class ModerationStatus {
    @SerializedName("approved") APPROVED,
    @SerializedName("pending") PENDING,
    @SerializedName("rejected") REJECTED
}
