/*
 * Turns the item_product_details_configurator layout into an object with typed references to its
 * LinearLayout root, a button, an icon and two text views. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated view
 * straight to bind. bind looks up each required child by id in a fixed order. It fails with a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * non-null.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemProductDetailsConfiguratorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the LinearLayout that bind
   * cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfigurator;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvConfiguratorBody;

  @NonNull
  public final TextView tvConfiguratorHeadline;

  private ItemProductDetailsConfiguratorBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfigurator, @NonNull ImageView ivIcon, @NonNull TextView tvConfiguratorBody, @NonNull TextView tvConfiguratorHeadline) {
    this.rootView = rootView;
    this.btnConfigurator = btnConfigurator;
    this.ivIcon = ivIcon;
    this.tvConfiguratorBody = tvConfiguratorBody;
    this.tvConfiguratorHeadline = tvConfiguratorHeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsConfiguratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsConfiguratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent,
    // while parent still supplies layout params; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_product_details_configurator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsConfiguratorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the first missing view;
    // e.g. with ivIcon absent, the button lookup passes, id becomes R.id.ivIcon and the exception
    // names that resource.
    missingId: {
      id = R.id.btnConfigurator;
      Button btnConfigurator = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigurator == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvConfiguratorBody;
      TextView tvConfiguratorBody = ViewBindings.findChildViewById(rootView, id);
      if (tvConfiguratorBody == null) {
        break missingId;
      }

      id = R.id.tvConfiguratorHeadline;
      TextView tvConfiguratorHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvConfiguratorHeadline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemProductDetailsConfiguratorBinding((LinearLayout) rootView, btnConfigurator, ivIcon, tvConfiguratorBody, tvConfiguratorHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
