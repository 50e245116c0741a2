/*
 * Binds the voucher campaign item that adds a product slots strip to the default item's header,
 * expandable container, description and save button. The inflate overloads create the root and
 * pass it to bind. bind resolves the five children by id in a fixed order and throws naming the
 * first one missing. Otherwise it wraps them, with the root cast to ConstraintLayout, in a new
 * instance whose final public fields callers use directly.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingVoucherCampaignHeader;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductSlotsView;

public final class VoucherCampaignPproductSlotsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandableLayoutContainer;

  /**
   * Found by id like every other child, so a layout without this view cannot bind, even if the
   * rest match the default item.
   */
  @NonNull
  public final ProductSlotsView productsImagesList;

  @NonNull
  public final AppCompatTextView saveVoucherButton;

  @NonNull
  public final AppCompatTextView tvVoucherDescription;

  @NonNull
  public final ProductListingVoucherCampaignHeader viewHeader;

  private VoucherCampaignPproductSlotsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandableLayoutContainer,
      @NonNull ProductSlotsView productsImagesList,
      @NonNull AppCompatTextView saveVoucherButton,
      @NonNull AppCompatTextView tvVoucherDescription,
      @NonNull ProductListingVoucherCampaignHeader viewHeader) {
    this.rootView = rootView;
    this.expandableLayoutContainer = expandableLayoutContainer;
    this.productsImagesList = productsImagesList;
    this.saveVoucherButton = saveVoucherButton;
    this.tvVoucherDescription = tvVoucherDescription;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherCampaignPproductSlotsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached result with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherCampaignPproductSlotsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params; false keeps attaching under the
    // explicit check below.
    View root = inflater.inflate(R.layout.voucher_campaign_pproduct_slots_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherCampaignPproductSlotsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first of five lookups, so with several children missing this id is reported before the
      // others.
      id = R.id.expandableLayoutContainer;
      ConstraintLayout expandableLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutContainer == null) {
        break missingId;
      }

      // Placed second, so a missing slots view is reported ahead of the button, description and
      // header.
      id = R.id.productsImagesList;
      ProductSlotsView productsImagesList = ViewBindings.findChildViewById(rootView, id);
      if (productsImagesList == null) {
        break missingId;
      }

      id = R.id.saveVoucherButton;
      AppCompatTextView saveVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (saveVoucherButton == null) {
        break missingId;
      }

      id = R.id.tvVoucherDescription;
      AppCompatTextView tvVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDescription == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ProductListingVoucherCampaignHeader viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a non-ConstraintLayout root then fails in the
      // cast.
      return new VoucherCampaignPproductSlotsItemBinding((ConstraintLayout) rootView,
          expandableLayoutContainer, productsImagesList, saveVoucherButton, tvVoucherDescription,
          viewHeader);
    }
    // For example, if the container and slots view are found but saveVoucherButton is not, id
    // holds R.id.saveVoucherButton and that name closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
