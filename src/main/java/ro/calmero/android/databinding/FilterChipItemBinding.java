/*
 * Binds the filter chip row: a name text view and a close-area RelativeLayout under a LinearLayout
 * root. inflate creates the tree and calls bind, which finds tvChipName and then rlCloseArea and
 * throws for the first one absent instead of returning a partial binding.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class FilterChipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChipName;

  /**
   * The view with this id must be a RelativeLayout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlCloseArea;

  private FilterChipItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChipName, @NonNull RelativeLayout rlCloseArea) {
    this.rootView = rootView;
    this.tvChipName = tvChipName;
    this.rlCloseArea = rlCloseArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached chip: no parent and no attach, so the caller adds getRoot() to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterChipItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvChipName;
      TextView tvChipName = ViewBindings.findChildViewById(rootView, id);
      if (tvChipName == null) {
        break missingId;
      }

      id = R.id.rlCloseArea;
      RelativeLayout rlCloseArea = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseArea == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the declared field type.
      return new FilterChipItemBinding((LinearLayout) rootView, tvChipName, rlCloseArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
