/*
 * Defines the view and presenter contract for the horizontal accessories overlay. The presenter
 * receives the user's recommendation and service clicks. The view is driven through bind calls for
 * the genius slider, recommendations, extra warranty and ProtectPlus, and through showServices for
 * visibility.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.presentation

import androidx.annotation.StringRes
import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.ServiceItem
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.utils.objects.BaseView

interface ContractAccessoriesOverlayHorizontal {

    interface View : BaseView<Presenter> {
        fun showToast(@StringRes resId: Int)
        fun bindGeniusSlider(geniusSliderData: GeniusOrderValueDomain)
        fun changeGeniusProgressVisibility(isVisible: Boolean)
        fun bindRecommendations(recommendationItem: Recommendations)
        /**
         * Options may be null, and hasSelectedServices tells the view whether any service in the
         * group is already chosen.
         */
        fun bindExtraWarranty(
            serviceItemsGroup: ServiceItemsGroup,
            options: MutableList<ServiceItem>?,
            hasSelectedServices: Boolean
        )
        /**
         * Takes one flag for each service group, plus forceCollapse, so the view can lay out both
         * sections together.
         */
        fun showServices(
            hasExtraWarranties: Boolean,
            hasProtectPlus: Boolean,
            forceCollapse: Boolean
        )

        fun bindProtectPlus(
            serviceItemsGroup: ServiceItemsGroup,
            options: MutableList<ServiceItem>?,
            hasSelectedServices: Boolean
        )

    }

    interface Presenter : RxBasePresenter {
        fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem)
        fun onFavoriteRecommendationsClick(
            isChecked: Boolean,
            recProduct: ProductRecommendationItem
        )
        /**
         * isProtectPlus defaults to false, so callers that leave it out pass the non-ProtectPlus
         * case.
         */
        fun onDeleteServiceClick(item : ServiceItem,isProtectPlus: Boolean = false)
        fun onAddServiceClick(item : ServiceItem,isProtectPlus: Boolean = false)
    }
}
