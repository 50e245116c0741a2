/*
 * Binds item_size_guide_table, a FrameLayout root wrapping one SizeGuideTableView. Inflating
 * routes through bind, which finds that view once and exposes it as tableView. A missing view
 * yields a NullPointerException naming its id.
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

import ro.calmero.android.cleancode.product.presentation.details._size_guide.presentation.view.SizeGuideTableView;

import ro.calmero.android.R;

public final class ItemSizeGuideTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SizeGuideTableView tableView;

  /**
   * Private constructor; bind supplies arguments it has already checked for null.
   */
  private ItemSizeGuideTableBinding(@NonNull FrameLayout rootView, @NonNull SizeGuideTableView tableView) {
    this.rootView = rootView;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeGuideTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeGuideTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. If attachToParent is true,
    // the parent is then attached manually and must not be null.
    View root = inflater.inflate(R.layout.item_size_guide_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeGuideTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. When it is absent, id stays at R.id.tableView and the block is
      // exited.
      id = R.id.tableView;
      SizeGuideTableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemSizeGuideTableBinding((FrameLayout) rootView, tableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
