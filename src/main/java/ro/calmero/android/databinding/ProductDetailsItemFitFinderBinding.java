/*
 * Binds the product_details_item_fit_finder layout: a LinearLayoutCompat root holding a
 * ConstraintLayout row, a plain View divider, an image and a text view. inflate builds the tree
 * and hands it to bind. bind resolves the four children by id in the order clFitFinder, divider,
 * ivFitFinder, tvFitFinder. It stops at the first one missing and reports its resource name in a
 * NullPointerException.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ProductDetailsItemFitFinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clFitFinder;

  /**
   * Typed as a plain View, so the lookup accepts any view type that carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivFitFinder;

  @NonNull
  public final AppCompatTextView tvFitFinder;

  private ProductDetailsItemFitFinderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clFitFinder, @NonNull View divider,
      @NonNull AppCompatImageView ivFitFinder, @NonNull AppCompatTextView tvFitFinder) {
    this.rootView = rootView;
    this.clFitFinder = clFitFinder;
    this.divider = divider;
    this.ivFitFinder = ivFitFinder;
    this.tvFitFinder = tvFitFinder;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsItemFitFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsItemFitFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached separately below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.product_details_item_fit_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsItemFitFinderBinding bind(@NonNull View rootView) {
    int id;
    // If, for example, ivFitFinder is absent, the break happens with id still set to
    // R.id.ivFitFinder, and tvFitFinder is never looked up.
    missingId: {
      id = R.id.clFitFinder;
      ConstraintLayout clFitFinder = ViewBindings.findChildViewById(rootView, id);
      if (clFitFinder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivFitFinder;
      AppCompatImageView ivFitFinder = ViewBindings.findChildViewById(rootView, id);
      if (ivFitFinder == null) {
        break missingId;
      }

      id = R.id.tvFitFinder;
      AppCompatTextView tvFitFinder = ViewBindings.findChildViewById(rootView, id);
      if (tvFitFinder == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; the cast throws ClassCastException
      // otherwise.
      return new ProductDetailsItemFitFinderBinding((LinearLayoutCompat) rootView, clFitFinder,
          divider, ivFitFinder, tvFitFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
