/*
 * Builds a typed holder for the voucher campaign progress layout, giving direct fields for its
 * root and eleven child views. Both inflate overloads end in bind, which looks up every child by
 * id and fails fast if any is absent. The instance only holds references, so callers read and
 * change the views through these fields after inflation. Views are resolved once in bind and never
 * looked up again, so replacing a child later leaves its field pointing at the old view.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingVoucherCampaignHeader;

public final class VoucherCampaignProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandableLayoutContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivCompletedProgressThumb;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarContainer;

  @NonNull
  public final AppCompatTextView saveVoucherButton;

  @NonNull
  public final ConstraintLayout thumbContainer;

  @NonNull
  public final FrameLayout thumbProgress;

  @NonNull
  public final AppCompatTextView thumbText;

  @NonNull
  public final AppCompatTextView tvVoucherDescription;

  @NonNull
  public final ProductListingVoucherCampaignHeader viewHeader;

  private VoucherCampaignProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandableLayoutContainer, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivCompletedProgressThumb, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressBarContainer, @NonNull AppCompatTextView saveVoucherButton,
      @NonNull ConstraintLayout thumbContainer, @NonNull FrameLayout thumbProgress,
      @NonNull AppCompatTextView thumbText, @NonNull AppCompatTextView tvVoucherDescription,
      @NonNull ProductListingVoucherCampaignHeader viewHeader) {
    this.rootView = rootView;
    this.expandableLayoutContainer = expandableLayoutContainer;
    this.guideline = guideline;
    this.ivCompletedProgressThumb = ivCompletedProgressThumb;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.saveVoucherButton = saveVoucherButton;
    this.thumbContainer = thumbContainer;
    this.thumbProgress = thumbProgress;
    this.thumbText = thumbText;
    this.tvVoucherDescription = tvVoucherDescription;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherCampaignProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and its XML layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherCampaignProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching through the inflater would
    // return the parent rather than this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.voucher_campaign_progress_item, parent, false);
    if (attachToParent) {
      // The parent is annotated nullable, but passing attachToParent true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherCampaignProgressItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.expandableLayoutContainer;
      // A null result means no view with this id exists under rootView; the id stays in the
      // variable so the error below can name it.
      ConstraintLayout expandableLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivCompletedProgressThumb;
      AppCompatImageView ivCompletedProgressThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCompletedProgressThumb == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      ConstraintLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.saveVoucherButton;
      AppCompatTextView saveVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (saveVoucherButton == null) {
        break missingId;
      }

      id = R.id.thumbContainer;
      ConstraintLayout thumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbContainer == null) {
        break missingId;
      }

      id = R.id.thumbProgress;
      FrameLayout thumbProgress = ViewBindings.findChildViewById(rootView, id);
      if (thumbProgress == null) {
        break missingId;
      }

      id = R.id.thumbText;
      AppCompatTextView thumbText = ViewBindings.findChildViewById(rootView, id);
      if (thumbText == null) {
        break missingId;
      }

      id = R.id.tvVoucherDescription;
      AppCompatTextView tvVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDescription == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      // The lookup's result is cast to the custom header type on assignment, so a view of another
      // class under this id throws ClassCastException rather than leaving the block.
      ProductListingVoucherCampaignHeader viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new VoucherCampaignProgressItemBinding((ConstraintLayout) rootView,
          expandableLayoutContainer, guideline, ivCompletedProgressThumb, progressBar,
          progressBarContainer, saveVoucherButton, thumbContainer, thumbProgress, thumbText,
          tvVoucherDescription, viewHeader);
    }
    // id still holds the last id tried, which is the first missing one. For example, if the
    // guideline is absent, id equals R.id.guideline and the message ends with its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
