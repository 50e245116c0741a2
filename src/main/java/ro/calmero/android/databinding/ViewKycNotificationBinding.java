/*
 * Binds the KYC notification card: a CardView root with a close icon, decorative images, and
 * title, content and button texts. inflate builds the tree unattached, optionally adds it to
 * parent, and passes the root to bind. bind treats the root itself as the cvKycLayout card, then
 * looks up the seven other views in order. It throws with the name of the first missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ViewKycNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvKycLayout;

  @NonNull
  public final AppCompatImageView ivKycBottom;

  @NonNull
  public final AppCompatImageView ivKycClose;

  @NonNull
  public final AppCompatImageView ivKycImage;

  @NonNull
  public final AppCompatImageView ivTopRightCorner;

  @NonNull
  public final AppCompatTextView tvKycButton;

  @NonNull
  public final AppCompatTextView tvKycContent;

  @NonNull
  public final AppCompatTextView tvKycTitle;

  private ViewKycNotificationBinding(@NonNull CardView rootView, @NonNull CardView cvKycLayout,
      @NonNull AppCompatImageView ivKycBottom, @NonNull AppCompatImageView ivKycClose,
      @NonNull AppCompatImageView ivKycImage, @NonNull AppCompatImageView ivTopRightCorner,
      @NonNull AppCompatTextView tvKycButton, @NonNull AppCompatTextView tvKycContent,
      @NonNull AppCompatTextView tvKycTitle) {
    this.rootView = rootView;
    this.cvKycLayout = cvKycLayout;
    this.ivKycBottom = ivKycBottom;
    this.ivKycClose = ivKycClose;
    this.ivKycImage = ivKycImage;
    this.ivTopRightCorner = ivTopRightCorner;
    this.tvKycButton = tvKycButton;
    this.tvKycContent = tvKycContent;
    this.tvKycTitle = tvKycTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKycNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKycNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CardView itself so bind can cast it. parent only lends its
    // layout parameters here.
    View root = inflater.inflate(R.layout.view_kyc_notification, parent, false);
    // attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKycNotificationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The card is the root itself, so it is obtained by casting rather than by a lookup. Because
      // id is not assigned here, a root that is not a CardView fails with ClassCastException
      // rather than the missing-view message.
      CardView cvKycLayout = (CardView) rootView;

      // Seven mandatory lookups follow in field order. For example, if ivKycBottom is found but
      // ivKycClose is not, the block exits with id at R.id.ivKycClose.
      id = R.id.ivKycBottom;
      AppCompatImageView ivKycBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivKycBottom == null) {
        break missingId;
      }

      id = R.id.ivKycClose;
      AppCompatImageView ivKycClose = ViewBindings.findChildViewById(rootView, id);
      if (ivKycClose == null) {
        break missingId;
      }

      id = R.id.ivKycImage;
      AppCompatImageView ivKycImage = ViewBindings.findChildViewById(rootView, id);
      if (ivKycImage == null) {
        break missingId;
      }

      id = R.id.ivTopRightCorner;
      AppCompatImageView ivTopRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRightCorner == null) {
        break missingId;
      }

      id = R.id.tvKycButton;
      AppCompatTextView tvKycButton = ViewBindings.findChildViewById(rootView, id);
      if (tvKycButton == null) {
        break missingId;
      }

      id = R.id.tvKycContent;
      AppCompatTextView tvKycContent = ViewBindings.findChildViewById(rootView, id);
      if (tvKycContent == null) {
        break missingId;
      }

      id = R.id.tvKycTitle;
      AppCompatTextView tvKycTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKycTitle == null) {
        break missingId;
      }

      // The same root view is passed twice, once as the binding root and once as cvKycLayout, so
      // both fields refer to one object.
      return new ViewKycNotificationBinding((CardView) rootView, cvKycLayout, ivKycBottom,
          ivKycClose, ivKycImage, ivTopRightCorner, tvKycButton, tvKycContent, tvKycTitle);
    }
    // Only the break statements reach here, and each one follows an assignment to id, so id always
    // names a lookup that actually ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
