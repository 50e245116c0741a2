/*
 * Binds item_vouchers_widget_list_cart, a LinearLayout with an apply button and two TextViews for
 * voucher info and title. Both inflate overloads end in bind, which resolves the three children in
 * order and keeps them as public final fields. The first missing child aborts the binding with a
 * NullPointerException that names it.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handles for item_vouchers_widget_list_cart, rooted at a LinearLayout.
 */
public final class ItemVouchersWidgetListCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyVoucher;

  @NonNull
  public final TextView tvVoucherInfo;

  @NonNull
  public final TextView tvVoucherTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemVouchersWidgetListCartBinding(@NonNull LinearLayout rootView, @NonNull Button btnApplyVoucher, @NonNull TextView tvVoucherInfo, @NonNull TextView tvVoucherTitle) {
    this.rootView = rootView;
    this.btnApplyVoucher = btnApplyVoucher;
    this.tvVoucherInfo = tvVoucherInfo;
    this.tvVoucherTitle = tvVoucherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVouchersWidgetListCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVouchersWidgetListCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. With attachToParent true it is attached below and
    // must not be null.
    View root = inflater.inflate(R.layout.item_vouchers_widget_list_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVouchersWidgetListCartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path, with id identifying the
    // failure.
    missingId: {
      id = R.id.btnApplyVoucher;
      Button btnApplyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyVoucher == null) {
        break missingId;
      }

      id = R.id.tvVoucherInfo;
      TextView tvVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherInfo == null) {
        break missingId;
      }

      // Checked last, so a missing tvVoucherTitle is reported only after btnApplyVoucher and
      // tvVoucherInfo were found.
      id = R.id.tvVoucherTitle;
      TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ItemVouchersWidgetListCartBinding((LinearLayout) rootView, btnApplyVoucher, tvVoucherInfo, tvVoucherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
