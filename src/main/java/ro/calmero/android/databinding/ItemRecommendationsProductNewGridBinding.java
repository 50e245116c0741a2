/*
 * Holds direct references to the views of the item_recommendations_product_new_grid layout: a
 * FrameLayout root with a card, a checkable favorite button, a discount badge, a product icon and
 * a name text view. Both inflate methods end in bind, which can also be called on an existing view
 * tree. bind looks up each child by id in a fixed order. It creates an instance only when all five
 * are found, so the public fields of any instance are never null.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.DiscountGiftBadgesView;
import ro.calmero.android.cleancode.ui.CheckableImageButton;
import ro.calmero.android.views.ProductIconView;

public final class ItemRecommendationsProductNewGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvItemRecommendationProduct;

  @NonNull
  public final CheckableImageButton ibRecommendationsFavorite;

  @NonNull
  public final DiscountGiftBadgesView itemRecommendationDiscountBadge;

  @NonNull
  public final ProductIconView ivRecommendationProductIcon;

  @NonNull
  public final AppCompatTextView tvRecommendationProductName;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private ItemRecommendationsProductNewGridBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvItemRecommendationProduct,
      @NonNull CheckableImageButton ibRecommendationsFavorite,
      @NonNull DiscountGiftBadgesView itemRecommendationDiscountBadge,
      @NonNull ProductIconView ivRecommendationProductIcon,
      @NonNull AppCompatTextView tvRecommendationProductName) {
    this.rootView = rootView;
    this.cvItemRecommendationProduct = cvItemRecommendationProduct;
    this.ibRecommendationsFavorite = ibRecommendationsFavorite;
    this.itemRecommendationDiscountBadge = itemRecommendationDiscountBadge;
    this.ivRecommendationProductIcon = ivRecommendationProductIcon;
    this.tvRecommendationProductName = tvRecommendationProductName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendationsProductNewGridBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendationsProductNewGridBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // it. Attaching happens through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommendations_product_new_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendationsProductNewGridBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves the id of the
    // first missing view for the message below.
    missingId: {
      id = R.id.cvItemRecommendationProduct;
      CardView cvItemRecommendationProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvItemRecommendationProduct == null) {
        break missingId;
      }

      id = R.id.ibRecommendationsFavorite;
      CheckableImageButton ibRecommendationsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ibRecommendationsFavorite == null) {
        break missingId;
      }

      id = R.id.itemRecommendationDiscountBadge;
      DiscountGiftBadgesView itemRecommendationDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendationDiscountBadge == null) {
        break missingId;
      }

      id = R.id.ivRecommendationProductIcon;
      ProductIconView ivRecommendationProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendationProductIcon == null) {
        break missingId;
      }

      id = R.id.tvRecommendationProductName;
      AppCompatTextView tvRecommendationProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendationProductName == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemRecommendationsProductNewGridBinding((FrameLayout) rootView,
          cvItemRecommendationProduct, ibRecommendationsFavorite, itemRecommendationDiscountBadge,
          ivRecommendationProductIcon, tvRecommendationProductName);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception says which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
