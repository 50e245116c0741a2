/*
 * Binds the item_recommendations_list layout, a LinearLayout root containing a view-more button, a
 * title and a ViewRecommendationsList, to typed final fields. Both inflate overloads inflate the
 * layout unattached and pass the root to bind. bind looks up the button, takes the container from
 * the root itself, then looks up the title and the list view. The first child it cannot find ends
 * binding with a NullPointerException naming that ID.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.list.ViewRecommendationsList;

public final class ItemRecommendationsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnRecommendationsViewMore;

    /**
     * This is the root LinearLayout itself, the same object as rootView.
     */
    @NonNull
    public final LinearLayout parentRecommendation;

    @NonNull
    public final AppCompatTextView tvRecommendationsTitle;

    /**
     * Here the recommendations view is a child found by ID, whereas the accessories and
     * flash-deals item layouts use such a view as their root.
     */
    @NonNull
    public final ViewRecommendationsList viewRecommendation;

    private ItemRecommendationsListBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnRecommendationsViewMore,
            @NonNull LinearLayout parentRecommendation,
            @NonNull AppCompatTextView tvRecommendationsTitle,
            @NonNull ViewRecommendationsList viewRecommendation) {
        this.rootView = rootView;
        this.btnRecommendationsViewMore = btnRecommendationsViewMore;
        this.parentRecommendation = parentRecommendation;
        this.tvRecommendationsTitle = tvRecommendationsTitle;
        this.viewRecommendation = viewRecommendation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendationsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendationsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is this layout's root, which bind
        // casts to LinearLayout.
        View root = inflater.inflate(R.layout.item_recommendations_list, parent, false);
        // With attachToParent true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendationsListBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view currently being searched for, so a break leaves it naming the first
        // one missing.
        missingId: {
            id = R.id.btnRecommendationsViewMore;
            AppCompatButton btnRecommendationsViewMore = ViewBindings.findChildViewById(rootView, id);
            if (btnRecommendationsViewMore == null) {
                break missingId;
            }

            // The cast sits between lookups. If the button is missing, the NullPointerException is
            // raised before the root's type is ever checked. If the button is found but the root
            // is not a LinearLayout, ClassCastException is thrown here.
            LinearLayout parentRecommendation = (LinearLayout) rootView;

            id = R.id.tvRecommendationsTitle;
            AppCompatTextView tvRecommendationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendationsTitle == null) {
                break missingId;
            }

            id = R.id.viewRecommendation;
            // The generic lookup casts at this assignment, so a view of another class under this
            // ID throws ClassCastException.
            ViewRecommendationsList viewRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (viewRecommendation == null) {
                break missingId;
            }

            return new ItemRecommendationsListBinding((LinearLayout) rootView,
                    btnRecommendationsViewMore, parentRecommendation, tvRecommendationsTitle,
                    viewRecommendation);
        }
        // If only viewRecommendation is absent, id holds R.id.viewRecommendation, and its resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
