package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Credit left for each wallet option; null where the option does not apply.
 */
data class EmagPayCredit(
    @SerializedName("bnpl2_available")
    val bnpl2Available: Float? = null,
    @SerializedName("slice_it_available")
    val sliceItAvailable: Float? = null,
    @SerializedName("slice_it12_available")
    val sliceIt12Available: Float? = null,
    @SerializedName("slice_it24_available")
    val sliceIt24Available: Float? = null,
    @SerializedName("slice_it36_available")
    val sliceIt36Available: Float? = null,
    @SerializedName("slice_it6_available")
    val sliceIt6Available: Float? = null,
    @SerializedName("revolving_bnpl_available")
    val revolvingBnplAvailable: Float? = null,
    @SerializedName("revolving_slice_it4_available")
    val revolvingSliceIt4Available: Float? = null,
    @SerializedName("revolving_slice_it6_available")
    val revolvingSliceIt6Available: Float? = null,
    @SerializedName("revolving_slice_it12_available")
    val revolvingSliceIt12Available: Float? = null
) : Serializable
