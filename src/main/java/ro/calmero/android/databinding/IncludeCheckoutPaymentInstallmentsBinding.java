/*
 * Binds the six views of include_checkout_payment_installments, whose root must be a
 * LinearLayoutCompat. Both inflate overloads inflate the layout, optionally attach it to a parent
 * and then call bind, which can also run on a root inflated elsewhere. bind checks the children in
 * a fixed order and builds the binding only when all six are found. Otherwise it throws, naming
 * the first missing ID.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ro.calmero.android.R;

public final class IncludeCheckoutPaymentInstallmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;
  @NonNull
  public final AppCompatCheckBox cbInstallmentsTermsAndConditions;
  @NonNull
  public final LinearLayoutCompat llDynamicFields;
  @NonNull
  public final LinearLayoutCompat llTermsContainer;
  @NonNull
  public final RadioGroup rgInstallmentOptions;
  @NonNull
  public final MaterialAutoCompleteTextView tvInstallments;
  @NonNull
  public final AppCompatTextView tvInstallmentsTermsAndConditions;

  /**
   * Called only from bind once all six lookups succeeded, so every field is non-null.
   */
  private IncludeCheckoutPaymentInstallmentsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbInstallmentsTermsAndConditions,
      @NonNull LinearLayoutCompat llDynamicFields,
      @NonNull LinearLayoutCompat llTermsContainer,
      @NonNull RadioGroup rgInstallmentOptions,
      @NonNull MaterialAutoCompleteTextView tvInstallments,
      @NonNull AppCompatTextView tvInstallmentsTermsAndConditions) {
    this.rootView = rootView;
    this.cbInstallmentsTermsAndConditions = cbInstallmentsTermsAndConditions;
    this.llDynamicFields = llDynamicFields;
    this.llTermsContainer = llTermsContainer;
    this.rgInstallmentOptions = rgInstallmentOptions;
    this.tvInstallments = tvInstallments;
    this.tvInstallmentsTermsAndConditions = tvInstallmentsTermsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCheckoutPaymentInstallmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCheckoutPaymentInstallmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params. Attachment is
    // decided by attachToParent and done with addView below.
    View root = inflater.inflate(R.layout.include_checkout_payment_installments, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCheckoutPaymentInstallmentsBinding bind(@NonNull View rootView) {
    int id;
    // Early-exit block: each null lookup breaks out with id still holding the failed ID, which
    // skips the return below.
    missingId: {
      id = R.id.cbInstallmentsTermsAndConditions;
      AppCompatCheckBox cbInstallmentsTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbInstallmentsTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.llDynamicFields;
      LinearLayoutCompat llDynamicFields = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicFields == null) {
        break missingId;
      }

      id = R.id.llTermsContainer;
      LinearLayoutCompat llTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTermsContainer == null) {
        break missingId;
      }

      id = R.id.rgInstallmentOptions;
      RadioGroup rgInstallmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgInstallmentOptions == null) {
        break missingId;
      }

      id = R.id.tvInstallments;
      // The view under this ID must be a MaterialAutoCompleteTextView. Any other class throws
      // ClassCastException at this assignment rather than breaking out.
      MaterialAutoCompleteTextView tvInstallments = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallments == null) {
        break missingId;
      }

      id = R.id.tvInstallmentsTermsAndConditions;
      AppCompatTextView tvInstallmentsTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentsTermsAndConditions == null) {
        break missingId;
      }

      // Casts rootView to LinearLayoutCompat, so a root of any other class fails here with
      // ClassCastException.
      return new IncludeCheckoutPaymentInstallmentsBinding((LinearLayoutCompat) rootView, cbInstallmentsTermsAndConditions, llDynamicFields, llTermsContainer, rgInstallmentOptions, tvInstallments, tvInstallmentsTermsAndConditions);
    }
    // Example: if only rgInstallmentOptions is missing, the three earlier lookups pass and id is
    // R.id.rgInstallmentOptions. Its full resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
