/*
 * Gives typed access to the views of the item_filter layout: an image, a nested RecyclerView and a
 * text view under a LinearLayout root. Either inflate overload loads the layout and hands its root
 * to bind, which looks up each required child by id and only then builds the holder. Every public
 * field is therefore non-null once an instance exists, and a missing child makes bind throw
 * instead of returning a partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilterLogo;

  @NonNull
  public final RecyclerView rvChipFilters;

  @NonNull
  public final TextView tvFilterValueName;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFilterLogo,
      @NonNull RecyclerView rvChipFilters, @NonNull TextView tvFilterValueName) {
    this.rootView = rootView;
    this.ivFilterLogo = ivFilterLogo;
    this.rvChipFilters = rvChipFilters;
    this.tvFilterValueName = tvFilterValueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent shape the root's layout params
    // while inflate still returns the layout's own root, which bind needs; attaching happens
    // afterwards, and only when asked.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a lookup returns null and the block is left, it
    // still names the first missing child; if only tvFilterValueName is absent, the message
    // carries its resource name.
    missingId: {
      id = R.id.ivFilterLogo;
      ImageView ivFilterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterLogo == null) {
        break missingId;
      }

      id = R.id.rvChipFilters;
      RecyclerView rvChipFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvChipFilters == null) {
        break missingId;
      }

      id = R.id.tvFilterValueName;
      TextView tvFilterValueName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterValueName == null) {
        break missingId;
      }

      return new ItemFilterBinding((LinearLayout) rootView, ivFilterLogo, rvChipFilters, tvFilterValueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
