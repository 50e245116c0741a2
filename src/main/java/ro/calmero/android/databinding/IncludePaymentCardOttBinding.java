/*
 * Holds typed references to the views of the include_payment_card_ott layout. The view set matches
 * the plain payment card binding except that btnChange, a text view, takes the place of the
 * add-card button. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads inflate the
 * layout and hand its root to bind. The root must be a LinearLayoutCompat, and llParent is that
 * same root.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.checkout_new.presentation.payment.components.ViewPaymentNewCardBenefits;

public final class IncludePaymentCardOttBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind stores this same object in llParent as well.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Barrier barrierEnd;

  /**
   * Typed as AppCompatTextView rather than a button, so the layout must declare btnChange as a
   * text view for bind to return it as this type.
   */
  @NonNull
  public final AppCompatTextView btnChange;

  @NonNull
  public final ConstraintLayout clCardDetails;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ShapeableImageView ivCardLogo;

  @NonNull
  public final AppCompatImageView ivInfo;

  /**
   * Filled by casting the root rather than by a child lookup, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final AppCompatRadioButton rbSelection;

  @NonNull
  public final SwitchCompat swSaveCard;

  @NonNull
  public final AppCompatTextView tvCardExpirationDate;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvCardSeries;

  @NonNull
  public final MaterialAutoCompleteTextView tvExchangeRate;

  @NonNull
  public final AppCompatTextView tvExchangeRateValue;

  @NonNull
  public final AppCompatTextView tvInstallmentValue;

  @NonNull
  public final MaterialAutoCompleteTextView tvInstallments;

  @NonNull
  public final ViewPaymentNewCardBenefits viewNewCardBenefits;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches it only once every
   * view has been found.
   */
  private IncludePaymentCardOttBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Barrier barrierEnd, @NonNull AppCompatTextView btnChange,
      @NonNull ConstraintLayout clCardDetails, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clParent, @NonNull ShapeableImageView ivCardLogo,
      @NonNull AppCompatImageView ivInfo, @NonNull LinearLayoutCompat llParent,
      @NonNull AppCompatRadioButton rbSelection, @NonNull SwitchCompat swSaveCard,
      @NonNull AppCompatTextView tvCardExpirationDate, @NonNull AppCompatTextView tvCardName,
      @NonNull AppCompatTextView tvCardSeries, @NonNull MaterialAutoCompleteTextView tvExchangeRate,
      @NonNull AppCompatTextView tvExchangeRateValue, @NonNull AppCompatTextView tvInstallmentValue,
      @NonNull MaterialAutoCompleteTextView tvInstallments,
      @NonNull ViewPaymentNewCardBenefits viewNewCardBenefits) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.btnChange = btnChange;
    this.clCardDetails = clCardDetails;
    this.clHeader = clHeader;
    this.clParent = clParent;
    this.ivCardLogo = ivCardLogo;
    this.ivInfo = ivInfo;
    this.llParent = llParent;
    this.rbSelection = rbSelection;
    this.swSaveCard = swSaveCard;
    this.tvCardExpirationDate = tvCardExpirationDate;
    this.tvCardName = tvCardName;
    this.tvCardSeries = tvCardSeries;
    this.tvExchangeRate = tvExchangeRate;
    this.tvExchangeRateValue = tvExchangeRateValue;
    this.tvInstallmentValue = tvInstallmentValue;
    this.tvInstallments = tvInstallments;
    this.viewNewCardBenefits = viewNewCardBenefits;
  }

  /**
   * Gives back the LinearLayoutCompat root for the caller to place in a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and no parent-based layout params are applied; the caller
   * adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludePaymentCardOttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePaymentCardOttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns this layout's root and not parent; parent serves only
    // for layout params, and any attach happens on the next lines.
    View root = inflater.inflate(R.layout.include_payment_card_ott, parent, false);
    // A true attachToParent with a null parent would make addView fail, so a parent is required
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already built tree without inflating; the root must be a LinearLayoutCompat
   * containing every id looked up below.
   */
  @NonNull
  public static IncludePaymentCardOttBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves the id of the first
    // missing view for the error below; later ids are not checked once one is missing.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btnChange;
      AppCompatTextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.clCardDetails;
      ConstraintLayout clCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (clCardDetails == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.ivCardLogo;
      ShapeableImageView ivCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLogo == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // No lookup for llParent: the root itself fills it, and a root of another type makes this
      // cast throw ClassCastException.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.rbSelection;
      AppCompatRadioButton rbSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbSelection == null) {
        break missingId;
      }

      id = R.id.swSaveCard;
      SwitchCompat swSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (swSaveCard == null) {
        break missingId;
      }

      id = R.id.tvCardExpirationDate;
      AppCompatTextView tvCardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpirationDate == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardSeries;
      AppCompatTextView tvCardSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSeries == null) {
        break missingId;
      }

      id = R.id.tvExchangeRate;
      MaterialAutoCompleteTextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tvExchangeRateValue;
      AppCompatTextView tvExchangeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRateValue == null) {
        break missingId;
      }

      id = R.id.tvInstallmentValue;
      AppCompatTextView tvInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tvInstallments;
      MaterialAutoCompleteTextView tvInstallments = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallments == null) {
        break missingId;
      }

      id = R.id.viewNewCardBenefits;
      ViewPaymentNewCardBenefits viewNewCardBenefits = ViewBindings.findChildViewById(rootView, id);
      if (viewNewCardBenefits == null) {
        break missingId;
      }

      // Only reached when all lookups above have succeeded, so every field of the new binding is
      // non-null.
      return new IncludePaymentCardOttBinding((LinearLayoutCompat) rootView, barrierEnd, btnChange,
          clCardDetails, clHeader, clParent, ivCardLogo, ivInfo, llParent, rbSelection, swSaveCard,
          tvCardExpirationDate, tvCardName, tvCardSeries, tvExchangeRate, tvExchangeRateValue,
          tvInstallmentValue, tvInstallments, viewNewCardBenefits);
    }
    // Only reached after a break; converts the stored id to its resource name so that, for
    // example, a missing btnChange appears as its id name in the message rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
