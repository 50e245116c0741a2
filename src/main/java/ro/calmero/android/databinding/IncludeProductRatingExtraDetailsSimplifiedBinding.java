/*
 * Keeps final references to the children of a LinearLayout root: two LinearLayoutCompat
 * containers, a label TextView for each and a separator View. Inflating passes through bind, which
 * looks up the five ids in a fixed order. It either returns the holder or throws
 * NullPointerException naming the first id it could not find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handles to the views of include_product_rating_extra_details_simplified, included by
 * item_product_rating_card_simplified.
 */
public final class IncludeProductRatingExtraDetailsSimplifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llCount and llPercentage are AndroidX LinearLayoutCompat, not the framework LinearLayout used
   * for the root; a view of another class under these ids makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llCount;

  @NonNull
  public final LinearLayoutCompat llPercentage;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvPercentageLabel;

  @NonNull
  public final View viewExtraSeparator;

  private IncludeProductRatingExtraDetailsSimplifiedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llCount, @NonNull LinearLayoutCompat llPercentage, @NonNull TextView tvCountLabel, @NonNull TextView tvPercentageLabel, @NonNull View viewExtraSeparator) {
    this.rootView = rootView;
    this.llCount = llCount;
    this.llPercentage = llPercentage;
    this.tvCountLabel = tvCountLabel;
    this.tvPercentageLabel = tvPercentageLabel;
    this.viewExtraSeparator = viewExtraSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductRatingExtraDetailsSimplifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attachment to the caller, who must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductRatingExtraDetailsSimplifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching. The addView below attaches only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.include_product_rating_extra_details_simplified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductRatingExtraDetailsSimplifiedBinding bind(@NonNull View rootView) {
    int id;
    // The containers are checked before their labels, so if llCount and tvCountLabel are both
    // absent, the message names llCount.
    missingId: {
      id = R.id.llCount;
      LinearLayoutCompat llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llPercentage;
      LinearLayoutCompat llPercentage = ViewBindings.findChildViewById(rootView, id);
      if (llPercentage == null) {
        break missingId;
      }

      id = R.id.tvCountLabel;
      TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvPercentageLabel;
      TextView tvPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageLabel == null) {
        break missingId;
      }

      id = R.id.viewExtraSeparator;
      View viewExtraSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewExtraSeparator == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException here.
      return new IncludeProductRatingExtraDetailsSimplifiedBinding((LinearLayout) rootView, llCount, llPercentage, tvCountLabel, tvPercentageLabel, viewExtraSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
