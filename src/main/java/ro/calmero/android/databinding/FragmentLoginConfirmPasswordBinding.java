/*
 * Binds fragment_login_confirm_password under a FrameLayout root: email and password inputs, each
 * a TextInputLayout with its edit text, a forgot-password text view, and included button and
 * loading layouts. inflate creates the tree and passes the root to bind. bind resolves seven ids
 * in a fixed order, wraps each included root in that layout's binding, and either returns a
 * binding whose public fields are all non-null or throws for the first id it cannot find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.calmero.android.R;

public final class FragmentLoginConfirmPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound through IncludeLoginAuthenticateButtonBinding, so the included button's own views are
   * reached via this field.
   */
  @NonNull
  public final IncludeLoginAuthenticateButtonBinding btnLoginCheckAuth;

  @NonNull
  public final TextInputEditText etLoginConfirmEmail;

  @NonNull
  public final TextInputEditText etLoginConfirmPassword;

  /**
   * Nested binding of the included progress layout, not the view itself.
   */
  @NonNull
  public final IncludeProgressLoadingBinding loadingView;

  @NonNull
  public final TextInputLayout tilLoginConfirmEmail;

  @NonNull
  public final TextInputLayout tilLoginConfirmPassword;

  @NonNull
  public final TextView tvLoginConfirmForgotPassword;

  /**
   * Private; bind is the only caller and passes every view non-null.
   */
  private FragmentLoginConfirmPasswordBinding(@NonNull FrameLayout rootView, @NonNull IncludeLoginAuthenticateButtonBinding btnLoginCheckAuth, @NonNull TextInputEditText etLoginConfirmEmail, @NonNull TextInputEditText etLoginConfirmPassword, @NonNull IncludeProgressLoadingBinding loadingView, @NonNull TextInputLayout tilLoginConfirmEmail, @NonNull TextInputLayout tilLoginConfirmPassword, @NonNull TextView tvLoginConfirmForgotPassword) {
    this.rootView = rootView;
    this.btnLoginCheckAuth = btnLoginCheckAuth;
    this.etLoginConfirmEmail = etLoginConfirmEmail;
    this.etLoginConfirmPassword = etLoginConfirmPassword;
    this.loadingView = loadingView;
    this.tilLoginConfirmEmail = tilLoginConfirmEmail;
    this.tilLoginConfirmPassword = tilLoginConfirmPassword;
    this.tvLoginConfirmForgotPassword = tvLoginConfirmForgotPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-based layout parameters; the caller sets
    // them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_login_confirm_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginConfirmPasswordBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnLoginCheckAuth;
      // The include is checked first; if it is absent nothing else is looked up and the message
      // names btnLoginCheckAuth.
      View btnLoginCheckAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCheckAuth == null) {
        break missingId;
      }
      IncludeLoginAuthenticateButtonBinding binding_btnLoginCheckAuth = IncludeLoginAuthenticateButtonBinding.bind(btnLoginCheckAuth);

      id = R.id.etLoginConfirmEmail;
      TextInputEditText etLoginConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginConfirmEmail == null) {
        break missingId;
      }

      id = R.id.etLoginConfirmPassword;
      TextInputEditText etLoginConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginConfirmPassword == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapping happens as soon as the include is found, before the remaining lookups.
      IncludeProgressLoadingBinding binding_loadingView = IncludeProgressLoadingBinding.bind(loadingView);

      id = R.id.tilLoginConfirmEmail;
      TextInputLayout tilLoginConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginConfirmEmail == null) {
        break missingId;
      }

      id = R.id.tilLoginConfirmPassword;
      TextInputLayout tilLoginConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginConfirmForgotPassword;
      TextView tvLoginConfirmForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginConfirmForgotPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; the nested bindings take the include
      // positions in the constructor.
      return new FragmentLoginConfirmPasswordBinding((FrameLayout) rootView, binding_btnLoginCheckAuth, etLoginConfirmEmail, etLoginConfirmPassword, binding_loadingView, tilLoginConfirmEmail, tilLoginConfirmPassword, tvLoginConfirmForgotPassword);
    }
    // If etLoginConfirmPassword and tilLoginConfirmPassword are both missing, the edit text's
    // lookup fails first, so id is R.id.etLoginConfirmPassword and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
