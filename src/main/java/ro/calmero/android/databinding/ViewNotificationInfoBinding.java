/*
 * Binds the notification-info banner, which has start and end icons, title and label texts, and a
 * button built from a MaterialCardView with its own text. inflate adds the layout into a required
 * parent and binds that parent, so the parent becomes the root. The six views are then looked up
 * beneath it, and bind throws with the name of the first missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ro.calmero.android.R;

public final class ViewNotificationInfoBinding implements ViewBinding {
  /**
   * Whatever view bind was given. Through inflate this is the caller's container, hence the plain
   * View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cvButton;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewNotificationInfoBinding(@NonNull View rootView, @NonNull MaterialCardView cvButton,
      @NonNull AppCompatImageView ivEnd, @NonNull AppCompatImageView ivStart,
      @NonNull AppCompatTextView tvButton, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvButton = cvButton;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.tvButton = tvButton;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check rejects a null parent up front with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A parent is given, so the content is attached at once. Repeated calls keep adding views to
    // the same parent.
    inflater.inflate(R.layout.view_notification_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNotificationInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // Six mandatory lookups run in field order. If only ivStart were absent, the checks for
      // cvButton and ivEnd pass and the block exits with id at R.id.ivStart.
      id = R.id.cvButton;
      MaterialCardView cvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvButton == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivStart;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvButton;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed unchanged, with no cast, so any container holding these six ids can be
      // bound.
      return new ViewNotificationInfoBinding(rootView, cvButton, ivEnd, ivStart, tvButton, tvLabel,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
