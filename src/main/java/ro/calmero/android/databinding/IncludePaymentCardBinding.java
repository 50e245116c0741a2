/*
 * Holds typed references to the views of the include_payment_card layout, so callers reach them
 * without repeated lookups. An instance comes only from bind, called either directly on an
 * existing view tree or by the inflate overloads after they inflate the layout. bind fetches each
 * required child by id in a fixed order. It returns a binding only once every view has been found;
 * otherwise it throws a NullPointerException naming the first id it could not find. The root must
 * be a LinearLayoutCompat, and llParent refers to that same root.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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

public final class IncludePaymentCardBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind puts the same object here and in llParent, so
   * both fields refer to one view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final AppCompatButton btnAddNewCard;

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
   * Not found by lookup: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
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
   * Private, so bind is the only way to build an instance; bind calls it only after every lookup
   * has succeeded, which is what lets every field be non-null.
   */
  private IncludePaymentCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Barrier barrierEnd, @NonNull AppCompatButton btnAddNewCard,
      @NonNull ConstraintLayout clCardDetails, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clParent, @NonNull ShapeableImageView ivCardLogo,
      @NonNull AppCompatImageView ivInfo, @NonNull LinearLayoutCompat llParent,
      @NonNull AppCompatRadioButton rbSelection, @NonNull SwitchCompat swSaveCard,
      @NonNull AppCompatTextView tvCardExpirationDate, @NonNull AppCompatTextView tvCardName,
      @NonNull AppCompatTextView tvCardSeries, @NonNull MaterialAutoCompleteTextView tvExchangeRate,
      @NonNull AppCompatTextView tvExchangeRateValue,
      @NonNull AppCompatTextView tvInstallmentValue,
      @NonNull MaterialAutoCompleteTextView tvInstallments,
      @NonNull ViewPaymentNewCardBenefits viewNewCardBenefits) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.btnAddNewCard = btnAddNewCard;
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
   * Returns the top view of the layout, already narrowed to LinearLayoutCompat; this is the view a
   * caller adds to a hierarchy or sets as content.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent supplies layout params and nothing is attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludePaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true: parent is given only so the root
    // gets suitable layout params, and the attach is done by hand below so that inflate returns
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.include_payment_card, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly;
    // callers with no parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only looks up views and does not inflate anything, so it works on any tree whose root is a
   * LinearLayoutCompat holding all the ids below, whether inflated here or elsewhere.
   */
  @NonNull
  public static IncludePaymentCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id into id before its lookup, so when a lookup returns null the break
    // leaves that id behind for the message after the block; lookups run in field order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btnAddNewCard;
      AppCompatButton btnAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewCard == null) {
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

      // The root is taken as llParent with no lookup; the cast throws ClassCastException if the
      // root is some other view type.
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

      // Reached only when every lookup above has found its view; the root is cast again for the
      // rootView field.
      return new IncludePaymentCardBinding((LinearLayoutCompat) rootView, barrierEnd, btnAddNewCard,
          clCardDetails, clHeader, clParent, ivCardLogo, ivInfo, llParent, rbSelection, swSaveCard,
          tvCardExpirationDate, tvCardName, tvCardSeries, tvExchangeRate, tvExchangeRateValue,
          tvInstallmentValue, tvInstallments, viewNewCardBenefits);
    }
    // Reached only through a break. Turns the numeric id into its resource name in
    // package:type/entry form, so an absent btnAddNewCard, for example, is reported by its id name
    // rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
