/*
 * Binds item_services_widgets: a RecyclerView used as a pager plus a ScrollingPagerIndicator
 * inside its own FrameLayout container. Both inflate overloads end in bind, which looks up the
 * three children once and stores them in public final fields. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.views.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Typed handles for item_services_widgets, rooted at a LinearLayout.
 */
public final class ItemServicesWidgetsBinding implements ViewBinding {
  /**
   * Private root; callers reach it through getRoot to add the whole widget to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerScrollingIndicator;

  @NonNull
  public final ScrollingPagerIndicator scrollingIndicator;

  @NonNull
  public final RecyclerView viewPager;

  /**
   * Only bind calls this, after each child has been confirmed present.
   */
  private ItemServicesWidgetsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerScrollingIndicator, @NonNull ScrollingPagerIndicator scrollingIndicator, @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.containerScrollingIndicator = containerScrollingIndicator;
    this.scrollingIndicator = scrollingIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so the returned view is this layout's root; the parent only supplies
    // layout params, and the actual attach happens below.
    View root = inflater.inflate(R.layout.item_services_widgets, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesWidgetsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a break leaves the block it identifies the missing
    // view. For example, a missing scrollingIndicator leaves id at R.id.scrollingIndicator.
    missingId: {
      id = R.id.containerScrollingIndicator;
      FrameLayout containerScrollingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollingIndicator == null) {
        break missingId;
      }

      id = R.id.scrollingIndicator;
      ScrollingPagerIndicator scrollingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollingIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RecyclerView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the inflated root is a LinearLayout.
      return new ItemServicesWidgetsBinding((LinearLayout) rootView, containerScrollingIndicator, scrollingIndicator, viewPager);
    }
    // Translates the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
