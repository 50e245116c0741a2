/*
 * Binds the item_recommendations_new_grid_line layout, whose root is itself the RecyclerView, so
 * getRoot and rvRecommendationsNewGrid refer to the same object. bind does no child lookups; it
 * checks for null and casts.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;

public final class ItemRecommendationsNewGridLineBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvRecommendationsNewGrid;

  private ItemRecommendationsNewGridLineBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvRecommendationsNewGrid) {
    this.rootView = rootView;
    this.rvRecommendationsNewGrid = rvRecommendationsNewGrid;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendationsNewGridLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendationsNewGridLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommendations_new_grid_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendationsNewGridLineBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only check; a non-null root that is not a RecyclerView
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is cast twice, once for this field and once for the root, so any change made
    // through one is seen through the other.
    RecyclerView rvRecommendationsNewGrid = (RecyclerView) rootView;

    return new ItemRecommendationsNewGridLineBinding((RecyclerView) rootView, rvRecommendationsNewGrid);
  }
}
