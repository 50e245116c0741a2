/*
 * Binds the include_product_buyback layout, a LinearLayout root with a Button, a CheckBox and two
 * TextViews, to typed final fields. inflate creates the tree and passes it to bind. bind resolves
 * the four children in a fixed order and builds the holder only when all are present; otherwise it
 * throws NullPointerException naming the first absent id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class IncludeProductBuybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuyBackMore;

  @NonNull
  public final CheckBox cbBuyBackEnroll;

  @NonNull
  public final TextView tvBuyBackSubtitle;

  @NonNull
  public final TextView tvBuyBackTitle;

  private IncludeProductBuybackBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuyBackMore, @NonNull CheckBox cbBuyBackEnroll, @NonNull TextView tvBuyBackSubtitle, @NonNull TextView tvBuyBackTitle) {
    this.rootView = rootView;
    this.btnBuyBackMore = btnBuyBackMore;
    this.cbBuyBackEnroll = cbBuyBackEnroll;
    this.tvBuyBackSubtitle = tvBuyBackSubtitle;
    this.tvBuyBackTitle = tvBuyBackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductBuybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductBuybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_product_buyback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductBuybackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is reassigned
    // before each lookup, so the message matches the failing view: with the button and checkbox
    // present but tvBuyBackSubtitle absent, the message ends in id/tvBuyBackSubtitle.
    missingId: {
      id = R.id.btnBuyBackMore;
      Button btnBuyBackMore = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyBackMore == null) {
        break missingId;
      }

      id = R.id.cbBuyBackEnroll;
      CheckBox cbBuyBackEnroll = ViewBindings.findChildViewById(rootView, id);
      if (cbBuyBackEnroll == null) {
        break missingId;
      }

      id = R.id.tvBuyBackSubtitle;
      TextView tvBuyBackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyBackSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBuyBackTitle;
      TextView tvBuyBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyBackTitle == null) {
        break missingId;
      }

      return new IncludeProductBuybackBinding((LinearLayout) rootView, btnBuyBackMore, cbBuyBackEnroll, tvBuyBackSubtitle, tvBuyBackTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
