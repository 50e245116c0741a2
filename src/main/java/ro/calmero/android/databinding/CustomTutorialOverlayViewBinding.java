/*
 * Looks up the tutorial overlay's clipping background view, info area and two text views once and
 * keeps them in final fields. inflate creates the view tree and passes its root to bind. bind
 * either returns a complete binding or throws, so each public field is non-null by construction.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.home.presentation.view.custom.CustomTutorialBackgroundView;

/**
 * Typed handles for custom_tutorial_overlay_view, rooted at a ConstraintLayout.
 */
public final class CustomTutorialOverlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assignment casts the found view to CustomTutorialBackgroundView, so a view of another
   * class under this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final CustomTutorialBackgroundView clippingView;

  @NonNull
  public final LinearLayout llInfoArea;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private CustomTutorialOverlayViewBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTutorialBackgroundView clippingView, @NonNull LinearLayout llInfoArea, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clippingView = clippingView;
    this.llInfoArea = llInfoArea;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTutorialOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTutorialOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards; passing attachToParent as true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_tutorial_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTutorialOverlayViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss; if both text views are absent,
    // only tvDescription is reported.
    missingId: {
      id = R.id.clippingView;
      CustomTutorialBackgroundView clippingView = ViewBindings.findChildViewById(rootView, id);
      if (clippingView == null) {
        break missingId;
      }

      id = R.id.llInfoArea;
      LinearLayout llInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (llInfoArea == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type fails here with
      // ClassCastException.
      return new CustomTutorialOverlayViewBinding((ConstraintLayout) rootView, clippingView, llInfoArea, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
