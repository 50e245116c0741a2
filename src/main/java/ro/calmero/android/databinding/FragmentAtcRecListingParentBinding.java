/*
 * Binds fragment_atc_rec_listing_parent, a CoordinatorLayout holding an empty-state layout, a tab
 * layout, a ViewPager and two included layouts. inflate creates the tree and calls bind, which
 * resolves the five ids in order. For the included loading and toolbar views it wraps the found
 * root in that layout's own binding before moving on. bind either returns a full binding or throws
 * for the first id it cannot find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ro.calmero.android.R;

public final class FragmentAtcRecListingParentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat layEmptyScreen;

  /**
   * A nested binding rather than a view; the included layout's own views are reached through it.
   */
  @NonNull
  public final IncludeProgressLoadingBinding loading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBottomNavBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentAtcRecListingParentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat layEmptyScreen, @NonNull IncludeProgressLoadingBinding loading,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBottomNavBinding toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layEmptyScreen = layEmptyScreen;
    this.loading = loading;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtcRecListingParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtcRecListingParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_atc_rec_listing_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtcRecListingParentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below reports the one that failed.
    int id;
    missingId: {
      id = R.id.layEmptyScreen;
      LinearLayoutCompat layEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyScreen == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View because only IncludeProgressLoadingBinding, built from it, is
      // kept; a missing include still breaks out here first.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      IncludeProgressLoadingBinding binding_loading = IncludeProgressLoadingBinding.bind(loading);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped right after the null check, so bind never passes null to the included binding.
      ToolbarBottomNavBinding binding_toolbar = ToolbarBottomNavBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes a CoordinatorLayout; the included bindings go in where their views
      // were found.
      return new FragmentAtcRecListingParentBinding((CoordinatorLayout) rootView, layEmptyScreen,
          binding_loading, tabLayout, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
