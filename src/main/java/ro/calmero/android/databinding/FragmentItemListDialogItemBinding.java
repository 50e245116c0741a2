/*
 * Binds fragment_item_list_dialog_item: an ImageView and two TextViews under a LinearLayout root.
 * inflate creates the tree and hands its root to bind, which looks up ivAccess, tvCount and
 * tvListName in that order and either builds the binding or throws for the first missing id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class FragmentItemListDialogItemBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns the same LinearLayout passed to the
   * constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccess;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvListName;

  private FragmentItemListDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAccess, @NonNull TextView tvCount, @NonNull TextView tvListName) {
    this.rootView = rootView;
    this.ivAccess = ivAccess;
    this.tvCount = tvCount;
    this.tvListName = tvListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped; the caller supplies layout
    // parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAccess;
      ImageView ivAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAccess == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvListName;
      TextView tvListName = ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      return new FragmentItemListDialogItemBinding((LinearLayout) rootView, ivAccess, tvCount,
          tvListName);
    }
    // If only tvListName is missing, every earlier lookup succeeded and id equals R.id.tvListName,
    // which this resolves to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
