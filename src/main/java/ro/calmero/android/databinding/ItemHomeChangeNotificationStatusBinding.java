/*
 * Wraps item_home_change_notification_status, whose one required child is a
 * PushNotificationStatusView. inflate loads the layout and returns bind's result, and bind either
 * finds that view by id and builds the holder or throws naming the missing id.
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
import ro.calmero.android.cleancode.home.presentation.view.custom.PushNotificationStatusView;

/**
 * Typed handles for item_home_change_notification_status, rooted at a FrameLayout.
 */
public final class ItemHomeChangeNotificationStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PushNotificationStatusView viewPushNotificationStatus;

  /**
   * Private constructor: instances come only from bind, after the status view was found non-null.
   */
  private ItemHomeChangeNotificationStatusBinding(@NonNull FrameLayout rootView, @NonNull PushNotificationStatusView viewPushNotificationStatus) {
    this.rootView = rootView;
    this.viewPushNotificationStatus = viewPushNotificationStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeChangeNotificationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeChangeNotificationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is left to the branch below, so the
    // returned root is the layout's FrameLayout.
    View root = inflater.inflate(R.layout.item_home_change_notification_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeChangeNotificationStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPushNotificationStatus;
      PushNotificationStatusView viewPushNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewPushNotificationStatus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; a different root type fails here.
      return new ItemHomeChangeNotificationStatusBinding((FrameLayout) rootView, viewPushNotificationStatus);
    }
    // getResourceName gives the id's full resource name, turning an opaque integer into a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
