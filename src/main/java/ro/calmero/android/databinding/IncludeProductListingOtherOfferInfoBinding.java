/*
 * Gives typed access to the three views of the include_product_listing_other_offer_info layout.
 * inflate adds those views directly into a required parent and then binds against that parent.
 * bind finds ivArrow, ivInfo and tvInfo among the root's children, in that order, and throws a
 * NullPointerException naming the first missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.views.FontTextView;

public final class IncludeProductListingOtherOfferInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final FontTextView tvInfo;

  private IncludeProductListingOtherOfferInfoBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivInfo,
      @NonNull FontTextView tvInfo) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivInfo = ivInfo;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductListingOtherOfferInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a named exception, since the layout has no root of its
    // own to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent, so getRoot on the result returns parent and not a view from
    // this layout.
    inflater.inflate(R.layout.include_product_listing_other_offer_info, parent);
    return IncludeProductListingOtherOfferInfoBinding.bind(parent);
  }

  @NonNull
  public static IncludeProductListingOtherOfferInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the failing lookup's id in id, and the message after the block is built from
    // it.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      FontTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only with all three views found.
      return new IncludeProductListingOtherOfferInfoBinding(rootView, ivArrow, ivInfo, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
