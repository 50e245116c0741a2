/*
 * Binds item_user_social_linked_accounts, a LinearLayout holding two SwitchCompat toggles.
 * Inflation goes through bind, which looks up both switches once and exposes them as fields. If
 * one cannot be found, bind throws a NullPointerException naming the first missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Holds no state beyond the root and the two switch references captured at bind time.
 */
public final class ItemUserSocialLinkedAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchFacebook;

  @NonNull
  public final SwitchCompat switchGoogle;

  private ItemUserSocialLinkedAccountsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchFacebook, @NonNull SwitchCompat switchGoogle) {
    this.rootView = rootView;
    this.switchFacebook = switchFacebook;
    this.switchGoogle = switchGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSocialLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSocialLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment, if requested, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_social_linked_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSocialLinkedAccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides the message: with both switches missing, only switchFacebook is
      // reported.
      id = R.id.switchFacebook;
      SwitchCompat switchFacebook = ViewBindings.findChildViewById(rootView, id);
      if (switchFacebook == null) {
        break missingId;
      }

      id = R.id.switchGoogle;
      SwitchCompat switchGoogle = ViewBindings.findChildViewById(rootView, id);
      if (switchGoogle == null) {
        break missingId;
      }

      // All lookups succeeded; the cast requires the root to be a LinearLayout.
      return new ItemUserSocialLinkedAccountsBinding((LinearLayout) rootView, switchFacebook, switchGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
