/*
 * Wraps one inflated compact product rating card, whose root is a ConstraintLayout, and holds
 * typed references to its seventeen required children, one of which is kept as a nested binding
 * for an included layout rather than as a view. inflate creates the tree from the layout resource
 * and passes it to bind, which finds each child by id in a fixed order and throws on the first
 * absent one, so every field of a returned instance is non-null. The included section's view is
 * handed to IncludeProductRatingExtraDetailsBinding.bind, and the result replaces the raw view.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductRatingDistribution;
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductReviewsImageGallery;
import ro.calmero.android.cleancode.ui.FeatureFlagRatingBarView;
import ro.calmero.android.views.FontTextView;

public final class ItemProductRatingCardCompactBinding implements ViewBinding {
  /**
   * The root that inflate produced or bind received; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnAddReview;

  @NonNull
  public final AppCompatButton btnProductRatingAction;

  @NonNull
  public final ViewProductRatingDistribution customRatingDistribution;

  @NonNull
  public final View divider;

  /**
   * Group helpers are found by id like ordinary children, so both groups must be present for bind
   * to succeed.
   */
  @NonNull
  public final Group groupReviewsContent;

  @NonNull
  public final Group groupReviewsEmptyStateContent;

  /**
   * Holds the nested binding for the included layout, not the included root view; its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final IncludeProductRatingExtraDetailsBinding includeExtraDetailsReviews;

  @NonNull
  public final AppCompatImageView ivInfoPoint;

  @NonNull
  public final LinearLayout llEmptyStateRating;

  @NonNull
  public final AppCompatTextView llEmptyStateTitle;

  @NonNull
  public final LinearLayoutCompat llReviews;

  @NonNull
  public final FeatureFlagRatingBarView rbProductRatingCard;

  @NonNull
  public final ViewProductReviewsImageGallery reviewsImageGallery;

  @NonNull
  public final RecyclerView rvCharacteristics;

  @NonNull
  public final FontTextView tvProductRatingCardCount;

  @NonNull
  public final FontTextView tvProductRatingCardTitle;

  @NonNull
  public final FontTextView tvProductRatingCardValue;

  /**
   * Private, so only bind creates instances, after every reference has been found; the constructor
   * only stores them.
   */
  private ItemProductRatingCardCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnAddReview, @NonNull AppCompatButton btnProductRatingAction,
      @NonNull ViewProductRatingDistribution customRatingDistribution, @NonNull View divider,
      @NonNull Group groupReviewsContent, @NonNull Group groupReviewsEmptyStateContent,
      @NonNull IncludeProductRatingExtraDetailsBinding includeExtraDetailsReviews,
      @NonNull AppCompatImageView ivInfoPoint, @NonNull LinearLayout llEmptyStateRating,
      @NonNull AppCompatTextView llEmptyStateTitle, @NonNull LinearLayoutCompat llReviews,
      @NonNull FeatureFlagRatingBarView rbProductRatingCard,
      @NonNull ViewProductReviewsImageGallery reviewsImageGallery,
      @NonNull RecyclerView rvCharacteristics, @NonNull FontTextView tvProductRatingCardCount,
      @NonNull FontTextView tvProductRatingCardTitle,
      @NonNull FontTextView tvProductRatingCardValue) {
    this.rootView = rootView;
    this.btnAddReview = btnAddReview;
    this.btnProductRatingAction = btnProductRatingAction;
    this.customRatingDistribution = customRatingDistribution;
    this.divider = divider;
    this.groupReviewsContent = groupReviewsContent;
    this.groupReviewsEmptyStateContent = groupReviewsEmptyStateContent;
    this.includeExtraDetailsReviews = includeExtraDetailsReviews;
    this.ivInfoPoint = ivInfoPoint;
    this.llEmptyStateRating = llEmptyStateRating;
    this.llEmptyStateTitle = llEmptyStateTitle;
    this.llReviews = llReviews;
    this.rbProductRatingCard = rbProductRatingCard;
    this.reviewsImageGallery = reviewsImageGallery;
    this.rvCharacteristics = rvCharacteristics;
    this.tvProductRatingCardCount = tvProductRatingCardCount;
    this.tvProductRatingCardTitle = tvProductRatingCardTitle;
    this.tvProductRatingCardValue = tvProductRatingCardValue;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container and without attaching; the caller must place getRoot() into a
   * hierarchy.
   */
  @NonNull
  public static ItemProductRatingCardCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemProductRatingCardCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the ConstraintLayout itself, which bind
    // needs as its root, while parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_product_rating_card_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast to one when the binding is built, after
   * all seventeen lookups succeed.
   */
  @NonNull
  public static ItemProductRatingCardCompactBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups follow alphabetical order of the id names, so with several ids absent the earliest
      // in that order is reported; for example, with divider and ivInfoPoint both missing, divider
      // is named.
      id = R.id.btnAddReview;
      FontTextView btnAddReview = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReview == null) {
        break missingId;
      }

      id = R.id.btnProductRatingAction;
      AppCompatButton btnProductRatingAction = ViewBindings.findChildViewById(rootView, id);
      if (btnProductRatingAction == null) {
        break missingId;
      }

      id = R.id.customRatingDistribution;
      ViewProductRatingDistribution customRatingDistribution = ViewBindings.findChildViewById(rootView, id);
      if (customRatingDistribution == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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
      // Found as a plain View because it only serves as the root handed to the included layout's
      // own binding class.
      View includeExtraDetailsReviews = ViewBindings.findChildViewById(rootView, id);
      if (includeExtraDetailsReviews == null) {
        break missingId;
      }
      // Runs only after the include root is found and before the remaining lookups, so any
      // exception this nested bind throws comes ahead of a report about a later missing id such as
      // ivInfoPoint.
      IncludeProductRatingExtraDetailsBinding binding_includeExtraDetailsReviews = IncludeProductRatingExtraDetailsBinding.bind(includeExtraDetailsReviews);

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

      id = R.id.llReviews;
      LinearLayoutCompat llReviews = ViewBindings.findChildViewById(rootView, id);
      if (llReviews == null) {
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

      id = R.id.rvCharacteristics;
      RecyclerView rvCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (rvCharacteristics == null) {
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

      // Every argument here is non-null; the nested binding goes in the slot where the included
      // view would otherwise sit.
      return new ItemProductRatingCardCompactBinding((ConstraintLayout) rootView, btnAddReview,
          btnProductRatingAction, customRatingDistribution, divider, groupReviewsContent,
          groupReviewsEmptyStateContent, binding_includeExtraDetailsReviews, ivInfoPoint,
          llEmptyStateRating, llEmptyStateTitle, llReviews, rbProductRatingCard,
          reviewsImageGallery, rvCharacteristics, tvProductRatingCardCount,
          tvProductRatingCardTitle, tvProductRatingCardValue);
    }
    // Only a null result from this method's own lookups reaches here; anything the nested bind
    // throws propagates straight out of the block instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the missing id, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
