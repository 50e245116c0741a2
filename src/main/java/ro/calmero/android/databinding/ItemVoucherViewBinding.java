/*
 * Binds item_voucher_view, a LinearLayout with two TextView children for a voucher's name and
 * title. The inflate overloads hand the inflated root to bind, which finds both views once and
 * stores them. bind throws a NullPointerException naming the first id it cannot find.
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
 * Typed handles for item_voucher_view, rooted at a LinearLayout.
 */
public final class ItemVoucherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView voucherName;

  @NonNull
  public final TextView voucherTitle;

  /**
   * Called only from bind with both text views already resolved.
   */
  private ItemVoucherViewBinding(@NonNull LinearLayout rootView, @NonNull TextView voucherName, @NonNull TextView voucherTitle) {
    this.rootView = rootView;
    this.voucherName = voucherName;
    this.voucherTitle = voucherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root. When attachToParent is true the parent
    // must be non-null, because it is attached here.
    View root = inflater.inflate(R.layout.item_voucher_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search, so a break carries the id of the missing view to the
      // error code.
      id = R.id.voucherName;
      TextView voucherName = ViewBindings.findChildViewById(rootView, id);
      if (voucherName == null) {
        break missingId;
      }

      id = R.id.voucherTitle;
      TextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a non-LinearLayout root throws ClassCastException
      // here.
      return new ItemVoucherViewBinding((LinearLayout) rootView, voucherName, voucherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
