/*
 * Binds the pers voucher badge, whose only bound view is the tvAdditionalLabel text. inflate adds
 * the layout into the required parent and binds that parent, which becomes the root. bind finds
 * the label beneath it or throws with the id's resource name.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ViewPersVoucherBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvAdditionalLabel;

  private ViewPersVoucherBadgeBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvAdditionalLabel) {
    this.rootView = rootView;
    this.tvAdditionalLabel = tvAdditionalLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersVoucherBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the @NonNull annotation is not enforced at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content goes straight into parent, so parent, not a new view, is what bind must
    // receive.
    inflater.inflate(R.layout.view_pers_voucher_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPersVoucherBadgeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.tvAdditionalLabel;
      AppCompatTextView tvAdditionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalLabel == null) {
        break missingId;
      }

      return new ViewPersVoucherBadgeBinding(rootView, tvAdditionalLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
