/*
 * Binds the separator layout, which has no named children, so the binding holds only the root
 * view. inflate creates and optionally attaches it, and bind wraps whatever view it is given.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;

/**
 * Unlike the other bindings, bind performs no id lookups and no cast, so any View is accepted as
 * the root.
 */
public final class SeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params; with attachToParent true a null parent fails in addView.
    View root = inflater.inflate(R.layout.separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorBinding bind(@NonNull View rootView) {
    // The sole check: a null root throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeparatorBinding(rootView);
  }
}
