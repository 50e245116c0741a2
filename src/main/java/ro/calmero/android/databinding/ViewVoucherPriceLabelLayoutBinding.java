/*
 * Ties the voucher price label layout to typed references for its icon, label and badge. The
 * inflate overloads create the tree and pass it to bind. bind finds the three children in a fixed
 * order, throws for the first one missing, and otherwise wraps them with the ConstraintLayout root
 * in a new instance.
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
import ro.calmero.android.cleancode.vouchers.presentation.ViewVoucherBadge;

public final class ViewVoucherPriceLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icIcon;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final ViewVoucherBadge viewBadge;

  private ViewVoucherPriceLabelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icIcon, @NonNull AppCompatTextView tvLabel,
      @NonNull ViewVoucherBadge viewBadge) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.tvLabel = tvLabel;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherPriceLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view, with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherPriceLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off, so the code below controls attachment and the view is never added
    // twice.
    View root = inflater.inflate(R.layout.view_voucher_price_label_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherPriceLabelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icIcon;
      // Lookup order decides which id is reported when several children are missing: icIcon first,
      // then tvLabel, then viewBadge.
      AppCompatImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewBadge;
      ViewVoucherBadge viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // Succeeds only if the root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ViewVoucherPriceLabelLayoutBinding((ConstraintLayout) rootView, icIcon, tvLabel,
          viewBadge);
    }
    // If tvLabel and viewBadge are both absent, the block is left at tvLabel, so only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
