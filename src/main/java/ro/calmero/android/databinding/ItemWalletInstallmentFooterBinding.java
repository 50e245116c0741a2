/*
 * Binds the views of the item_wallet_installment_footer layout. It either inflates the layout or
 * takes an existing root, looks up the btnATC button under it, and keeps both for callers. Both
 * inflate overloads end in bind, so bind is the one place that checks the view tree. A missing
 * button becomes an exception rather than a null field.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.views.FontButton;

public final class ItemWalletInstallmentFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FontButton btnATC;

    private ItemWalletInstallmentFooterBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FontButton btnATC) {
        this.rootView = rootView;
        this.btnATC = btnATC;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletInstallmentFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletInstallmentFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_wallet_installment_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletInstallmentFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            FontButton btnATC = ViewBindings.findChildViewById(rootView, R.id.btnATC);
            if (btnATC == null) {
                id = R.id.btnATC;
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayoutCompat; any other root type
            // fails here with a ClassCastException.
            return new ItemWalletInstallmentFooterBinding((LinearLayoutCompat) rootView, btnATC);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
