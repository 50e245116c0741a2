/*
 * Gives typed access to the twelve views of fragment_service_personal_info, whose root is cast to
 * FrameLayout. Callers inflate through either overload, both of which end in bind, or bind a root
 * they inflated themselves. bind resolves the children one by one, in the same order as the
 * fields, and builds the binding only if every lookup returns a view. Otherwise it reports the
 * first missing ID with a NullPointerException.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.calmero.android.R;

public final class FragmentServicePersonalInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, while the child views are public final fields that
   * callers read directly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatCheckBox cbInfo;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextInputEditText tiedFirstName;

  @NonNull
  public final TextInputEditText tiedLastName;

  @NonNull
  public final TextInputEditText tiedPersonalId;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilPersonalId;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPersonalIdInfo;

  @NonNull
  public final TextView tvServiceFranchiseInfo;

  /**
   * Only bind calls this, after all twelve lookups succeeded, so no argument can be null.
   */
  private FragmentServicePersonalInfoBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnContinue, @NonNull AppCompatCheckBox cbInfo, @NonNull FrameLayout loadingLayout, @NonNull TextInputEditText tiedFirstName, @NonNull TextInputEditText tiedLastName, @NonNull TextInputEditText tiedPersonalId, @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilPersonalId, @NonNull Toolbar toolbar, @NonNull TextView tvPersonalIdInfo, @NonNull TextView tvServiceFranchiseInfo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbInfo = cbInfo;
    this.loadingLayout = loadingLayout;
    this.tiedFirstName = tiedFirstName;
    this.tiedLastName = tiedLastName;
    this.tiedPersonalId = tiedPersonalId;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilPersonalId = tilPersonalId;
    this.toolbar = toolbar;
    this.tvPersonalIdInfo = tvPersonalIdInfo;
    this.tvServiceFranchiseInfo = tvServiceFranchiseInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is not attached and gets no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params, and attaching happens below so that it can be skipped.
    View root = inflater.inflate(R.layout.fragment_service_personal_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if the caller asks to attach but passed a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicePersonalInfoBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and identifies the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches the views under rootView. The generic return type is inferred
      // from this assignment, so a view of a different class under this ID throws
      // ClassCastException instead of returning null.
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbInfo;
      AppCompatCheckBox cbInfo = ViewBindings.findChildViewById(rootView, id);
      if (cbInfo == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tiedFirstName;
      TextInputEditText tiedFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tiedFirstName == null) {
        break missingId;
      }

      id = R.id.tiedLastName;
      TextInputEditText tiedLastName = ViewBindings.findChildViewById(rootView, id);
      if (tiedLastName == null) {
        break missingId;
      }

      id = R.id.tiedPersonalId;
      TextInputEditText tiedPersonalId = ViewBindings.findChildViewById(rootView, id);
      if (tiedPersonalId == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilPersonalId;
      TextInputLayout tilPersonalId = ViewBindings.findChildViewById(rootView, id);
      if (tilPersonalId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPersonalIdInfo;
      TextView tvPersonalIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalIdInfo == null) {
        break missingId;
      }

      id = R.id.tvServiceFranchiseInfo;
      TextView tvServiceFranchiseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFranchiseInfo == null) {
        break missingId;
      }

      // Reached only when all twelve checks passed. rootView must be a FrameLayout or the cast
      // fails.
      return new FragmentServicePersonalInfoBinding((FrameLayout) rootView, btnContinue, cbInfo, loadingLayout, tiedFirstName, tiedLastName, tiedPersonalId, tilFirstName, tilLastName, tilPersonalId, toolbar, tvPersonalIdInfo, tvServiceFranchiseInfo);
    }
    // Because the checks run in order, if both cbInfo and toolbar are missing, the message names
    // only cbInfo, the earlier one. Adding cbInfo back then exposes the toolbar failure on the
    // next call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
