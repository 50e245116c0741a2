/*
 * Binds the three views of gift_line. The layout is inflated directly into a caller-supplied
 * parent, and that parent, not a view of the layout, becomes the binding's root. bind must
 * therefore be handed a view that contains the three children. A failed lookup ends in a
 * NullPointerException that names the first missing ID.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class GiftLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvGiftName;
  @NonNull
  public final TextView tvRecyclerWarranty;
  @NonNull
  public final ImageView ivInfoRecycleWarranty;

  private GiftLineBinding(@NonNull View rootView,
      @NonNull TextView tvGiftName,
      @NonNull TextView tvRecyclerWarranty,
      @NonNull ImageView ivInfoRecycleWarranty) {
    this.rootView = rootView;
    this.tvGiftName = tvGiftName;
    this.tvRecyclerWarranty = tvRecyclerWarranty;
    this.ivInfoRecycleWarranty = ivInfoRecycleWarranty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails early, with the message
    // parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate overload attaches to parent whenever parent is non-null, so no
    // addView is needed and the returned view goes unused.
    inflater.inflate(R.layout.gift_line, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvRecyclerWarranty;
      TextView tvRecyclerWarranty = ViewBindings.findChildViewById(rootView, id);
      if (tvRecyclerWarranty == null) {
        break missingId;
      }

      id = R.id.ivInfoRecycleWarranty;
      ImageView ivInfoRecycleWarranty = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoRecycleWarranty == null) {
        break missingId;
      }

      // No cast is needed: rootView is stored as a plain View, whatever its class.
      return new GiftLineBinding(rootView, tvGiftName, tvRecyclerWarranty, ivInfoRecycleWarranty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
