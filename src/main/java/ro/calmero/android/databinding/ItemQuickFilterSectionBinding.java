/*
 * Binds the item_quick_filter_section layout, a HorizontalScrollView root holding a Material
 * ChipGroup, so callers get both as typed fields. inflate creates the tree from the resource and
 * passes it to bind. bind requires the ChipGroup to be present and otherwise throws a
 * NullPointerException with its resource name.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;

import ro.calmero.android.R;

public final class ItemQuickFilterSectionBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup cgSelectedFilters;

  private ItemQuickFilterSectionBinding(@NonNull HorizontalScrollView rootView, @NonNull ChipGroup cgSelectedFilters) {
    this.rootView = rootView;
    this.cgSelectedFilters = cgSelectedFilters;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickFilterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickFilterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the HorizontalScrollView itself; when
    // attachToParent is true the view is added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.item_quick_filter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickFilterSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cgSelectedFilters;
      ChipGroup cgSelectedFilters = ViewBindings.findChildViewById(rootView, id);
      if (cgSelectedFilters == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a HorizontalScrollView.
      return new ItemQuickFilterSectionBinding((HorizontalScrollView) rootView, cgSelectedFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
