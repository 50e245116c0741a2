/*
 * Binds item_dfp_video_view, whose root is a NativeAdView from the Google Mobile Ads SDK, with
 * required ivPlay and ivSound ImageViews and a MediaView. bind resolves the three children by ID
 * and throws on the first missing one; the root needs no lookup. The public nativeAdView field is
 * the root itself, so callers get the ad view without going through getRoot().
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ro.calmero.android.R;

/**
 * Typed handles for item_dfp_video_view, rooted at a NativeAdView.
 */
public final class ItemDfpVideoViewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final MediaView mediaView;

  /**
   * Refers to the same object as rootView, not to a separate child. bind casts the one root view
   * for both fields.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private ItemDfpVideoViewBinding(@NonNull NativeAdView rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSound, @NonNull MediaView mediaView,
      @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivSound = ivSound;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDfpVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDfpVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the NativeAdView root. The parent only
    // supplies its layout params unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.item_dfp_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDfpVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup lands on the throw after this block, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      // MediaView is the last lookup. If it is missing, id is R.id.mediaView at the break, while
      // ivPlay and ivSound have already been found.
      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // No ID lookup is needed here. The root is cast directly and throws ClassCastException if it
      // is not a NativeAdView.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      // rootView and nativeAdView receive the same reference.
      return new ItemDfpVideoViewBinding((NativeAdView) rootView, ivPlay, ivSound, mediaView,
          nativeAdView);
    }
    // Names the missing child by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
