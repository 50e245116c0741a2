/*
 * Wraps the item_product_details_size_guide layout, whose whole tree is a single TextView, so the
 * binding holds nothing beyond that root and bind performs no child lookups.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;

public final class ItemProductDetailsSizeGuideBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProductDetailsSizeGuideBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsSizeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsSizeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_details_size_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsSizeGuideBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a non-null view of
    // another type fails at the TextView cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemProductDetailsSizeGuideBinding((TextView) rootView);
  }
}
