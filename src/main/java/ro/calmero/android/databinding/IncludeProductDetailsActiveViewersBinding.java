/*
 * Gives typed access to the single TextView, tvCustomToast, inside the FrameLayout root of
 * include_product_details_active_viewers. Callers either inflate through one of the two overloads
 * or wrap an existing tree with bind. Both paths end in bind, which requires that TextView.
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

public final class IncludeProductDetailsActiveViewersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCustomToast;

  private IncludeProductDetailsActiveViewersBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCustomToast) {
    this.rootView = rootView;
    this.tvCustomToast = tvCustomToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailsActiveViewersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailsActiveViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_product_details_active_viewers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailsActiveViewersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing tvCustomToast sends control past the block, where its resource name goes into
      // the thrown message.
      id = R.id.tvCustomToast;
      TextView tvCustomToast = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomToast == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; this cast runs after the lookup and throws
      // ClassCastException otherwise.
      return new IncludeProductDetailsActiveViewersBinding((FrameLayout) rootView, tvCustomToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
