/*
 * Binds the accessories overlay activity layout, whose root is a CoordinatorLayout, to typed view
 * references. The inflate overloads build the view tree and hand it to bind, which looks up each
 * required child by ID and either builds the immutable holder or throws if a child is absent.
 * Callers reach the tree through getRoot and the children through the public final fields.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.views.FontTextView;

public final class ActivityAccessoriesOverlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this ID.
   */
  @NonNull
  public final CoordinatorLayout clParent;

  @NonNull
  public final CardView cvBottomSheetContent;

  @NonNull
  public final FrameLayout flBottomSheetContent;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View viewSlideIndicator;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityAccessoriesOverlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clParent, @NonNull CardView cvBottomSheetContent,
      @NonNull FrameLayout flBottomSheetContent, @NonNull Barrier headerBarrier,
      @NonNull ImageView ivClose, @NonNull FontTextView tvTitle, @NonNull View viewSlideIndicator) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvBottomSheetContent = cvBottomSheetContent;
    this.flBottomSheetContent = flBottomSheetContent;
    this.headerBarrier = headerBarrier;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.viewSlideIndicator = viewSlideIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessoriesOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached tree with no layout params
    // supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessoriesOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterward, because inflating with attach
    // true would return the parent rather than the layout root that bind needs. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_accessories_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessoriesOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id holding
    // the first missing view's ID. Lookups run in field order, which decides the ID named when
    // several are missing.
    missingId: {
      // There is no lookup here because findChildViewById searches below the root. A root that is
      // not a CoordinatorLayout throws ClassCastException at this cast.
      CoordinatorLayout clParent = (CoordinatorLayout) rootView;

      id = R.id.cvBottomSheetContent;
      CardView cvBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.flBottomSheetContent;
      FrameLayout flBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (flBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.headerBarrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSlideIndicator;
      View viewSlideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideIndicator == null) {
        break missingId;
      }

      return new ActivityAccessoriesOverlayBinding((CoordinatorLayout) rootView, clParent,
          cvBottomSheetContent, flBottomSheetContent, headerBarrier, ivClose, tvTitle,
          viewSlideIndicator);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
