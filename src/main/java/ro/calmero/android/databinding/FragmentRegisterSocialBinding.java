/*
 * Gives typed, non-null access to the views of fragment_register_social. Both inflate overloads
 * end in bind, which can also be called on a root inflated elsewhere. bind looks up seven child
 * views in a fixed order, stops at the first one it cannot find and throws, and builds an instance
 * only once all seven are present. Two of the children are included layouts, so each of their
 * roots is wrapped in its own binding type before being stored.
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
import ro.calmero.android.cleancode.user.PasswordValidationTooltip;

public final class FragmentRegisterSocialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeLoginAuthenticateButtonBinding btnLoginCheckAuth;

  @NonNull
  public final TextInputEditText etRegisterSocialEmail;

  @NonNull
  public final TextInputEditText etRegisterSocialPassword;

  @NonNull
  public final IncludeProgressLoadingBinding loadingView;

  @NonNull
  public final PasswordValidationTooltip passwordTooltip;

  @NonNull
  public final TextInputLayout tilRegisterSocialEmail;

  @NonNull
  public final TextInputLayout tilRegisterSocialPassword;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup succeeded; that
   * is what lets every field be final and non-null.
   */
  private FragmentRegisterSocialBinding(@NonNull FrameLayout rootView, @NonNull IncludeLoginAuthenticateButtonBinding btnLoginCheckAuth, @NonNull TextInputEditText etRegisterSocialEmail, @NonNull TextInputEditText etRegisterSocialPassword, @NonNull IncludeProgressLoadingBinding loadingView, @NonNull PasswordValidationTooltip passwordTooltip, @NonNull TextInputLayout tilRegisterSocialEmail, @NonNull TextInputLayout tilRegisterSocialPassword) {
    this.rootView = rootView;
    this.btnLoginCheckAuth = btnLoginCheckAuth;
    this.etRegisterSocialEmail = etRegisterSocialEmail;
    this.etRegisterSocialPassword = etRegisterSocialPassword;
    this.loadingView = loadingView;
    this.passwordTooltip = passwordTooltip;
    this.tilRegisterSocialEmail = tilRegisterSocialEmail;
    this.tilRegisterSocialPassword = tilRegisterSocialPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root stays detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root.
    // attachToRoot is false so that the flag below decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_register_social, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSocialBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out with id still naming that
    // view, which skips the return and falls through to the exception.
    missingId: {
      id = R.id.btnLoginCheckAuth;
      View btnLoginCheckAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCheckAuth == null) {
        break missingId;
      }
      // The include tag's view is found as a plain View and only then wrapped, so an absent
      // include fails at the null check above like any other view.
      IncludeLoginAuthenticateButtonBinding binding_btnLoginCheckAuth = IncludeLoginAuthenticateButtonBinding.bind(btnLoginCheckAuth);

      id = R.id.etRegisterSocialEmail;
      TextInputEditText etRegisterSocialEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterSocialEmail == null) {
        break missingId;
      }

      id = R.id.etRegisterSocialPassword;
      TextInputEditText etRegisterSocialPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterSocialPassword == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      IncludeProgressLoadingBinding binding_loadingView = IncludeProgressLoadingBinding.bind(loadingView);

      id = R.id.passwordTooltip;
      PasswordValidationTooltip passwordTooltip = ViewBindings.findChildViewById(rootView, id);
      if (passwordTooltip == null) {
        break missingId;
      }

      id = R.id.tilRegisterSocialEmail;
      TextInputLayout tilRegisterSocialEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterSocialEmail == null) {
        break missingId;
      }

      id = R.id.tilRegisterSocialPassword;
      TextInputLayout tilRegisterSocialPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterSocialPassword == null) {
        break missingId;
      }

      // Casts rootView, so a layout root that is not a FrameLayout throws ClassCastException even
      // after every lookup succeeded.
      return new FragmentRegisterSocialBinding((FrameLayout) rootView, binding_btnLoginCheckAuth, etRegisterSocialEmail, etRegisterSocialPassword, binding_loadingView, passwordTooltip, tilRegisterSocialEmail, tilRegisterSocialPassword);
    }
    // Example: if etRegisterSocialPassword is absent, the two earlier lookups succeed and id is
    // left at R.id.etRegisterSocialPassword. The message then ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
