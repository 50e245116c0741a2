/*
 * Binds fragment_login_check_email under a FrameLayout root: a text input layout with its edit
 * text, plus two included layouts, an authenticate button and a loading view. inflate creates the
 * tree and calls bind. bind finds each id in order, wraps each include's root in that layout's own
 * binding, and either returns the full binding or throws naming the first missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.calmero.android.R;

public final class FragmentLoginCheckEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included button layout, not the button itself; its child views are reached
   * through this field.
   */
  @NonNull
  public final IncludeLoginAuthenticateButtonBinding btnLoginCheckAuth;

  @NonNull
  public final TextInputEditText etLoginCheckEmail;

  @NonNull
  public final IncludeProgressLoadingBinding loadingView;

  @NonNull
  public final TextInputLayout tilLoginCheckEmail;

  private FragmentLoginCheckEmailBinding(@NonNull FrameLayout rootView, @NonNull IncludeLoginAuthenticateButtonBinding btnLoginCheckAuth, @NonNull TextInputEditText etLoginCheckEmail, @NonNull IncludeProgressLoadingBinding loadingView, @NonNull TextInputLayout tilLoginCheckEmail) {
    this.rootView = rootView;
    this.btnLoginCheckAuth = btnLoginCheckAuth;
    this.etLoginCheckEmail = etLoginCheckEmail;
    this.loadingView = loadingView;
    this.tilLoginCheckEmail = tilLoginCheckEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only shapes layout parameters and must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_check_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCheckEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLoginCheckAuth;
      // Found as a plain View since only its binding is kept;
      // IncludeLoginAuthenticateButtonBinding.bind gives typed access to its children.
      View btnLoginCheckAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCheckAuth == null) {
        break missingId;
      }
      IncludeLoginAuthenticateButtonBinding binding_btnLoginCheckAuth = IncludeLoginAuthenticateButtonBinding.bind(btnLoginCheckAuth);

      id = R.id.etLoginCheckEmail;
      // Looked up by its own id, so the edit text and tilLoginCheckEmail each need an id in the
      // layout.
      TextInputEditText etLoginCheckEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCheckEmail == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      IncludeProgressLoadingBinding binding_loadingView = IncludeProgressLoadingBinding.bind(loadingView);

      id = R.id.tilLoginCheckEmail;
      TextInputLayout tilLoginCheckEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginCheckEmail == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root is a FrameLayout.
      return new FragmentLoginCheckEmailBinding((FrameLayout) rootView, binding_btnLoginCheckAuth, etLoginCheckEmail, binding_loadingView, tilLoginCheckEmail);
    }
    // If both the edit text and tilLoginCheckEmail are missing, the edit text is looked up first,
    // so the message names etLoginCheckEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
