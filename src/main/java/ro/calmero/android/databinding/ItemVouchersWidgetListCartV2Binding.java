/*
 * Binds the cart voucher list card R.layout.item_vouchers_widget_list_cart_v2 under a
 * MaterialCardView root. Its typed fields are a constraint barrier, a divider, two text views, a
 * radio button and a badge. Callers inflate through either inflate overload or pass an existing
 * tree to bind. bind resolves the six ids in order and throws, naming the first one not found.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.vouchers.presentation.ViewVoucherBadge;

/**
 * The private constructor is reached only from bind after all six lookups returned non-null, so no
 * field of a returned binding is null.
 */
public final class ItemVouchersWidgetListCartV2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvVoucherCampaign;

  /**
   * This field holds an AppCompatRadioButton, so checked state as well as text is read and set
   * through it.
   */
  @NonNull
  public final AppCompatRadioButton tvVoucherInfo;

  @NonNull
  public final AppCompatTextView tvVoucherTitle;

  @NonNull
  public final ViewVoucherBadge viewVoucherBadge;

  private ItemVouchersWidgetListCartV2Binding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrierTitle, @NonNull View divider,
      @NonNull AppCompatTextView tvVoucherCampaign,
      @NonNull AppCompatRadioButton tvVoucherInfo, @NonNull AppCompatTextView tvVoucherTitle,
      @NonNull ViewVoucherBadge viewVoucherBadge) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.divider = divider;
    this.tvVoucherCampaign = tvVoucherCampaign;
    this.tvVoucherInfo = tvVoucherInfo;
    this.tvVoucherTitle = tvVoucherTitle;
    this.viewVoucherBadge = viewVoucherBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVouchersWidgetListCartV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is inflated without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it directly
   * after inflation.
   */
  @NonNull
  public static ItemVouchersWidgetListCartV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays out of the inflater so the returned view is the card root itself, as bind
    // requires.
    View root = inflater.inflate(R.layout.item_vouchers_widget_list_cart_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ItemVouchersWidgetListCartV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from barrierTitle first to viewVoucherBadge last; the first null breaks out with
    // id still naming that view.
    missingId: {
      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvVoucherCampaign;
      AppCompatTextView tvVoucherCampaign = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCampaign == null) {
        break missingId;
      }

      id = R.id.tvVoucherInfo;
      AppCompatRadioButton tvVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherInfo == null) {
        break missingId;
      }

      id = R.id.tvVoucherTitle;
      AppCompatTextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.viewVoucherBadge;
      ViewVoucherBadge viewVoucherBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewVoucherBadge == null) {
        break missingId;
      }

      return new ItemVouchersWidgetListCartV2Binding((MaterialCardView) rootView, barrierTitle,
          divider, tvVoucherCampaign, tvVoucherInfo, tvVoucherTitle, viewVoucherBadge);
    }
    // Example: when divider is absent, barrierTitle has already been found, id equals
    // R.id.divider, and the message ends in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
