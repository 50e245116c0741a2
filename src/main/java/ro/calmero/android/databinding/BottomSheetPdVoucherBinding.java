/*
 * Gives callers typed, non-null fields for the voucher sheet's views, found once rather than on
 * each use. Both inflate overloads inflate the layout and pass its root to bind, which looks up
 * each required child by id in a fixed order. bind either hands every view to the private
 * constructor or throws naming the first id it could not find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handle to bottom_sheet_pd_voucher, the product page's voucher sheet: its close button,
 * label, description and save button.
 */
public final class BottomSheetPdVoucherBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveVoucher;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvVoucherDescription;

  @NonNull
  public final AppCompatTextView tvVoucherLabel;

  private BottomSheetPdVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSaveVoucher, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvVoucherDescription, @NonNull AppCompatTextView tvVoucherLabel) {
    this.rootView = rootView;
    this.btnSaveVoucher = btnSaveVoucher;
    this.ivClose = ivClose;
    this.tvVoucherDescription = tvVoucherDescription;
    this.tvVoucherLabel = tvVoucherLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPdVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPdVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching is
    // then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_pd_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPdVoucherBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Every break skips the return and lands on the throw below; the block can only be left
    // normally through its return.
    missingId: {
      id = R.id.btnSaveVoucher;
      AppCompatButton btnSaveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveVoucher == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvVoucherDescription;
      AppCompatTextView tvVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDescription == null) {
        break missingId;
      }

      id = R.id.tvVoucherLabel;
      AppCompatTextView tvVoucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherLabel == null) {
        break missingId;
      }

      return new BottomSheetPdVoucherBinding((LinearLayout) rootView, btnSaveVoucher, ivClose,
          tvVoucherDescription, tvVoucherLabel);
    }
    // getResourceName gives the full name, of the form package:id/ivClose when ivClose is the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
