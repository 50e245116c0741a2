/*
 * Wraps the add-voucher dialog layout: an edit text and two text views, tvAdd and tvCancel, under
 * a LinearLayout root. inflate builds the tree and defers to bind, which resolves etVoucher, tvAdd
 * and tvCancel in that order and either constructs the binding or throws for the first id it
 * lacks.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class DialogVouchersAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null after construction: bind throws before reaching the constructor when this view is
   * absent.
   */
  @NonNull
  public final AppCompatEditText etVoucher;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvCancel;

  private DialogVouchersAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etVoucher, @NonNull AppCompatTextView tvAdd,
      @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.etVoucher = etVoucher;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVouchersAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVouchersAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout parameters; the manual addView
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vouchers_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVouchersAddBinding bind(@NonNull View rootView) {
    int id;
    // If tvAdd and tvCancel are both missing, the break happens at tvAdd, so the message names
    // tvAdd only.
    missingId: {
      id = R.id.etVoucher;
      AppCompatEditText etVoucher = ViewBindings.findChildViewById(rootView, id);
      if (etVoucher == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogVouchersAddBinding((LinearLayout) rootView, etVoucher, tvAdd, tvCancel);
    }
    // Reached only via a break; id still holds the failed lookup's id, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
