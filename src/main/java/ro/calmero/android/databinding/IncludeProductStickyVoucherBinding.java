/*
 * Gives typed access to tvVoucherLabel, the one required TextView inside the FrameLayout root of
 * include_product_sticky_voucher. The inflate overloads create the tree and pass its root to bind,
 * which throws if that TextView is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class IncludeProductStickyVoucherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvVoucherLabel;

  private IncludeProductStickyVoucherBinding(@NonNull FrameLayout rootView, @NonNull TextView tvVoucherLabel) {
    this.rootView = rootView;
    this.tvVoucherLabel = tvVoucherLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductStickyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductStickyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true; parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.include_product_sticky_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductStickyVoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Failing this lookup breaks out of the block to the error path, which names the id in a
      // message ending in id/tvVoucherLabel.
      id = R.id.tvVoucherLabel;
      TextView tvVoucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherLabel == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so calling bind on another root type throws
      // ClassCastException here.
      return new IncludeProductStickyVoucherBinding((FrameLayout) rootView, tvVoucherLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
