/*
 * Wraps item_home_horizontal_cateories_band, exposing the RecyclerView inside its FrameLayout
 * root. Both inflate overloads end in bind, which looks up that RecyclerView by id and returns a
 * holder only if it exists, otherwise throwing with the id's resource name.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handles for item_home_horizontal_cateories_band, rooted at a FrameLayout.
 */
public final class ItemHomeHorizontalCateoriesBandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null whenever an instance exists, because bind checks it before calling the constructor.
   */
  @NonNull
  public final RecyclerView rvHorizontalCategoriesBand;

  private ItemHomeHorizontalCateoriesBandBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvHorizontalCategoriesBand) {
    this.rootView = rootView;
    this.rvHorizontalCategoriesBand = rvHorizontalCategoriesBand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHorizontalCateoriesBandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHorizontalCateoriesBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_horizontal_cateories_band, parent, false);
    // attachToParent true requires parent to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHorizontalCateoriesBandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHorizontalCategoriesBand;
      // The lookup is by id under rootView; a layout that drops or renames this id makes it return
      // null and binding fail.
      RecyclerView rvHorizontalCategoriesBand = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalCategoriesBand == null) {
        break missingId;
      }

      return new ItemHomeHorizontalCateoriesBandBinding((FrameLayout) rootView, rvHorizontalCategoriesBand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
