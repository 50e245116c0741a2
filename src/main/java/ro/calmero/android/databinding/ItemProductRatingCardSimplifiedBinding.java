/*
 * Wraps the simplified product rating card layout, giving typed access to fifteen child views plus
 * a nested binding for an included section. inflate builds the tree from
 * R.layout.item_product_rating_card_simplified and passes it to bind. bind resolves the children
 * in a fixed order and binds the included block through
 * IncludeProductRatingExtraDetailsSimplifiedBinding.bind. It builds the object only when every
 * lookup succeeded; otherwise it throws a NullPointerException naming the first absent id, so no
 * partly filled binding is returned.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsImageGallery;
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductFirstReview;
import ro.calmero.android.cleancode.ui.FeatureFlagRatingBarView;
import ro.calmero.android.views.FontTextView;

/**
 * The constructor is private and only bind calls it, after every lookup returned non-null, so each
 * public field is non-null on a returned binding.
 */
public final class ItemProductRatingCardSimplifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnAddReview;

  @NonNull
  public final AppCompatButton btnViewReviews;

  /**
   * These two are plain View references, so only View-level operations such as visibility or
   * layout params are available without a cast.
   */
  @NonNull
  public final View dividerBottomGallery;

  @NonNull
  public final View dividerTopGallery;

  /**
   * ConstraintLayout applies a Group's visibility to every view it references, so one call on
   * either group switches a whole block of the card.
   */
  @NonNull
  public final Group groupReviewsContent;

  @NonNull
  public final Group groupReviewsEmptyStateContent;

  /**
   * Holds a nested binding rather than a view; the included layout's root is reached through this
   * binding's getRoot.
   */
  @NonNull
  public final IncludeProductRatingExtraDetailsSimplifiedBinding includeExtraDetailsReviews;

  @NonNull
  public final AppCompatImageView ivInfoPoint;

  @NonNull
  public final LinearLayout llEmptyStateRating;

  @NonNull
  public final AppCompatTextView llEmptyStateTitle;

  @NonNull
  public final FeatureFlagRatingBarView rbProductRatingCard;

  @NonNull
  public final ViewProductReviewsImageGallery reviewsImageGallery;

  @NonNull
  public final FontTextView tvProductRatingCardCount;

  @NonNull
  public final FontTextView tvProductRatingCardTitle;

  @NonNull
  public final FontTextView tvProductRatingCardValue;

  @NonNull
  public final ViewProductFirstReview viewFirstReview;

  /**
   * Assigns the references as passed; null checks have already been done in bind.
   */
  private ItemProductRatingCardSimplifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnAddReview, @NonNull AppCompatButton btnViewReviews,
      @NonNull View dividerBottomGallery, @NonNull View dividerTopGallery,
      @NonNull Group groupReviewsContent, @NonNull Group groupReviewsEmptyStateContent,
      @NonNull IncludeProductRatingExtraDetailsSimplifiedBinding includeExtraDetailsReviews,
      @NonNull AppCompatImageView ivInfoPoint, @NonNull LinearLayout llEmptyStateRating,
      @NonNull AppCompatTextView llEmptyStateTitle,
      @NonNull FeatureFlagRatingBarView rbProductRatingCard,
      @NonNull ViewProductReviewsImageGallery reviewsImageGallery,
      @NonNull FontTextView tvProductRatingCardCount, @NonNull FontTextView tvProductRatingCardTitle,
      @NonNull FontTextView tvProductRatingCardValue,
      @NonNull ViewProductFirstReview viewFirstReview) {
    this.rootView = rootView;
    this.btnAddReview = btnAddReview;
    this.btnViewReviews = btnViewReviews;
    this.dividerBottomGallery = dividerBottomGallery;
    this.dividerTopGallery = dividerTopGallery;
    this.groupReviewsContent = groupReviewsContent;
    this.groupReviewsEmptyStateContent = groupReviewsEmptyStateContent;
    this.includeExtraDetailsReviews = includeExtraDetailsReviews;
    this.ivInfoPoint = ivInfoPoint;
    this.llEmptyStateRating = llEmptyStateRating;
    this.llEmptyStateTitle = llEmptyStateTitle;
    this.rbProductRatingCard = rbProductRatingCard;
    this.reviewsImageGallery = reviewsImageGallery;
    this.tvProductRatingCardCount = tvProductRatingCardCount;
    this.tvProductRatingCardTitle = tvProductRatingCardTitle;
    this.tvProductRatingCardValue = tvProductRatingCardValue;
    this.viewFirstReview = viewFirstReview;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached-inflation shortcut: a null parent and no attachment leave the root without
   * parent-derived layout params.
   */
  @NonNull
  public static ItemProductRatingCardSimplifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is invoked on it; a non-null
   * parent is also used during inflation to build layout params.
   */
  @NonNull
  public static ItemProductRatingCardSimplifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which keeps the returned view equal to the
    // card root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.item_product_rating_card_simplified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if bind throws, the root has already been attached.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all of the card's ids; otherwise a lookup fails or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemProductRatingCardSimplifiedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block with id left at the failing lookup and bypasses
    // the return, so lookup order decides which id is reported when several views are missing.
    missingId: {
      id = R.id.btnAddReview;
      FontTextView btnAddReview = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReview == null) {
        break missingId;
      }

      id = R.id.btnViewReviews;
      AppCompatButton btnViewReviews = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReviews == null) {
        break missingId;
      }

      id = R.id.dividerBottomGallery;
      View dividerBottomGallery = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomGallery == null) {
        break missingId;
      }

      id = R.id.dividerTopGallery;
      View dividerTopGallery = ViewBindings.findChildViewById(rootView, id);
      if (dividerTopGallery == null) {
        break missingId;
      }

      id = R.id.groupReviewsContent;
      Group groupReviewsContent = ViewBindings.findChildViewById(rootView, id);
      if (groupReviewsContent == null) {
        break missingId;
      }

      id = R.id.groupReviewsEmptyStateContent;
      Group groupReviewsEmptyStateContent = ViewBindings.findChildViewById(rootView, id);
      if (groupReviewsEmptyStateContent == null) {
        break missingId;
      }

      id = R.id.includeExtraDetailsReviews;
      // Looked up as a plain View because only the include's root is needed here; it is handed to
      // the nested binding's bind below.
      View includeExtraDetailsReviews = ViewBindings.findChildViewById(rootView, id);
      if (includeExtraDetailsReviews == null) {
        break missingId;
      }
      // Runs only once the include root has been found, and before the remaining outer lookups;
      // the outer binding keeps this nested result rather than the raw view.
      IncludeProductRatingExtraDetailsSimplifiedBinding binding_includeExtraDetailsReviews = IncludeProductRatingExtraDetailsSimplifiedBinding.bind(includeExtraDetailsReviews);

      id = R.id.ivInfoPoint;
      AppCompatImageView ivInfoPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoPoint == null) {
        break missingId;
      }

      id = R.id.llEmptyStateRating;
      LinearLayout llEmptyStateRating = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyStateRating == null) {
        break missingId;
      }

      id = R.id.llEmptyStateTitle;
      AppCompatTextView llEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.rbProductRatingCard;
      FeatureFlagRatingBarView rbProductRatingCard = ViewBindings.findChildViewById(rootView, id);
      if (rbProductRatingCard == null) {
        break missingId;
      }

      id = R.id.reviewsImageGallery;
      ViewProductReviewsImageGallery reviewsImageGallery = ViewBindings.findChildViewById(rootView, id);
      if (reviewsImageGallery == null) {
        break missingId;
      }

      id = R.id.tvProductRatingCardCount;
      FontTextView tvProductRatingCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingCardCount == null) {
        break missingId;
      }

      id = R.id.tvProductRatingCardTitle;
      FontTextView tvProductRatingCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingCardTitle == null) {
        break missingId;
      }

      id = R.id.tvProductRatingCardValue;
      FontTextView tvProductRatingCardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingCardValue == null) {
        break missingId;
      }

      id = R.id.viewFirstReview;
      ViewProductFirstReview viewFirstReview = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstReview == null) {
        break missingId;
      }

      // Reached only if all fifteen view lookups succeeded; the include is passed as its binding,
      // not as its view.
      return new ItemProductRatingCardSimplifiedBinding((ConstraintLayout) rootView, btnAddReview,
          btnViewReviews, dividerBottomGallery, dividerTopGallery, groupReviewsContent,
          groupReviewsEmptyStateContent, binding_includeExtraDetailsReviews, ivInfoPoint,
          llEmptyStateRating, llEmptyStateTitle, rbProductRatingCard, reviewsImageGallery,
          tvProductRatingCardCount, tvProductRatingCardTitle, tvProductRatingCardValue,
          viewFirstReview);
    }
    // Example: with btnAddReview and btnViewReviews present but dividerBottomGallery absent, id
    // holds R.id.dividerBottomGallery, and getResourceName turns it into a package:type/entry
    // string ending in id/dividerBottomGallery for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
