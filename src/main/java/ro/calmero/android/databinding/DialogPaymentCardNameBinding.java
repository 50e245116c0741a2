/*
 * Binds the payment-card-name dialog layout: a FrameLayout root holding one FontEditText_2 found
 * under the id etPaymentCardName. Both inflate paths build the tree and call bind. If that field
 * is absent, bind throws a NullPointerException naming its id.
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
import ro.calmero.android.views.FontEditText_2;

public final class DialogPaymentCardNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontEditText_2 etPaymentCardName;

  private DialogPaymentCardNameBinding(@NonNull FrameLayout rootView,
      @NonNull FontEditText_2 etPaymentCardName) {
    this.rootView = rootView;
    this.etPaymentCardName = etPaymentCardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentCardNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentCardNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false only so the inflater can create fitting layout
    // parameters. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_card_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentCardNameBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // With a single lookup, breaking out of this block can only mean etPaymentCardName is missing.
    missingId: {
      id = R.id.etPaymentCardName;
      FontEditText_2 etPaymentCardName = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentCardName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the dialog layout's root is not a FrameLayout.
      return new DialogPaymentCardNameBinding((FrameLayout) rootView, etPaymentCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
