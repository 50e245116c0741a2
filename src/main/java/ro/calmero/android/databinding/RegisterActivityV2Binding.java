/*
 * Binds the views of the register_activity_v2 layout to typed, non-null fields so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by id and calls the private
 * constructor only after every lookup has succeeded. A missing child stops binding with an
 * exception naming the first id not found, so a built instance holds a view in every field. The
 * root must be a LinearLayout, and it is exposed both through getRoot and through the llContainer
 * field.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.user.PasswordValidationTooltip;
import ro.calmero.android.views.FRegularTextView;
import ro.calmero.android.views.FontEditText_2;
import ro.calmero.android.views.FontTextView;
import ro.calmero.android.views.LightEditText;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The fields are final and set once, so a binding keeps pointing at the views found when it was
 * built.
 */
public final class RegisterActivityV2Binding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind sets it to the view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LoginButton btnFacebookLogin;

  @NonNull
  public final FRegularTextView btnRegister;

  @NonNull
  public final LinearLayout cardSummaryLayout;

  @NonNull
  public final FontEditText_2 edtEmail;

  @NonNull
  public final FontEditText_2 edtName;

  @NonNull
  public final LightEditText edtPassword;

  @NonNull
  public final View focusGreedy;

  @NonNull
  public final CardView layoutInfos;

  @NonNull
  public final LinearLayout layoutSocialLogin;

  @NonNull
  public final FrameLayout layoutSocialScreen;

  /**
   * This holds the same object as rootView. bind casts the root instead of looking this view up by
   * id, so the root view itself carries this field.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final PasswordValidationTooltip passwordTooltip;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTermsAndPolicies;

  @NonNull
  public final FontTextView txtEmailLabel;

  @NonNull
  public final ImageView txtFacebookLogin;

  @NonNull
  public final ImageView txtGplusLogin;

  @NonNull
  public final FontTextView txtSociaLabel;

  /**
   * The constructor only stores its arguments. The null checks happen in bind before this is
   * called, so the NonNull annotations describe what bind guarantees rather than anything checked
   * here.
   */
  private RegisterActivityV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LoginButton btnFacebookLogin,
      @NonNull FRegularTextView btnRegister, @NonNull LinearLayout cardSummaryLayout,
      @NonNull FontEditText_2 edtEmail, @NonNull FontEditText_2 edtName,
      @NonNull LightEditText edtPassword, @NonNull View focusGreedy, @NonNull CardView layoutInfos,
      @NonNull LinearLayout layoutSocialLogin, @NonNull FrameLayout layoutSocialScreen,
      @NonNull LinearLayout llContainer, @NonNull PasswordValidationTooltip passwordTooltip,
      @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextInputLayout textInputLayoutPassword, @NonNull Toolbar toolbar,
      @NonNull TextView tvTermsAndPolicies, @NonNull FontTextView txtEmailLabel,
      @NonNull ImageView txtFacebookLogin, @NonNull ImageView txtGplusLogin,
      @NonNull FontTextView txtSociaLabel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnRegister = btnRegister;
    this.cardSummaryLayout = cardSummaryLayout;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.focusGreedy = focusGreedy;
    this.layoutInfos = layoutInfos;
    this.layoutSocialLogin = layoutSocialLogin;
    this.layoutSocialScreen = layoutSocialScreen;
    this.llContainer = llContainer;
    this.passwordTooltip = passwordTooltip;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.toolbar = toolbar;
    this.tvTermsAndPolicies = tvTermsAndPolicies;
    this.txtEmailLabel = txtEmailLabel;
    this.txtFacebookLogin = txtFacebookLogin;
    this.txtGplusLogin = txtGplusLogin;
    this.txtSociaLabel = txtSociaLabel;
  }

  /**
   * getRoot returns the view bind was given, narrowed to LinearLayout. Callers typically pass it
   * to setContentView or add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached. Layout params that depend on a parent are not
   * resolved here, so the caller attaches the returned root wherever it is needed.
   */
  @NonNull
  public static RegisterActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. Passing false for
    // attachment makes the inflater return the layout's own root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.register_activity_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it here
    // by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment. A failed lookup therefore throws while the root is still
    // added to the parent.
    return bind(root);
  }

  /**
   * bind searches the descendants of rootView for each id in a fixed order. rootView must be a
   * LinearLayout from register_activity_v2 or an equivalent layout; any other root type fails at
   * the casts with ClassCastException.
   */
  @NonNull
  public static RegisterActivityV2Binding bind(@NonNull View rootView) {
    // id always holds the last id looked up. When a lookup fails, the code after the block uses it
    // to name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below only when a view is absent. For example, if both edt_email and toolbar are
    // missing, the break happens at edt_email and only that id is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_facebook_login;
      LoginButton btnFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      FRegularTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.card_summary_layout;
      LinearLayout cardSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSummaryLayout == null) {
        break missingId;
      }

      id = R.id.edt_email;
      FontEditText_2 edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_name;
      FontEditText_2 edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_password;
      LightEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.focus_greedy;
      View focusGreedy = ViewBindings.findChildViewById(rootView, id);
      if (focusGreedy == null) {
        break missingId;
      }

      id = R.id.layout_infos;
      CardView layoutInfos = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfos == null) {
        break missingId;
      }

      id = R.id.layout_social_login;
      LinearLayout layoutSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialLogin == null) {
        break missingId;
      }

      id = R.id.layout_social_screen;
      FrameLayout layoutSocialScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialScreen == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only among
      // children and would not match the root itself.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.passwordTooltip;
      PasswordValidationTooltip passwordTooltip = ViewBindings.findChildViewById(rootView, id);
      if (passwordTooltip == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_name;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPolicies;
      TextView tvTermsAndPolicies = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPolicies == null) {
        break missingId;
      }

      id = R.id.txt_email_label;
      FontTextView txtEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailLabel == null) {
        break missingId;
      }

      id = R.id.txt_facebook_login;
      ImageView txtFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebookLogin == null) {
        break missingId;
      }

      id = R.id.txt_gplus_login;
      ImageView txtGplusLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtGplusLogin == null) {
        break missingId;
      }

      id = R.id.txt_socia_label;
      FontTextView txtSociaLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSociaLabel == null) {
        break missingId;
      }

      // This is reached only when all 21 lookups returned non-null views. The root is cast a
      // second time for the rootView field, giving the same object as llContainer.
      return new RegisterActivityV2Binding((LinearLayout) rootView, appBarLayout, btnFacebookLogin,
          btnRegister, cardSummaryLayout, edtEmail, edtName, edtPassword, focusGreedy, layoutInfos,
          layoutSocialLogin, layoutSocialScreen, llContainer, passwordTooltip, textInputLayoutEmail,
          textInputLayoutName, textInputLayoutPassword, toolbar, tvTermsAndPolicies, txtEmailLabel,
          txtFacebookLogin, txtGplusLogin, txtSociaLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as a name ending
    // in id/edt_email, so the message is readable. If the id has no resource name, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a null field. This keeps the
    // non-null contract of every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
