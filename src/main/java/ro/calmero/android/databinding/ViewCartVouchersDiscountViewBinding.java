/*
 * Binds the cart voucher-discount row: a ConstraintLayout root with an info icon and two text
 * views for a label and a discount. inflate creates the tree and delegates to bind. bind finds
 * ivInfo, tvDiscount and tvLabel in that order and builds the holder only when all three exist.
 * Otherwise it throws, naming the first id that is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ViewCartVouchersDiscountViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvLabel;

  private ViewCartVouchersDiscountViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvDiscount = tvDiscount;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartVouchersDiscountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartVouchersDiscountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the ConstraintLayout root is what bind receives. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_cart_vouchers_discount_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartVouchersDiscountViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. This cast runs only after all three lookups
      // pass.
      return new ViewCartVouchersDiscountViewBinding((ConstraintLayout) rootView, ivInfo,
          tvDiscount, tvLabel);
    }
    // Reached only through a break, at which point id names the lookup that returned null. For
    // example, it is R.id.tvDiscount when ivInfo was found and tvDiscount was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
