package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.extensions.toast
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.vm.EventObserver
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.ATCRecVM
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.RecommendationsVH
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker

/**
 * One page of the add-to-cart recommendations: the recommendation row at its position, whose products open their page
 * or go to the cart.
 */
class FragmentATCRecListing : EmagFragment() {

    /**
     * The parent's model; set before the view is created.
     */
    lateinit var model: ATCRecVM

    private val position: Int by lazy { arguments?.getInt(keyPosition) ?: 0 }

    private val recListener = object : ProductRecommendationListener {
        override fun onProductRecommendationsClick(recProduct: ProductRecommendationItem, position: Int) {
            model.onClick(recProduct.product, position, recProduct.basicRecommendationTracker())
        }

        override fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem) {
            model.addToCart(recProduct.product, recProduct.basicRecommendationTracker())
        }

        override fun onFavoriteRecommendationsClick(isChecked: Boolean, recProduct: ProductRecommendationItem, position: Int) = Unit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun setupView(view: View) {
        (view as RecyclerView).adapter = LiveAdapter<Any>()
            .withDelegator(RecommendationsVH.Delegator(recListener, viewType = DefaultViewType.NewATC))
            .apply { submitList(listOfNotNull(model.getRecsByPosition(position))) }
    }

    override fun initModel() {
        model.toastEvent.observe(viewLifecycleOwner, EventObserver { toast(it) })
        model.productDestinationEvent.observe(viewLifecycleOwner, EventObserver { event ->
            val product = event.product
            if (event.destination == ProductDestinationEvent.Destination.Details && product != null) {
                ProductDetailsHelper.open(requireContext(), ProductArgs.create(product, trackingData = event.trackingData,
                    refererRecId = event.trackingData?.recommendationsTracker?.recId,
                    destinationType = ProductDetailsDestinationType.BottomNavigation))
            }
        })
    }

    companion object {
        private const val keyPosition = "keyPosition"

        fun newInstance(position: Int) = FragmentATCRecListing().apply {
            arguments = Bundle().apply { putInt(keyPosition, position) }
        }
    }
}
