/*
 * Binds the views of the item_wallet_installment_header layout and exposes its root and its two
 * text views, tvTitle and tvSubTitle. Callers either inflate the layout, optionally adding it to a
 * parent, or pass an already inflated root to bind. Both routes end in bind, which looks up each
 * view and fails fast if one is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemWalletInstallmentHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemWalletInstallmentHeaderBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletInstallmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletInstallmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // adding the view twice. The addView below does the attaching, so it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_wallet_installment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletInstallmentHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Views are checked in this order, and only the first missing one is reported: if both
            // text views are absent, the message names tvSubTitle.
            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
            if (tvSubTitle == null) {
                id = R.id.tvSubTitle;
                break missingId;
            }

            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            // Reached only when both lookups succeeded; the root must be a LinearLayoutCompat or
            // the cast throws.
            return new ItemWalletInstallmentHeaderBinding((LinearLayoutCompat) rootView,
                    tvSubTitle, tvTitle);
        }
        // getResourceName gives the full name, for example "ro.calmero.android:id/tvTitle", which
        // ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
