/*
 * Binds the fragment_atc_rec_carousel layout, rooted in a CoordinatorLayout, to references for a
 * cart button, section tabs, a LinearLayoutCompat container, a RecyclerView and an included
 * toolbar. inflate builds the tree and passes it to bind, which finds each child by ID in field
 * order. The toolbar include is wrapped in its own nested binding. The first missing ID makes bind
 * throw a NullPointerException naming it.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.ViewRoundedSectionTabs;

import ro.calmero.android.R;
import ro.calmero.android.views.FontButton;

public final class FragmentAtcRecCarouselBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontButton btnSeeCart;

  @NonNull
  public final ViewRoundedSectionTabs customSectionTabs;

  @NonNull
  public final LinearLayoutCompat layEmptyScreen;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding, not a view. Its root is the view found under the toolbar ID, and its
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBottomNavBinding toolbar;

  /**
   * Only bind calls this, once all five lookups have succeeded.
   */
  private FragmentAtcRecCarouselBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontButton btnSeeCart, @NonNull ViewRoundedSectionTabs customSectionTabs,
      @NonNull LinearLayoutCompat layEmptyScreen, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBottomNavBinding toolbar) {
    this.rootView = rootView;
    this.btnSeeCart = btnSeeCart;
    this.customSectionTabs = customSectionTabs;
    this.layEmptyScreen = layEmptyScreen;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtcRecCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtcRecCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind gets the CoordinatorLayout root rather
    // than the parent. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_atc_rec_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtcRecCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first view that was
    // not found.
    missingId: {
      id = R.id.btnSeeCart;
      FontButton btnSeeCart = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeCart == null) {
        break missingId;
      }

      id = R.id.customSectionTabs;
      ViewRoundedSectionTabs customSectionTabs = ViewBindings.findChildViewById(rootView, id);
      if (customSectionTabs == null) {
        break missingId;
      }

      id = R.id.layEmptyScreen;
      LinearLayoutCompat layEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyScreen == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the include's root is fetched here, as a plain View. Its contents are bound on the
      // next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs last among the lookups, so any failure inside the toolbar layout comes after all
      // other IDs have been checked.
      ToolbarBottomNavBinding binding_toolbar = ToolbarBottomNavBinding.bind(toolbar);

      // The root is cast only once every child is present. A root of another type throws
      // ClassCastException.
      return new FragmentAtcRecCarouselBinding((CoordinatorLayout) rootView, btnSeeCart,
          customSectionTabs, layEmptyScreen, recyclerView, binding_toolbar);
    }
    // Resolves the failing ID to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
