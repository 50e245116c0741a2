/*
 * Binds item_password_validation_rule, a LinearLayout root with an ImageView and a TextView
 * beneath it. Callers obtain an instance through inflate, which builds and optionally attaches the
 * tree before delegating, or through bind on an existing root. bind resolves ivRule then
 * tvValidationRuleText and refuses to build a binding unless both exist.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.calmero.android.R;

public final class ItemPasswordValidationRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final TextView tvValidationRuleText;

  private ItemPasswordValidationRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRule, @NonNull TextView tvValidationRuleText) {
    this.rootView = rootView;
    this.ivRule = ivRule;
    this.tvValidationRuleText = tvValidationRuleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordValidationRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root gets no layout params from
    // a parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasswordValidationRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_password_validation_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordValidationRuleBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the labeled block for the error message.
    int id;
    missingId: {
      id = R.id.ivRule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.tvValidationRuleText;
      TextView tvValidationRuleText = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationRuleText == null) {
        break missingId;
      }

      // The two children come from descendant lookups, while the root itself must be cast to
      // LinearLayout.
      return new ItemPasswordValidationRuleBinding((LinearLayout) rootView, ivRule, tvValidationRuleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
