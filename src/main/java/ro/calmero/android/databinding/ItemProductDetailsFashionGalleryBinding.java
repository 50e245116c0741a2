/*
 * Binds the item_product_details_fashion_gallery layout, whose root is a FrameLayout, to ten typed
 * child references. These are layouts, two CampaignBadgeTimerView instances, a
 * ViewProductGalleryBadges, a ScrollingPagerIndicator, the gallery RecyclerView and two text
 * views. inflate builds the tree from that layout resource and hands it to bind, the single place
 * where lookups happen. bind searches for each child by id in declaration order and stops at the
 * first one that comes back null, turning it into a NullPointerException that carries the resource
 * name.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductGalleryBadges;
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.CampaignBadgeTimerView;
import ro.calmero.android.views.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemProductDetailsFashionGalleryBinding implements ViewBinding {
  /**
   * This is a different object from flIndicator, though both are FrameLayouts; getRoot returns
   * this one, the view that inflate produced or bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final LinearLayout cl360image;

  /**
   * campaignBadgeTimer and commercialBadge share the CampaignBadgeTimerView type and are told
   * apart only by their ids, so swapping the two ids in bind would bind each field to the other
   * view without any error.
   */
  @NonNull
  public final CampaignBadgeTimerView campaignBadgeTimer;

  @NonNull
  public final LinearLayout clSkipToVideo;

  @NonNull
  public final CampaignBadgeTimerView commercialBadge;

  @NonNull
  public final ViewProductGalleryBadges customBadges;

  @NonNull
  public final ScrollingPagerIndicator customScrollingIndicator;

  @NonNull
  public final RecyclerView rvProductImageGallery;

  @NonNull
  public final TextView tvMetroMultiplier;

  @NonNull
  public final TextView tvPreviewPdfBook;

  /**
   * Several arguments share a type (two LinearLayouts, two CampaignBadgeTimerViews, two
   * TextViews), so the call in bind must keep this order or fields end up pointing at the wrong
   * views.
   */
  private ItemProductDetailsFashionGalleryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flIndicator, @NonNull LinearLayout cl360image, @NonNull CampaignBadgeTimerView campaignBadgeTimer, @NonNull LinearLayout clSkipToVideo, @NonNull CampaignBadgeTimerView commercialBadge, @NonNull ViewProductGalleryBadges customBadges, @NonNull ScrollingPagerIndicator customScrollingIndicator, @NonNull RecyclerView rvProductImageGallery, @NonNull TextView tvMetroMultiplier, @NonNull TextView tvPreviewPdfBook) {
    this.rootView = rootView;
    this.flIndicator = flIndicator;
    this.cl360image = cl360image;
    this.campaignBadgeTimer = campaignBadgeTimer;
    this.clSkipToVideo = clSkipToVideo;
    this.commercialBadge = commercialBadge;
    this.customBadges = customBadges;
    this.customScrollingIndicator = customScrollingIndicator;
    this.rvProductImageGallery = rvProductImageGallery;
    this.tvMetroMultiplier = tvMetroMultiplier;
    this.tvPreviewPdfBook = tvPreviewPdfBook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsFashionGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsFashionGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; the addView
    // below then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_details_fashion_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsFashionGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still names the missing view;
    // e.g. if the layout lacks customBadges, the first five lookups succeed, id is
    // R.id.customBadges and the message names that id.
    missingId: {
      id = R.id.flIndicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.cl360image;
      LinearLayout cl360image = ViewBindings.findChildViewById(rootView, id);
      if (cl360image == null) {
        break missingId;
      }

      id = R.id.campaignBadgeTimer;
      CampaignBadgeTimerView campaignBadgeTimer = ViewBindings.findChildViewById(rootView, id);
      if (campaignBadgeTimer == null) {
        break missingId;
      }

      id = R.id.clSkipToVideo;
      LinearLayout clSkipToVideo = ViewBindings.findChildViewById(rootView, id);
      if (clSkipToVideo == null) {
        break missingId;
      }

      id = R.id.commercialBadge;
      CampaignBadgeTimerView commercialBadge = ViewBindings.findChildViewById(rootView, id);
      if (commercialBadge == null) {
        break missingId;
      }

      id = R.id.customBadges;
      ViewProductGalleryBadges customBadges = ViewBindings.findChildViewById(rootView, id);
      if (customBadges == null) {
        break missingId;
      }

      id = R.id.customScrollingIndicator;
      ScrollingPagerIndicator customScrollingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customScrollingIndicator == null) {
        break missingId;
      }

      id = R.id.rvProductImageGallery;
      RecyclerView rvProductImageGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvProductImageGallery == null) {
        break missingId;
      }

      id = R.id.tvMetroMultiplier;
      TextView tvMetroMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMetroMultiplier == null) {
        break missingId;
      }

      id = R.id.tvPreviewPdfBook;
      TextView tvPreviewPdfBook = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewPdfBook == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ItemProductDetailsFashionGalleryBinding((FrameLayout) rootView, flIndicator, cl360image, campaignBadgeTimer, clSkipToVideo, commercialBadge, customBadges, customScrollingIndicator, rvProductImageGallery, tvMetroMultiplier, tvPreviewPdfBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
