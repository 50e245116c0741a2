/*
 * Binds fragment_atc_rec: a FontButton and a FrameLayout under a LinearLayout root. inflate
 * creates the tree and hands it to bind, which looks up btnContinueShopping and then flContainer
 * and either builds the binding or throws naming the first missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.views.FontButton;

public final class FragmentAtcRecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's FontButton; a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FontButton btnContinueShopping;

  @NonNull
  public final FrameLayout flContainer;

  private FragmentAtcRecBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btnContinueShopping, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtcRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtcRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and the addView below
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_atc_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtcRecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinueShopping;
      FontButton btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      return new FragmentAtcRecBinding((LinearLayout) rootView, btnContinueShopping, flContainer);
    }
    // If flContainer alone is missing, id still equals R.id.flContainer here and the message ends
    // with a name of the form package:id/flContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
