/*
 * Binds item_categories_ribbon_widget_new: a LinearLayout root with one ImageView and one
 * TextView, both required. Its fields and IDs, ivCategoryRibbon and tvCategoryRibbon, carry the
 * same names as in ItemCategoriesRibbonWidgetViewBinding. This class inflates a different layout
 * resource, though, so the two bindings are separate types and not interchangeable. bind resolves
 * both children and throws on the first one missing.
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

public final class ItemCategoriesRibbonWidgetNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCategoryRibbon;

  @NonNull
  public final TextView tvCategoryRibbon;

  private ItemCategoriesRibbonWidgetNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCategoryRibbon, @NonNull TextView tvCategoryRibbon) {
    this.rootView = rootView;
    this.ivCategoryRibbon = ivCategoryRibbon;
    this.tvCategoryRibbon = tvCategoryRibbon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriesRibbonWidgetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriesRibbonWidgetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.item_categories_ribbon_widget_new. The parent only supplies layout params
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_categories_ribbon_widget_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriesRibbonWidgetNewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it names the view that was not found,
    // for example R.id.tvCategoryRibbon when only the image was present.
    int id;
    missingId: {
      id = R.id.ivCategoryRibbon;
      ImageView ivCategoryRibbon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryRibbon == null) {
        break missingId;
      }

      id = R.id.tvCategoryRibbon;
      TextView tvCategoryRibbon = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryRibbon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCategoriesRibbonWidgetNewBinding((LinearLayout) rootView, ivCategoryRibbon, tvCategoryRibbon);
    }
    // Resolves the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
