/*
 * Wraps the layout fragment_atc_rec_listing_warranties, whose root is a NestedScrollView holding
 * one ExtraServicesView, in a typed holder. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up the child by id and then either builds the holder or throws an
 * exception that names the missing id. The constructor is private, so bind is the only way an
 * instance is made.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.services.ExtraServicesView;

public final class FragmentAtcRecListingWarrantiesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExtraServicesView extraServicesView;

  private FragmentAtcRecListingWarrantiesBinding(@NonNull NestedScrollView rootView,
      @NonNull ExtraServicesView extraServicesView) {
    this.rootView = rootView;
    this.extraServicesView = extraServicesView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtcRecListingWarrantiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtcRecListingWarrantiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its cast, while parent still supplies layout params. Passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_atc_rec_listing_warranties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtcRecListingWarrantiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.extraServicesView;
      ExtraServicesView extraServicesView = ViewBindings.findChildViewById(rootView, id);
      if (extraServicesView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a NestedScrollView.
      return new FragmentAtcRecListingWarrantiesBinding((NestedScrollView) rootView,
          extraServicesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
