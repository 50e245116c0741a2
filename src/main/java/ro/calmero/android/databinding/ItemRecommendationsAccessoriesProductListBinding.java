/*
 * Binds the item_recommendations_accessories_product_list layout, a FrameLayout root, to seven
 * typed child fields covering the product card, icon, texts and add-to-cart view. Both inflate
 * overloads inflate the layout unattached and pass the root to bind. bind finds each child by ID
 * in a fixed order and builds the binding only when all seven exist. The first absent ID ends the
 * search with a NullPointerException that names it.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.ui.AddToCartTextView;
import ro.calmero.android.views.ProductIconView;

public final class ItemRecommendationsAccessoriesProductListBinding implements ViewBinding {
    /**
     * Root FrameLayout, returned by getRoot; all seven public fields are descendants of it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Unlike the history item layout, the card here is a child found by ID, not the root.
     */
    @NonNull
    public final CardView cvItemRecommendationProduct;

    @NonNull
    public final ProductIconView ivRecommendationProductIcon;

    /**
     * Typed as AppCompatTextView here, whereas the history item layout binds a view under a
     * similarly named ID as a FontTextView.
     */
    @NonNull
    public final AppCompatTextView tvMetroMultiplier;

    /**
     * A project-specific view; the declared type must match the class in the layout, or the
     * generic lookup fails with ClassCastException at assignment.
     */
    @NonNull
    public final AddToCartTextView tvRecommendationAddToCart;

    @NonNull
    public final AppCompatTextView tvRecommendationProductCurrentPrice;

    @NonNull
    public final AppCompatTextView tvRecommendationProductInitialPrice;

    @NonNull
    public final AppCompatTextView tvRecommendationProductName;

    private ItemRecommendationsAccessoriesProductListBinding(@NonNull FrameLayout rootView,
            @NonNull CardView cvItemRecommendationProduct,
            @NonNull ProductIconView ivRecommendationProductIcon,
            @NonNull AppCompatTextView tvMetroMultiplier,
            @NonNull AddToCartTextView tvRecommendationAddToCart,
            @NonNull AppCompatTextView tvRecommendationProductCurrentPrice,
            @NonNull AppCompatTextView tvRecommendationProductInitialPrice,
            @NonNull AppCompatTextView tvRecommendationProductName) {
        this.rootView = rootView;
        this.cvItemRecommendationProduct = cvItemRecommendationProduct;
        this.ivRecommendationProductIcon = ivRecommendationProductIcon;
        this.tvMetroMultiplier = tvMetroMultiplier;
        this.tvRecommendationAddToCart = tvRecommendationAddToCart;
        this.tvRecommendationProductCurrentPrice = tvRecommendationProductCurrentPrice;
        this.tvRecommendationProductInitialPrice = tvRecommendationProductInitialPrice;
        this.tvRecommendationProductName = tvRecommendationProductName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendationsAccessoriesProductListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendationsAccessoriesProductListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, because with true the inflater returns the parent and bind
        // would inspect the wrong view. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_recommendations_accessories_product_list, parent, false);
        // This path requires a non-null parent; a null parent with attachToParent true makes
        // addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendationsAccessoriesProductListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so when a lookup returns null and breaks out, id
        // names exactly that view.
        missingId: {
            id = R.id.cvItemRecommendationProduct;
            CardView cvItemRecommendationProduct = ViewBindings.findChildViewById(rootView, id);
            if (cvItemRecommendationProduct == null) {
                break missingId;
            }

            id = R.id.ivRecommendationProductIcon;
            ProductIconView ivRecommendationProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendationProductIcon == null) {
                break missingId;
            }

            id = R.id.tvMetroMultiplier;
            AppCompatTextView tvMetroMultiplier = ViewBindings.findChildViewById(rootView, id);
            if (tvMetroMultiplier == null) {
                break missingId;
            }

            id = R.id.tvRecommendationAddToCart;
            AddToCartTextView tvRecommendationAddToCart = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendationAddToCart == null) {
                break missingId;
            }

            id = R.id.tvRecommendationProductCurrentPrice;
            // The current and initial price views are looked up separately, and a layout lacking
            // either one cannot be bound.
            AppCompatTextView tvRecommendationProductCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendationProductCurrentPrice == null) {
                break missingId;
            }

            id = R.id.tvRecommendationProductInitialPrice;
            AppCompatTextView tvRecommendationProductInitialPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendationProductInitialPrice == null) {
                break missingId;
            }

            id = R.id.tvRecommendationProductName;
            AppCompatTextView tvRecommendationProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendationProductName == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root class throws ClassCastException here
            // even when every child was found.
            return new ItemRecommendationsAccessoriesProductListBinding((FrameLayout) rootView,
                    cvItemRecommendationProduct, ivRecommendationProductIcon, tvMetroMultiplier,
                    tvRecommendationAddToCart, tvRecommendationProductCurrentPrice,
                    tvRecommendationProductInitialPrice, tvRecommendationProductName);
        }
        // If, for example, tvRecommendationAddToCart and tvRecommendationProductName are both
        // absent, the add-to-cart ID is reported, since it is checked fourth and the name seventh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
