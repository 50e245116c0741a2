/*
 * Binds the shopping agent layout, rooted in a CoordinatorLayout, to typed references for its
 * content frame and a card view. Inflate and bind share one path: bind resolves the frame, reuses
 * the root as clParent, then resolves the card, and fails with the first id it cannot find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ActivityShoppingAgentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout agentContentContainer;

  /**
   * Same object as rootView; bind assigns the cast root to it instead of searching by id.
   */
  @NonNull
  public final CoordinatorLayout clParent;

  @NonNull
  public final CardView cvBottomSheetContent;

  private ActivityShoppingAgentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout agentContentContainer, @NonNull CoordinatorLayout clParent,
      @NonNull CardView cvBottomSheetContent) {
    this.rootView = rootView;
    this.agentContentContainer = agentContentContainer;
    this.clParent = clParent;
    this.cvBottomSheetContent = cvBottomSheetContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is bound; attaching afterwards requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_shopping_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingAgentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.agentContentContainer;
      FrameLayout agentContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (agentContentContainer == null) {
        break missingId;
      }

      // Cast, not looked up, so it cannot raise the missing-view exception; a root that is not a
      // CoordinatorLayout throws ClassCastException before the card is searched.
      CoordinatorLayout clParent = (CoordinatorLayout) rootView;

      id = R.id.cvBottomSheetContent;
      CardView cvBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomSheetContent == null) {
        break missingId;
      }

      return new ActivityShoppingAgentBinding((CoordinatorLayout) rootView, agentContentContainer,
          clParent, cvBottomSheetContent);
    }
    // If the frame is missing, the card is never searched, so only the first absent view is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
