/*
 * Binds the views of the item_personalized_benefits layout to typed final fields so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves nine required child views by id, stops at the first one absent, and
 * builds the holder through the private constructor. getRoot returns the ConstraintLayout the
 * layout was bound from.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.home.presentation.view.custom.BigAspectRatioFrameLayout;
import ro.calmero.android.cleancode.vouchers.presentation.ViewVoucherBadge;
import ro.calmero.android.views.TopCropImageView;

public final class ItemPersonalizedBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSeeMore;

  @NonNull
  public final BigAspectRatioFrameLayout customFlItemHomeBanner;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TopCropImageView ivPersonalizedBenefitsBanner;

  @NonNull
  public final AppCompatTextView tvPersonalizedBenefitsLabel;

  @NonNull
  public final AppCompatTextView tvPersonalizedBenefitsTitle;

  @NonNull
  public final ViewVoucherBadge viewBadge;

  private ItemPersonalizedBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSeeMore, @NonNull BigAspectRatioFrameLayout customFlItemHomeBanner,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TopCropImageView ivPersonalizedBenefitsBanner,
      @NonNull AppCompatTextView tvPersonalizedBenefitsLabel,
      @NonNull AppCompatTextView tvPersonalizedBenefitsTitle,
      @NonNull ViewVoucherBadge viewBadge) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.customFlItemHomeBanner = customFlItemHomeBanner;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivPersonalizedBenefitsBanner = ivPersonalizedBenefitsBanner;
    this.tvPersonalizedBenefitsLabel = tvPersonalizedBenefitsLabel;
    this.tvPersonalizedBenefitsTitle = tvPersonalizedBenefitsTitle;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static ItemPersonalizedBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation, and attachToParent
   * decides whether the root is then added to it. With attachToParent true the parent must not be
   * null, since addView is called on it.
   */
  @NonNull
  public static ItemPersonalizedBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_personalized_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and builds the binding, or throws
   * NullPointerException naming the first id not found.
   */
  @NonNull
  public static ItemPersonalizedBenefitsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id still holding the view that was not found.
    missingId: {
      // id is assigned before every lookup so that, on failure, it names the culprit; for example,
      // a layout without viewBadge passes the first eight checks and reports R.id.viewBadge.
      id = R.id.btnSeeMore;
      AppCompatTextView btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.customFlItemHomeBanner;
      BigAspectRatioFrameLayout customFlItemHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (customFlItemHomeBanner == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.ivPersonalizedBenefitsBanner;
      TopCropImageView ivPersonalizedBenefitsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalizedBenefitsBanner == null) {
        break missingId;
      }

      id = R.id.tvPersonalizedBenefitsLabel;
      AppCompatTextView tvPersonalizedBenefitsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizedBenefitsLabel == null) {
        break missingId;
      }

      id = R.id.tvPersonalizedBenefitsTitle;
      AppCompatTextView tvPersonalizedBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizedBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.viewBadge;
      ViewVoucherBadge viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemPersonalizedBenefitsBinding((ConstraintLayout) rootView, btnSeeMore,
          customFlItemHomeBanner, guidelineEnd, guidelineStart, guidelineTop,
          ivPersonalizedBenefitsBanner, tvPersonalizedBenefitsLabel, tvPersonalizedBenefitsTitle,
          viewBadge);
    }
    // getResourceName turns the numeric id into its package:type/entry name, making the message
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
