/*
 * Feeds the product details RecyclerView through an AdapterDelegates manager. init registers one
 * delegate per row kind, hands each the page callbacks it uses, and starts with an empty list.
 * setData installs a whole list after dropping items that no delegate accepts. The update and
 * remove methods find a single row by exact class, by instance check or by SORT_ID, replace the
 * backing list with an edited copy and notify only that position. Rows coming on screen are
 * checked for MockItem placeholders, whose SORT_ID goes to onRecommendationPlaceholderShownFn.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.SectionTabsDelegate
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.delegate.MockItemAdapterDelegate
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.kyc.data.KycNotificationModel
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsCampaignBadges
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPickOffers
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemResealedOffer
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsCard
import ro.calmero.android.cleancode.product.presentation.details._size_guide.domain.SizeGuideModel
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsBuyBackAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsCampaignBadgesAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsFashionGalleryAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsCharacteristicsSnippetAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsConfiguratorAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsFamilyCharacteristicAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsDeliveryEstimateAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsDescriptionSnippetAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsGSPRAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsGeniusBenefitsDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsGreenTaxAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsInAppNotificationAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsKycNotificationAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsNotificationVoucherAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsResealedOfferAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsQuestionsAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsReviewsDistributionAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsSectionTabsAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsServicesAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsSizeGuideAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsSpaceAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductFashionReferenceAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.ProductDetailsWalletAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.fashion.ProductDetailsFashionBannerAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2.ProductDetailsBrandAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2.ProductDetailsCollapsedSpecificationsAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2.ProductDetailsDeliveryEstimationHeaderAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2.ProductDetailsNameAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2.ProductDetailsPriceCardAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2.ProductDetailsRatingAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate.v2.ProductDetailsSafeBuyAdapterDelegate
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.PickOffersState
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ResealedItemState
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductBuyBack
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductCharacteristics
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductDescription
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductUserVoucher
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.delegate.RecommendationsNewListAdapterDelegate
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * The product details page's rows, each drawn by the delegate of its item type; the callbacks go to the delegates
 * that need them. The page replaces the rows as a whole or one row at a time, found by its type or its sort id.
 */
