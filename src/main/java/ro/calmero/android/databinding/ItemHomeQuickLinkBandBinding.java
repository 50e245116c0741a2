/*
 * Wraps item_home_quick_link_band, exposing the QuickLinkListView inside its FrameLayout root.
 * inflate loads the layout and returns bind's result; bind finds that view by id and builds the
 * holder, or throws a NullPointerException naming the missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.home.presentation.view.custom.QuickLinkListView;

/**
 * Typed handles for item_home_quick_link_band, rooted at a FrameLayout.
 */
public final class ItemHomeQuickLinkBandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuickLinkListView quickLinkBand;

  /**
   * Private, so the quickLinkBand field is set only after bind found it non-null.
   */
  private ItemHomeQuickLinkBandBinding(@NonNull FrameLayout rootView, @NonNull QuickLinkListView quickLinkBand) {
    this.rootView = rootView;
    this.quickLinkBand = quickLinkBand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeQuickLinkBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeQuickLinkBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the band's FrameLayout root; parent, if given, only
    // supplies layout params until the branch below adds the view.
    View root = inflater.inflate(R.layout.item_home_quick_link_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeQuickLinkBandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quickLinkBand;
      QuickLinkListView quickLinkBand = ViewBindings.findChildViewById(rootView, id);
      if (quickLinkBand == null) {
        break missingId;
      }

      return new ItemHomeQuickLinkBandBinding((FrameLayout) rootView, quickLinkBand);
    }
    // Reached only when the lookup returned null; getResourceName makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
