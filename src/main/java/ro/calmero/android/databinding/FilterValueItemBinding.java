/*
 * Binds one filter value chip layout to typed fields. bind looks up the text view filterValueItem
 * and then the view xButtonArea, reporting the first one missing by its resource name. The root
 * RelativeLayout is exposed both through getRoot and as the public rlChipContainer field. Both
 * hold one instance, because bind takes rlChipContainer from the root instead of searching for it.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class FilterValueItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView filterValueItem;

  /**
   * Always the same object as the private rootView, since bind assigns it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlChipContainer;

  /**
   * Declared as plain View, so only the base View API is available for this area.
   */
  @NonNull
  public final View xButtonArea;

  private FilterValueItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView filterValueItem, @NonNull RelativeLayout rlChipContainer,
      @NonNull View xButtonArea) {
    this.rootView = rootView;
    this.filterValueItem = filterValueItem;
    this.rlChipContainer = rlChipContainer;
    this.xButtonArea = xButtonArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive matching layout
    // parameters. Attaching happens only when the flag is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.filter_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterValueItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order written, so with both ids absent, only filterValueItem is named.
    missingId: {
      id = R.id.filterValueItem;
      AppCompatTextView filterValueItem = ViewBindings.findChildViewById(rootView, id);
      if (filterValueItem == null) {
        break missingId;
      }

      // No lookup is made, because findChildViewById searches only below rootView and would never
      // match the root. A root that is not a RelativeLayout throws ClassCastException here, after
      // filterValueItem has already been found.
      RelativeLayout rlChipContainer = (RelativeLayout) rootView;

      id = R.id.xButtonArea;
      View xButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (xButtonArea == null) {
        break missingId;
      }

      return new FilterValueItemBinding((RelativeLayout) rootView, filterValueItem, rlChipContainer,
          xButtonArea);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
