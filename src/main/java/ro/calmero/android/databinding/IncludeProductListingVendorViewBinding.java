/*
 * Binds include_product_listing_vendor_view, whose views are inflated straight into a
 * caller-supplied parent, so the parent itself becomes the binding's root. It exposes two required
 * TextViews, tvLabel and tvRating, which bind finds below that root.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class IncludeProductListingVendorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRating;

  private IncludeProductListingVendorViewBinding(@NonNull View rootView, @NonNull TextView tvLabel, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductListingVendorViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, with message
    // "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_product_listing_vendor_view, parent);
    // bind receives parent rather than a new view because the inflated views now sit inside
    // parent, so getRoot() returns the caller's parent.
    return bind(parent);
  }

  @NonNull
  public static IncludeProductListingVendorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      return new IncludeProductListingVendorViewBinding((View) rootView, tvLabel, tvRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
