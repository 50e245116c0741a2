/*
 * Binds the item_recommendations_accessories_list_line layout, a CardView root holding a close
 * icon, a RecyclerView and a title, to typed final fields. Both inflate overloads inflate the
 * layout unattached and pass the root to bind. bind takes the card from the root itself, looks up
 * the three children in order, and throws a NullPointerException naming the first missing ID.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;

public final class ItemRecommendationsAccessoriesListLineBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * This is the root CardView itself, the same object as rootView.
     */
    @NonNull
    public final CardView cvParent;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Only located here; no adapter or layout manager is set by this binding.
     */
    @NonNull
    public final RecyclerView rvRecommendationsList;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemRecommendationsAccessoriesListLineBinding(@NonNull CardView rootView,
            @NonNull CardView cvParent, @NonNull AppCompatImageView ivClose,
            @NonNull RecyclerView rvRecommendationsList, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cvParent = cvParent;
        this.ivClose = ivClose;
        this.rvRecommendationsList = rvRecommendationsList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendationsAccessoriesListLineBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendationsAccessoriesListLineBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the return value is this layout's root rather than the
        // parent, which is what bind expects.
        View root = inflater.inflate(R.layout.item_recommendations_accessories_list_line, parent, false);
        // With attachToParent true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendationsAccessoriesListLineBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block leaves id set to the first child that could not be
        // found.
        missingId: {
            // The cast comes before any lookup, so a root that is not a CardView throws
            // ClassCastException before any missing child could be reported.
            CardView cvParent = (CardView) rootView;

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvRecommendationsList;
            RecyclerView rvRecommendationsList = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendationsList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemRecommendationsAccessoriesListLineBinding((CardView) rootView, cvParent,
                    ivClose, rvRecommendationsList, tvTitle);
        }
        // If only tvTitle is missing, id holds R.id.tvTitle, and the message ends with its
        // resource name in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
