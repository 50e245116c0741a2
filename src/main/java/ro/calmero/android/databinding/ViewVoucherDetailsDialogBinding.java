/*
 * Binds the voucher details dialog layout to eleven typed child references plus its
 * ConstraintLayout root. The inflate overloads create the tree and hand it to bind. bind looks up
 * each id in a fixed order and stops at the first one it cannot find. The loading area is a nested
 * include, so bind wraps it in its own IncludeProgressLoadingBinding and the caller reaches its
 * children through that object. The caller then toggles among the empty, loading and details
 * containers through the public fields.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.vouchers.presentation.ViewVoucherBadge;

public final class ViewVoucherDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llEmptyState;

  /**
   * Holds the binding of the included loading layout, not the raw view that carries this id.
   */
  @NonNull
  public final IncludeProgressLoadingBinding llLoading;

  @NonNull
  public final LinearLayout llVoucherDetails;

  @NonNull
  public final LinearLayout llVoucherExtraInfo;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View topBackgroundView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Shares the ViewVoucherBadge type with the badges in the sticky and price label layouts.
   */
  @NonNull
  public final ViewVoucherBadge viewBadge;

  @NonNull
  public final AppCompatTextView voucherExpirationDate;

  @NonNull
  public final AppCompatTextView voucherInfo;

  @NonNull
  public final AppCompatTextView voucherTitle;

  private ViewVoucherDetailsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llEmptyState,
      @NonNull IncludeProgressLoadingBinding llLoading, @NonNull LinearLayout llVoucherDetails,
      @NonNull LinearLayout llVoucherExtraInfo, @NonNull View topBackgroundView,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewVoucherBadge viewBadge,
      @NonNull AppCompatTextView voucherExpirationDate, @NonNull AppCompatTextView voucherInfo,
      @NonNull AppCompatTextView voucherTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llEmptyState = llEmptyState;
    this.llLoading = llLoading;
    this.llVoucherDetails = llVoucherDetails;
    this.llVoucherExtraInfo = llVoucherExtraInfo;
    this.topBackgroundView = topBackgroundView;
    this.tvTitle = tvTitle;
    this.viewBadge = viewBadge;
    this.voucherExpirationDate = voucherExpirationDate;
    this.voucherInfo = voucherInfo;
    this.voucherTitle = voucherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the dialog root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it; attaching waits for the
    // explicit check below.
    View root = inflater.inflate(R.layout.view_voucher_details_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherDetailsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayoutCompat llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.llLoading;
      // Only presence is checked here, so the include root may be any view type.
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      // Runs before the later ids are looked up, so any failure in this nested bind surfaces ahead
      // of their checks.
      IncludeProgressLoadingBinding binding_llLoading = IncludeProgressLoadingBinding.bind(llLoading);

      id = R.id.llVoucherDetails;
      LinearLayout llVoucherDetails = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherDetails == null) {
        break missingId;
      }

      id = R.id.llVoucherExtraInfo;
      LinearLayout llVoucherExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherExtraInfo == null) {
        break missingId;
      }

      id = R.id.topBackgroundView;
      View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBadge;
      ViewVoucherBadge viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      id = R.id.voucherExpirationDate;
      AppCompatTextView voucherExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (voucherExpirationDate == null) {
        break missingId;
      }

      id = R.id.voucherInfo;
      AppCompatTextView voucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (voucherInfo == null) {
        break missingId;
      }

      id = R.id.voucherTitle;
      AppCompatTextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all eleven lookups succeed, so a
      // wrong root type gives ClassCastException, not the missing-view error.
      return new ViewVoucherDetailsDialogBinding((ConstraintLayout) rootView, ivClose, llEmptyState,
          binding_llLoading, llVoucherDetails, llVoucherExtraInfo, topBackgroundView, tvTitle,
          viewBadge, voucherExpirationDate, voucherInfo, voucherTitle);
    }
    // For example, if only voucherInfo is absent, the ten earlier lookups pass, id holds
    // R.id.voucherInfo, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
