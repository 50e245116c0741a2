/*
 * Shows one characteristic's name and average rating through view binding. The nested Delegator
 * creates the holder with the characteristics layout and claims items of type
 * ReviewCharacteristicDomainModel.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewCharacteristicDomainModel
import ro.calmero.android.databinding.ItemReviewCharacteristicsBinding

/**
 * One characteristic of the product (comfort, battery, ...) with its average rating.
 */
class ReviewProductCharacteristicVH(view: View) : LiveVH<ReviewCharacteristicDomainModel>(view) {

    /**
     * The binding is made once per holder from its inflated view, and every bind reuses it.
     */
    private val binding = ItemReviewCharacteristicsBinding.bind(view)

    /**
     * Payloads are ignored, so each bind sets both views again. The rating is assigned to the bar
     * without conversion.
     */
    override fun bind(data: ReviewCharacteristicDomainModel, payloads: List<Any>?) {
        binding.tvCharacteristicsName.text = data.characteristicName
        binding.rbRating.rating = data.rating
    }

    class Delegator : VHDelegator<ReviewCharacteristicDomainModel>() {
        /**
         * The view is built with item_review_characteristics, the layout that
         * ItemReviewCharacteristicsBinding is generated from.
         */
        override fun create(parent: ViewGroup): ReviewProductCharacteristicVH =
            ReviewProductCharacteristicVH(newView(parent, R.layout.item_review_characteristics))

        /**
         * This check is what routes items of this type to this holder.
         */
        override fun matchesViewType(item: Any): Boolean = item is ReviewCharacteristicDomainModel
    }
}
