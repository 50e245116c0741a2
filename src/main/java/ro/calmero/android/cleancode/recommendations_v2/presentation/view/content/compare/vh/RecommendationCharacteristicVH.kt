/*
 * Renders one row of a characteristic comparison table, as either a regular row or a header row,
 * with one view holder class. The two delegators split the items by the model's isHeader flag, so
 * each model matches exactly one of them. Each delegator then builds the same holder from its own
 * layout. Binding fills the characteristic name and sets the row background from a drawable
 * resource carried by the model.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.compare.vh

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.recommendations_v2.domain.model.CompareCharacteristicDomainModel
import ro.calmero.android.databinding.ItemRecommendationCharacteristicBinding

class RecommendationCharacteristicVH(val view: View) : LiveVH<CompareCharacteristicDomainModel>(view) {

    /**
     * Created once per holder from whichever layout the delegator inflated, so both layouts must
     * contain a view with the tvCharacteristicName id or bind() fails when the holder is built.
     */
    val binding = ItemRecommendationCharacteristicBinding.bind(view)

    override fun bind(data: CompareCharacteristicDomainModel, payloads: List<Any>?) {
        // Only a full bind refreshes the row; partial payload updates are ignored
        if (!payloads.isNullOrEmpty()) return
        with(binding) {
            tvCharacteristicName.apply {
                setText(data.characteristicName)
                // The background is replaced on every full bind, so a recycled row never keeps the
                // previous item's drawable; rowBackground is used as a drawable resource id.
                background = view.context.getDrawableCompat(data.rowBackground)
            }
        }
    }

    class Delegator : VHDelegator<CompareCharacteristicDomainModel>() {

        /**
         * This is the exact negation of DelegatorHeader's check, so a
         * CompareCharacteristicDomainModel always goes to exactly one of the two delegators.
         */
        override fun matchesViewType(item: Any): Boolean =
            item is CompareCharacteristicDomainModel && !item.isHeader

        override fun create(parent: ViewGroup): RecommendationCharacteristicVH =
            RecommendationCharacteristicVH(view = parent.newView(layout))
    }

    class DelegatorHeader : VHDelegator<CompareCharacteristicDomainModel>() {

        override fun matchesViewType(item: Any): Boolean =
            item is CompareCharacteristicDomainModel && item.isHeader

        override fun create(parent: ViewGroup): RecommendationCharacteristicVH =
            RecommendationCharacteristicVH(view = parent.newView(layoutHeader))
    }

    /**
     * The regular and header layouts differ only in the resource inflated; both are bound through
     * the same binding class.
     */
    companion object {
        val layout = R.layout.item_recommendation_characteristic

        val layoutHeader = R.layout.item_recommendation_characteristic_header
    }

}
