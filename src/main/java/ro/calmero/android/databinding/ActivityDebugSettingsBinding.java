/*
 * Binds the debug settings screen layout to typed references for its toolbar, API endpoint
 * spinner, token override switch and field, cart clearing progress views and several header texts.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated view to bind; both paths end in bind, which looks up each child by id in a fixed order
 * and builds the immutable binding only when every lookup succeeds.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ro.calmero.android.R;

public final class ActivityDebugSettingsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind passes the same root object here and as
   * llParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatEditText etOverrideToken;

  @NonNull
  public final LinearLayout llAPIEndpoint;

  @NonNull
  public final LinearLayoutCompat llClearCart;

  /**
   * Not found by id: it is the root view itself, so it always equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ProgressBar pbClearCart;

  @NonNull
  public final AppCompatSpinner spinnerAPIEndpoint;

  @NonNull
  public final SwitchCompat switchOverrideToken;

  @NonNull
  public final TextInputLayout tilOverrideToken;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAdvancedSearch;

  @NonNull
  public final AppCompatTextView tvApiEndpoint;

  @NonNull
  public final AppCompatTextView tvClearCartProgress;

  @NonNull
  public final AppCompatTextView tvDebugHeaderAbTests;

  @NonNull
  public final AppCompatTextView tvRemoteConfigPriceSettings;

  @NonNull
  public final AppCompatTextView tvRemoteConfigSettings;

  /**
   * Only bind calls this, and only after every required view has been found, so none of the
   * arguments is null.
   */
  private ActivityDebugSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatEditText etOverrideToken,
      @NonNull LinearLayout llAPIEndpoint, @NonNull LinearLayoutCompat llClearCart,
      @NonNull LinearLayout llParent, @NonNull ProgressBar pbClearCart,
      @NonNull AppCompatSpinner spinnerAPIEndpoint, @NonNull SwitchCompat switchOverrideToken,
      @NonNull TextInputLayout tilOverrideToken, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAdvancedSearch, @NonNull AppCompatTextView tvApiEndpoint,
      @NonNull AppCompatTextView tvClearCartProgress, @NonNull AppCompatTextView tvDebugHeaderAbTests,
      @NonNull AppCompatTextView tvRemoteConfigPriceSettings,
      @NonNull AppCompatTextView tvRemoteConfigSettings) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etOverrideToken = etOverrideToken;
    this.llAPIEndpoint = llAPIEndpoint;
    this.llClearCart = llClearCart;
    this.llParent = llParent;
    this.pbClearCart = pbClearCart;
    this.spinnerAPIEndpoint = spinnerAPIEndpoint;
    this.switchOverrideToken = switchOverrideToken;
    this.tilOverrideToken = tilOverrideToken;
    this.toolbar = toolbar;
    this.tvAdvancedSearch = tvAdvancedSearch;
    this.tvApiEndpoint = tvApiEndpoint;
    this.tvClearCartProgress = tvClearCartProgress;
    this.tvDebugHeaderAbTests = tvDebugHeaderAbTests;
    this.tvRemoteConfigPriceSettings = tvRemoteConfigPriceSettings;
    this.tvRemoteConfigSettings = tvRemoteConfigSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout root, not the
    // parent, and then attaches it by hand; passing parent even when not attaching lets layout
    // params be built for that parent type, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_debug_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each lookup writes its id into id before searching, so after a break the variable names
    // exactly the missing view; for example, if the toolbar is absent, id is R.id.toolbar when
    // control leaves the block, and the views already found are dropped.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns null rather than throwing when no descendant of rootView has the
      // id, and that null is what triggers each break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.etOverrideToken;
      AppCompatEditText etOverrideToken = ViewBindings.findChildViewById(rootView, id);
      if (etOverrideToken == null) {
        break missingId;
      }

      id = R.id.llAPIEndpoint;
      LinearLayout llAPIEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (llAPIEndpoint == null) {
        break missingId;
      }

      id = R.id.llClearCart;
      LinearLayoutCompat llClearCart = ViewBindings.findChildViewById(rootView, id);
      if (llClearCart == null) {
        break missingId;
      }

      // The root is cast instead of searched, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view message.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.pbClearCart;
      ProgressBar pbClearCart = ViewBindings.findChildViewById(rootView, id);
      if (pbClearCart == null) {
        break missingId;
      }

      id = R.id.spinnerAPIEndpoint;
      AppCompatSpinner spinnerAPIEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAPIEndpoint == null) {
        break missingId;
      }

      id = R.id.switchOverrideToken;
      SwitchCompat switchOverrideToken = ViewBindings.findChildViewById(rootView, id);
      if (switchOverrideToken == null) {
        break missingId;
      }

      id = R.id.tilOverrideToken;
      TextInputLayout tilOverrideToken = ViewBindings.findChildViewById(rootView, id);
      if (tilOverrideToken == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAdvancedSearch;
      AppCompatTextView tvAdvancedSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedSearch == null) {
        break missingId;
      }

      id = R.id.tvApiEndpoint;
      AppCompatTextView tvApiEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvApiEndpoint == null) {
        break missingId;
      }

      id = R.id.tvClearCartProgress;
      AppCompatTextView tvClearCartProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCartProgress == null) {
        break missingId;
      }

      id = R.id.tvDebugHeaderAbTests;
      AppCompatTextView tvDebugHeaderAbTests = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugHeaderAbTests == null) {
        break missingId;
      }

      id = R.id.tvRemoteConfigPriceSettings;
      AppCompatTextView tvRemoteConfigPriceSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteConfigPriceSettings == null) {
        break missingId;
      }

      id = R.id.tvRemoteConfigSettings;
      AppCompatTextView tvRemoteConfigSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteConfigSettings == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; this cast of the root matches the earlier
      // one for llParent.
      return new ActivityDebugSettingsBinding((LinearLayout) rootView, appBarLayout, etOverrideToken,
          llAPIEndpoint, llClearCart, llParent, pbClearCart, spinnerAPIEndpoint, switchOverrideToken,
          tilOverrideToken, toolbar, tvAdvancedSearch, tvApiEndpoint, tvClearCartProgress,
          tvDebugHeaderAbTests, tvRemoteConfigPriceSettings, tvRemoteConfigSettings);
    }
    // getResourceName turns the numeric id into its full resource name of package, type and entry
    // so the message tells which view is absent; it throws Resources.NotFoundException itself if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
