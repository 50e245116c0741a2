/*
 * Binds item_categories_cards_widget_view: a LinearLayout root with a title TextView and an inner
 * LinearLayout llCategoriesCards, both required. inflate builds the tree and delegates to bind.
 * bind finds both children by ID and either returns a binding or throws with the missing ID's
 * resource name.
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

public final class ItemCategoriesCardsWidgetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategoriesCardsTitle;

  /**
   * A distinct child of the root, found by its own ID; it is not the same object as rootView, even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llCategoriesCards;

  private ItemCategoriesCardsWidgetViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCategoriesCardsTitle, @NonNull LinearLayout llCategoriesCards) {
    this.rootView = rootView;
    this.tvCategoriesCardsTitle = tvCategoriesCardsTitle;
    this.llCategoriesCards = llCategoriesCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriesCardsWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriesCardsWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The parent, if given, only
    // provides layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_categories_cards_widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriesCardsWidgetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvCategoriesCardsTitle is found but llCategoriesCards is not, id is
      // R.id.llCategoriesCards at the break, and the message names it.
      id = R.id.tvCategoriesCardsTitle;
      TextView tvCategoriesCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesCardsTitle == null) {
        break missingId;
      }

      id = R.id.llCategoriesCards;
      LinearLayout llCategoriesCards = ViewBindings.findChildViewById(rootView, id);
      if (llCategoriesCards == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemCategoriesCardsWidgetViewBinding((LinearLayout) rootView, tvCategoriesCardsTitle, llCategoriesCards);
    }
    // getResourceName makes the message name the missing entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
