/*
 * Binds tooltip_password, a LinearLayout with two RecyclerViews for password validation rules and
 * their colors, plus a score TextView. Both inflate overloads route through bind, which resolves
 * the three children once, in order, and stores them. A missing child ends the binding with a
 * NullPointerException naming the first absent id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.calmero.android.R;

/**
 * Holds only the view references captured at bind time, and the constructor is private to bind.
 */
public final class TooltipPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPasswordValidationRules;

  @NonNull
  public final RecyclerView rvPasswordValidationRulesColors;

  @NonNull
  public final TextView tvScoreText;

  private TooltipPasswordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPasswordValidationRules, @NonNull RecyclerView rvPasswordValidationRulesColors, @NonNull TextView tvScoreText) {
    this.rootView = rootView;
    this.rvPasswordValidationRules = rvPasswordValidationRules;
    this.rvPasswordValidationRulesColors = rvPasswordValidationRulesColors;
    this.tvScoreText = tvScoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. With attachToParent true it is attached below and
    // must be non-null.
    View root = inflater.inflate(R.layout.tooltip_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id before a lookup makes the break point at the exact view not found.
    missingId: {
      id = R.id.rvPasswordValidationRules;
      RecyclerView rvPasswordValidationRules = ViewBindings.findChildViewById(rootView, id);
      if (rvPasswordValidationRules == null) {
        break missingId;
      }

      id = R.id.rvPasswordValidationRulesColors;
      RecyclerView rvPasswordValidationRulesColors = ViewBindings.findChildViewById(rootView, id);
      if (rvPasswordValidationRulesColors == null) {
        break missingId;
      }

      // Last check; if only tvScoreText is missing, both RecyclerViews are found first and
      // tvScoreText is named in the error.
      id = R.id.tvScoreText;
      TextView tvScoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; anything else throws ClassCastException here.
      return new TooltipPasswordBinding((LinearLayout) rootView, rvPasswordValidationRules, rvPasswordValidationRulesColors, tvScoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
