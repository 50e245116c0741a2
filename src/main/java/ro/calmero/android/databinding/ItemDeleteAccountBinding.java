/*
 * Wraps item_delete_account, a layout whose binding exposes nothing but its LinearLayout root
 * through getRoot(). bind therefore performs a null check and a cast, with no ID lookups.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;

public final class ItemDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDeleteAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. addView runs when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteAccountBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null argument fail
    // immediately with the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if rootView is not a LinearLayout.
    return new ItemDeleteAccountBinding((LinearLayout) rootView);
  }
}
