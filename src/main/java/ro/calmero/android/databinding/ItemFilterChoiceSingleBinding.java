/*
 * Binds item_filter_choice_single, holding its radio button and count text view under a
 * LinearLayout root. bind resolves both children by id in order, the radio button first, and
 * constructs the holder only when both are found; otherwise it throws a NullPointerException whose
 * message carries the resource name of the first missing id. The inflate overloads load the layout
 * and route its root through bind.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemFilterChoiceSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelectedItem;

  @NonNull
  public final TextView tvTotalFilters;

  private ItemFilterChoiceSingleBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbSelectedItem, @NonNull TextView tvTotalFilters) {
    this.rootView = rootView;
    this.rbSelectedItem = rbSelectedItem;
    this.tvTotalFilters = tvTotalFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterChoiceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterChoiceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind casts; parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_filter_choice_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterChoiceSingleBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labeled block can report it;
    // with rbSelectedItem present and tvTotalFilters absent, it ends as R.id.tvTotalFilters.
    int id;
    missingId: {
      id = R.id.rbSelectedItem;
      RadioButton rbSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectedItem == null) {
        break missingId;
      }

      id = R.id.tvTotalFilters;
      TextView tvTotalFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFilters == null) {
        break missingId;
      }

      return new ItemFilterChoiceSingleBinding((LinearLayout) rootView, rbSelectedItem, tvTotalFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
