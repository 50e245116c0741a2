/*
 * Holds what the cart's free-delivery progress component shows and carries it across Android
 * parcels. The companion's create builds it from a FreeDeliveryInfoEntity: it copies text, vendor
 * and color fields, computes the bar fraction with calculateProgress and merges the recommendation
 * query parameters. With no entity, create returns either a model holding only the grouping tax or
 * null. writeToParcel and the private Parcel constructor must handle the same fields in the same
 * order, and each nullable number and the map are preceded by a 0/1 presence flag.
 */
package ro.calmero.android.cleancode.cart_new.components.free_delivery_progress

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import ro.calmero.android.cleancode._common.extensions.greaterThan
import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.cleancode.checkout_new.util.getRecRequestQueryParams
import ro.calmero.android.holders.ARGB
import ro.calmero.android.utils.getCurrencyDisplayName

/**
 * isGeniusCartToggleOnEnabled is the only var, and it is a primary-constructor property, so
 * changing it after construction also changes equals and hashCode.
 */
data class FreeDeliveryDataModel(
    val progress: Double? = null,
    val message: String? = null,
    val freeDeliveryThreshold: Double? = null,
    val thumbText: CharSequence? = null,
    val hasFreeDelivery: Boolean = false,
    val progressBarColor: ARGB? = null,
    val seeMoreText: String? = null,
    val seeProductsText: String? = null,
    val vendorId: String? = null,
    val vendorLink: String? = null,
    val recRequestQueryParams: Map<String, String>? = null,
    val groupingDeliveryTax: Double? = null,
    val geniusShippingCost: Double? = null,
    var isGeniusCartToggleOnEnabled: Boolean = false
) : Parcelable, CartDisplayableItem {

    /**
     * readString can return null, so the map is built with nullable keys and values and then cast
     * unchecked to Map<String, String>?. Each read must match writeToParcel's order, or every
     * later field is read from the wrong bytes.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        progress = if (parcel.readInt() == 0) null else parcel.readDouble(),
        message = parcel.readString(),
        freeDeliveryThreshold = if (parcel.readInt() == 0) null else parcel.readDouble(),
        thumbText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        hasFreeDelivery = parcel.readInt() != 0,
        progressBarColor = parcel.readSerializable() as ARGB?,
        seeMoreText = parcel.readString(),
        seeProductsText = parcel.readString(),
        vendorId = parcel.readString(),
        vendorLink = parcel.readString(),
        recRequestQueryParams = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            LinkedHashMap<String?, String?>(size).apply {
                // Reads exactly size key/value pairs in the order writeToParcel wrote them, and
                // LinkedHashMap keeps that order.
                repeat(size) {
                    put(parcel.readString(), parcel.readString())
                }
            }
        } as Map<String, String>?,
        groupingDeliveryTax = if (parcel.readInt() == 0) null else parcel.readDouble(),
        geniusShippingCost = if (parcel.readInt() == 0) null else parcel.readDouble(),
        isGeniusCartToggleOnEnabled = parcel.readInt() != 0
    )

    /**
     * The order of these writes is the format the private constructor reads back, so a new field
     * must go in the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(progress)
        }
        dest.writeString(message)
        if (freeDeliveryThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(freeDeliveryThreshold)
        }
        // The matching read is TextUtils.CHAR_SEQUENCE_CREATOR, so thumbText is read back as a
        // CharSequence rather than only a String.
        TextUtils.writeToParcel(thumbText, dest, flags)
        dest.writeInt(if (hasFreeDelivery) 1 else 0)
        // Written with writeSerializable and read back with a cast to ARGB?, so ARGB has to be
        // serializable.
        dest.writeSerializable(progressBarColor)
        dest.writeString(seeMoreText)
        dest.writeString(seeProductsText)
        dest.writeString(vendorId)
        dest.writeString(vendorLink)
        if (recRequestQueryParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The entry count comes before the pairs so the reader knows how many pairs to
            // consume.
            dest.writeInt(recRequestQueryParams.size)
            recRequestQueryParams.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        if (groupingDeliveryTax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(groupingDeliveryTax)
        }
        if (geniusShippingCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(geniusShippingCost)
        }
        dest.writeInt(if (isGeniusCartToggleOnEnabled) 1 else 0)
    }


    override fun describeContents() = 0

    companion object {
        /**
         * This fraction fills the whole bar. It is used when the threshold is missing or not
         * positive, when the remaining-value check fails, or when orderValue is null.
         */
        private const val DEFAULT_PROGRESS_PERCENT = 1.0

        @JvmField
        val CREATOR: Parcelable.Creator<FreeDeliveryDataModel> = object : Parcelable.Creator<FreeDeliveryDataModel> {
            override fun createFromParcel(parcel: Parcel): FreeDeliveryDataModel {
                return FreeDeliveryDataModel(parcel)
            }

            override fun newArray(size: Int): Array<FreeDeliveryDataModel?> {
                return arrayOfNulls(size)
            }
        }

        fun create(
            data: FreeDeliveryInfoEntity?,
            additionalRecParams: Map<String, String>? = null,
            isSingleTaxWithProgressEnabled: Boolean = false,
            groupingDeliveryTax: Double? = null,
            isGeniusCartToggleOnEnabled: Boolean = false
        ): FreeDeliveryDataModel? {
            if (data != null) {
                val progress = calculateProgress(data)

                val message = data.message
                val freeDeliveryThreshold = data.freeDeliveryThreshold
                // The order value is truncated by toInt, not rounded, so an orderValue of 149.9
                // gives "149" followed by a space and the currency display name.
                val thumbText = data.orderValue?.let {
                    "${it.toInt()} ${getCurrencyDisplayName()}"
                }
                // True only when remainingValue equals 0.0 exactly; any other value gives false.
                val hasFreeDelivery = data.remainingValue == 0.0
                val progressBarColor = data.progressBarColor
                val seeMoreText = data.seeMoreText
                val seeProductsText = data.seeProductsText
                val vendorId = data.vendorId
                val vendorLink = data.vendorLink
                // Kotlin map plus lets the right side win, so an additional parameter replaces an
                // entity-derived one that has the same key.
                val recRequestQueryParams = data.getRecRequestQueryParams() + (additionalRecParams ?: emptyMap())

                val geniusShippingCost = data.geniusShippingCost

                return FreeDeliveryDataModel(
                    progress = progress,
                    message = message,
                    freeDeliveryThreshold = freeDeliveryThreshold,
                    thumbText = thumbText,
                    hasFreeDelivery = hasFreeDelivery,
                    progressBarColor = progressBarColor,
                    seeMoreText = seeMoreText,
                    seeProductsText = seeProductsText,
                    vendorId = vendorId,
                    vendorLink = vendorLink,
                    recRequestQueryParams = recRequestQueryParams,
                    groupingDeliveryTax = groupingDeliveryTax,
                    geniusShippingCost = geniusShippingCost,
                    isGeniusCartToggleOnEnabled = isGeniusCartToggleOnEnabled
                )
            }

            // Without an entity, the flag decides between a model whose other fields keep their
            // defaults (hasFreeDelivery false, everything else null) and null.
            return when {
                isSingleTaxWithProgressEnabled -> FreeDeliveryDataModel(groupingDeliveryTax = groupingDeliveryTax)
                else -> null
            }
        }

        /**
         * The result is orderValue divided by the threshold and is not clamped. With orderValue
         * 60, threshold 200 and a positive remainingValue, it returns 0.3. A threshold of 0 gives
         * 1.0, and an orderValue larger than the threshold gives a value above 1.0.
         */
        private fun calculateProgress(data: FreeDeliveryInfoEntity): Double {
            val freeDeliveryThreshold = data.freeDeliveryThreshold?.takeIf {
                it > 0.0 && greaterThan(data.remainingValue, 0.0)
            }

            return freeDeliveryThreshold?.let { threshold ->
                data.orderValue?.let {
                    it / threshold
                }
            } ?: DEFAULT_PROGRESS_PERCENT
        }
    }
}
