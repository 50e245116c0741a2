/*
 * Binds item_cart_vendor_footer_new: a LinearLayout root with six required TextViews for delivery
 * cost, recycle warranty and vendor product total. bind is reached from both inflate overloads or
 * called directly on an existing view. It resolves the children in field order and throws on the
 * first missing ID, so a returned binding never holds a null field. The binding only holds
 * references, and filling in the texts is left to the caller.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemCartVendorFooterNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * The fields are public and final: callers read them directly, and they cannot be reassigned
   * after bind has resolved them.
   */
  @NonNull
  public final TextView tvDeliveryCostLabel;
  @NonNull
  public final TextView tvDeliveryCostValue;
  @NonNull
  public final TextView tvRecycleWarrantyLabel;
  @NonNull
  public final TextView tvRecycleWarrantyValue;
  @NonNull
  public final TextView tvTotalVendorProductsLabel;
  @NonNull
  public final TextView tvTotalVendorProductsPrice;
  /**
   * All six parameters are TextViews, so the argument order must match bind's final call exactly.
   * A swap would compile and wire the wrong views to these fields.
   */
  private ItemCartVendorFooterNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeliveryCostLabel,
      @NonNull TextView tvDeliveryCostValue,
      @NonNull TextView tvRecycleWarrantyLabel,
      @NonNull TextView tvRecycleWarrantyValue,
      @NonNull TextView tvTotalVendorProductsLabel,
      @NonNull TextView tvTotalVendorProductsPrice) {
    this.rootView = rootView;
    this.tvDeliveryCostLabel = tvDeliveryCostLabel;
    this.tvDeliveryCostValue = tvDeliveryCostValue;
    this.tvRecycleWarrantyLabel = tvRecycleWarrantyLabel;
    this.tvRecycleWarrantyValue = tvRecycleWarrantyValue;
    this.tvTotalVendorProductsLabel = tvTotalVendorProductsLabel;
    this.tvTotalVendorProductsPrice = tvTotalVendorProductsPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartVendorFooterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartVendorFooterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. Adding the root
    // to the parent happens just below, and only on request.
    View root = inflater.inflate(R.layout.item_cart_vendor_footer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartVendorFooterNewBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so the throw after the block can report exactly
    // which one failed.
    int id;
    // Labeled block: any break skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.tvDeliveryCostLabel;
      TextView tvDeliveryCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCostLabel == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCostValue;
      TextView tvDeliveryCostValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCostValue == null) {
        break missingId;
      }

      id = R.id.tvRecycleWarrantyLabel;
      TextView tvRecycleWarrantyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleWarrantyLabel == null) {
        break missingId;
      }

      id = R.id.tvRecycleWarrantyValue;
      TextView tvRecycleWarrantyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleWarrantyValue == null) {
        break missingId;
      }

      id = R.id.tvTotalVendorProductsLabel;
      TextView tvTotalVendorProductsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVendorProductsLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalVendorProductsPrice;
      TextView tvTotalVendorProductsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVendorProductsPrice == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemCartVendorFooterNewBinding((LinearLayout) rootView, tvDeliveryCostLabel, tvDeliveryCostValue, tvRecycleWarrantyLabel, tvRecycleWarrantyValue, tvTotalVendorProductsLabel, tvTotalVendorProductsPrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
