/*
 * Inflates or wraps the item_home_video layout and hands back its one DfpVideoView as a typed
 * field. Both inflate overloads funnel into bind, which looks the child up and is the only caller
 * of the private constructor, so an instance exists only when the child was found.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.dfp.DfpVideoView;

/**
 * Typed handles for item_home_video, rooted at a FrameLayout.
 */
public final class ItemHomeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DfpVideoView dfpVideoView;

  private ItemHomeVideoBinding(@NonNull FrameLayout rootView, @NonNull DfpVideoView dfpVideoView) {
    this.rootView = rootView;
    this.dfpVideoView = dfpVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dfpVideoView;
      // The lookup searches the root's descendants only; if no view carries this id, control
      // leaves the block with id still set to it.
      DfpVideoView dfpVideoView = ViewBindings.findChildViewById(rootView, id);
      if (dfpVideoView == null) {
        break missingId;
      }

      return new ItemHomeVideoBinding((FrameLayout) rootView, dfpVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
