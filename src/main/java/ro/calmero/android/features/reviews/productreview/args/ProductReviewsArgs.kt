/*
 * Carries a product and an optional tracking area into the reviews screen. toBundle writes them to
 * a Bundle, getArgs reads them back from a SavedStateHandle, and the Parcelable methods move them
 * through a Parcel. The Bundle keys that toBundle writes are the ones getArgs reads, so both must
 * change together.
 */
package ro.calmero.android.features.reviews.productreview.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import ro.calmero.android.holders.Product

data class ProductReviewsArgs(
    val product: Product,
    val trackingArea: String?
) : Parcelable {

    companion object {

        private const val keyProduct = "keyProduct"
        private const val keyTrackingArea = "keyTrackingArea"

        fun getArgs(savedStateHandle: SavedStateHandle): ProductReviewsArgs {
            // Throws IllegalArgumentException when no product is stored under the key, while a
            // missing tracking area just stays null.
            val product = requireNotNull(savedStateHandle.get<Product>(keyProduct))
            val trackingArea = savedStateHandle.get<String>(keyTrackingArea)

            return ProductReviewsArgs(product, trackingArea)
        }

        /**
         * Exposed as a static field because Android looks up a Parcelable's creator through the
         * CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewsArgs> = Creator()

    }

    fun toBundle() = Bundle().apply {
        putSerializable(keyProduct, product)
        putString(keyTrackingArea, trackingArea)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the product and then the tracking area, and createFromParcel reads them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(product)
        dest.writeString(trackingArea)
    }

    class Creator : Parcelable.Creator<ProductReviewsArgs> {
        override fun createFromParcel(parcel: Parcel): ProductReviewsArgs =
            ProductReviewsArgs(parcel.readSerializable() as Product, parcel.readString())

        override fun newArray(size: Int): Array<ProductReviewsArgs?> = arrayOfNulls(size)
    }
}