class AdapterProductDetailsContent(
    onBannerSelectedFn: (banner: Banner, position: String) -> Unit,
    onBannerImpressionFn: (banner: Banner, position: String) -> Unit,
    onBrandLogoClickFn: (brandUrl: String) -> Unit,
    onGalleryWebPageFn: (url: String) -> Unit,
    onGalleryDeeplinkFn: (deeplink: String) -> Unit,
    onClickFavoriteFn: (isFavorite: Boolean, sourceArea: RefererProd.SourceArea?) -> Unit,
    onReviewsListener: ViewProductReviewsCard.OnReviewsListener,
    onSafeBuyClickFn: (() -> Unit)?,
    on30DaysClickFn: (btnId: String) -> Unit,
    onSizeGuideClick: ((SizeGuideModel) -> Unit)?,
    onVendorClickFn: (Vendor) -> Unit,
    onInstallmentsClickFn: () -> Unit,
    onOfferClickFn: (ProductDetailsItemPickOffers, PickOffersState) -> Unit,
    onVoucherClickListener: ViewProductUserVoucher.OnVoucherClickListener,
    onPriceInfoIconClickFn: ((String) -> Unit)?,
    onResealedOffersUnderPriceClickFn: ((product: Product) -> Unit)?,
    onPersLabelImpression: ((obj: PersonalizedBenefit) -> Unit)?,
    sectionTabsDelegate: SectionTabsDelegate,
    onBuyBackListener: ViewProductBuyBack.OnBuyBackListener,
    onExtraServicesSelectedFn: (selected: ServiceItemsGroup, position: Int) -> Unit,
    onExtraServicesRemovedFn: (removed: ServiceItemsGroup, position: Int) -> Unit,
    onClickConfigFn: (pageUrl: String, logName: String?) -> Unit,
    onResealedItemActionFn: (item: ProductDetailsItemResealedOffer, position: Int, resealedItemState: ResealedItemState) -> Unit,
    onResealedBuyBackCheckedChangeFn: (item: ProductDetailsItemResealedOffer, isChecked: Boolean) -> Unit,
    onResealedVoucherButtonClickFn: (model: ResealedOfferVoucherModel) -> Unit,
    onClickVoucherNotificationFn: (InAppNotificationItem) -> Unit,
    onClickFamilyCharacteristicFn: (CharacteristicProduct) -> Unit,
    onWalletInstallmentsClickFn: (type: String?, trackingModel: String?) -> Unit = { _, _ -> },
    onDeliveryEstimateClickFn: () -> Unit = {},
    onMoreQuestionsFn: () -> Unit = {},
    productRecommendationListener: ProductRecommendationListener? = null,
    private val onRecommendationPlaceholderShownFn: (sortId: String) -> Unit = {},
    onKycButtonClickFn: (KycNotificationModel) -> Unit = {},
    onKycCloseFn: () -> Unit = {},
    onAppNotificationDismissFn: (InAppNotificationItem) -> Unit = {},
    onCampaignBadgesSeeAllFn: (ProductDetailsCampaignBadges) -> Unit = {},
) : ListDelegationAdapter<List<DisplayableProductDetailsItem>>() {

    /**
     * Partial updates of the rows: the screen paused or resumed (videos, banners), a banner shown or hidden.
     */
    enum class Payload {
        ON_ACTIVITY_PAUSE,
        ON_ACTIVITY_RESUME,
        SHOW_BANNER,
        HIDE_BANNER
    }

    // Starts empty, so the RecyclerView sees zero rows until setData. The property is a read-only
    // List, so every later change assigns a new list instead of editing this one.
    init {
        items = mutableListOf()
        // The manager asks delegates in the order they were added, and the first one that accepts
        // an item draws it. When two delegates could accept the same item, the one added earlier
        // wins, so moving a line here can change which view draws a row.
        delegatesManager.addDelegate(ProductDetailsFashionGalleryAdapterDelegate(onGalleryWebPageFn, onGalleryDeeplinkFn))
        delegatesManager.addDelegate(ProductDetailsFashionBannerAdapterDelegate(onBannerSelectedFn, onBannerImpressionFn))
        delegatesManager.addDelegate(ProductDetailsBrandAdapterDelegate(onBrandLogoClickFn))
        delegatesManager.addDelegate(ProductDetailsNameAdapterDelegate(onClickFavoriteFn))
        // The rating row and the reviews distribution row below share one reviews listener, so the
        // page handles review actions from both rows in the same place.
        delegatesManager.addDelegate(ProductDetailsRatingAdapterDelegate(onReviewsListener))
        delegatesManager.addDelegate(ProductDetailsSafeBuyAdapterDelegate(onSafeBuyClickFn))
        delegatesManager.addDelegate(ProductDetailsSizeGuideAdapterDelegate(onSizeGuideClick))
        delegatesManager.addDelegate(ProductDetailsGeniusBenefitsDelegate(on30DaysClickFn))
        delegatesManager.addDelegate(ProductDetailsReviewsDistributionAdapterDelegate(onReviewsListener))
        // The space, GSPR, green tax, fashion reference and delivery estimation header delegates
        // are built without any page callback.
        delegatesManager.addDelegate(ProductDetailsSpaceAdapterDelegate())
        delegatesManager.addDelegate(ProductDetailsGSPRAdapterDelegate())
        // A click on the estimate opens the page's delivery location picker.
        delegatesManager.addDelegate(ProductDetailsDeliveryEstimateAdapterDelegate { onDeliveryEstimateClickFn() })
        // The description and characteristics cards have no actions yet.
        delegatesManager.addDelegate(ProductDetailsDescriptionSnippetAdapterDelegate(object : ViewProductDescription.OnDescriptionListener {}))
        delegatesManager.addDelegate(
            ProductDetailsCharacteristicsSnippetAdapterDelegate(object : ViewProductCharacteristics.OnCharacteristicsListener {})
        )
        // The price card takes seven of the page's callbacks. The nullable ones, such as
        // onPriceInfoIconClickFn, are passed on unchanged, including null when the page gives
        // none.
        delegatesManager.addDelegate(
            ProductDetailsPriceCardAdapterDelegate(
                onVendorClickFn = onVendorClickFn,
                onInstallmentsClickFn = onInstallmentsClickFn,
                onOfferClickFn = onOfferClickFn,
                onVoucherClickListener = onVoucherClickListener,
                onPriceInfoIconClickFn = onPriceInfoIconClickFn,
                onResealedOffersUnderPriceClickFn = onResealedOffersUnderPriceClickFn,
                onPersLabelImpression = onPersLabelImpression
            )
        )
        delegatesManager.addDelegate(ProductDetailsSectionTabsAdapterDelegate(sectionTabsDelegate))
        // Draws the buy-back card (ViewProductBuyBack) of the offer.
        delegatesManager.addDelegate(ProductDetailsBuyBackAdapterDelegate(onBuyBackListener))
        delegatesManager.addDelegate(ProductDetailsServicesAdapterDelegate(onExtraServicesSelectedFn, onExtraServicesRemovedFn))
        delegatesManager.addDelegate(ProductDetailsConfiguratorAdapterDelegate(onClickConfigFn))
        // Resealed offer rows report their action button, buy-back toggle and voucher button
        // through three separate callbacks.
        delegatesManager.addDelegate(
            ProductDetailsResealedOfferAdapterDelegate(onResealedItemActionFn, onResealedBuyBackCheckedChangeFn, onResealedVoucherButtonClickFn)
        )
        delegatesManager.addDelegate(ProductDetailsGreenTaxAdapterDelegate())
        delegatesManager.addDelegate(ProductFashionReferenceAdapterDelegate())
        // The page has no tracking of the specifications being opened.
        delegatesManager.addDelegate(ProductDetailsCollapsedSpecificationsAdapterDelegate { })
        delegatesManager.addDelegate(ProductDetailsDeliveryEstimationHeaderAdapterDelegate())
        delegatesManager.addDelegate(ProductDetailsNotificationVoucherAdapterDelegate(onClickVoucherNotificationFn))
        delegatesManager.addDelegate(ProductDetailsFamilyCharacteristicAdapterDelegate(onClickFamilyCharacteristicFn))
        // The wallet and questions callbacks default to lambdas that do nothing, so a page that
        // leaves them out still gives these delegates a non-null function. The same holds for the
        // KYC, in-app notification and campaign badge callbacks below.
        delegatesManager.addDelegate(ProductDetailsWalletAdapterDelegate(onWalletInstallmentsClickFn))
        delegatesManager.addDelegate(ProductDetailsQuestionsAdapterDelegate(onMoreQuestionsFn))
        // A recommendation slot waits as a placeholder until it comes on screen, then the presenter fills it.
        delegatesManager.addDelegate(MockItemAdapterDelegate<DisplayableProductDetailsItem, DisplayableProductDetailsItem>(Recommendations::class.java))
        // The recommendation listener defaults to null, and that null reaches this delegate when
        // the page does not pass one.
        delegatesManager.addDelegate(RecommendationsNewListAdapterDelegate<DisplayableProductDetailsItem, DisplayableProductDetailsItem>(productRecommendationListener))
        delegatesManager.addDelegate(ProductDetailsKycNotificationAdapterDelegate(onKycButtonClickFn, onKycCloseFn))
        delegatesManager.addDelegate(ProductDetailsInAppNotificationAdapterDelegate(onAppNotificationDismissFn))
        delegatesManager.addDelegate(ProductDetailsCampaignBadgesAdapterDelegate(onCampaignBadgesSeeAllFn))
    }

    /**
     * Shows these rows instead of the ones shown; rows no delegate draws are left out.
     */
    fun setData(newItems: List<DisplayableProductDetailsItem>) {
        // Each item is tested on its own: a one-element list is built and the manager is asked for
        // its view type at position 0. That call throws when no delegate accepts the item,
        // runCatching turns the throw into a failure, and filter drops the item. Example: [name
        // row, an item with no delegate, price row] becomes [name row, price row]. The
        // RecyclerView is therefore never asked to create a view type no delegate handles.
        items = newItems.filter { item -> runCatching { delegatesManager.getItemViewType(listOf(item), 0) }.isSuccess }
        // A full refresh: every visible row is rebound without per-item change animations. This
        // fits a list whose size and order may have changed completely.
        notifyDataSetChanged()
    }

    /**
     * Replaces the row of the item's type with it; nothing happens when the page has no such row.
     */
    fun updateItemOfSameType(item: DisplayableProductDetailsItem) =
        replace(items.indexOfFirst { it.javaClass == item.javaClass }, item)

    // Puts item at the first row whose SORT_ID equals sortId, even when item has another class or
    // SORT_ID, so a row can change kind in place. Unlike setData, nothing checks that a delegate
    // accepts the new item. Example: rows [name, placeholder with id X, price] and sortId X become
    // [name, item, price], and only position 1 is rebound; an unknown id changes nothing.
    fun updateItemWithId(item: DisplayableProductDetailsItem, sortId: String) =
        replace(items.indexOfFirst { it.SORT_ID == sortId }, item)

    // Matches with isInstance, so subclasses and interface implementors count, unlike the
    // exact-class test of updateItemOfSameType. Only the first match is removed, so a second row
    // of that kind needs another call. With no match, the list stays as it is.
    fun removeItemOfType(type: Class<*>) = remove(items.indexOfFirst { type.isInstance(it) })

    // Removes only the first row with that SORT_ID; an id not in the list changes nothing.
    fun removeItemWithId(sortId: String) = remove(items.indexOfFirst { it.SORT_ID == sortId })

    // Runs each time a row's view is attached, including when the user scrolls back to a row
    // already seen, so the placeholder callback can get the same SORT_ID more than once.
    // bindingAdapterPosition can be NO_POSITION (-1), for example after the holder's item was
    // removed. getOrNull then yields null and nothing is reported.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (items.getOrNull(holder.bindingAdapterPosition) as? MockItem)?.let { onRecommendationPlaceholderShownFn(it.SORT_ID) }
    }

    // indexOfFirst yields -1 when no row matched, and the early return turns that into a no-op.
    // The list is copied before set because items is typed as a read-only List. Assigning the copy
    // back means every later lookup sees the new row.
    private fun replace(position: Int, item: DisplayableProductDetailsItem) {
        if (position < 0) return
        items = items.toMutableList().apply { set(position, item) }
        // Rebinds only this row. If the new item maps to a different view type, RecyclerView
        // creates a matching holder for it.
        notifyItemChanged(position)
    }

    // Uses the same -1 guard and copy-then-assign as replace.
    private fun remove(position: Int) {
        if (position < 0) return
        items = items.toMutableList().apply { removeAt(position) }
        // RecyclerView animates the row out and shifts later rows up by one. Each public method
        // looks up its index afresh, so later calls see the shifted positions. Example: removing
        // position 2 of 5 moves the rows at 3 and 4 to 2 and 3.
        notifyItemRemoved(position)
    }
}
