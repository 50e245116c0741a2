/*
 * Binds item_first_review_card: a LinearLayout root with a FeatureFlagRatingBarView and four
 * AppCompatTextView children for content, title, characteristic and a translated label. Both
 * inflate overloads load the layout and return bind's result; bind looks up the five children by
 * id one after another and builds the holder only when each is present. The holder keeps the root
 * and the five views for the caller to fill, and getRoot hands back the same LinearLayout that was
 * bound. A missing child aborts binding with a NullPointerException carrying its resource name.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.ui.FeatureFlagRatingBarView;

public final class ItemFirstReviewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeatureFlagRatingBarView rbReviewRating;

  @NonNull
  public final AppCompatTextView tvFirstReviewCardContent;

  @NonNull
  public final AppCompatTextView tvFirstReviewCardTitle;

  @NonNull
  public final AppCompatTextView tvReviewCharacteristic;

  @NonNull
  public final AppCompatTextView tvTranslatedLabel;

  /**
   * Private, so instances come only from bind, after all five views were found.
   */
  private ItemFirstReviewCardBinding(@NonNull LinearLayout rootView,
      @NonNull FeatureFlagRatingBarView rbReviewRating,
      @NonNull AppCompatTextView tvFirstReviewCardContent,
      @NonNull AppCompatTextView tvFirstReviewCardTitle,
      @NonNull AppCompatTextView tvReviewCharacteristic,
      @NonNull AppCompatTextView tvTranslatedLabel) {
    this.rootView = rootView;
    this.rbReviewRating = rbReviewRating;
    this.tvFirstReviewCardContent = tvFirstReviewCardContent;
    this.tvFirstReviewCardTitle = tvFirstReviewCardTitle;
    this.tvReviewCharacteristic = tvReviewCharacteristic;
    this.tvTranslatedLabel = tvTranslatedLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so inflate returns the card's own root rather than
    // parent; the later addView performs the attachment when requested.
    View root = inflater.inflate(R.layout.item_first_review_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstReviewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with both the title and the label
      // missing, the block exits at tvFirstReviewCardTitle and that name appears in the message.
      id = R.id.rbReviewRating;
      FeatureFlagRatingBarView rbReviewRating = ViewBindings.findChildViewById(rootView, id);
      if (rbReviewRating == null) {
        break missingId;
      }

      id = R.id.tvFirstReviewCardContent;
      AppCompatTextView tvFirstReviewCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstReviewCardContent == null) {
        break missingId;
      }

      id = R.id.tvFirstReviewCardTitle;
      AppCompatTextView tvFirstReviewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstReviewCardTitle == null) {
        break missingId;
      }

      id = R.id.tvReviewCharacteristic;
      AppCompatTextView tvReviewCharacteristic = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCharacteristic == null) {
        break missingId;
      }

      id = R.id.tvTranslatedLabel;
      AppCompatTextView tvTranslatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatedLabel == null) {
        break missingId;
      }

      // Reaching this line means every lookup above returned non-null, and the root must be a
      // LinearLayout for the cast to succeed.
      return new ItemFirstReviewCardBinding((LinearLayout) rootView, rbReviewRating,
          tvFirstReviewCardContent, tvFirstReviewCardTitle, tvReviewCharacteristic, tvTranslatedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
