/*
 * Binds the item_review_characteristics layout, giving typed access to its LinearLayout root, an
 * AppCompatRatingBar and an AppCompatTextView. inflate produces the tree from the resource and
 * hands it to bind. bind finds the two children by id and throws a NullPointerException with the
 * missing id's resource name if either is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemReviewCharacteristicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRatingBar rbRating;

  @NonNull
  public final AppCompatTextView tvCharacteristicsName;

  private ItemReviewCharacteristicsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRatingBar rbRating, @NonNull AppCompatTextView tvCharacteristicsName) {
    this.rootView = rootView;
    this.rbRating = rbRating;
    this.tvCharacteristicsName = tvCharacteristicsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewCharacteristicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewCharacteristicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects;
    // attaching is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_review_characteristics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewCharacteristicsBinding bind(@NonNull View rootView) {
    int id;
    // The rating bar is looked up first; if it is missing, id stays R.id.rbRating and
    // tvCharacteristicsName is never searched, so only the first absent view is reported.
    missingId: {
      id = R.id.rbRating;
      AppCompatRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tvCharacteristicsName;
      AppCompatTextView tvCharacteristicsName = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristicsName == null) {
        break missingId;
      }

      return new ItemReviewCharacteristicsBinding((LinearLayout) rootView, rbRating,
          tvCharacteristicsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
