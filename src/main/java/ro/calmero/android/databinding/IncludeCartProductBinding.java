/*
 * Binds the fifteen views of include_cart_product into typed fields. inflate adds the layout's
 * views straight into the given parent and binds that parent, so getRoot returns the caller's
 * container. bind can also be given any view that already contains these children. Lookups run in
 * field order, and the first ID with no matching descendant aborts binding with a
 * NullPointerException that names it. Several fields hold app-specific view classes, so each found
 * view must also be of its field's class.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.calmero.android.cleancode.cart.presentation.services.view.CartProductServicesView;
import ro.calmero.android.cleancode.cart_new.components.CartGiftsView;
import ro.calmero.android.cleancode.cart_new.components.CartLineVouchersView;
import ro.calmero.android.cleancode.product.presentation.details._metro.ViewMetroLabel;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingCampaignBadgesView;

import ro.calmero.android.R;

public final class IncludeCartProductBinding implements ViewBinding {
  /**
   * Holds either the parent passed to inflate or the view passed to bind. It is not necessarily a
   * view from this layout.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvProductName;
  /**
   * Typed as ViewMetroLabel, so the view under R.id.tvMetroMultiplier must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewMetroLabel tvMetroMultiplier;
  @NonNull
  public final ProductListingCampaignBadgesView campaignBadgesView;
  @NonNull
  public final ImageView ivProductImage;
  @NonNull
  public final FrameLayout cvConsentAdult;
  @NonNull
  public final ImageView ivConsentAdult;
  @NonNull
  public final ImageButton ibOptions;
  @NonNull
  public final TextView tvVendorName;
  @NonNull
  public final TextView tvDeliveryEstimate;
  @NonNull
  public final TextView tvProductError;
  @NonNull
  public final CartGiftsView giftsView;
  @NonNull
  public final CartProductServicesView cartServiceItem;
  @NonNull
  public final ImageView ivWalletInstallments;
  @NonNull
  public final TextView tvWalletInstallments;
  @NonNull
  public final CartLineVouchersView lineVouchersView;

  /**
   * Takes all fifteen views already resolved. bind is its only caller, so none can be null.
   */
  private IncludeCartProductBinding(@NonNull View rootView,
      @NonNull TextView tvProductName,
      @NonNull ViewMetroLabel tvMetroMultiplier,
      @NonNull ProductListingCampaignBadgesView campaignBadgesView,
      @NonNull ImageView ivProductImage,
      @NonNull FrameLayout cvConsentAdult,
      @NonNull ImageView ivConsentAdult,
      @NonNull ImageButton ibOptions,
      @NonNull TextView tvVendorName,
      @NonNull TextView tvDeliveryEstimate,
      @NonNull TextView tvProductError,
      @NonNull CartGiftsView giftsView,
      @NonNull CartProductServicesView cartServiceItem,
      @NonNull ImageView ivWalletInstallments,
      @NonNull TextView tvWalletInstallments,
      @NonNull CartLineVouchersView lineVouchersView) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
    this.tvMetroMultiplier = tvMetroMultiplier;
    this.campaignBadgesView = campaignBadgesView;
    this.ivProductImage = ivProductImage;
    this.cvConsentAdult = cvConsentAdult;
    this.ivConsentAdult = ivConsentAdult;
    this.ibOptions = ibOptions;
    this.tvVendorName = tvVendorName;
    this.tvDeliveryEstimate = tvDeliveryEstimate;
    this.tvProductError = tvProductError;
    this.giftsView = giftsView;
    this.cartServiceItem = cartServiceItem;
    this.ivWalletInstallments = ivWalletInstallments;
    this.tvWalletInstallments = tvWalletInstallments;
    this.lineVouchersView = lineVouchersView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCartProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards against a null parent despite the annotation, throwing with the message parent before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout under parent, so nothing is added by hand. Its
    // return value is ignored because binding starts from parent.
    inflater.inflate(R.layout.include_cart_product, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeCartProductBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvMetroMultiplier;
      // The generic lookup casts to the declared type, so a view of another class under this ID
      // throws ClassCastException rather than breaking out.
      ViewMetroLabel tvMetroMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMetroMultiplier == null) {
        break missingId;
      }

      id = R.id.campaignBadgesView;
      ProductListingCampaignBadgesView campaignBadgesView = ViewBindings.findChildViewById(rootView, id);
      if (campaignBadgesView == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.cvConsentAdult;
      FrameLayout cvConsentAdult = ViewBindings.findChildViewById(rootView, id);
      if (cvConsentAdult == null) {
        break missingId;
      }

      id = R.id.ivConsentAdult;
      ImageView ivConsentAdult = ViewBindings.findChildViewById(rootView, id);
      if (ivConsentAdult == null) {
        break missingId;
      }

      id = R.id.ibOptions;
      ImageButton ibOptions = ViewBindings.findChildViewById(rootView, id);
      if (ibOptions == null) {
        break missingId;
      }

      id = R.id.tvVendorName;
      TextView tvVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorName == null) {
        break missingId;
      }

      id = R.id.tvDeliveryEstimate;
      TextView tvDeliveryEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryEstimate == null) {
        break missingId;
      }

      id = R.id.tvProductError;
      TextView tvProductError = ViewBindings.findChildViewById(rootView, id);
      if (tvProductError == null) {
        break missingId;
      }

      id = R.id.giftsView;
      // App-specific view classes are found and type-checked the same way as framework widgets.
      CartGiftsView giftsView = ViewBindings.findChildViewById(rootView, id);
      if (giftsView == null) {
        break missingId;
      }

      id = R.id.cartServiceItem;
      CartProductServicesView cartServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (cartServiceItem == null) {
        break missingId;
      }

      id = R.id.ivWalletInstallments;
      ImageView ivWalletInstallments = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletInstallments == null) {
        break missingId;
      }

      id = R.id.tvWalletInstallments;
      TextView tvWalletInstallments = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletInstallments == null) {
        break missingId;
      }

      id = R.id.lineVouchersView;
      CartLineVouchersView lineVouchersView = ViewBindings.findChildViewById(rootView, id);
      if (lineVouchersView == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass. Unlike bindings with a typed root, rootView is
      // stored without a cast.
      return new IncludeCartProductBinding(rootView, tvProductName, tvMetroMultiplier, campaignBadgesView, ivProductImage, cvConsentAdult, ivConsentAdult, ibOptions, tvVendorName, tvDeliveryEstimate, tvProductError, giftsView, cartServiceItem, ivWalletInstallments, tvWalletInstallments, lineVouchersView);
    }
    // Example: if only lineVouchersView is absent, the fourteen earlier lookups all succeed and
    // are discarded. id is then R.id.lineVouchersView, and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
