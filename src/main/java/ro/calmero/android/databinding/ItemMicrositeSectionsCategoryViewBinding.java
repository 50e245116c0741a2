/*
 * Binds item_microsite_sections_category_view, whose ConstraintLayout root carries a card, a
 * LinearLayout container, an image and two text views. bind looks the five children up one by one
 * in a fixed order and calls the private constructor only when all are present. The constructor
 * also stores the root a second time under clMicrositeNewSections. The inflate overloads add
 * nothing but inflation and optional attachment before handing the root to bind.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemMicrositeSectionsCategoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, assigned in the constructor rather than looked up, so bind never
   * checks for it and it can never be missing.
   */
  @NonNull
  public final ConstraintLayout clMicrositeNewSections;

  @NonNull
  public final CardView cvSingleImage;

  /**
   * Typed as LinearLayout; if the layout puts another view type under this id, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout flMicrositeGridSections;

  @NonNull
  public final ImageView ivSingleImage;

  @NonNull
  public final TextView tvMicrositeBadge;

  @NonNull
  public final TextView tvMicrositeSectionsTitle;

  private ItemMicrositeSectionsCategoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSingleImage, @NonNull LinearLayout flMicrositeGridSections,
      @NonNull ImageView ivSingleImage, @NonNull TextView tvMicrositeBadge,
      @NonNull TextView tvMicrositeSectionsTitle) {
    this.rootView = rootView;
    this.clMicrositeNewSections = rootView;
    this.cvSingleImage = cvSingleImage;
    this.flMicrositeGridSections = flMicrositeGridSections;
    this.ivSingleImage = ivSingleImage;
    this.tvMicrositeBadge = tvMicrositeBadge;
    this.tvMicrositeSectionsTitle = tvMicrositeSectionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicrositeSectionsCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicrositeSectionsCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_microsite_sections_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicrositeSectionsCategoryViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it on the first missing child in the
    // order cvSingleImage, flMicrositeGridSections, ivSingleImage, tvMicrositeBadge,
    // tvMicrositeSectionsTitle, so a layout missing both the badge and the title reports only the
    // badge.
    int id;
    missingId: {
      id = R.id.cvSingleImage;
      CardView cvSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (cvSingleImage == null) {
        break missingId;
      }

      id = R.id.flMicrositeGridSections;
      LinearLayout flMicrositeGridSections = ViewBindings.findChildViewById(rootView, id);
      if (flMicrositeGridSections == null) {
        break missingId;
      }

      id = R.id.ivSingleImage;
      ImageView ivSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImage == null) {
        break missingId;
      }

      id = R.id.tvMicrositeBadge;
      TextView tvMicrositeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrositeBadge == null) {
        break missingId;
      }

      id = R.id.tvMicrositeSectionsTitle;
      TextView tvMicrositeSectionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrositeSectionsTitle == null) {
        break missingId;
      }

      // The root is passed once but fills both rootView and clMicrositeNewSections; it must be a
      // ConstraintLayout or the cast throws.
      return new ItemMicrositeSectionsCategoryViewBinding((ConstraintLayout) rootView, cvSingleImage,
          flMicrositeGridSections, ivSingleImage, tvMicrositeBadge, tvMicrositeSectionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
