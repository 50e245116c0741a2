/*
 * Binds item_picture_review: a FrameLayout root holding an AppCompatImageButton and two
 * AppCompatImageViews. bind resolves ibDeletePhoto, ivError and ivReviewPicture in that order,
 * breaking out of a labeled block on the first miss. The code after the block turns that id into a
 * NullPointerException message. Both inflate overloads only inflate, optionally attach, and call
 * bind, so the three fields are set together or not at all.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemPictureReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton ibDeletePhoto;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivReviewPicture;

  private ItemPictureReviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton ibDeletePhoto, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivReviewPicture) {
    this.rootView = rootView;
    this.ibDeletePhoto = ibDeletePhoto;
    this.ivError = ivError;
    this.ivReviewPicture = ivReviewPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached; the root's layout_ attributes are
    // not applied without one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_picture_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibDeletePhoto;
      AppCompatImageButton ibDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ibDeletePhoto == null) {
        break missingId;
      }

      // ivError and ivReviewPicture share a type, so exchanging their ids in the layout would
      // still bind without error; only the id tells them apart.
      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivReviewPicture;
      AppCompatImageView ivReviewPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewPicture == null) {
        break missingId;
      }

      return new ItemPictureReviewBinding((FrameLayout) rootView, ibDeletePhoto, ivError,
          ivReviewPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
