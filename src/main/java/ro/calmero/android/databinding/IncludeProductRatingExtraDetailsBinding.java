/*
 * Wraps a LinearLayout root and keeps final references to four TextViews, a label and a value for
 * count and for percentage, plus a divider View. The inflate overloads build the tree and hand its
 * root to bind. bind resolves the five children in declaration order and builds the holder only
 * when all exist; otherwise it throws NullPointerException naming the first absent id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handles to the views of include_product_rating_extra_details, the rating card's share of positive
 * reviews and count sold, included by item_product_rating_card_compact.
 */
public final class IncludeProductRatingExtraDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvCountValue;

  @NonNull
  public final TextView tvPercentageLabel;

  @NonNull
  public final TextView tvPercentageValue;

  /**
   * vDivider is typed as plain View, so any widget carrying that id is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View vDivider;

  private IncludeProductRatingExtraDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountLabel, @NonNull TextView tvCountValue, @NonNull TextView tvPercentageLabel, @NonNull TextView tvPercentageValue, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCountLabel = tvCountLabel;
    this.tvCountValue = tvCountValue;
    this.tvPercentageLabel = tvPercentageLabel;
    this.tvPercentageValue = tvPercentageValue;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductRatingExtraDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductRatingExtraDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached next only on request; parent must then be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_product_rating_extra_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductRatingExtraDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCountLabel;
      TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvCountValue;
      TextView tvCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tvPercentageLabel;
      TextView tvPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageLabel == null) {
        break missingId;
      }

      id = R.id.tvPercentageValue;
      TextView tvPercentageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageValue == null) {
        break missingId;
      }

      // vDivider is checked last, so a layout missing it still passes the four text lookups before
      // failing with its name.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new IncludeProductRatingExtraDetailsBinding((LinearLayout) rootView, tvCountLabel, tvCountValue, tvPercentageLabel, tvPercentageValue, vDivider);
    }
    // Reached only through break. getResourceName yields a name of the form package:id/entry for
    // the message, and throws Resources.NotFoundException if the id is not in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
