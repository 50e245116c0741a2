/*
 * Gives typed, non-null access to the views of the item_product_details_wallet layout once it has
 * been inflated or handed in. Both inflate overloads create the tree from that resource without
 * letting the inflater attach it, optionally add it to the parent, and finish in bind. bind walks
 * five ids in a fixed order and takes each found view as the field's type. At the first null
 * lookup it throws a NullPointerException carrying that id's resource name.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.product.presentation.details._wallet.presentation.ViewWalletInstallment;
import ro.calmero.android.cleancode.vendor.presentation.ui.ViewBudgetWallet;

/**
 * Holds the inflated item_product_details_wallet tree: the card, its two instalment views, the divider between them
 * and the wallet budget card.
 */
public final class ItemProductDetailsWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cardContainer;

    /**
     * Typed as a plain View, so bind accepts any view class carrying this id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewBudgetWallet viewBudgetWallet;

    /**
     * This and viewWalletInstallment share the ViewWalletInstallment type; only their ids in bind
     * and their order in the constructor keep them apart.
     */
    @NonNull
    public final ViewWalletInstallment viewRecWalletInstallment;

    @NonNull
    public final ViewWalletInstallment viewWalletInstallment;

    private ItemProductDetailsWalletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardContainer,
            @NonNull View divider, @NonNull ViewBudgetWallet viewBudgetWallet,
            @NonNull ViewWalletInstallment viewRecWalletInstallment,
            @NonNull ViewWalletInstallment viewWalletInstallment) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.divider = divider;
        this.viewBudgetWallet = viewBudgetWallet;
        this.viewRecWalletInstallment = viewRecWalletInstallment;
        this.viewWalletInstallment = viewWalletInstallment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailsWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailsWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root itself;
        // attaching happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_product_details_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailsWalletBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so after a break id is the one that failed; e.g.
        // if only viewBudgetWallet is absent, cardContainer and divider resolve, id becomes
        // R.id.viewBudgetWallet and the exception names it.
        missingId: {
            id = R.id.cardContainer;
            LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.viewBudgetWallet;
            ViewBudgetWallet viewBudgetWallet = ViewBindings.findChildViewById(rootView, id);
            if (viewBudgetWallet == null) {
                break missingId;
            }

            id = R.id.viewRecWalletInstallment;
            ViewWalletInstallment viewRecWalletInstallment = ViewBindings.findChildViewById(rootView, id);
            if (viewRecWalletInstallment == null) {
                break missingId;
            }

            id = R.id.viewWalletInstallment;
            ViewWalletInstallment viewWalletInstallment = ViewBindings.findChildViewById(rootView, id);
            if (viewWalletInstallment == null) {
                break missingId;
            }

            return new ItemProductDetailsWalletBinding((LinearLayout) rootView, cardContainer, divider,
                    viewBudgetWallet, viewRecWalletInstallment, viewWalletInstallment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
