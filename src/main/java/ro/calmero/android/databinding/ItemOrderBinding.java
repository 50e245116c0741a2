/*
 * Exposes the six children of item_order (an image, a LinearLayout and four text views) as typed
 * final fields on top of a LinearLayout root. Inflation and binding are split: inflate builds the
 * view tree and optionally attaches it, then bind resolves each id in declaration order. bind
 * constructs the binding only once all six are found. A layout missing any of them fails at bind
 * time with a NullPointerException carrying that id's resource name.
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
 * Typed handles for item_order, rooted at a LinearLayout.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEasyboxName;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvTitle;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode, @NonNull LinearLayout llPassword, @NonNull TextView tvAddress, @NonNull TextView tvEasyboxName, @NonNull TextView tvNewLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llPassword = llPassword;
    this.tvAddress = tvAddress;
    this.tvEasyboxName = tvEasyboxName;
    this.tvNewLabel = tvNewLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment waits until after
    // inflation so it happens once, through addView.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvEasyboxName;
      TextView tvEasyboxName = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyboxName == null) {
        break missingId;
      }

      id = R.id.tvNewLabel;
      TextView tvNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root cast requires a
      // LinearLayout.
      return new ItemOrderBinding((LinearLayout) rootView, ivQrCode, llPassword, tvAddress, tvEasyboxName, tvNewLabel, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
