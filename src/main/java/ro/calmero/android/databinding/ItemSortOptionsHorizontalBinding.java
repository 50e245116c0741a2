/*
 * Binds the item_sort_options_horizontal layout, a CardView root with a ChipGroup of sort options
 * and a text view, to typed final fields. Both inflate overloads inflate the layout unattached and
 * pass the root to bind. bind looks up both children and throws a NullPointerException naming the
 * first one it cannot find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ro.calmero.android.R;

public final class ItemSortOptionsHorizontalBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Only located here; this binding adds no chips and sets no listeners.
     */
    @NonNull
    public final ChipGroup cgSortOptions;

    @NonNull
    public final AppCompatTextView tvFilterValueName;

    private ItemSortOptionsHorizontalBinding(@NonNull CardView rootView,
            @NonNull ChipGroup cgSortOptions, @NonNull AppCompatTextView tvFilterValueName) {
        this.rootView = rootView;
        this.cgSortOptions = cgSortOptions;
        this.tvFilterValueName = tvFilterValueName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSortOptionsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so nothing is attached and no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortOptionsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, because with true the inflater would return the parent
        // rather than the card that bind casts.
        View root = inflater.inflate(R.layout.item_sort_options_horizontal, parent, false);
        // Attaching requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSortOptionsHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // The two lookups run in order. If both children are missing, id ends as
        // R.id.cgSortOptions, because the first break happens before tvFilterValueName is tried.
        missingId: {
            id = R.id.cgSortOptions;
            ChipGroup cgSortOptions = ViewBindings.findChildViewById(rootView, id);
            if (cgSortOptions == null) {
                break missingId;
            }

            id = R.id.tvFilterValueName;
            AppCompatTextView tvFilterValueName = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterValueName == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a root that is not a
            // CardView throws ClassCastException here.
            return new ItemSortOptionsHorizontalBinding((CardView) rootView, cgSortOptions,
                    tvFilterValueName);
        }
        // getResourceName converts the failing ID into a name of the form package:type/entry for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
