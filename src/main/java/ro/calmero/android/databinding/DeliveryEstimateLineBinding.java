/*
 * Binds one delivery-estimate row layout to typed fields. bind resolves fifteen child views by id
 * in a fixed order. One of them, llPromo, is the root of an included layout, which it hands to
 * IncludePromoBinding.bind so the nested binding is built from the same tree. The first missing id
 * stops the process with an error naming it. Otherwise the private constructor stores the views
 * and the nested binding, and getRoot returns the row's ConstraintLayout.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class DeliveryEstimateLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions other views against the edge of a group of
   * views. It draws nothing itself, and the same applies to bottomBarrier and iconBarrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final FrameLayout flSubgroup;

  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final AppCompatImageView ivDeliveryEstimateIcon;

  @NonNull
  public final AppCompatImageView ivDiscountLogo;

  /**
   * A nested binding object rather than a view, created in bind from the view found under the
   * llPromo id.
   */
  @NonNull
  public final IncludePromoBinding llPromo;

  /**
   * Declared as plain View, so callers get only the base View API for both separators.
   */
  @NonNull
  public final View subgroupSeparatorBottom;

  @NonNull
  public final View subgroupSeparatorTop;

  @NonNull
  public final AppCompatTextView tvDeliveryEstimateChoosePickup;

  @NonNull
  public final AppCompatTextView tvDeliveryEstimateInitialPrice;

  @NonNull
  public final AppCompatTextView tvDeliveryEstimatePrice;

  @NonNull
  public final AppCompatTextView tvDeliveryEstimateSubtitle;

  @NonNull
  public final AppCompatTextView tvDeliveryEstimateType;

  @NonNull
  public final AppCompatTextView tvDeliveryEstimationDate;

  /**
   * Private, so instances come only from bind, where every argument was found in one tree.
   */
  private DeliveryEstimateLineBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier bottomBarrier, @NonNull FrameLayout flSubgroup,
      @NonNull Barrier iconBarrier, @NonNull AppCompatImageView ivDeliveryEstimateIcon,
      @NonNull AppCompatImageView ivDiscountLogo, @NonNull IncludePromoBinding llPromo,
      @NonNull View subgroupSeparatorBottom, @NonNull View subgroupSeparatorTop,
      @NonNull AppCompatTextView tvDeliveryEstimateChoosePickup,
      @NonNull AppCompatTextView tvDeliveryEstimateInitialPrice,
      @NonNull AppCompatTextView tvDeliveryEstimatePrice,
      @NonNull AppCompatTextView tvDeliveryEstimateSubtitle,
      @NonNull AppCompatTextView tvDeliveryEstimateType,
      @NonNull AppCompatTextView tvDeliveryEstimationDate) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomBarrier = bottomBarrier;
    this.flSubgroup = flSubgroup;
    this.iconBarrier = iconBarrier;
    this.ivDeliveryEstimateIcon = ivDeliveryEstimateIcon;
    this.ivDiscountLogo = ivDiscountLogo;
    this.llPromo = llPromo;
    this.subgroupSeparatorBottom = subgroupSeparatorBottom;
    this.subgroupSeparatorTop = subgroupSeparatorTop;
    this.tvDeliveryEstimateChoosePickup = tvDeliveryEstimateChoosePickup;
    this.tvDeliveryEstimateInitialPrice = tvDeliveryEstimateInitialPrice;
    this.tvDeliveryEstimatePrice = tvDeliveryEstimatePrice;
    this.tvDeliveryEstimateSubtitle = tvDeliveryEstimateSubtitle;
    this.tvDeliveryEstimateType = tvDeliveryEstimateType;
    this.tvDeliveryEstimationDate = tvDeliveryEstimationDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryEstimateLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets default layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryEstimateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // that suit it, while attaching is left to the flag. attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.delivery_estimate_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryEstimateLineBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks to the shared error path. Because checks follow the order written,
    // if both barrier and tvDeliveryEstimationDate were absent, only barrier would be named.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches below rootView, not rootView itself, and yields null for an
      // absent id.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.flSubgroup;
      FrameLayout flSubgroup = ViewBindings.findChildViewById(rootView, id);
      if (flSubgroup == null) {
        break missingId;
      }

      id = R.id.iconBarrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.ivDeliveryEstimateIcon;
      AppCompatImageView ivDeliveryEstimateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryEstimateIcon == null) {
        break missingId;
      }

      id = R.id.ivDiscountLogo;
      AppCompatImageView ivDiscountLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountLogo == null) {
        break missingId;
      }

      id = R.id.llPromo;
      // Fetched as plain View because it is not stored directly; it only serves as the root handed
      // to the nested bind.
      View llPromo = ViewBindings.findChildViewById(rootView, id);
      if (llPromo == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever IncludePromoBinding.bind does with this
      // view happens before subgroupSeparatorBottom and the later ids are checked.
      IncludePromoBinding binding_llPromo = IncludePromoBinding.bind(llPromo);

      id = R.id.subgroupSeparatorBottom;
      View subgroupSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (subgroupSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.subgroupSeparatorTop;
      View subgroupSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (subgroupSeparatorTop == null) {
        break missingId;
      }

      id = R.id.tvDeliveryEstimateChoosePickup;
      AppCompatTextView tvDeliveryEstimateChoosePickup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryEstimateChoosePickup == null) {
        break missingId;
      }

      id = R.id.tvDeliveryEstimateInitialPrice;
      AppCompatTextView tvDeliveryEstimateInitialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryEstimateInitialPrice == null) {
        break missingId;
      }

      id = R.id.tvDeliveryEstimatePrice;
      AppCompatTextView tvDeliveryEstimatePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryEstimatePrice == null) {
        break missingId;
      }

      id = R.id.tvDeliveryEstimateSubtitle;
      AppCompatTextView tvDeliveryEstimateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryEstimateSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDeliveryEstimateType;
      AppCompatTextView tvDeliveryEstimateType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryEstimateType == null) {
        break missingId;
      }

      id = R.id.tvDeliveryEstimationDate;
      AppCompatTextView tvDeliveryEstimationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryEstimationDate == null) {
        break missingId;
      }

      // The nested binding, not the raw llPromo view, is what goes into the holder. The cast
      // throws ClassCastException if the row's root is not a ConstraintLayout.
      return new DeliveryEstimateLineBinding((ConstraintLayout) rootView, barrier, bottomBarrier,
          flSubgroup, iconBarrier, ivDeliveryEstimateIcon, ivDiscountLogo, binding_llPromo,
          subgroupSeparatorBottom, subgroupSeparatorTop, tvDeliveryEstimateChoosePickup,
          tvDeliveryEstimateInitialPrice, tvDeliveryEstimatePrice, tvDeliveryEstimateSubtitle,
          tvDeliveryEstimateType, tvDeliveryEstimationDate);
    }
    // id still holds the id of the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
