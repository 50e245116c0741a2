/*
 * Holds the LinearLayout root of include_product_listing_voucher_campaign_header_view together
 * with its TextView tvVoucherName and ImageView ivRightIcon. Both inflate overloads route through
 * bind, which checks the name first and then the icon, and builds the holder only when both exist.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class IncludeProductListingVoucherCampaignHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVoucherName;

  @NonNull
  public final ImageView ivRightIcon;

  private IncludeProductListingVoucherCampaignHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVoucherName, @NonNull ImageView ivRightIcon) {
    this.rootView = rootView;
    this.tvVoucherName = tvVoucherName;
    this.ivRightIcon = ivRightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductListingVoucherCampaignHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductListingVoucherCampaignHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attachToParent alone decides whether the
    // root is added; parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.include_product_listing_voucher_campaign_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductListingVoucherCampaignHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id is reported: with both views missing, the message names
      // tvVoucherName, not ivRightIcon.
      id = R.id.tvVoucherName;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type passed to bind throws
      // ClassCastException here, after both lookups have succeeded.
      return new IncludeProductListingVoucherCampaignHeaderViewBinding((LinearLayout) rootView, tvVoucherName, ivRightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
