/*
 * Wraps the item_cart_genius_slider layout, whose root is itself the GeniusSliderView. The binding
 * therefore exposes no child fields and bind needs no ID lookups. inflate creates the view, and
 * bind only checks it for null and casts it.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusSliderView;

/**
 * Holds the inflated item_cart_genius_slider tree: its root, the Genius slider.
 */
public final class ItemCartGeniusSliderBinding implements ViewBinding {
    @NonNull
    private final GeniusSliderView rootView;

    private ItemCartGeniusSliderBinding(@NonNull GeniusSliderView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GeniusSliderView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCartGeniusSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCartGeniusSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-derived layout params
        // without adding it. Attaching is done by hand on the next lines, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_cart_genius_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCartGeniusSliderBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check turns a null argument into a
        // NullPointerException that names the parameter, instead of a failure later on.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if rootView is not a GeniusSliderView.
        return new ItemCartGeniusSliderBinding((GeniusSliderView) rootView);
    }
}
