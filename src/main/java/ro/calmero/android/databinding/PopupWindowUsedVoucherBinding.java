/*
 * Binds the used-voucher popup layout, whose root must be a FrameLayout holding a LinearLayout
 * with id llUsedVouchers. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds the child, casts the root and keeps both in final fields. bind can also be called on
 * a view tree built elsewhere.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class PopupWindowUsedVoucherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llUsedVouchers;

  private PopupWindowUsedVoucherBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llUsedVouchers) {
    this.rootView = rootView;
    this.llUsedVouchers = llUsedVouchers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowUsedVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowUsedVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies layout parameters, but the call returns the
    // layout's own root rather than parent, which is what bind needs. Attaching, if requested, is
    // done by hand below.
    View root = inflater.inflate(R.layout.popup_window_used_voucher, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowUsedVoucherBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.llUsedVouchers;
      LinearLayout llUsedVouchers = ViewBindings.findChildViewById(rootView, id);
      if (llUsedVouchers == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new PopupWindowUsedVoucherBinding((FrameLayout) rootView, llUsedVouchers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
