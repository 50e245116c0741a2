/*
 * Binds item_cart_vendor_line: a LinearLayout root with an inner LinearLayout llLineProducts, two
 * Buttons (btnQuantityMinus and btnQuantityPlus) and two TextViews (tvQuantity and tvLineTotal).
 * bind resolves all five by ID in field order and throws on the first absent one, so a returned
 * binding has every field set. Only references are held here; click listeners and texts are set by
 * whoever uses the binding.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemCartVendorLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * A separate child of the root, found by its own ID; it is not the same object as rootView, even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llLineProducts;
  @NonNull
  public final Button btnQuantityMinus;
  @NonNull
  public final TextView tvQuantity;
  @NonNull
  public final Button btnQuantityPlus;
  @NonNull
  public final TextView tvLineTotal;

  /**
   * Two Buttons and two TextViews share types, so swapped arguments would still compile. The order
   * must match the constructor call in bind.
   */
  private ItemCartVendorLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLineProducts,
      @NonNull Button btnQuantityMinus,
      @NonNull TextView tvQuantity,
      @NonNull Button btnQuantityPlus,
      @NonNull TextView tvLineTotal) {
    this.rootView = rootView;
    this.llLineProducts = llLineProducts;
    this.btnQuantityMinus = btnQuantityMinus;
    this.tvQuantity = tvQuantity;
    this.btnQuantityPlus = btnQuantityPlus;
    this.tvLineTotal = tvLineTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartVendorLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartVendorLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_vendor_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartVendorLineBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the single throw. id keeps the ID that
    // failed.
    missingId: {
      id = R.id.llLineProducts;
      LinearLayout llLineProducts = ViewBindings.findChildViewById(rootView, id);
      if (llLineProducts == null) {
        break missingId;
      }

      id = R.id.btnQuantityMinus;
      Button btnQuantityMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnQuantityMinus == null) {
        break missingId;
      }

      // tvQuantity is looked up between the two Buttons, matching field order. A missing view
      // stops the chain there, and later IDs are not checked.
      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.btnQuantityPlus;
      Button btnQuantityPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnQuantityPlus == null) {
        break missingId;
      }

      id = R.id.tvLineTotal;
      TextView tvLineTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCartVendorLineBinding((LinearLayout) rootView, llLineProducts, btnQuantityMinus, tvQuantity, btnQuantityPlus, tvLineTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
