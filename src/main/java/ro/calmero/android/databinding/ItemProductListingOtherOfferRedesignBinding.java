/*
 * Wraps one inflated product-listing offer card, whose root is a CardView, and holds a typed
 * reference to each of its twenty-eight required child views plus the root itself, so callers use
 * them without repeated id lookups. Instances come only from inflate or bind: inflate builds the
 * view tree from the layout resource and hands it to bind, which resolves every child by id in a
 * fixed sequence. If a lookup fails, bind throws instead of returning a partly filled object, so
 * every public field of a returned instance is non-null. All fields are final and set once, so the
 * held views never change after binding.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.details._metro.ViewMetroLabel;
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewConsentAdult;
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.GeniusAndDiscountBadgesView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductAvailabilityView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductBuyBackView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingCampaignBadgesView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingFamilyCharacteristicsView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingImageGalleryView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingPromoBadgesView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingVendorView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingVoucherCampaignView;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductPricesView;
import ro.calmero.android.cleancode.ui.ListingAddToCartView;
import ro.calmero.android.cleancode.ui.ListingAddToFavoriteView;
import ro.calmero.android.views.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete type.
 */
public final class ItemProductListingOtherOfferRedesignBinding implements ViewBinding {
  /**
   * The root card that inflate produced or bind received; it is the same object as the public
   * parent field, because bind fills both from the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat additionalLabelsLayout;

  @NonNull
  public final LinearLayoutCompat additionalLinksLayout;

  @NonNull
  public final ProductAvailabilityView availabilityView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatTextView btnSeeDetails;

  @NonNull
  public final ProductBuyBackView buyBackView;

  @NonNull
  public final ProductListingCampaignBadgesView campaignBadgesView;

  @NonNull
  public final CardView cvGallery;

  @NonNull
  public final GeniusAndDiscountBadgesView discountBadgesView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProductListingFamilyCharacteristicsView familyCharacteristicsView;

  @NonNull
  public final ListingAddToFavoriteView favoritesView;

  @NonNull
  public final ProductListingImageGalleryView imageGallery;

  @NonNull
  public final AppCompatImageView ivContextualMenu;

  @NonNull
  public final AppCompatImageView ivOutOfStock;

  @NonNull
  public final AppCompatImageView ivWalletInstallments;

  /**
   * Not a child lookup: bind fills this with the root view itself, so parent and getRoot() are the
   * same object for every instance, and changing one changes the other.
   */
  @NonNull
  public final CardView parent;

  @NonNull
  public final ProductPricesView pricesView;

  @NonNull
  public final ProductListingPromoBadgesView promoBadgesView;

  @NonNull
  public final ScrollingPagerIndicator scrollingIndicator;

  @NonNull
  public final View strokeView;

  @NonNull
  public final AppCompatTextView tvDeliveryEstimation;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final ViewMetroLabel tvMetroMultiplier;

  @NonNull
  public final AppCompatTextView tvWalletInstallments;

  @NonNull
  public final ProductListingVendorView vendorView;

  @NonNull
  public final ViewConsentAdult viewConsentAdult;

  @NonNull
  public final ListingAddToCartView viewProductAddToCart;

  @NonNull
  public final ProductListingVoucherCampaignView voucherView;

