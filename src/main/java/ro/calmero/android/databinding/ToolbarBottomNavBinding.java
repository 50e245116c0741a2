/*
 * Binds toolbar_bottom_nav, whose inflated root is itself the Toolbar. bind does no child lookups:
 * it casts the root and stores the same object as both the root and the toolbar field. Callers
 * inflate it or pass an existing root to bind.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;

/**
 * Typed handle to toolbar_bottom_nav, a screen's toolbar: the root itself is the toolbar.
 */
public final class ToolbarBottomNavBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The same instance that getRoot returns, so changing either one changes both.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBottomNavBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the Toolbar itself. A requested attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBottomNavBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a Toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarBottomNavBinding(toolbar, toolbar);
  }
}
