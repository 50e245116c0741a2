/*
 * Binds the free-delivery slider: a progress bar, a thumb built from an image, a text and two
 * containers, delivery label, tax and description texts, and a view-more button. inflate adds the
 * layout into a caller-supplied parent and then binds that parent, so the parent becomes the
 * binding's root. The eleven children are then found beneath it. bind checks the eleven ids in
 * order and throws on the first one that is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ViewFreeDeliverySliderBinding implements ViewBinding {
  /**
   * Holds the view given to bind. Through inflate that is the caller's container, which is why it
   * is typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView btnViewMore;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivFreeDeliveryThumb;

  /**
   * Found by the layout id parent. It is distinct from the ViewGroup parameter named parent in
   * inflate, which is the outer container.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout thumbContainer;

  @NonNull
  public final FrameLayout thumbProgress;

  @NonNull
  public final AppCompatTextView thumbText;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView txtDeliveryLabel;

  @NonNull
  public final AppCompatTextView txtDeliveryTax;

  private ViewFreeDeliverySliderBinding(@NonNull View rootView,
      @NonNull AppCompatTextView btnViewMore, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView ivFreeDeliveryThumb, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout thumbContainer,
      @NonNull FrameLayout thumbProgress, @NonNull AppCompatTextView thumbText,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView txtDeliveryLabel,
      @NonNull AppCompatTextView txtDeliveryTax) {
    this.rootView = rootView;
    this.btnViewMore = btnViewMore;
    this.guideline2 = guideline2;
    this.ivFreeDeliveryThumb = ivFreeDeliveryThumb;
    this.parent = parent;
    this.progressBar = progressBar;
    this.thumbContainer = thumbContainer;
    this.thumbProgress = thumbProgress;
    this.thumbText = thumbText;
    this.tvDesc = tvDesc;
    this.txtDeliveryLabel = txtDeliveryLabel;
    this.txtDeliveryTax = txtDeliveryTax;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no unattached variant here. parent is required because the inflated views are added
   * straight into it.
   */
  @NonNull
  public static ViewFreeDeliverySliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so Java callers could pass null. This check fails fast
    // with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, the inflated content is added to parent
    // at once. Calling this twice on one parent adds a second copy.
    inflater.inflate(R.layout.view_free_delivery_slider, parent);
    // bind receives parent, not the inflated view, because the children now live under parent.
    return bind(parent);
  }

  @NonNull
  public static ViewFreeDeliverySliderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // Every lookup below is mandatory, the guideline included. The first missing id in this
      // order is the one reported. For example, with the first four views present and progressBar
      // absent, id is left at R.id.progressBar.
      id = R.id.btnViewMore;
      AppCompatTextView btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivFreeDeliveryThumb;
      AppCompatImageView ivFreeDeliveryThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeDeliveryThumb == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.txtDeliveryLabel;
      AppCompatTextView txtDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.txtDeliveryTax;
      AppCompatTextView txtDeliveryTax = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTax == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View, so any view type holding
      // these ids can be bound.
      return new ViewFreeDeliverySliderBinding(rootView, btnViewMore, guideline2,
          ivFreeDeliveryThumb, parent, progressBar, thumbContainer, thumbProgress, thumbText,
          tvDesc, txtDeliveryLabel, txtDeliveryTax);
    }
    // Replaces the raw integer id with its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
