/*
 * Wraps include_history_products_list_type, whose root view is itself a
 * HistoryProductsLineTypeView, so bind looks up no children: it casts the root and stores it in
 * both fields. inflate builds the layout detached, adds it to the parent when asked, then binds.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.history.presentation.ui.HistoryProductsLineTypeView;

public final class IncludeHistoryProductsListTypeBinding implements ViewBinding {
  @NonNull
  private final HistoryProductsLineTypeView rootView;

  @NonNull
  public final HistoryProductsLineTypeView customHistoryProductsContainer;

  private IncludeHistoryProductsListTypeBinding(@NonNull HistoryProductsLineTypeView rootView,
      @NonNull HistoryProductsLineTypeView customHistoryProductsContainer) {
    this.rootView = rootView;
    this.customHistoryProductsContainer = customHistoryProductsContainer;
  }

  @Override
  @NonNull
  public HistoryProductsLineTypeView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHistoryProductsListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHistoryProductsListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and attaching is done by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_history_products_list_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHistoryProductsListTypeBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so getRoot() and customHistoryProductsContainer return
    // one view. A root of another class throws ClassCastException.
    HistoryProductsLineTypeView customHistoryProductsContainer = (HistoryProductsLineTypeView) rootView;

    return new IncludeHistoryProductsListTypeBinding((HistoryProductsLineTypeView) rootView,
        customHistoryProductsContainer);
  }
}
