/*
 * Binds include_product_prices_view, whose views are inflated directly into a required parent that
 * then acts as the root. bind resolves seven required TextViews in a fixed order, from
 * tvCurrentPrice to tvSmallestPriceThirtyDays, and builds the holder only when all seven are
 * found. The first absent one ends the lookup with a NullPointerException naming its id. No
 * overload inflates without a parent, since parent is the container for the views.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class IncludeProductPricesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPriceInitial;

  @NonNull
  public final TextView tvPriceLegal;

  @NonNull
  public final TextView tvRecommendedRetailPrice;

  @NonNull
  public final TextView tvRecycleWarranty;

  @NonNull
  public final TextView tvSmallestPriceThirtyDays;

  private IncludeProductPricesViewBinding(@NonNull View rootView, @NonNull TextView tvCurrentPrice, @NonNull TextView tvDiscount, @NonNull TextView tvPriceInitial, @NonNull TextView tvPriceLegal, @NonNull TextView tvRecommendedRetailPrice, @NonNull TextView tvRecycleWarranty, @NonNull TextView tvSmallestPriceThirtyDays) {
    this.rootView = rootView;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDiscount = tvDiscount;
    this.tvPriceInitial = tvPriceInitial;
    this.tvPriceLegal = tvPriceLegal;
    this.tvRecommendedRetailPrice = tvRecommendedRetailPrice;
    this.tvRecycleWarranty = tvRecycleWarranty;
    this.tvSmallestPriceThirtyDays = tvSmallestPriceThirtyDays;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductPricesViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front with message "parent", so inflate never runs with nowhere
    // to put the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it; the return value is not needed
    // because parent is already at hand.
    inflater.inflate(R.layout.include_product_prices_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeProductPricesViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before its lookup, so the error path below names exactly the view
    // that failed. For example, if only tvRecycleWarranty is absent, the first five lookups
    // succeed and the message ends in id/tvRecycleWarranty.
    missingId: {
      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPriceInitial;
      TextView tvPriceInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInitial == null) {
        break missingId;
      }

      id = R.id.tvPriceLegal;
      TextView tvPriceLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLegal == null) {
        break missingId;
      }

      id = R.id.tvRecommendedRetailPrice;
      TextView tvRecommendedRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedRetailPrice == null) {
        break missingId;
      }

      id = R.id.tvRecycleWarranty;
      TextView tvRecycleWarranty = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleWarranty == null) {
        break missingId;
      }

      id = R.id.tvSmallestPriceThirtyDays;
      TextView tvSmallestPriceThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallestPriceThirtyDays == null) {
        break missingId;
      }

      // The (View) cast changes nothing; rootView is stored as given, which after inflate is the
      // caller's parent.
      return new IncludeProductPricesViewBinding((View) rootView, tvCurrentPrice, tvDiscount, tvPriceInitial, tvPriceLegal, tvRecommendedRetailPrice, tvRecycleWarranty, tvSmallestPriceThirtyDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
