/*
 * Binds the filter screen layout to typed fields. Both inflate paths end in bind, which resolves
 * nine child views by id in a fixed order and fails on the first missing one, naming it. The root
 * ConstraintLayout is exposed twice: once as the private rootView returned by getRoot, and once as
 * the public clParent field. Both hold the same instance, so code using either one affects the
 * same view.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ro.calmero.android.R;
import ro.calmero.android.views.FontTextView;

public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Set in bind by casting the root, not by an id lookup, so it is always identical to rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvCategories;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlBtnContainer;

  @NonNull
  public final RecyclerView rvFiltersAdapter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvApplyFilters;

  @NonNull
  public final AppCompatTextView tvResetFilters;

  @NonNull
  public final FontTextView tvRuptureTitle;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded against one tree.
   */
  private ActivityFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvCategories, @NonNull RelativeLayout loadingView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlBtnContainer,
      @NonNull RecyclerView rvFiltersAdapter, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvApplyFilters, @NonNull AppCompatTextView tvResetFilters,
      @NonNull FontTextView tvRuptureTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clParent = clParent;
    this.cvCategories = cvCategories;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.rlBtnContainer = rlBtnContainer;
    this.rvFiltersAdapter = rvFiltersAdapter;
    this.toolbar = toolbar;
    this.tvApplyFilters = tvApplyFilters;
    this.tvResetFilters = tvResetFilters;
    this.tvRuptureTitle = tvRuptureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create layout parameters
    // for it, while attaching stays under this method's control. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks to the shared error path below. Lookups run in the order written,
    // so with appBarLayout and toolbar both absent, only appBarLayout is reported.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById looks only below rootView and returns null when the id is absent.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No lookup is made here, because the child search never matches rootView itself. The cast
      // throws ClassCastException if the root is not a ConstraintLayout, before any of the later
      // lookups run.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvCategories;
      CardView cvCategories = ViewBindings.findChildViewById(rootView, id);
      if (cvCategories == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlBtnContainer;
      RelativeLayout rlBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnContainer == null) {
        break missingId;
      }

      id = R.id.rvFiltersAdapter;
      RecyclerView rvFiltersAdapter = ViewBindings.findChildViewById(rootView, id);
      if (rvFiltersAdapter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvApplyFilters;
      AppCompatTextView tvApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyFilters == null) {
        break missingId;
      }

      id = R.id.tvResetFilters;
      AppCompatTextView tvResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvResetFilters == null) {
        break missingId;
      }

      id = R.id.tvRuptureTitle;
      FontTextView tvRuptureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuptureTitle == null) {
        break missingId;
      }

      // This cast repeats the one made for clParent, so rootView and clParent end up as one
      // object.
      return new ActivityFiltersBinding((ConstraintLayout) rootView, appBarLayout, clParent,
          cvCategories, loadingView, nestedScrollView, rlBtnContainer, rvFiltersAdapter, toolbar,
          tvApplyFilters, tvResetFilters, tvRuptureTitle);
    }
    // id still holds the id whose lookup failed, and its resource name is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
