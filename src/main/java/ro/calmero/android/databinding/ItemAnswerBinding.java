/*
 * Wraps the item_answer layout so callers get its FrameLayout root and its one ViewAnswer child as
 * typed fields instead of repeated findViewById calls. Both inflate overloads inflate the layout
 * and pass the result to bind. bind is the single place that resolves the child and builds the
 * instance, and a caller holding an already-inflated view can call it directly.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewAnswer;

import ro.calmero.android.R;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved once in bind and never null in a constructed binding, because bind throws rather than
   * build one without it.
   */
  @NonNull
  public final ViewAnswer customAnswer;

  private ItemAnswerBinding(@NonNull FrameLayout rootView, @NonNull ViewAnswer customAnswer) {
    this.rootView = rootView;
    this.customAnswer = customAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent is still passed so the root gets layout params suited to it. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. id is set before each
    // lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.customAnswer;
      ViewAnswer customAnswer = ViewBindings.findChildViewById(rootView, id);
      if (customAnswer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a FrameLayout.
      return new ItemAnswerBinding((FrameLayout) rootView, customAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
