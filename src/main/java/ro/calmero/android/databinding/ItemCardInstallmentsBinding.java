/*
 * Holds typed references to the twenty child views of item_card_installments, a layout rooted in a
 * CardView. inflate builds the layout detached, optionally attaches it to the parent, and passes
 * the root to bind. bind looks up every child by id in a fixed order and stops at the first one it
 * does not find, turning that id into a resource name for the exception. It calls the private
 * constructor only when all twenty are found. Every field is final and set once, so a binding
 * never changes which views it points at.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.views.FontButton;
import ro.calmero.android.views.FontTextView;

public final class ItemCardInstallmentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final AppCompatTextView btnExpand;

  @NonNull
  public final FontButton btnInstallmentAddToCart;

  @NonNull
  public final Group groupExpandableContent;

  @NonNull
  public final AppCompatImageView ivCardLogo;

  @NonNull
  public final AppCompatImageView ivMastercardLogo;

  @NonNull
  public final AppCompatImageView ivSpinnerSelector;

  @NonNull
  public final AppCompatImageView ivVisaElectronLogo;

  @NonNull
  public final RecyclerView rvInstallmentsValues;

  @NonNull
  public final AppCompatSpinner spinnerBank;

  @NonNull
  public final FontTextView tvBankLabel;

  @NonNull
  public final FontTextView tvBankName;

  @NonNull
  public final FontTextView tvCardInstallmentLabel;

  @NonNull
  public final FontTextView tvCreditCardLabel;

  @NonNull
  public final FontTextView tvCreditType;

  @NonNull
  public final FontTextView tvCreditTypeName;

  @NonNull
  public final FontTextView tvEcreditOnlineInstallment;

  @NonNull
  public final FontTextView tvNumberOfInstallmentsLabel;

  /**
   * Declared as plain View, so a view of any class under this id passes the lookup; only its
   * absence fails binding.
   */
  @NonNull
  public final View viewExpandHitArea;

  @NonNull
  public final View viewInstallmentDivider;

  /**
   * Private, and called only from bind after every lookup has succeeded; it stores the references
   * and checks nothing itself.
   */
  private ItemCardInstallmentsBinding(@NonNull CardView rootView, @NonNull Barrier barrier2,
      @NonNull AppCompatTextView btnExpand,
      @NonNull FontButton btnInstallmentAddToCart, @NonNull Group groupExpandableContent,
      @NonNull AppCompatImageView ivCardLogo, @NonNull AppCompatImageView ivMastercardLogo,
      @NonNull AppCompatImageView ivSpinnerSelector, @NonNull AppCompatImageView ivVisaElectronLogo,
      @NonNull RecyclerView rvInstallmentsValues, @NonNull AppCompatSpinner spinnerBank,
      @NonNull FontTextView tvBankLabel, @NonNull FontTextView tvBankName,
      @NonNull FontTextView tvCardInstallmentLabel, @NonNull FontTextView tvCreditCardLabel,
      @NonNull FontTextView tvCreditType, @NonNull FontTextView tvCreditTypeName,
      @NonNull FontTextView tvEcreditOnlineInstallment,
      @NonNull FontTextView tvNumberOfInstallmentsLabel, @NonNull View viewExpandHitArea,
      @NonNull View viewInstallmentDivider) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.btnExpand = btnExpand;
    this.btnInstallmentAddToCart = btnInstallmentAddToCart;
    this.groupExpandableContent = groupExpandableContent;
    this.ivCardLogo = ivCardLogo;
    this.ivMastercardLogo = ivMastercardLogo;
    this.ivSpinnerSelector = ivSpinnerSelector;
    this.ivVisaElectronLogo = ivVisaElectronLogo;
    this.rvInstallmentsValues = rvInstallmentsValues;
    this.spinnerBank = spinnerBank;
    this.tvBankLabel = tvBankLabel;
    this.tvBankName = tvBankName;
    this.tvCardInstallmentLabel = tvCardInstallmentLabel;
    this.tvCreditCardLabel = tvCreditCardLabel;
    this.tvCreditType = tvCreditType;
    this.tvCreditTypeName = tvCreditTypeName;
    this.tvEcreditOnlineInstallment = tvEcreditOnlineInstallment;
    this.tvNumberOfInstallmentsLabel = tvNumberOfInstallmentsLabel;
    this.viewExpandHitArea = viewExpandHitArea;
    this.viewInstallmentDivider = viewInstallmentDivider;
  }

  /**
   * Returns the CardView that was given to bind, typed as CardView so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemCardInstallmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardInstallmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the CardView root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_card_installments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView for the id. findChildViewById is generic, so a view of a
   * different class under an id fails with ClassCastException at the assignment instead of taking
   * the missing-view path.
   */
  @NonNull
  public static ItemCardInstallmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. If
      // ivCardLogo and spinnerBank were both absent, the break happens at ivCardLogo, the fifth
      // lookup, and spinnerBank is never searched for.
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      // Looked up as AppCompatTextView, so the view under this id must be that class or a subclass
      // of it, despite the button-like name.
      id = R.id.btnExpand;
      AppCompatTextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btnInstallmentAddToCart;
      FontButton btnInstallmentAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallmentAddToCart == null) {
        break missingId;
      }

      id = R.id.groupExpandableContent;
      Group groupExpandableContent = ViewBindings.findChildViewById(rootView, id);
      if (groupExpandableContent == null) {
        break missingId;
      }

      id = R.id.ivCardLogo;
      AppCompatImageView ivCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLogo == null) {
        break missingId;
      }

      id = R.id.ivMastercardLogo;
      AppCompatImageView ivMastercardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMastercardLogo == null) {
        break missingId;
      }

      id = R.id.ivSpinnerSelector;
      AppCompatImageView ivSpinnerSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerSelector == null) {
        break missingId;
      }

      id = R.id.ivVisaElectronLogo;
      AppCompatImageView ivVisaElectronLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVisaElectronLogo == null) {
        break missingId;
      }

      id = R.id.rvInstallmentsValues;
      RecyclerView rvInstallmentsValues = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallmentsValues == null) {
        break missingId;
      }

      // Only presence and class are checked: the spinner, like the RecyclerView above, gets no
      // adapter or listener here, so callers must set these after binding.
      id = R.id.spinnerBank;
      AppCompatSpinner spinnerBank = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBank == null) {
        break missingId;
      }

      id = R.id.tvBankLabel;
      FontTextView tvBankLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBankLabel == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      FontTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvCardInstallmentLabel;
      FontTextView tvCardInstallmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInstallmentLabel == null) {
        break missingId;
      }

      id = R.id.tvCreditCardLabel;
      FontTextView tvCreditCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardLabel == null) {
        break missingId;
      }

      id = R.id.tvCreditType;
      FontTextView tvCreditType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditType == null) {
        break missingId;
      }

      id = R.id.tvCreditTypeName;
      FontTextView tvCreditTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTypeName == null) {
        break missingId;
      }

      id = R.id.tvEcreditOnlineInstallment;
      FontTextView tvEcreditOnlineInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvEcreditOnlineInstallment == null) {
        break missingId;
      }

      id = R.id.tvNumberOfInstallmentsLabel;
      FontTextView tvNumberOfInstallmentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfInstallmentsLabel == null) {
        break missingId;
      }

      id = R.id.viewExpandHitArea;
      View viewExpandHitArea = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandHitArea == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty children were found.
      id = R.id.viewInstallmentDivider;
      View viewInstallmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewInstallmentDivider == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a CardView fails
      // with ClassCastException rather than with a missing-view message.
      return new ItemCardInstallmentsBinding((CardView) rootView, barrier2, btnExpand,
          btnInstallmentAddToCart, groupExpandableContent, ivCardLogo, ivMastercardLogo,
          ivSpinnerSelector, ivVisaElectronLogo, rvInstallmentsValues, spinnerBank, tvBankLabel,
          tvBankName, tvCardInstallmentLabel, tvCreditCardLabel, tvCreditType, tvCreditTypeName,
          tvEcreditOnlineInstallment, tvNumberOfInstallmentsLabel, viewExpandHitArea,
          viewInstallmentDivider);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a string of the form package:id/entry, for example ending in id/tvBankName when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers of bind and inflate never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
