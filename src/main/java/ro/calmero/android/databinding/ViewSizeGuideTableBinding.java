/*
 * Binds the size-guide table layout: a LinearLayout root holding a title TextView and a
 * TableLayout. Both inflate overloads inflate R.layout.view_size_guide_table and go through bind.
 * bind checks tvTitle first and tlSizeGuide second. The first view that is absent ends the search,
 * and its resource name is put into a NullPointerException.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ViewSizeGuideTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TableLayout tlSizeGuide;

  private ViewSizeGuideTableBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TableLayout tlSizeGuide) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tlSizeGuide = tlSizeGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSizeGuideTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSizeGuideTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_size_guide_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSizeGuideTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tlSizeGuide;
      // findChildViewById is generic over its result, so the TableLayout type here comes from the
      // declared variable. A view with this id of another type fails at this assignment with a
      // ClassCastException.
      TableLayout tlSizeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tlSizeGuide == null) {
        break missingId;
      }

      return new ViewSizeGuideTableBinding((LinearLayout) rootView, tvTitle, tlSizeGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
