/*
 * Binds item_size_guide_description, a FrameLayout root with a single TextView child. Either
 * inflate overload or a direct call to bind yields the binding. bind looks up the text view once
 * and throws a NullPointerException naming its id if it is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemSizeGuideDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDesc;

  private ItemSizeGuideDescriptionBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeGuideDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeGuideDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; with attachToParent true it must be non-null, because
    // it is attached manually just below.
    View root = inflater.inflate(R.layout.item_size_guide_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeGuideDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the only id that can end up in the error message is R.id.tvDesc.
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws ClassCastException here.
      return new ItemSizeGuideDescriptionBinding((FrameLayout) rootView, tvDesc);
    }
    // Resource name for the missing id, used to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
