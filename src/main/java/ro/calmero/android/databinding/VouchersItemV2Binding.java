/*
 * Binds the second voucher list item layout, whose root is a material card, to typed fields for
 * its nine child views. Inflation always leads to bind, which resolves each child once by id and
 * throws with the id's name if one is missing. After that, callers use the public fields to fill
 * in the title, expiration, info texts, selection radio button and badge.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.vouchers.presentation.ViewVoucherBadge;

public final class VouchersItemV2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imageViewChevron;

  @NonNull
  public final AppCompatTextView tvExpiration;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvIsApplicableVoucher;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final AppCompatRadioButton tvSelectableInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewVoucherBadge viewVoucherBadge;

  private VouchersItemV2Binding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull AppCompatImageView imageViewChevron, @NonNull AppCompatTextView tvExpiration,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvIsApplicableVoucher,
      @NonNull TextView tvSeeMore, @NonNull AppCompatRadioButton tvSelectableInfo,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewVoucherBadge viewVoucherBadge) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageViewChevron = imageViewChevron;
    this.tvExpiration = tvExpiration;
    this.tvInfo = tvInfo;
    this.tvIsApplicableVoucher = tvIsApplicableVoucher;
    this.tvSeeMore = tvSeeMore;
    this.tvSelectableInfo = tvSelectableInfo;
    this.tvTitle = tvTitle;
    this.viewVoucherBadge = viewVoucherBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VouchersItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so layout params from the root element are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VouchersItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns this layout's root; attaching is done by
    // hand below when asked.
    View root = inflater.inflate(R.layout.vouchers_item_v2, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VouchersItemV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is typed as a plain View, so any view class under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewChevron;
      AppCompatImageView imageViewChevron = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChevron == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      AppCompatTextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvIsApplicableVoucher;
      AppCompatTextView tvIsApplicableVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvIsApplicableVoucher == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvSelectableInfo;
      // Typed as a radio button despite its text-style name, so the view under this id must be a
      // radio button or the assignment throws ClassCastException.
      AppCompatRadioButton tvSelectableInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectableInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewVoucherBadge;
      ViewVoucherBadge viewVoucherBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewVoucherBadge == null) {
        break missingId;
      }

      // Only reached when all nine children were found; the root cast requires the card to be the
      // layout's top element.
      return new VouchersItemV2Binding((MaterialCardView) rootView, divider, imageViewChevron,
          tvExpiration, tvInfo, tvIsApplicableVoucher, tvSeeMore, tvSelectableInfo, tvTitle,
          viewVoucherBadge);
    }
    // id holds the first id whose lookup returned null, since each failed check leaves the block
    // right after setting it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
