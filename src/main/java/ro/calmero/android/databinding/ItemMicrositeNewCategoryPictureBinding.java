/*
 * Turns item_microsite_new_category_picture into a binding whose FrameLayout root holds one
 * ImageView. Callers either inflate a fresh copy, optionally attaching it to a parent, or pass an
 * already inflated root to bind. Every path ends in bind, which throws a NullPointerException
 * naming the missing id rather than return a binding with a null field.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemMicrositeNewCategoryPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMicrositeNewCategory;

  private ItemMicrositeNewCategoryPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMicrositeNewCategory) {
    this.rootView = rootView;
    this.ivMicrositeNewCategory = ivMicrositeNewCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicrositeNewCategoryPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicrositeNewCategoryPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root pick up layout params sized for that parent, while
    // the attach, if asked for, is done once by addView; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_microsite_new_category_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicrositeNewCategoryPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMicrositeNewCategory;
      ImageView ivMicrositeNewCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrositeNewCategory == null) {
        break missingId;
      }

      // The cast needs the root itself to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new ItemMicrositeNewCategoryPictureBinding((FrameLayout) rootView, ivMicrositeNewCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
