/*
 * Binds the views of the include_product_listing_other_offer_gift layout, which is inflated
 * straight into a given parent rather than under a root of its own. inflate requires a parent,
 * adds the layout's views to it and then calls bind on that parent, so the binding's root is the
 * parent itself. bind looks up six child views by id in a fixed order. It throws a
 * NullPointerException naming the first one that is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewConsentAdult;
import ro.calmero.android.views.FontTextView;

public final class IncludeProductListingOtherOfferGiftBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; through inflate it is the
   * parent the layout's views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cvIcon;

  @NonNull
  public final ViewConsentAdult ivAdultOnlyMask;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final FontTextView tvGiftName;

  @NonNull
  public final FontTextView tvGiftPrice;

  /**
   * Private so that instances come only from bind, after all six lookups have succeeded.
   */
  private IncludeProductListingOtherOfferGiftBinding(@NonNull View rootView,
      @NonNull MaterialCardView cvIcon, @NonNull ViewConsentAdult ivAdultOnlyMask,
      @NonNull AppCompatImageView ivArrow, @NonNull ImageView ivGiftIcon,
      @NonNull FontTextView tvGiftName, @NonNull FontTextView tvGiftPrice) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.ivAdultOnlyMask = ivAdultOnlyMask;
    this.ivArrow = ivArrow;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views are added into parent
   * instead of standing under their own root.
   */
  @NonNull
  public static IncludeProductListingOtherOfferGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a named exception before anything is inflated; the annotation alone does not stop
    // a null argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and the lookups in bind then
    // search every child of parent, not only the ones just added.
    inflater.inflate(R.layout.include_product_listing_other_offer_gift, parent);
    return IncludeProductListingOtherOfferGiftBinding.bind(parent);
  }

  @NonNull
  public static IncludeProductListingOtherOfferGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so after a break the message below names the view
    // that was absent, for example cvIcon when no child carries R.id.cvIcon.
    missingId: {
      id = R.id.cvIcon;
      MaterialCardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.ivAdultOnlyMask;
      ViewConsentAdult ivAdultOnlyMask = ViewBindings.findChildViewById(rootView, id);
      if (ivAdultOnlyMask == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      FontTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      FontTextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      // Reached only once all six views are found; rootView is stored as given, with no cast.
      return new IncludeProductListingOtherOfferGiftBinding(rootView, cvIcon, ivAdultOnlyMask,
          ivArrow, ivGiftIcon, tvGiftName, tvGiftPrice);
    }
    // Resolves the leftover id to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
