/*
 * Puts the item_quick_link layout's root and its single TextView into one object, built either by
 * inflate, which inflates the resource and may attach it to a parent, or by bind on an existing
 * view. bind fails with a NullPointerException naming tvQuickFilterName when that child cannot be
 * found.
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

import ro.calmero.android.R;

/**
 * Typed handles for item_quick_link, rooted at a FrameLayout.
 */
public final class ItemQuickLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvQuickFilterName;

  private ItemQuickLinkBinding(@NonNull FrameLayout rootView, @NonNull TextView tvQuickFilterName) {
    this.rootView = rootView;
    this.tvQuickFilterName = tvQuickFilterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root rather than parent;
    // the addView below then attaches, needing a non-null parent.
    View root = inflater.inflate(R.layout.item_quick_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvQuickFilterName;
      TextView tvQuickFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickFilterName == null) {
        break missingId;
      }

      // Reached only after tvQuickFilterName was found, so both fields are set to non-null views.
      return new ItemQuickLinkBinding((FrameLayout) rootView, tvQuickFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
