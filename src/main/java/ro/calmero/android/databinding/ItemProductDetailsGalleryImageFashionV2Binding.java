/*
 * Wraps item_product_details_gallery_image_fashion_v2, a layout rooted in a FrameLayout with two
 * image children, ivMainImage and ivPlayVideo. inflate builds it detached, optionally adds it to
 * the parent, and passes the root to bind. bind looks up the two children in order and either
 * calls the private constructor or throws an exception naming the first id it does not find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemProductDetailsGalleryImageFashionV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the framework ImageView, so an AppCompatImageView or any other ImageView subclass
   * under this id is accepted.
   */
  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final AppCompatImageView ivPlayVideo;

  private ItemProductDetailsGalleryImageFashionV2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMainImage, @NonNull AppCompatImageView ivPlayVideo) {
    this.rootView = rootView;
    this.ivMainImage = ivMainImage;
    this.ivPlayVideo = ivPlayVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemProductDetailsGalleryImageFashionV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsGalleryImageFashionV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the FrameLayout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_product_details_gallery_image_fashion_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsGalleryImageFashionV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivMainImage;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      // Reached only when ivMainImage was found. If both views are absent, the message names
      // ivMainImage, since its break comes first.
      id = R.id.ivPlayVideo;
      AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemProductDetailsGalleryImageFashionV2Binding((FrameLayout) rootView, ivMainImage,
          ivPlayVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
