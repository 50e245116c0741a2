/*
 * Binds the saved-cards screen layout to typed fields so callers can reach its views without
 * repeated lookups. Both inflate overloads build the layout and pass the new tree to bind. bind
 * looks up the ten required child views by id, stops at the first one that is missing, and
 * otherwise builds an immutable holder. getRoot returns the top LinearLayout. Every field is
 * assigned once in the private constructor, so one binding always refers to a single inflated
 * tree.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ro.calmero.android.R;
import ro.calmero.android.views.FMediumTextView;
import ro.calmero.android.views.FRegularTextView;
import ro.calmero.android.views.FontButton;

public final class ActivityAccountSavedCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btnAddCard;

  @NonNull
  public final FloatingActionButton fabCardsAdd;

  @NonNull
  public final ImageView ivEmptyBackground;

  @NonNull
  public final ScrollView layoutNocardsSaved;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeToRefresh;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FRegularTextView tvEmptyBody;

  @NonNull
  public final FMediumTextView tvEmptyTitle;

  @NonNull
  public final FRegularTextView tvPbcInfo;

  /**
   * Private, so instances come only from bind, which has already found every argument in the same
   * tree.
   */
  private ActivityAccountSavedCardsBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btnAddCard, @NonNull FloatingActionButton fabCardsAdd,
      @NonNull ImageView ivEmptyBackground, @NonNull ScrollView layoutNocardsSaved,
      @NonNull SwipeRefreshLayout layoutSwipeToRefresh, @NonNull RecyclerView rvCards,
      @NonNull Toolbar toolbar, @NonNull FRegularTextView tvEmptyBody,
      @NonNull FMediumTextView tvEmptyTitle, @NonNull FRegularTextView tvPbcInfo) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.fabCardsAdd = fabCardsAdd;
    this.ivEmptyBackground = ivEmptyBackground;
    this.layoutNocardsSaved = layoutNocardsSaved;
    this.layoutSwipeToRefresh = layoutSwipeToRefresh;
    this.rvCards = rvCards;
    this.toolbar = toolbar;
    this.tvEmptyBody = tvEmptyBody;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvPbcInfo = tvPbcInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSavedCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSavedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create layout parameters
    // that suit that parent, while this method decides whether to attach. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_account_saved_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSavedCardsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labelled block to one shared error path. Ids are
    // checked in the order written, so if both btn_addCard and rv_cards were absent, only
    // btn_addCard would be reported.
    missingId: {
      id = R.id.btn_addCard;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no view carries the id.
      FontButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.fab_cards_add;
      FloatingActionButton fabCardsAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabCardsAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty_background;
      ImageView ivEmptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyBackground == null) {
        break missingId;
      }

      id = R.id.layout_nocards_saved;
      ScrollView layoutNocardsSaved = ViewBindings.findChildViewById(rootView, id);
      if (layoutNocardsSaved == null) {
        break missingId;
      }

      id = R.id.layout_swipeToRefresh;
      SwipeRefreshLayout layoutSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_body;
      FRegularTextView tvEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBody == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      FMediumTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_pbc_info;
      FRegularTextView tvPbcInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPbcInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated top element is not a LinearLayout, so
      // the layout's root type has to match this class.
      return new ActivityAccountSavedCardsBinding((LinearLayout) rootView, btnAddCard, fabCardsAdd,
          ivEmptyBackground, layoutNocardsSaved, layoutSwipeToRefresh, rvCards, toolbar,
          tvEmptyBody, tvEmptyTitle, tvPbcInfo);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. Its full
    // resource name makes the message point at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
