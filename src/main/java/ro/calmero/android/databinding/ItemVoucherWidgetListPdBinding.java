/*
 * Binds the voucher list card R.layout.item_voucher_widget_list_pd, whose root is a
 * MaterialCardView, exposing five text views and a voucher badge as typed fields. Either inflate
 * overload builds the tree and delegates to bind. bind looks up each child in order and returns a
 * binding only when all six are present. Otherwise it throws with the resource name of the first
 * missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.vouchers.presentation.ViewVoucherBadge;

/**
 * Only bind constructs instances, so every field below is non-null on a returned binding.
 */
public final class ItemVoucherWidgetListPdBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the MaterialCardView type that bind casts the root to.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView tvVoucherExpiration;

  @NonNull
  public final AppCompatTextView tvVoucherInfo;

  @NonNull
  public final AppCompatTextView tvVoucherSave;

  @NonNull
  public final AppCompatTextView tvVoucherTitle;

  @NonNull
  public final AppCompatTextView tvVoucherViewProducts;

  @NonNull
  public final ViewVoucherBadge viewBadge;

  private ItemVoucherWidgetListPdBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView tvVoucherExpiration, @NonNull AppCompatTextView tvVoucherInfo,
      @NonNull AppCompatTextView tvVoucherSave, @NonNull AppCompatTextView tvVoucherTitle,
      @NonNull AppCompatTextView tvVoucherViewProducts, @NonNull ViewVoucherBadge viewBadge) {
    this.rootView = rootView;
    this.tvVoucherExpiration = tvVoucherExpiration;
    this.tvVoucherInfo = tvVoucherInfo;
    this.tvVoucherSave = tvVoucherSave;
    this.tvVoucherTitle = tvVoucherTitle;
    this.tvVoucherViewProducts = tvVoucherViewProducts;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherWidgetListPdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card root is inflated without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because the root is added with
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static ItemVoucherWidgetListPdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself, which bind needs as its
    // root.
    View root = inflater.inflate(R.layout.item_voucher_widget_list_pd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView; any other type fails at the cast after all lookups pass.
   */
  @NonNull
  public static ItemVoucherWidgetListPdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found,
    // skipping the return.
    missingId: {
      id = R.id.tvVoucherExpiration;
      AppCompatTextView tvVoucherExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherExpiration == null) {
        break missingId;
      }

      id = R.id.tvVoucherInfo;
      AppCompatTextView tvVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherInfo == null) {
        break missingId;
      }

      id = R.id.tvVoucherSave;
      AppCompatTextView tvVoucherSave = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherSave == null) {
        break missingId;
      }

      id = R.id.tvVoucherTitle;
      AppCompatTextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tvVoucherViewProducts;
      AppCompatTextView tvVoucherViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherViewProducts == null) {
        break missingId;
      }

      id = R.id.viewBadge;
      ViewVoucherBadge viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new ItemVoucherWidgetListPdBinding((MaterialCardView) rootView, tvVoucherExpiration,
          tvVoucherInfo, tvVoucherSave, tvVoucherTitle, tvVoucherViewProducts, viewBadge);
    }
    // Example: if only viewBadge is absent, the first five lookups succeed, id stays
    // R.id.viewBadge, and the message names a resource ending in id/viewBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
