/*
 * Binds item_filter_more_categories_header, whose only required child is a header text view inside
 * a LinearLayout root. inflate loads the layout and defers to bind, which either returns a holder
 * with that text view or throws naming its id.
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

public final class ItemFilterMoreCategoriesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderName;

  /**
   * Private, so instances come only from bind after the header text view was found.
   */
  private ItemFilterMoreCategoriesHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeaderName) {
    this.rootView = rootView;
    this.tvHeaderName = tvHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterMoreCategoriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterMoreCategoriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_more_categories_header, parent, false);
    // Only this branch touches parent, so attachToParent true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterMoreCategoriesHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHeaderName;
      TextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      // Reached only when the header text view was found, so the holder never stores a null child.
      return new ItemFilterMoreCategoriesHeaderBinding((LinearLayout) rootView, tvHeaderName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
