/*
 * Binds item_product_compare, a FrameLayout root with two ImageViews. The inflate overloads
 * inflate, optionally attach, and delegate to bind. bind looks up ivComparePicture and then
 * ivCompareDelete and builds the binding only when both are found.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemProductCompareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivComparePicture;

  @NonNull
  public final ImageView ivCompareDelete;

  /**
   * Private, so bind is the only place an instance is built, after both lookups have succeeded.
   */
  private ItemProductCompareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivComparePicture, @NonNull ImageView ivCompareDelete) {
    this.rootView = rootView;
    this.ivComparePicture = ivComparePicture;
    this.ivCompareDelete = ivCompareDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed: ivComparePicture if the picture is
    // missing, otherwise ivCompareDelete.
    missingId: {
      id = R.id.ivComparePicture;
      ImageView ivComparePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivComparePicture == null) {
        break missingId;
      }

      id = R.id.ivCompareDelete;
      ImageView ivCompareDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareDelete == null) {
        break missingId;
      }

      return new ItemProductCompareBinding((FrameLayout) rootView, ivComparePicture, ivCompareDelete);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
