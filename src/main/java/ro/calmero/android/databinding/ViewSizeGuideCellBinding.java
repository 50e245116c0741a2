/*
 * Binds the size-guide cell layout. inflate inflates R.layout.view_size_guide_cell and hands its
 * root to bind, which finds the one required TextView, tvCell, and wraps it together with the
 * FrameLayout root.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ViewSizeGuideCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCell;

  private ViewSizeGuideCellBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCell) {
    this.rootView = rootView;
    this.tvCell = tvCell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSizeGuideCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSizeGuideCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_size_guide_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSizeGuideCellBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still holding the missing view's
    // id. getResourceName then turns that id into a readable resource name for the
    // NullPointerException.
    missingId: {
      id = R.id.tvCell;
      TextView tvCell = ViewBindings.findChildViewById(rootView, id);
      if (tvCell == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind needs a view whose root has that type; any other
      // root fails here with a ClassCastException.
      return new ViewSizeGuideCellBinding((FrameLayout) rootView, tvCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
