/*
 * Binds the horizontal accessories overlay fragment layout, rooted in a NestedScrollView, to typed
 * references for two service cards, two service views and two included sections. inflate builds
 * the tree and passes it to bind. Plain views are found directly by ID, while each included layout
 * is found by its include ID and then bound through its own binding class. Any missing ID stops
 * bind with a NullPointerException that names it.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.custom.ServiceAccessoryView;

public final class FragmentAccessoriesOverlayHorizontalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cvEProtect;

  @NonNull
  public final MaterialCardView cvExtraWarranty;

  /**
   * A custom view type. findChildViewById is generic, so the assignment casts the result, and a
   * view of another class under this ID throws ClassCastException.
   */
  @NonNull
  public final ServiceAccessoryView eProtectView;

  @NonNull
  public final ServiceAccessoryView extraWarrantyView;

  /**
   * Holds the binding of an included layout rather than a view. Its root is the view found under
   * the geniusSlider ID.
   */
  @NonNull
  public final ItemCartGeniusSliderBinding geniusSlider;

  @NonNull
  public final ItemRecommendationsListBinding layRecommendations;

  private FragmentAccessoriesOverlayHorizontalBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cvEProtect, @NonNull MaterialCardView cvExtraWarranty,
      @NonNull ServiceAccessoryView eProtectView,
      @NonNull ServiceAccessoryView extraWarrantyView,
      @NonNull ItemCartGeniusSliderBinding geniusSlider,
      @NonNull ItemRecommendationsListBinding layRecommendations) {
    this.rootView = rootView;
    this.cvEProtect = cvEProtect;
    this.cvExtraWarranty = cvExtraWarranty;
    this.eProtectView = eProtectView;
    this.extraWarrantyView = extraWarrantyView;
    this.geniusSlider = geniusSlider;
    this.layRecommendations = layRecommendations;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessoriesOverlayHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessoriesOverlayHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind always receives the NestedScrollView
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_accessories_overlay_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessoriesOverlayHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves the missing view's ID available to
    // the code after the block.
    missingId: {
      id = R.id.cvEProtect;
      MaterialCardView cvEProtect = ViewBindings.findChildViewById(rootView, id);
      if (cvEProtect == null) {
        break missingId;
      }

      id = R.id.cvExtraWarranty;
      MaterialCardView cvExtraWarranty = ViewBindings.findChildViewById(rootView, id);
      if (cvExtraWarranty == null) {
        break missingId;
      }

      id = R.id.eProtectView;
      ServiceAccessoryView eProtectView = ViewBindings.findChildViewById(rootView, id);
      if (eProtectView == null) {
        break missingId;
      }

      id = R.id.extraWarrantyView;
      ServiceAccessoryView extraWarrantyView = ViewBindings.findChildViewById(rootView, id);
      if (extraWarrantyView == null) {
        break missingId;
      }

      id = R.id.geniusSlider;
      // Typed as a plain View because only the include's root is needed here. The nested binding
      // below resolves the children inside it.
      View geniusSlider = ViewBindings.findChildViewById(rootView, id);
      if (geniusSlider == null) {
        break missingId;
      }
      // The nested bind runs before layRecommendations is looked up, so a failure inside the
      // slider layout surfaces first.
      ItemCartGeniusSliderBinding binding_geniusSlider = ItemCartGeniusSliderBinding.bind(geniusSlider);

      id = R.id.layRecommendations;
      View layRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (layRecommendations == null) {
        break missingId;
      }
      // Same pattern as the slider: the include root is found by ID, then handed to its own
      // binding class.
      ItemRecommendationsListBinding binding_layRecommendations = ItemRecommendationsListBinding.bind(layRecommendations);

      // The root cast comes last, after every child check has passed.
      return new FragmentAccessoriesOverlayHorizontalBinding((NestedScrollView) rootView, cvEProtect,
          cvExtraWarranty, eProtectView, extraWarrantyView, binding_geniusSlider,
          binding_layRecommendations);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
