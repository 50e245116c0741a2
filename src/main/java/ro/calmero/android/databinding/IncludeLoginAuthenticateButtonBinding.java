/*
 * Wraps the include_login_authenticate_button layout, a FrameLayout root holding one required
 * Button, and exposes that button as btnAuthenticate. The inflate overloads build the tree and
 * pass its root to bind, which fails fast when the button is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class IncludeLoginAuthenticateButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAuthenticate;

  private IncludeLoginAuthenticateButtonBinding(@NonNull FrameLayout rootView, @NonNull Button btnAuthenticate) {
    this.rootView = rootView;
    this.btnAuthenticate = btnAuthenticate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginAuthenticateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginAuthenticateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the view is not attached here; attachToParent adds it below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_login_authenticate_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginAuthenticateButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAuthenticate;
      Button btnAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthenticate == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds, so a root of another type fails
      // with ClassCastException rather than the missing-id error.
      return new IncludeLoginAuthenticateButtonBinding((FrameLayout) rootView, btnAuthenticate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
