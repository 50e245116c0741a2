/*
 * Holds typed references to the consent layout's views so callers reach them without repeated
 * lookups. Both inflate overloads inflate R.layout.view_consent_layout and pass the root to bind.
 * bind looks up each required child by id and builds the binding only when all of them are found;
 * otherwise it throws naming the first missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ViewConsentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvConsentMessage;

  @NonNull
  public final TextView tvShowConsent;

  private ViewConsentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConsentMessage, @NonNull TextView tvShowConsent) {
    this.rootView = rootView;
    // clContainer is the root itself, so this field and getRoot() return the same
    // ConstraintLayout.
    this.clContainer = rootView;
    this.tvConsentMessage = tvConsentMessage;
    this.tvShowConsent = tvShowConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it can supply layout params, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.view_consent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the view that was not found, for the message below.
    missingId: {
      id = R.id.tvConsentMessage;
      TextView tvConsentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentMessage == null) {
        break missingId;
      }

      id = R.id.tvShowConsent;
      TextView tvShowConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvShowConsent == null) {
        break missingId;
      }

      return new ViewConsentLayoutBinding((ConstraintLayout) rootView, tvConsentMessage, tvShowConsent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
