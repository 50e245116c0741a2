/*
 * Binds the plain voucher campaign item layout, whose root doubles as the expandable container and
 * holds the campaign header. The inflate overloads create the root and pass it to bind. bind
 * reuses the root as the container and looks up the header by id, throwing if it is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingVoucherCampaignHeader;

public final class VoucherCampaignItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout expandableLayoutContainer;

  @NonNull
  public final ProductListingVoucherCampaignHeader viewHeader;

  private VoucherCampaignItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandableLayoutContainer,
      @NonNull ProductListingVoucherCampaignHeader viewHeader) {
    this.rootView = rootView;
    this.expandableLayoutContainer = expandableLayoutContainer;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherCampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherCampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here, so the explicit check below does any attaching.
    View root = inflater.inflate(R.layout.voucher_campaign_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherCampaignItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup here: the root is cast directly, so a non-ConstraintLayout root throws
      // ClassCastException before any id is checked.
      ConstraintLayout expandableLayoutContainer = (ConstraintLayout) rootView;

      // The only lookup, so this is the only id the error below can ever report.
      id = R.id.viewHeader;
      ProductListingVoucherCampaignHeader viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new VoucherCampaignItemBinding((ConstraintLayout) rootView, expandableLayoutContainer,
          viewHeader);
    }
    // Reached only when viewHeader is absent, since the container comes from the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
