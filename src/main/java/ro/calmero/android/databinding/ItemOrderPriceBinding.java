/*
 * Wraps item_order_price, a LinearLayout holding two TextViews, in a binding with final typed
 * fields. Every route to an instance goes through bind, which resolves both ids in turn and throws
 * NullPointerException naming the first one absent, so the fields are never null.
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

/**
 * Typed handles for item_order_price, rooted at a LinearLayout.
 */
public final class ItemOrderPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvPrice;

  private ItemOrderPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExpirationDate, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvExpirationDate = tvExpirationDate;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, not by the inflater; true with a null parent ends
    // in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_order_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvExpirationDate;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      // Checked only after tvExpirationDate was found; if both are absent, the error names
      // tvExpirationDate.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemOrderPriceBinding((LinearLayout) rootView, tvExpirationDate, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
