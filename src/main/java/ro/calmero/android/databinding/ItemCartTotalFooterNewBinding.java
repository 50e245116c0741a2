/*
 * Binds the item_cart_total_footer_new layout: a ConstraintLayout root with four Group fields, two
 * ImageViews and nine TextViews, all required. The inflate overloads inflate the layout and hand
 * it to bind. bind looks up each child by ID in the same order as the fields, and at the first one
 * that is absent it throws with that ID's resource name. Because bind either finds all fifteen or
 * throws, every public field of a constructed binding is non-null, and a caller can set text or
 * visibility without null checks.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemCartTotalFooterNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
   * references in the layout, so one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group groupDeliveryTax;
  @NonNull
  public final Group groupDiscount;
  @NonNull
  public final Group groupPointsDiscount;
  @NonNull
  public final Group groupRecycleWarranty;
  /**
   * ImageView handles that, like the rest, are resolved by ID in bind and are never null once the
   * binding exists.
   */
  @NonNull
  public final ImageView ivSummaryDeliveryGeniusIcon;
  @NonNull
  public final ImageView ivSummaryVoucherDiscountInfo;
  /**
   * TextView handles for the summary values and labels. The binding only holds them and sets no
   * text; callers write into them.
   */
  @NonNull
  public final TextView tvOrderTotalValue;
  @NonNull
  public final TextView tvSummaryDeliveryValue;
  @NonNull
  public final TextView tvSummaryOldDeliveryValue;
  @NonNull
  public final TextView tvSummaryPointsDiscountValue;
  @NonNull
  public final TextView tvSummaryRecycleWarrantyLabel;
  @NonNull
  public final TextView tvSummaryRecycleWarrantyValue;
  @NonNull
  public final TextView tvSummaryTotalProductValue;
  @NonNull
  public final TextView tvSummaryVoucherDiscountLabel;
  @NonNull
  public final TextView tvSummaryVoucherDiscountValue;
  /**
   * Nine parameters share the TextView type, so the compiler cannot catch a swapped argument. The
   * order here must match the constructor call at the end of bind, or views would be wired to the
   * wrong fields.
   */
  private ItemCartTotalFooterNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupDeliveryTax,
      @NonNull Group groupDiscount,
      @NonNull Group groupPointsDiscount,
      @NonNull Group groupRecycleWarranty,
      @NonNull ImageView ivSummaryDeliveryGeniusIcon,
      @NonNull ImageView ivSummaryVoucherDiscountInfo,
      @NonNull TextView tvOrderTotalValue,
      @NonNull TextView tvSummaryDeliveryValue,
      @NonNull TextView tvSummaryOldDeliveryValue,
      @NonNull TextView tvSummaryPointsDiscountValue,
      @NonNull TextView tvSummaryRecycleWarrantyLabel,
      @NonNull TextView tvSummaryRecycleWarrantyValue,
      @NonNull TextView tvSummaryTotalProductValue,
      @NonNull TextView tvSummaryVoucherDiscountLabel,
      @NonNull TextView tvSummaryVoucherDiscountValue) {
    this.rootView = rootView;
    this.groupDeliveryTax = groupDeliveryTax;
    this.groupDiscount = groupDiscount;
    this.groupPointsDiscount = groupPointsDiscount;
    this.groupRecycleWarranty = groupRecycleWarranty;
    this.ivSummaryDeliveryGeniusIcon = ivSummaryDeliveryGeniusIcon;
    this.ivSummaryVoucherDiscountInfo = ivSummaryVoucherDiscountInfo;
    this.tvOrderTotalValue = tvOrderTotalValue;
    this.tvSummaryDeliveryValue = tvSummaryDeliveryValue;
    this.tvSummaryOldDeliveryValue = tvSummaryOldDeliveryValue;
    this.tvSummaryPointsDiscountValue = tvSummaryPointsDiscountValue;
    this.tvSummaryRecycleWarrantyLabel = tvSummaryRecycleWarrantyLabel;
    this.tvSummaryRecycleWarrantyValue = tvSummaryRecycleWarrantyValue;
    this.tvSummaryTotalProductValue = tvSummaryTotalProductValue;
    this.tvSummaryVoucherDiscountLabel = tvSummaryVoucherDiscountLabel;
    this.tvSummaryVoucherDiscountValue = tvSummaryVoucherDiscountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartTotalFooterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartTotalFooterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. If attachToParent is
    // true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cart_total_footer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartTotalFooterNewBinding bind(@NonNull View rootView) {
    // id records the ID being looked up, and it is what the error path after the block reports
    // when a lookup breaks out.
    int id;
    // Any break skips the constructor call and falls through to the throw after the block.
    missingId: {
      id = R.id.groupDeliveryTax;
      // findChildViewById returns null when no child of rootView has this ID, and that null is
      // what triggers the break.
      Group groupDeliveryTax = ViewBindings.findChildViewById(rootView, id);
      if (groupDeliveryTax == null) {
        break missingId;
      }

      id = R.id.groupDiscount;
      Group groupDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscount == null) {
        break missingId;
      }

      id = R.id.groupPointsDiscount;
      Group groupPointsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupPointsDiscount == null) {
        break missingId;
      }

      id = R.id.groupRecycleWarranty;
      Group groupRecycleWarranty = ViewBindings.findChildViewById(rootView, id);
      if (groupRecycleWarranty == null) {
        break missingId;
      }

      id = R.id.ivSummaryDeliveryGeniusIcon;
      ImageView ivSummaryDeliveryGeniusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryDeliveryGeniusIcon == null) {
        break missingId;
      }

      id = R.id.ivSummaryVoucherDiscountInfo;
      ImageView ivSummaryVoucherDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryVoucherDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalValue;
      TextView tvOrderTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalValue == null) {
        break missingId;
      }

      id = R.id.tvSummaryDeliveryValue;
      TextView tvSummaryDeliveryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryDeliveryValue == null) {
        break missingId;
      }

      // For example, if the layout lacked only tvSummaryOldDeliveryValue, the first eight lookups
      // succeed, id is left at R.id.tvSummaryOldDeliveryValue, and the message names that entry.
      // The lookups after it are never tried.
      id = R.id.tvSummaryOldDeliveryValue;
      TextView tvSummaryOldDeliveryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryOldDeliveryValue == null) {
        break missingId;
      }

      id = R.id.tvSummaryPointsDiscountValue;
      TextView tvSummaryPointsDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryPointsDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvSummaryRecycleWarrantyLabel;
      TextView tvSummaryRecycleWarrantyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRecycleWarrantyLabel == null) {
        break missingId;
      }

      id = R.id.tvSummaryRecycleWarrantyValue;
      TextView tvSummaryRecycleWarrantyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRecycleWarrantyValue == null) {
        break missingId;
      }

      id = R.id.tvSummaryTotalProductValue;
      TextView tvSummaryTotalProductValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalProductValue == null) {
        break missingId;
      }

      id = R.id.tvSummaryVoucherDiscountLabel;
      TextView tvSummaryVoucherDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryVoucherDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tvSummaryVoucherDiscountValue;
      TextView tvSummaryVoucherDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryVoucherDiscountValue == null) {
        break missingId;
      }

      // All fifteen lookups succeeded to reach this line. The cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemCartTotalFooterNewBinding((ConstraintLayout) rootView, groupDeliveryTax, groupDiscount, groupPointsDiscount, groupRecycleWarranty, ivSummaryDeliveryGeniusIcon, ivSummaryVoucherDiscountInfo, tvOrderTotalValue, tvSummaryDeliveryValue, tvSummaryOldDeliveryValue, tvSummaryPointsDiscountValue, tvSummaryRecycleWarrantyLabel, tvSummaryRecycleWarrantyValue, tvSummaryTotalProductValue, tvSummaryVoucherDiscountLabel, tvSummaryVoucherDiscountValue);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
