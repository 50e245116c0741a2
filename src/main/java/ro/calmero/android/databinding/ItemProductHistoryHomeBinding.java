package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.views.FontTextView;
import ro.calmero.android.views.ProductIconView;

/**
 * Keeps direct references to the views of item_product_history_home so callers need not look them
 * up again. Once an instance exists, every field is non-null.
 */
public final class ItemProductHistoryHomeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ProductIconView customHistoryProductIcon;

    @NonNull
    public final CardView cvItemListingGridProductContainer;

    @NonNull
    public final FontTextView tvHistoryProductName;

    @NonNull
    public final FontTextView tvMetroMultiplier;

    private ItemProductHistoryHomeBinding(@NonNull CardView rootView,
            @NonNull ProductIconView customHistoryProductIcon,
            @NonNull CardView cvItemListingGridProductContainer,
            @NonNull FontTextView tvHistoryProductName, @NonNull FontTextView tvMetroMultiplier) {
        this.rootView = rootView;
        this.customHistoryProductIcon = customHistoryProductIcon;
        this.cvItemListingGridProductContainer = cvItemListingGridProductContainer;
        this.tvHistoryProductName = tvHistoryProductName;
        this.tvMetroMultiplier = tvMetroMultiplier;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductHistoryHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductHistoryHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the parent only supplies layout
        // params. The addView below is then the only place the view gets attached. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_product_history_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductHistoryHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. On a break, id therefore names the view that
        // was missing, and only the first missing view in this order is reported.
        missingId: {
            id = R.id.custom_history_product_icon;
            ProductIconView customHistoryProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (customHistoryProductIcon == null) {
                break missingId;
            }

            // The container is the root itself, so this field and getRoot() return the same
            // CardView. A root of any other type throws ClassCastException here.
            CardView cvItemListingGridProductContainer = (CardView) rootView;

            id = R.id.tvHistoryProductName;
            FontTextView tvHistoryProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryProductName == null) {
                break missingId;
            }

            id = R.id.tvMetroMultiplier;
            FontTextView tvMetroMultiplier = ViewBindings.findChildViewById(rootView, id);
            if (tvMetroMultiplier == null) {
                break missingId;
            }

            return new ItemProductHistoryHomeBinding((CardView) rootView, customHistoryProductIcon,
                    cvItemListingGridProductContainer, tvHistoryProductName, tvMetroMultiplier);
        }
        // getResourceName turns the int id into its package-qualified name for the message. It
        // throws if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
