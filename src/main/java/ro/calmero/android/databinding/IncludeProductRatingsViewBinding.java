/*
 * Binds include_product_ratings_view into a caller's parent, which becomes the root, and exposes
 * its RatingBar and review-count TextView. The single inflate overload requires that parent and
 * calls bind on it. bind throws NullPointerException naming the first of the two ids it cannot
 * find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class IncludeProductRatingsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final TextView tvReviewsCount;

  private IncludeProductRatingsViewBinding(@NonNull View rootView, @NonNull RatingBar rbRating, @NonNull TextView tvReviewsCount) {
    this.rootView = rootView;
    this.rbRating = rbRating;
    this.tvReviewsCount = tvReviewsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductRatingsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is rejected with message "parent" before inflation, because parent is the container for
    // the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_product_ratings_view, parent);
    // bind gets parent itself, so getRoot() returns the caller's container rather than a new view.
    return bind(parent);
  }

  @NonNull
  public static IncludeProductRatingsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rbRating is looked up first; if both views are absent, only its id is reported.
      id = R.id.rbRating;
      RatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tvReviewsCount;
      TextView tvReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsCount == null) {
        break missingId;
      }

      return new IncludeProductRatingsViewBinding((View) rootView, rbRating, tvReviewsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
