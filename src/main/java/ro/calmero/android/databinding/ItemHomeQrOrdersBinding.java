/*
 * Wraps item_home_qr_orders: a notification bubble image and action, body and title text views
 * under a LinearLayout root. The inflate overloads load the layout and hand its root to bind,
 * which looks up the four children by id in order and constructs the holder only when none is
 * missing. A missing child aborts binding with a NullPointerException that names its resource, so
 * a returned holder has every field set.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handles for item_home_qr_orders, rooted at a LinearLayout.
 */
public final class ItemHomeQrOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotificationBubble;

  @NonNull
  public final TextView tvActionText;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only out of bind once all four lookups succeeded.
   */
  private ItemHomeQrOrdersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotificationBubble, @NonNull TextView tvActionText, @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNotificationBubble = ivNotificationBubble;
    this.tvActionText = tvActionText;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeQrOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeQrOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_qr_orders, parent, false);
    // Only this branch uses parent as a receiver, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeQrOrdersBinding bind(@NonNull View rootView) {
    // Holds the id being searched; after a break it still names the failed lookup, e.g.
    // R.id.tvBody if the bubble and action text were found but the body was not.
    int id;
    missingId: {
      id = R.id.ivNotificationBubble;
      ImageView ivNotificationBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationBubble == null) {
        break missingId;
      }

      id = R.id.tvActionText;
      TextView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeQrOrdersBinding((LinearLayout) rootView, ivNotificationBubble, tvActionText, tvBody, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
