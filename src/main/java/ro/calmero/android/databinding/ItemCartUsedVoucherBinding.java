/*
 * Binds item_cart_used_voucher, a LinearLayout root holding two required TextViews, tvVoucherInfo
 * and tvVoucherValue. Inflation goes through bind, which looks both up by ID. It either returns a
 * binding with both fields set or throws, naming the one it could not find.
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

public final class ItemCartUsedVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvVoucherInfo;
  @NonNull
  public final TextView tvVoucherValue;
  private ItemCartUsedVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVoucherInfo,
      @NonNull TextView tvVoucherValue) {
    this.rootView = rootView;
    this.tvVoucherInfo = tvVoucherInfo;
    this.tvVoucherValue = tvVoucherValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartUsedVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartUsedVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only sets up the root's layout params. attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_cart_used_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartUsedVoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If tvVoucherInfo is present but tvVoucherValue is not, the
      // break happens with id equal to R.id.tvVoucherValue, so the message names that one.
      id = R.id.tvVoucherInfo;
      TextView tvVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherInfo == null) {
        break missingId;
      }

      id = R.id.tvVoucherValue;
      TextView tvVoucherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCartUsedVoucherBinding((LinearLayout) rootView, tvVoucherInfo, tvVoucherValue);
    }
    // Converts the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
