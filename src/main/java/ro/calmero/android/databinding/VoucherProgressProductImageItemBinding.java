/*
 * Binds the voucher-progress product image item: a FrameLayout root with a product image, a
 * position label and a checkmark image. inflate builds the view from
 * R.layout.voucher_progress_product_image_item, adds it to the parent if asked, and passes it to
 * bind. bind looks up productImage, imagePosition and imageCheckmark in that order, and returns
 * the binding only when all three exist.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class VoucherProgressProductImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView imagePosition;

  @NonNull
  public final ImageView imageCheckmark;

  /**
   * The constructor is private, so a binding is only built by bind after every child has been
   * found, which keeps the public fields non-null.
   */
  private VoucherProgressProductImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView productImage, @NonNull TextView imagePosition, @NonNull ImageView imageCheckmark) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.imagePosition = imagePosition;
    this.imageCheckmark = imageCheckmark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherProgressProductImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherProgressProductImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_progress_product_image_item, parent, false);
    // The view is added after inflation rather than by the inflater, so the returned binding's
    // root is the item itself and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherProgressProductImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.imagePosition;
      TextView imagePosition = ViewBindings.findChildViewById(rootView, id);
      if (imagePosition == null) {
        break missingId;
      }

      id = R.id.imageCheckmark;
      ImageView imageCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckmark == null) {
        break missingId;
      }

      return new VoucherProgressProductImageItemBinding((FrameLayout) rootView, productImage, imagePosition, imageCheckmark);
    }
    // id is the last one assigned before the break. For example, it is R.id.imagePosition when
    // productImage was found but imagePosition was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
