/*
 * Keeps direct references to the four child views of the sticky voucher layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by id under that root and returns a new instance holding
 * them, or throws as soon as one is absent. Every field is final and is set once, in the private
 * constructor.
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

public final class ViewStickyVoucherLayoutPdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icIcon;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final ViewVoucherBadge viewBadge;

  private ViewStickyVoucherLayoutPdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icIcon, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatTextView tvLabel, @NonNull ViewVoucherBadge viewBadge) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.ivNext = ivNext;
    this.tvLabel = tvLabel;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickyVoucherLayoutPdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickyVoucherLayoutPdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params; false keeps the view
    // detached until the check below adds it by hand.
    View root = inflater.inflate(R.layout.view_sticky_voucher_layout_pd, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickyVoucherLayoutPdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icIcon;
      AppCompatImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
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

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new ViewStickyVoucherLayoutPdBinding((ConstraintLayout) rootView, icIcon, ivNext,
          tvLabel, viewBadge);
    }
    // If icIcon is found but ivNext is not, id still holds R.id.ivNext, so the message ends with a
    // name in the package:type/entry form, such as "id/ivNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
