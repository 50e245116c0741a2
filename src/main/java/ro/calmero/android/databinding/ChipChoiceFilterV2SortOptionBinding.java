/*
 * Wraps a layout whose root view is itself a Chip, so there are no children to look up and bind
 * only validates and casts the root.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import ro.calmero.android.R;

public final class ChipChoiceFilterV2SortOptionBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Same object as rootView, since the layout has no separate child to find.
   */
  @NonNull
  public final Chip chip;

  private ChipChoiceFilterV2SortOptionBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipChoiceFilterV2SortOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipChoiceFilterV2SortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_choice_filter_v2_sort_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipChoiceFilterV2SortOptionBinding bind(@NonNull View rootView) {
    // The check is explicit because no child lookup follows that would otherwise fail on a null
    // root. The message is the literal text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a Chip throws ClassCastException.
    Chip chip = (Chip) rootView;

    return new ChipChoiceFilterV2SortOptionBinding((Chip) rootView, chip);
  }
}