  /**
   * Private so that an instance exists only after bind has found every view; the constructor does
   * no checks of its own and only stores each reference.
   */
  private ItemProductListingOtherOfferRedesignBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat additionalLabelsLayout,
      @NonNull LinearLayoutCompat additionalLinksLayout,
      @NonNull ProductAvailabilityView availabilityView, @NonNull Barrier bottomBarrier,
      @NonNull AppCompatTextView btnSeeDetails, @NonNull ProductBuyBackView buyBackView,
      @NonNull ProductListingCampaignBadgesView campaignBadgesView, @NonNull CardView cvGallery,
      @NonNull GeniusAndDiscountBadgesView discountBadgesView, @NonNull View divider,
      @NonNull ProductListingFamilyCharacteristicsView familyCharacteristicsView,
      @NonNull ListingAddToFavoriteView favoritesView,
      @NonNull ProductListingImageGalleryView imageGallery,
      @NonNull AppCompatImageView ivContextualMenu, @NonNull AppCompatImageView ivOutOfStock,
      @NonNull AppCompatImageView ivWalletInstallments, @NonNull CardView parent,
      @NonNull ProductPricesView pricesView,
      @NonNull ProductListingPromoBadgesView promoBadgesView,
      @NonNull ScrollingPagerIndicator scrollingIndicator, @NonNull View strokeView,
      @NonNull AppCompatTextView tvDeliveryEstimation, @NonNull AppCompatTextView tvHeader,
      @NonNull ViewMetroLabel tvMetroMultiplier, @NonNull AppCompatTextView tvWalletInstallments,
      @NonNull ProductListingVendorView vendorView, @NonNull ViewConsentAdult viewConsentAdult,
      @NonNull ListingAddToCartView viewProductAddToCart,
      @NonNull ProductListingVoucherCampaignView voucherView) {
    this.rootView = rootView;
    this.additionalLabelsLayout = additionalLabelsLayout;
    this.additionalLinksLayout = additionalLinksLayout;
    this.availabilityView = availabilityView;
    this.bottomBarrier = bottomBarrier;
    this.btnSeeDetails = btnSeeDetails;
    this.buyBackView = buyBackView;
    this.campaignBadgesView = campaignBadgesView;
    this.cvGallery = cvGallery;
    this.discountBadgesView = discountBadgesView;
    this.divider = divider;
    this.familyCharacteristicsView = familyCharacteristicsView;
    this.favoritesView = favoritesView;
    this.imageGallery = imageGallery;
    this.ivContextualMenu = ivContextualMenu;
    this.ivOutOfStock = ivOutOfStock;
    this.ivWalletInstallments = ivWalletInstallments;
    this.parent = parent;
    this.pricesView = pricesView;
    this.promoBadgesView = promoBadgesView;
    this.scrollingIndicator = scrollingIndicator;
    this.strokeView = strokeView;
    this.tvDeliveryEstimation = tvDeliveryEstimation;
    this.tvHeader = tvHeader;
    this.tvMetroMultiplier = tvMetroMultiplier;
    this.tvWalletInstallments = tvWalletInstallments;
    this.vendorView = vendorView;
    this.viewConsentAdult = viewConsentAdult;
    this.viewProductAddToCart = viewProductAddToCart;
    this.voucherView = voucherView;
  }

  /**
   * Narrows the View return type of ViewBinding to CardView, so callers get card methods without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemProductListingOtherOfferRedesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it directly and a null parent makes the addView call throw a NullPointerException.
   */
  @NonNull
  public static ItemProductListingOtherOfferRedesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params matching the container's type, while
    // passing false for attach makes inflate return the card itself rather than the parent, which
    // is the root bind expects.
    View root = inflater.inflate(R.layout.item_product_listing_other_offer_redesign, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the binding's root the card whatever attachToParent
      // is.
      parent.addView(root);
    }
    // A missing child surfaces here as the exception from bind, before the caller ever sees a
    // binding; with attachToParent true the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and builds the binding. rootView must be a
   * CardView, since it is cast to one during binding. Lookups stop at the first missing id, and
   * only that id is reported.
   */
  @NonNull
  public static ItemProductListingOtherOfferRedesignBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, so when several views are absent the
      // earliest in that order is reported: if both divider and voucherView are missing, the
      // message names divider because its check comes first.
      id = R.id.additionalLabelsLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the id; its generic result is cast to the local's type, so a view
      // of the wrong class under this id fails with ClassCastException here rather than at the
      // null check.
      LinearLayoutCompat additionalLabelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalLabelsLayout == null) {
        break missingId;
      }

      id = R.id.additionalLinksLayout;
      LinearLayoutCompat additionalLinksLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalLinksLayout == null) {
        break missingId;
      }

      id = R.id.availabilityView;
      ProductAvailabilityView availabilityView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityView == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btnSeeDetails;
      AppCompatTextView btnSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDetails == null) {
        break missingId;
      }

      id = R.id.buyBackView;
      ProductBuyBackView buyBackView = ViewBindings.findChildViewById(rootView, id);
      if (buyBackView == null) {
        break missingId;
      }

      id = R.id.campaignBadgesView;
      ProductListingCampaignBadgesView campaignBadgesView = ViewBindings.findChildViewById(rootView, id);
      if (campaignBadgesView == null) {
        break missingId;
      }

      id = R.id.cvGallery;
      CardView cvGallery = ViewBindings.findChildViewById(rootView, id);
      if (cvGallery == null) {
        break missingId;
      }

      id = R.id.discountBadgesView;
      GeniusAndDiscountBadgesView discountBadgesView = ViewBindings.findChildViewById(rootView, id);
      if (discountBadgesView == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class under this id is accepted; strokeView below works
      // the same way.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.familyCharacteristicsView;
      ProductListingFamilyCharacteristicsView familyCharacteristicsView = ViewBindings.findChildViewById(rootView, id);
      if (familyCharacteristicsView == null) {
        break missingId;
      }

      id = R.id.favoritesView;
      ListingAddToFavoriteView favoritesView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesView == null) {
        break missingId;
      }

      id = R.id.imageGallery;
      ProductListingImageGalleryView imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      AppCompatImageView ivContextualMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivOutOfStock;
      AppCompatImageView ivOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (ivOutOfStock == null) {
        break missingId;
      }

      id = R.id.ivWalletInstallments;
      AppCompatImageView ivWalletInstallments = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletInstallments == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because the id search covers only
      // descendants; since the cast sits here in the sequence, a root that is not a CardView fails
      // with ClassCastException once the first sixteen children have been found.
      CardView parent = (CardView) rootView;

      id = R.id.pricesView;
      ProductPricesView pricesView = ViewBindings.findChildViewById(rootView, id);
      if (pricesView == null) {
        break missingId;
      }

      id = R.id.promoBadgesView;
      ProductListingPromoBadgesView promoBadgesView = ViewBindings.findChildViewById(rootView, id);
      if (promoBadgesView == null) {
        break missingId;
      }

      id = R.id.scrollingIndicator;
      ScrollingPagerIndicator scrollingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollingIndicator == null) {
        break missingId;
      }

      id = R.id.strokeView;
      View strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      id = R.id.tvDeliveryEstimation;
      AppCompatTextView tvDeliveryEstimation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryEstimation == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMetroMultiplier;
      ViewMetroLabel tvMetroMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMetroMultiplier == null) {
        break missingId;
      }

      id = R.id.tvWalletInstallments;
      AppCompatTextView tvWalletInstallments = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletInstallments == null) {
        break missingId;
      }

      id = R.id.vendorView;
      ProductListingVendorView vendorView = ViewBindings.findChildViewById(rootView, id);
      if (vendorView == null) {
        break missingId;
      }

      id = R.id.viewConsentAdult;
      ViewConsentAdult viewConsentAdult = ViewBindings.findChildViewById(rootView, id);
      if (viewConsentAdult == null) {
        break missingId;
      }

      id = R.id.viewProductAddToCart;
      ListingAddToCartView viewProductAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (viewProductAddToCart == null) {
        break missingId;
      }

      id = R.id.voucherView;
      ProductListingVoucherCampaignView voucherView = ViewBindings.findChildViewById(rootView, id);
      if (voucherView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so all constructor arguments meet
      // their @NonNull contract; rootView is passed both as the root and, through parent, as a
      // public field.
      return new ItemProductListingOtherOfferRedesignBinding((CardView) rootView,
          additionalLabelsLayout, additionalLinksLayout, availabilityView, bottomBarrier,
          btnSeeDetails, buyBackView, campaignBadgesView, cvGallery, discountBadgesView, divider,
          familyCharacteristicsView, favoritesView, imageGallery, ivContextualMenu, ivOutOfStock,
          ivWalletInstallments, parent, pricesView, promoBadgesView, scrollingIndicator, strokeView,
          tvDeliveryEstimation, tvHeader, tvMetroMultiplier, tvWalletInstallments, vendorView,
          viewConsentAdult, viewProductAddToCart, voucherView);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching;
    // getResourceName turns that integer into the full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name appended to the fixed prefix; no binding is returned, so a
    // caller never holds one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
