/*
 * Binds item_filter_price_range: a FrameLayout root holding a ConstraintLayout container, a radio
 * button, minimum and maximum price fields and a range slider. The inflate overloads load the
 * layout and pass its root to bind, which resolves the five children by id in a fixed order and
 * constructs the holder only once all are found. The first missing child stops the lookups and
 * ends in a NullPointerException naming it, so callers never see a holder with null fields.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;

import ro.calmero.android.R;

public final class ItemFilterPriceRangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RadioButton rbFilterSelection;

  @NonNull
  public final EditText etMinPrice;

  @NonNull
  public final EditText etMaxPrice;

  @NonNull
  public final RangeSlider sbPriceValues;

  /**
   * Private, so every instance passes through bind's five null checks first.
   */
  private ItemFilterPriceRangeBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull RadioButton rbFilterSelection, @NonNull EditText etMinPrice, @NonNull EditText etMaxPrice, @NonNull RangeSlider sbPriceValues) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.rbFilterSelection = rbFilterSelection;
    this.etMinPrice = etMinPrice;
    this.etMaxPrice = etMaxPrice;
    this.sbPriceValues = sbPriceValues;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching yields layout params from the parent while
    // returning the layout's FrameLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.item_filter_price_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterPriceRangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, radio button, min, max, slider; if etMinPrice is absent the block
    // exits there, etMaxPrice and sbPriceValues are never searched, and the message names
    // etMinPrice.
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.rbFilterSelection;
      RadioButton rbFilterSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbFilterSelection == null) {
        break missingId;
      }

      id = R.id.etMinPrice;
      EditText etMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = R.id.etMaxPrice;
      EditText etMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMaxPrice == null) {
        break missingId;
      }

      id = R.id.sbPriceValues;
      RangeSlider sbPriceValues = ViewBindings.findChildViewById(rootView, id);
      if (sbPriceValues == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, matching the getRoot return type.
      return new ItemFilterPriceRangeBinding((FrameLayout) rootView, clContainer, rbFilterSelection, etMinPrice, etMaxPrice, sbPriceValues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
