/*
 * Wraps the item_recommendations_flashdeals_list layout, whose root is itself a
 * ViewRecommendationsFlashDeals, so bind needs no child lookups. inflate passes the inflated root
 * to bind, which rejects null, casts the root, and stores the one object as both rootView and
 * viewRecommendation.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.flashdeals.ViewRecommendationsFlashDeals;

public final class ItemRecommendationsFlashdealsListBinding implements ViewBinding {
    @NonNull
    private final ViewRecommendationsFlashDeals rootView;

    /**
     * This is the same object as rootView.
     */
    @NonNull
    public final ViewRecommendationsFlashDeals viewRecommendation;

    private ItemRecommendationsFlashdealsListBinding(
            @NonNull ViewRecommendationsFlashDeals rootView,
            @NonNull ViewRecommendationsFlashDeals viewRecommendation) {
        this.rootView = rootView;
        this.viewRecommendation = viewRecommendation;
    }

    @Override
    @NonNull
    public ViewRecommendationsFlashDeals getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendationsFlashdealsListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the view unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendationsFlashdealsListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.item_recommendations_flashdeals_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendationsFlashdealsListBinding bind(@NonNull View rootView) {
        // A null cast would succeed, so this check is what stops a binding with null fields from
        // being built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        ViewRecommendationsFlashDeals viewRecommendation = (ViewRecommendationsFlashDeals) rootView;

        return new ItemRecommendationsFlashdealsListBinding(
                (ViewRecommendationsFlashDeals) rootView, viewRecommendation);
    }
}
