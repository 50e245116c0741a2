/*
 * Binds the video card layout R.layout.mock_item_video_home, whose CardView root holds a
 * ShimmerLayout and an inner view. inflate passes the new tree to bind, which requires both ids
 * and otherwise throws, naming the missing one.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ro.calmero.android.R;

public final class MockItemVideoHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View ivSubBanner;

  /**
   * This field named parent is a ShimmerLayout and is unrelated to the parent ViewGroup argument
   * of inflate.
   */
  @NonNull
  public final ShimmerLayout parent;

  private MockItemVideoHomeBinding(@NonNull CardView rootView, @NonNull View ivSubBanner,
      @NonNull ShimmerLayout parent) {
    this.rootView = rootView;
    this.ivSubBanner = ivSubBanner;
    this.parent = parent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MockItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * In this static method, parent is the ViewGroup argument, not the field; it must be non-null
   * when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static MockItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mock_item_video_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivSubBanner before parent, so a layout missing both reports ivSubBanner; the root must
   * be a CardView for the final cast.
   */
  @NonNull
  public static MockItemVideoHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSubBanner;
      View ivSubBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSubBanner == null) {
        break missingId;
      }

      id = R.id.parent;
      ShimmerLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      return new MockItemVideoHomeBinding((CardView) rootView, ivSubBanner, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
