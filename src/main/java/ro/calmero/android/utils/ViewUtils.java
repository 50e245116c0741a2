package ro.calmero.android.utils;

import android.view.View;

import androidx.annotation.DrawableRes;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the background and keeps the padding that the view had before; a drawable with its own
     * padding would otherwise replace it.
     */
    public static void setBackgroundWithRetainedPadding(View view, @DrawableRes int backgroundRes) {
        setBackgroundResource(view, backgroundRes, true);
    }

    public static void setBackgroundResource(View view, @DrawableRes int backgroundRes, boolean retainPadding) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(backgroundRes);
        if (retainPadding) {
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
