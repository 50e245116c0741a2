/*
 * Wraps the view tree inflated from item_select_payment_card: a LinearLayout root holding an
 * options icon, primary and secondary logo images each inside its own LinearLayout container, and
 * five FontTextView labels. Callers either use one of the two inflate overloads, which both end in
 * bind, or pass an already inflated view straight to bind. bind resolves every child by id once,
 * so afterwards the public final fields give direct access with no further lookups. If any id is
 * absent, no binding is built and a NullPointerException names the first missing one.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ro.calmero.android.R;
import ro.calmero.android.views.FontTextView;

public final class ItemSelectPaymentCardBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, so callers attach or detach the whole row
   * through this single view.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AppCompatImageView ivCardOptions;
  @NonNull
  public final ShapeableImageView ivCardPrimaryLogo;
  @NonNull
  public final ShapeableImageView ivCardSecondaryLogo;
  @NonNull
  public final LinearLayout llContainerCardPrimaryLogo;
  @NonNull
  public final LinearLayout llContainerCardSecondaryLogo;
  @NonNull
  public final FontTextView tvBnplDisclaimer;
  @NonNull
  public final FontTextView tvCardExpDate;
  @NonNull
  public final FontTextView tvCardMainCard;
  @NonNull
  public final FontTextView tvCardNameUserInput;
  @NonNull
  public final FontTextView tvCardTitle;
  /**
   * Private, so instances come only from bind, which has already checked that every child it
   * passes in was found.
   */
  private ItemSelectPaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCardOptions,
      @NonNull ShapeableImageView ivCardPrimaryLogo,
      @NonNull ShapeableImageView ivCardSecondaryLogo,
      @NonNull LinearLayout llContainerCardPrimaryLogo,
      @NonNull LinearLayout llContainerCardSecondaryLogo,
      @NonNull FontTextView tvBnplDisclaimer,
      @NonNull FontTextView tvCardExpDate,
      @NonNull FontTextView tvCardMainCard,
      @NonNull FontTextView tvCardNameUserInput,
      @NonNull FontTextView tvCardTitle) {
    this.rootView = rootView;
    this.ivCardOptions = ivCardOptions;
    this.ivCardPrimaryLogo = ivCardPrimaryLogo;
    this.ivCardSecondaryLogo = ivCardSecondaryLogo;
    this.llContainerCardPrimaryLogo = llContainerCardPrimaryLogo;
    this.llContainerCardSecondaryLogo = llContainerCardSecondaryLogo;
    this.tvBnplDisclaimer = tvBnplDisclaimer;
    this.tvCardExpDate = tvCardExpDate;
    this.tvCardMainCard = tvCardMainCard;
    this.tvCardNameUserInput = tvCardNameUserInput;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemSelectPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload delegates here with parent null and attachToParent false.
   */
  @NonNull
  public static ItemSelectPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. Attaching is always left
    // false here and done separately below, so the value handed to bind is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_select_payment_card, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before searching, so a break leaves id holding
    // exactly the view that was not found, and the code after the block can report it.
    missingId: {
      id = R.id.ivCardOptions;
      AppCompatImageView ivCardOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivCardOptions == null) {
        break missingId;
      }

      id = R.id.ivCardPrimaryLogo;
      ShapeableImageView ivCardPrimaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPrimaryLogo == null) {
        break missingId;
      }

      id = R.id.ivCardSecondaryLogo;
      ShapeableImageView ivCardSecondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardSecondaryLogo == null) {
        break missingId;
      }

      id = R.id.llContainerCardPrimaryLogo;
      LinearLayout llContainerCardPrimaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (llContainerCardPrimaryLogo == null) {
        break missingId;
      }

      id = R.id.llContainerCardSecondaryLogo;
      LinearLayout llContainerCardSecondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (llContainerCardSecondaryLogo == null) {
        break missingId;
      }

      id = R.id.tvBnplDisclaimer;
      FontTextView tvBnplDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvBnplDisclaimer == null) {
        break missingId;
      }

      // Lookups run in field order. If, say, tvCardExpDate is absent, the first six succeed, the
      // seventh breaks out, and the error names tvCardExpDate even if later views are missing too.
      id = R.id.tvCardExpDate;
      FontTextView tvCardExpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpDate == null) {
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

      // Reached only when all ten lookups succeeded. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemSelectPaymentCardBinding((LinearLayout) rootView, ivCardOptions, ivCardPrimaryLogo, ivCardSecondaryLogo, llContainerCardPrimaryLogo, llContainerCardSecondaryLogo, tvBnplDisclaimer, tvCardExpDate, tvCardMainCard, tvCardNameUserInput, tvCardTitle);
    }
    // Converts the numeric id into its resource name (package:type/entry) so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
