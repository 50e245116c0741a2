/*
 * Binds the product reviews layout, whose root is a ConstraintLayout, to a typed reference for the
 * fragment container that hosts the reviews. Both inflate methods route to bind, which requires
 * the container to be present and throws otherwise.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ActivityProductReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentReviewsContainer;

  private ActivityProductReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentReviewsContainer) {
    this.rootView = rootView;
    this.fragmentReviewsContainer = fragmentReviewsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; attaching follows only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductReviewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.fragmentReviewsContainer;
      // The one required lookup; when it fails, id still holds R.id.fragmentReviewsContainer and
      // that name ends up in the exception message.
      FragmentContainerView fragmentReviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReviewsContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityProductReviewsBinding((ConstraintLayout) rootView,
          fragmentReviewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
