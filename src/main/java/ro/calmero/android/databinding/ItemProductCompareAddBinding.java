/*
 * Inflates or wraps item_product_compare_add, whose FrameLayout root must contain one CardView.
 * Every path ends in bind, which finds the card among the root's descendants and constructs the
 * binding, or throws NullPointerException naming the id when the card is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemProductCompareAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvAddCompareItem;

  private ItemProductCompareAddBinding(@NonNull FrameLayout rootView, @NonNull CardView cvAddCompareItem) {
    this.rootView = rootView;
    this.cvAddCompareItem = cvAddCompareItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompareAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done once, by addView below, after the parent has supplied layout params to the
    // inflated root; true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_product_compare_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvAddCompareItem;
      CardView cvAddCompareItem = ViewBindings.findChildViewById(rootView, id);
      if (cvAddCompareItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or passed root is not a FrameLayout.
      return new ItemProductCompareAddBinding((FrameLayout) rootView, cvAddCompareItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
