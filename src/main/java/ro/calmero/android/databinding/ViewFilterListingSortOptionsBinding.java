/*
 * Binds the views of the view_filter_listing_sort_options layout: a CardView root with an arrow
 * image, a header text view and a RadioGroup of filter options. Both inflate overloads feed bind,
 * which finds the three children by id in order. It builds the binding only when every one is
 * present; otherwise it throws with the resource name of the first one missing. The fields are
 * final and set once in the private constructor, so a binding's references stay fixed to one view
 * tree.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ViewFilterListingSortOptionsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final RadioGroup rgFilterOptions;

    @NonNull
    public final AppCompatTextView tvHeader;

    private ViewFilterListingSortOptionsBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView ivArrow, @NonNull RadioGroup rgFilterOptions,
            @NonNull AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.rgFilterOptions = rgFilterOptions;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFilterListingSortOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFilterListingSortOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; the parent only lends layout parameters. When
        // attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_filter_listing_sort_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFilterListingSortOptionsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
            if (ivArrow == null) {
                id = R.id.ivArrow;
                break missingId;
            }

            // The lookup is typed by the assignment, so a view with this id that is not a
            // RadioGroup fails with a ClassCastException rather than the missing-view exception.
            RadioGroup rgFilterOptions = ViewBindings.findChildViewById(rootView, R.id.rgFilterOptions);
            if (rgFilterOptions == null) {
                id = R.id.rgFilterOptions;
                break missingId;
            }

            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
            if (tvHeader == null) {
                id = R.id.tvHeader;
                break missingId;
            }

            return new ViewFilterListingSortOptionsBinding((CardView) rootView, ivArrow,
                    rgFilterOptions, tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
