/*
 * Binds the item_info_notification layout, a FrameLayout root holding one InfoNotificationView, to
 * typed fields. Both inflate overloads inflate detached, attach by hand when asked, then go
 * through bind, the one place that checks the child exists and builds the binding.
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
import ro.calmero.android.cleancode.ui.info_notification.InfoNotificationView;

public final class ItemInfoNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InfoNotificationView viewNotificationInfo;

  private ItemInfoNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull InfoNotificationView viewNotificationInfo) {
    this.rootView = rootView;
    this.viewNotificationInfo = viewNotificationInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_info_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewNotificationInfo;
      InfoNotificationView viewNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      // A layout without this child yields null here, so the break skips the return below.
      if (viewNotificationInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemInfoNotificationBinding((FrameLayout) rootView, viewNotificationInfo);
    }
    // The id becomes its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
