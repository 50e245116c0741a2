/*
 * Gives typed access to item_order_products: a LinearLayout root holding a RecyclerView and a
 * TextView. Inflation, optional attachment to a parent, and the lookups in bind happen in that
 * order. Only bind calls the private constructor, so each instance carries both children non-null.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handles for item_order_products, rooted at a LinearLayout.
 */
public final class ItemOrderProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvOrderNumber;

  private ItemOrderProductsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProduct, @NonNull TextView tvOrderNumber) {
    this.rootView = rootView;
    this.rvProduct = rvProduct;
    this.tvOrderNumber = tvOrderNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below does the attach, and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvProduct is checked first, so a layout lacking both children reports rvProduct.
      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ItemOrderProductsBinding((LinearLayout) rootView, rvProduct, tvOrderNumber);
    }
    // Reached only by a break, when id holds the resource id of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
