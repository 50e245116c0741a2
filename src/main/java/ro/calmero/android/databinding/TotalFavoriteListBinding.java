/*
 * Binds total_favorite_list, a LinearLayout summary with two inner LinearLayout containers and
 * three TextViews for a summary label, an available-price total and an economies total. The
 * inflate overloads inflate the layout and pass its root to bind, which looks up the five children
 * in a fixed order and keeps them as public final fields. If any lookup fails, no binding is
 * created and a NullPointerException reports the first missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

/**
 * Typed handles for total_favorite_list, rooted at a LinearLayout.
 */
public final class TotalFavoriteListBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot when the summary block is added to a screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEconomies;

  @NonNull
  public final LinearLayout llFavoritesTotalSummary;

  @NonNull
  public final TextView tvLabelSummary;

  @NonNull
  public final TextView txtTotalAvailablePrice;

  @NonNull
  public final TextView txtTotalEconomiesPrice;

  private TotalFavoriteListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutEconomies, @NonNull LinearLayout llFavoritesTotalSummary, @NonNull TextView tvLabelSummary, @NonNull TextView txtTotalAvailablePrice, @NonNull TextView txtTotalEconomiesPrice) {
    this.rootView = rootView;
    this.layoutEconomies = layoutEconomies;
    this.llFavoritesTotalSummary = llFavoritesTotalSummary;
    this.tvLabelSummary = tvLabelSummary;
    this.txtTotalAvailablePrice = txtTotalAvailablePrice;
    this.txtTotalEconomiesPrice = txtTotalEconomiesPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root, not the parent. The parent still
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.total_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalFavoriteListBinding bind(@NonNull View rootView) {
    int id;
    // Shared exit for all five lookups: whichever fails leaves its id in id before the break.
    missingId: {
      id = R.id.layoutEconomies;
      LinearLayout layoutEconomies = ViewBindings.findChildViewById(rootView, id);
      if (layoutEconomies == null) {
        break missingId;
      }

      id = R.id.llFavoritesTotalSummary;
      LinearLayout llFavoritesTotalSummary = ViewBindings.findChildViewById(rootView, id);
      if (llFavoritesTotalSummary == null) {
        break missingId;
      }

      id = R.id.tvLabelSummary;
      TextView tvLabelSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSummary == null) {
        break missingId;
      }

      id = R.id.txtTotalAvailablePrice;
      TextView txtTotalAvailablePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAvailablePrice == null) {
        break missingId;
      }

      // Fifth and final lookup. For example, if layoutEconomies and txtTotalEconomiesPrice were
      // both missing, only layoutEconomies would be reported, because it is checked first.
      id = R.id.txtTotalEconomiesPrice;
      TextView txtTotalEconomiesPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalEconomiesPrice == null) {
        break missingId;
      }

      // Reached with all five children found; the cast needs the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new TotalFavoriteListBinding((LinearLayout) rootView, layoutEconomies, llFavoritesTotalSummary, tvLabelSummary, txtTotalAvailablePrice, txtTotalEconomiesPrice);
    }
    // Looks up the resource name of the failing id so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
