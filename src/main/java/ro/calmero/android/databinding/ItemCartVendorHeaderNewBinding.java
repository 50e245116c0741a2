/*
 * Binds item_cart_vendor_header_new, a LinearLayout root with two required TextViews,
 * tvItemVendorTitle and tvMktNotification. Both inflate overloads end in bind. bind looks the two
 * views up by ID and either constructs the binding or throws, naming the ID it failed on.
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

public final class ItemCartVendorHeaderNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvItemVendorTitle;
  @NonNull
  public final TextView tvMktNotification;
  private ItemCartVendorHeaderNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemVendorTitle,
      @NonNull TextView tvMktNotification) {
    this.rootView = rootView;
    this.tvItemVendorTitle = tvItemVendorTitle;
    this.tvMktNotification = tvMktNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartVendorHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartVendorHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true, the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.item_cart_vendor_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartVendorHeaderNewBinding bind(@NonNull View rootView) {
    // Holds whichever ID is being resolved. If tvItemVendorTitle is missing, the break leaves id
    // at R.id.tvItemVendorTitle and tvMktNotification is never looked up.
    int id;
    missingId: {
      id = R.id.tvItemVendorTitle;
      TextView tvItemVendorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVendorTitle == null) {
        break missingId;
      }

      id = R.id.tvMktNotification;
      TextView tvMktNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvMktNotification == null) {
        break missingId;
      }

      // Both children were found to reach this line. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemCartVendorHeaderNewBinding((LinearLayout) rootView, tvItemVendorTitle, tvMktNotification);
    }
    // Reports the missing view by its resource name, not its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
