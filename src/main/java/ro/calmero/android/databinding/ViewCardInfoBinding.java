/*
 * Binds the card-info layout: a CardView root holding a logo image, an edit icon and five
 * FontTextView labels. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up the seven children in a fixed order and stops at the first one that is absent.
 * Otherwise it casts the root and stores every view in public final fields for callers to fill in.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ro.calmero.android.R;
import ro.calmero.android.views.FontTextView;

public final class ViewCardInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView ivCardPrimaryLogo;

  @NonNull
  public final AppCompatImageView ivEditCard;

  @NonNull
  public final FontTextView tvBnplDisclaimer;

  @NonNull
  public final FontTextView tvCardExpiredOrInactive;

  @NonNull
  public final FontTextView tvCardMainCard;

  @NonNull
  public final FontTextView tvCardNameUserInput;

  @NonNull
  public final FontTextView tvCardTitle;

  private ViewCardInfoBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivCardPrimaryLogo, @NonNull AppCompatImageView ivEditCard,
      @NonNull FontTextView tvBnplDisclaimer, @NonNull FontTextView tvCardExpiredOrInactive,
      @NonNull FontTextView tvCardMainCard, @NonNull FontTextView tvCardNameUserInput,
      @NonNull FontTextView tvCardTitle) {
    this.rootView = rootView;
    this.ivCardPrimaryLogo = ivCardPrimaryLogo;
    this.ivEditCard = ivEditCard;
    this.tvBnplDisclaimer = tvBnplDisclaimer;
    this.tvCardExpiredOrInactive = tvCardExpiredOrInactive;
    this.tvCardMainCard = tvCardMainCard;
    this.tvCardNameUserInput = tvCardNameUserInput;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's CardView, not parent. Passing
    // parent still lets its layout parameters apply to that root.
    View root = inflater.inflate(R.layout.view_card_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView with all seven ids below it. No binding is created unless every
   * lookup succeeds.
   */
  @NonNull
  public static ViewCardInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the first one missing. For example, if
      // ivCardPrimaryLogo is found but ivEditCard and tvCardTitle are both absent, the break at
      // ivEditCard fires with id set to R.id.ivEditCard, and tvCardTitle is never checked.
      id = R.id.ivCardPrimaryLogo;
      ShapeableImageView ivCardPrimaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPrimaryLogo == null) {
        break missingId;
      }

      id = R.id.ivEditCard;
      AppCompatImageView ivEditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCard == null) {
        break missingId;
      }

      id = R.id.tvBnplDisclaimer;
      FontTextView tvBnplDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvBnplDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvCardExpiredOrInactive;
      FontTextView tvCardExpiredOrInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpiredOrInactive == null) {
        break missingId;
      }

      id = R.id.tvCardMainCard;
      FontTextView tvCardMainCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMainCard == null) {
        break missingId;
      }

      id = R.id.tvCardNameUserInput;
      FontTextView tvCardNameUserInput = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameUserInput == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      FontTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The cast comes only after all seven lookups succeed, so a root of the wrong type throws
      // ClassCastException instead of the missing-view exception.
      return new ViewCardInfoBinding((CardView) rootView, ivCardPrimaryLogo, ivEditCard,
          tvBnplDisclaimer, tvCardExpiredOrInactive, tvCardMainCard, tvCardNameUserInput,
          tvCardTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view is missing instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
