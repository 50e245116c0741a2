/*
 * Wraps item_password_validation_rule_color, a FrameLayout root with one ImageView, in a typed
 * binding. inflate builds the tree, attaches it to the parent only on request, and calls bind.
 * bind's lookup either finds the image and builds the instance or throws NullPointerException with
 * the missing id's resource name.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.calmero.android.R;

public final class ItemPasswordValidationRuleColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRuleProgressColor;

  private ItemPasswordValidationRuleColorBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRuleProgressColor) {
    this.rootView = rootView;
    this.ivRuleProgressColor = ivRuleProgressColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordValidationRuleColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasswordValidationRuleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below keeps the inflater from adding the root
    // itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_password_validation_rule_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordValidationRuleColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRuleProgressColor;
      // Matches any descendant with this id, but not the root itself.
      ImageView ivRuleProgressColor = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleProgressColor == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a FrameLayout.
      return new ItemPasswordValidationRuleColorBinding((FrameLayout) rootView, ivRuleProgressColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
