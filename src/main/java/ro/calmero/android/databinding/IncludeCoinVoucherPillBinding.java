/*
 * Binds the two ImageViews and one TextView of include_coin_voucher_pill to typed fields. Callers
 * inflate the layout, optionally attach it, and bind then resolves icIcon, ivClose and tvLabel in
 * that order. bind throws on the first one that is missing, so an instance exists only when all
 * three are present.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handles for include_coin_voucher_pill, rooted at a LinearLayout.
 */
public final class IncludeCoinVoucherPillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLabel;

  /**
   * Only bind creates instances, so all three fields are set and non-null.
   */
  private IncludeCoinVoucherPillBinding(@NonNull LinearLayout rootView, @NonNull ImageView icIcon, @NonNull ImageView ivClose, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.ivClose = ivClose;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCoinVoucherPillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCoinVoucherPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_coin_voucher_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCoinVoucherPillBinding bind(@NonNull View rootView) {
    int id;
    // Labeled early-exit block: whenever a break happens, id names the lookup that was in
    // progress.
    missingId: {
      id = R.id.icIcon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new IncludeCoinVoucherPillBinding((LinearLayout) rootView, icIcon, ivClose, tvLabel);
    }
    // Example: if ivClose is absent, icIcon was already found and id equals R.id.ivClose. Its
    // resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
