/*
 * Binds the item_product_details_voucher_notification_new layout, giving typed access to its
 * LinearLayout root and two TextViews. inflate never lets the inflater attach; it calls addView
 * itself when asked and then passes the root to bind, which resolves both text views by id. bind
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the missing id.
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

public final class ItemProductDetailsVoucherNotificationNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClickSaveVoucher;

  @NonNull
  public final TextView tvVoucherDescription;

  private ItemProductDetailsVoucherNotificationNewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClickSaveVoucher, @NonNull TextView tvVoucherDescription) {
    this.rootView = rootView;
    this.tvClickSaveVoucher = tvClickSaveVoucher;
    this.tvVoucherDescription = tvVoucherDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsVoucherNotificationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsVoucherNotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater returns the layout's own root, which is what bind must
    // receive; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_product_details_voucher_notification_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsVoucherNotificationNewBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share id; when tvClickSaveVoucher is found but tvVoucherDescription is not, id
    // ends as R.id.tvVoucherDescription and that name goes into the exception.
    missingId: {
      id = R.id.tvClickSaveVoucher;
      TextView tvClickSaveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSaveVoucher == null) {
        break missingId;
      }

      id = R.id.tvVoucherDescription;
      TextView tvVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDescription == null) {
        break missingId;
      }

      return new ItemProductDetailsVoucherNotificationNewBinding((LinearLayout) rootView, tvClickSaveVoucher, tvVoucherDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
