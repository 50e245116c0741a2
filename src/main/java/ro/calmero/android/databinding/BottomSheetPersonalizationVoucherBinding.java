/*
 * Holds typed references to the views of the bottom_sheet_personalization_voucher layout. The
 * inflate methods build the view tree from that layout and hand its root to bind. bind looks up
 * all six child views by id and only then calls the private constructor, so every public field of
 * an instance is non-null. getRoot returns the FrameLayout at the top of the layout.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class BottomSheetPersonalizationVoucherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnViewVoucher;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivVoucherIcon;

  @NonNull
  public final AppCompatTextView tvVoucherDescription;

  @NonNull
  public final AppCompatTextView tvVoucherLabel;

  private BottomSheetPersonalizationVoucherBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnViewVoucher, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivVoucherIcon,
      @NonNull AppCompatTextView tvVoucherDescription,
      @NonNull AppCompatTextView tvVoucherLabel) {
    this.rootView = rootView;
    this.btnViewVoucher = btnViewVoucher;
    this.guidelineTop = guidelineTop;
    this.ivClose = ivClose;
    this.ivVoucherIcon = ivVoucherIcon;
    this.tvVoucherDescription = tvVoucherDescription;
    this.tvVoucherLabel = tvVoucherLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static BottomSheetPersonalizationVoucherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPersonalizationVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by hand below so that bind
    // receives the layout's own root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.bottom_sheet_personalization_voucher, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPersonalizationVoucherBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if ivClose is
    // absent, id holds R.id.ivClose and the lookups for ivVoucherIcon and the two text views never
    // run.
    missingId: {
      id = R.id.btnViewVoucher;
      AppCompatButton btnViewVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnViewVoucher == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVoucherIcon;
      AppCompatImageView ivVoucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherIcon == null) {
        break missingId;
      }

      id = R.id.tvVoucherDescription;
      AppCompatTextView tvVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDescription == null) {
        break missingId;
      }

      id = R.id.tvVoucherLabel;
      AppCompatTextView tvVoucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherLabel == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The cast assumes the root is a
      // FrameLayout; any other root type throws a ClassCastException.
      return new BottomSheetPersonalizationVoucherBinding((FrameLayout) rootView, btnViewVoucher,
          guidelineTop, ivClose, ivVoucherIcon, tvVoucherDescription, tvVoucherLabel);
    }
    // The resource name, in package:type/entry form, makes the message name the missing view
    // rather than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
