/*
 * Holds typed references to the eleven child views of item_ecredit_online_installments, a layout
 * rooted in a CardView. inflate builds the layout detached, optionally adds it to the parent, and
 * calls bind. bind searches for each child by id in declaration order, breaks out at the first one
 * it does not find, and throws with that view's resource name. Only a complete set reaches the
 * private constructor. The fields are final, so one binding keeps the same views for its whole
 * life.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.views.FontTextView;

public final class ItemEcreditOnlineInstallmentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btnExpand;

  @NonNull
  public final Group groupExpandableContent;

  @NonNull
  public final AppCompatImageView ivLogoEcredit;

  @NonNull
  public final AppCompatImageView ivSpinnerSelector;

  @NonNull
  public final RecyclerView rvEcreditInstallments;

  @NonNull
  public final AppCompatSpinner spinnerEcreditInstallment;

  @NonNull
  public final FontTextView tvEcreditInstallmentLabel;

  @NonNull
  public final FontTextView tvEcreditOnlineInstallment;

  @NonNull
  public final FontTextView tvEcreditOnlineLabel;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewExpandHitArea;

  @NonNull
  public final View viewInstallmentDivider;

  /**
   * Private; bind is its only caller and has already found all eleven children, so no checks are
   * repeated here.
   */
  private ItemEcreditOnlineInstallmentsBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnExpand, @NonNull Group groupExpandableContent,
      @NonNull AppCompatImageView ivLogoEcredit, @NonNull AppCompatImageView ivSpinnerSelector,
      @NonNull RecyclerView rvEcreditInstallments,
      @NonNull AppCompatSpinner spinnerEcreditInstallment,
      @NonNull FontTextView tvEcreditInstallmentLabel,
      @NonNull FontTextView tvEcreditOnlineInstallment,
      @NonNull FontTextView tvEcreditOnlineLabel, @NonNull View viewExpandHitArea,
      @NonNull View viewInstallmentDivider) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.groupExpandableContent = groupExpandableContent;
    this.ivLogoEcredit = ivLogoEcredit;
    this.ivSpinnerSelector = ivSpinnerSelector;
    this.rvEcreditInstallments = rvEcreditInstallments;
    this.spinnerEcreditInstallment = spinnerEcreditInstallment;
    this.tvEcreditInstallmentLabel = tvEcreditInstallmentLabel;
    this.tvEcreditOnlineInstallment = tvEcreditOnlineInstallment;
    this.tvEcreditOnlineLabel = tvEcreditOnlineLabel;
    this.viewExpandHitArea = viewExpandHitArea;
    this.viewInstallmentDivider = viewInstallmentDivider;
  }

  /**
   * Returns the CardView root that was given to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without a container's layout params and left detached.
   */
  @NonNull
  public static ItemEcreditOnlineInstallmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcreditOnlineInstallmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the CardView root itself. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_ecredit_online_installments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcreditOnlineInstallmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. If ivLogoEcredit and
      // rvEcreditInstallments were both absent, id would hold R.id.ivLogoEcredit, the third
      // lookup, when the break happens, so only that view is reported.
      id = R.id.btnExpand;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException here instead of taking the break path.
      AppCompatTextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.groupExpandableContent;
      Group groupExpandableContent = ViewBindings.findChildViewById(rootView, id);
      if (groupExpandableContent == null) {
        break missingId;
      }

      id = R.id.ivLogoEcredit;
      AppCompatImageView ivLogoEcredit = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoEcredit == null) {
        break missingId;
      }

      id = R.id.ivSpinnerSelector;
      AppCompatImageView ivSpinnerSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerSelector == null) {
        break missingId;
      }

      id = R.id.rvEcreditInstallments;
      RecyclerView rvEcreditInstallments = ViewBindings.findChildViewById(rootView, id);
      if (rvEcreditInstallments == null) {
        break missingId;
      }

      // Only presence and class are checked. No adapter or listener is attached to this spinner or
      // to the RecyclerView above, so those are left to the caller.
      id = R.id.spinnerEcreditInstallment;
      AppCompatSpinner spinnerEcreditInstallment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEcreditInstallment == null) {
        break missingId;
      }

      id = R.id.tvEcreditInstallmentLabel;
      FontTextView tvEcreditInstallmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEcreditInstallmentLabel == null) {
        break missingId;
      }

      id = R.id.tvEcreditOnlineInstallment;
      FontTextView tvEcreditOnlineInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvEcreditOnlineInstallment == null) {
        break missingId;
      }

      id = R.id.tvEcreditOnlineLabel;
      FontTextView tvEcreditOnlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEcreditOnlineLabel == null) {
        break missingId;
      }

      id = R.id.viewExpandHitArea;
      View viewExpandHitArea = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandHitArea == null) {
        break missingId;
      }

      id = R.id.viewInstallmentDivider;
      View viewInstallmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewInstallmentDivider == null) {
        break missingId;
      }

      // rootView is cast only after all eleven lookups pass, so a root that is not a CardView
      // throws ClassCastException.
      return new ItemEcreditOnlineInstallmentsBinding((CardView) rootView, btnExpand,
          groupExpandableContent, ivLogoEcredit, ivSpinnerSelector, rvEcreditInstallments,
          spinnerEcreditInstallment, tvEcreditInstallmentLabel, tvEcreditOnlineInstallment,
          tvEcreditOnlineLabel, viewExpandHitArea, viewInstallmentDivider);
    }
    // Reached only by a break. getResourceName turns id into a package:id/entry string so the
    // message names the missing view, for example ending in id/spinnerEcreditInstallment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
