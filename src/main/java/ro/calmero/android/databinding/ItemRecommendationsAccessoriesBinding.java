/*
 * Wraps the item_recommendations_accessories layout, whose root is itself a
 * ViewRecommendationsAccessories, so no child lookups are needed. inflate passes the inflated root
 * to bind, which checks for null, casts the root, and stores the same object both as the root and
 * as viewRecommendation.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.accessories.ViewRecommendationsAccessories;

public final class ItemRecommendationsAccessoriesBinding implements ViewBinding {
    @NonNull
    private final ViewRecommendationsAccessories rootView;

    /**
     * This is the same object as rootView, exposed under a descriptive name.
     */
    @NonNull
    public final ViewRecommendationsAccessories viewRecommendation;

    private ItemRecommendationsAccessoriesBinding(
            @NonNull ViewRecommendationsAccessories rootView,
            @NonNull ViewRecommendationsAccessories viewRecommendation) {
        this.rootView = rootView;
        this.viewRecommendation = viewRecommendation;
    }

    @Override
    @NonNull
    public ViewRecommendationsAccessories getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendationsAccessoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendationsAccessoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind casts; with
        // true, the inflater would return the parent.
        View root = inflater.inflate(R.layout.item_recommendations_accessories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendationsAccessoriesBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a binding holding null fields would
        // be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        ViewRecommendationsAccessories viewRecommendation = (ViewRecommendationsAccessories) rootView;

        return new ItemRecommendationsAccessoriesBinding((ViewRecommendationsAccessories) rootView,
                viewRecommendation);
    }
}
