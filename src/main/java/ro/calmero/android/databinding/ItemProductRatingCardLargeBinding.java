/*
 * Wraps one inflated large product rating card and holds typed references to its ten named child
 * views, so callers skip repeated id lookups. Both inflate overloads build the tree from
 * R.layout.item_product_rating_card_large and pass it to bind, which also accepts a tree inflated
 * elsewhere. bind resolves the children in a fixed order. It then either builds the binding
 * through the private constructor or throws, naming the first id it could not find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component.ViewProductRatingDistribution;
import ro.calmero.android.cleancode.ui.FeatureFlagRatingBarView;
import ro.calmero.android.views.FontButton;
import ro.calmero.android.views.FontTextView;

/**
 * Instances come only from bind, which checks every lookup for null first, so each public field is
 * non-null on any binding a caller receives.
 */
public final class ItemProductRatingCardLargeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to the
   * ConstraintLayout that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton btnProductRatingAction;

  @NonNull
  public final ViewProductRatingDistribution customRatingDistribution;

  /**
   * These are ConstraintLayout Group helpers, whose visibility applies to every view they
   * reference, so one call on either shows or hides a whole block of the card.
   */
  @NonNull
  public final Group groupReviewsContent;

  @NonNull
  public final Group groupReviewsEmptyStateContent;

  @NonNull
  public final AppCompatImageView ivInfoPoint;

  @NonNull
  public final LinearLayout llEmptyStateRating;

  @NonNull
  public final FontTextView llEmptyStateTitle;

  @NonNull
  public final FeatureFlagRatingBarView rbProductRatingCard;

  @NonNull
  public final FontTextView tvProductRatingCardCount;

  @NonNull
  public final FontTextView tvProductRatingCardValue;

  /**
   * Stores the references as given; there are no null checks here because bind has already
   * rejected every missing view.
   */
  private ItemProductRatingCardLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontButton btnProductRatingAction,
      @NonNull ViewProductRatingDistribution customRatingDistribution,
      @NonNull Group groupReviewsContent, @NonNull Group groupReviewsEmptyStateContent,
      @NonNull AppCompatImageView ivInfoPoint, @NonNull LinearLayout llEmptyStateRating,
      @NonNull FontTextView llEmptyStateTitle, @NonNull FeatureFlagRatingBarView rbProductRatingCard,
      @NonNull FontTextView tvProductRatingCardCount,
      @NonNull FontTextView tvProductRatingCardValue) {
    this.rootView = rootView;
    this.btnProductRatingAction = btnProductRatingAction;
    this.customRatingDistribution = customRatingDistribution;
    this.groupReviewsContent = groupReviewsContent;
    this.groupReviewsEmptyStateContent = groupReviewsEmptyStateContent;
    this.ivInfoPoint = ivInfoPoint;
    this.llEmptyStateRating = llEmptyStateRating;
    this.llEmptyStateTitle = llEmptyStateTitle;
    this.rbProductRatingCard = rbProductRatingCard;
    this.tvProductRatingCardCount = tvProductRatingCardCount;
    this.tvProductRatingCardValue = tvProductRatingCardValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attachment, so the root gets no layout params derived from
   * a parent.
   */
  @NonNull
  public static ItemProductRatingCardLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params even when attachToParent is false; passing true needs
   * a non-null parent because addView is called on it directly.
   */
  @NonNull
  public static ItemProductRatingCardLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the card root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_product_rating_card_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child still throws after the root has already
    // joined parent.
    return bind(root);
  }

  @NonNull
  public static ItemProductRatingCardLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return and falling through
    // to the throw; lookups run in declaration order, so only the first missing id is reported.
    missingId: {
      id = R.id.btnProductRatingAction;
      FontButton btnProductRatingAction = ViewBindings.findChildViewById(rootView, id);
      if (btnProductRatingAction == null) {
        break missingId;
      }

      id = R.id.customRatingDistribution;
      ViewProductRatingDistribution customRatingDistribution = ViewBindings.findChildViewById(rootView, id);
      if (customRatingDistribution == null) {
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
      FontTextView llEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.rbProductRatingCard;
      FeatureFlagRatingBarView rbProductRatingCard = ViewBindings.findChildViewById(rootView, id);
      if (rbProductRatingCard == null) {
        break missingId;
      }

      id = R.id.tvProductRatingCardCount;
      FontTextView tvProductRatingCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingCardCount == null) {
        break missingId;
      }

      id = R.id.tvProductRatingCardValue;
      FontTextView tvProductRatingCardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingCardValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ItemProductRatingCardLargeBinding((ConstraintLayout) rootView,
          btnProductRatingAction, customRatingDistribution, groupReviewsContent,
          groupReviewsEmptyStateContent, ivInfoPoint, llEmptyStateRating, llEmptyStateTitle,
          rbProductRatingCard, tvProductRatingCardCount, tvProductRatingCardValue);
    }
    // Example: if btnProductRatingAction is found but customRatingDistribution is absent, id still
    // equals R.id.customRatingDistribution, and getResourceName yields a package:type/entry name
    // ending in id/customRatingDistribution.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a layout that only partly matches from producing a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
