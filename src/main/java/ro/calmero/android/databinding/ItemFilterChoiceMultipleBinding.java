/*
 * Binds the item_filter_choice_multiple layout, exposing its check box and count text view under a
 * LinearLayout root. The inflate overloads load the layout and pass its root to bind, which finds
 * both children by id and only then constructs the holder. The two public fields are never null on
 * a returned instance, and a missing child ends in an exception naming its id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemFilterChoiceMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFilterSelection;

  @NonNull
  public final TextView tvTotalFilters;

  private ItemFilterChoiceMultipleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFilterSelection, @NonNull TextView tvTotalFilters) {
    this.rootView = rootView;
    this.cbFilterSelection = cbFilterSelection;
    this.tvTotalFilters = tvTotalFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterChoiceMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterChoiceMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while inflate still
    // returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.item_filter_choice_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterChoiceMultipleBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the error path below; id keeps the last id
    // searched, so it names the child that was not found.
    missingId: {
      id = R.id.cbFilterSelection;
      CheckBox cbFilterSelection = ViewBindings.findChildViewById(rootView, id);
      if (cbFilterSelection == null) {
        break missingId;
      }

      id = R.id.tvTotalFilters;
      TextView tvTotalFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFilters == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ItemFilterChoiceMultipleBinding((LinearLayout) rootView, cbFilterSelection, tvTotalFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
