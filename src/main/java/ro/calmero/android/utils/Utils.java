package ro.calmero.android.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okio.ByteString;
import ro.calmero.android.activities.WebViewActivity;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.error.dialog.EmagAlertDialog;
import ro.calmero.android.cleancode._common.utils.EmptyUseCaseCallback;
import ro.calmero.android.cleancode._common.utils.Predicate;
import ro.calmero.android.cleancode.tracking.domain.usecase.PushStatsTask;
import ro.calmero.android.deeplinks.DeepLinkHandler;
import ro.calmero.android.holders.ARGB;
import ro.calmero.android.holders.Image;
import ro.calmero.android.holders.ImageGallery;
import ro.calmero.android.holders.Message;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.Product;
import ro.calmero.android.holders.User;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.responses.UserTokensResponse;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    private static final long FADE_DURATION_MS = 150;

    private Utils() {
    }

    public interface OnTextChangeAnimationEndListener {
        void onAnimationEnd();
    }

    public static boolean isRequestSuccessful(int code) {
        return code >= 200 && code < 300;
    }

    public static boolean isValidLoggedInUser(@Nullable User user) {
        return user != null && user.isLoggedIn();
    }

    public static boolean isActivityAlive(@Nullable Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getColorFromRGB(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }

    public static int createColorFrom(ARGB color) {
        return Color.argb(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue());
    }

    public static <T> List<T> emptyIfNull(@Nullable List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    public static boolean isEmptyWithNullCheck(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The items that the predicate accepts, in their order, in a new list that the caller may
     * change.
     */
    public static <T> List<T> filter(@Nullable Collection<T> items, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (predicate.apply(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * 1 to max, as offered by a quantity picker.
     */
    public static Integer[] buildQuantitiesIntegerArray(int max) {
        Integer[] quantities = new Integer[max];
        for (int i = 0; i < max; i++) {
            quantities[i] = i + 1;
        }
        return quantities;
    }

    @Nullable
    public static Message getFirstErrorFromNotifications(@Nullable Notifications notifications) {
        if (notifications == null || isEmptyWithNullCheck(notifications.getError())) {
            return null;
        }
        return notifications.getError().get(0);
    }

    public static String getContextName(@Nullable Context context) {
        return context != null ? context.getClass().getSimpleName() : "null";
    }

    public static Context safeGetApplicationContext(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }

    public static boolean isDoNotKeepActivitiesEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
    }

    /**
     * The user key inside a token (base64 JSON); null for an anonymous or unreadable token.
     */
    @Nullable
    public static String getUserKeyFromTokens(@Nullable String token) {
        UserTokensResponse tokens = readTokens(token);
        return tokens != null ? tokens.getUserKey() : null;
    }

    /**
     * The user id inside a token (base64 JSON); 0 when it has none.
     */
    public static long getUserIdFromTokens(@Nullable String token) {
        UserTokensResponse tokens = readTokens(token);
        return tokens != null ? tokens.getUserId() : 0;
    }

    @Nullable
    private static UserTokensResponse readTokens(@Nullable String token) {
        if (token == null) {
            return null;
        }
        ByteString decoded = ByteString.decodeBase64(token);
        if (decoded == null) {
            return null;
        }
        try {
            return new Gson().fromJson(decoded.utf8(), UserTokensResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Fades the view out, sets the text, fades it back in and then tells the listener, if any.
     */
    public static void animateTextChangeWithFade(final TextView textView, final CharSequence text,
                                                 @Nullable final OnTextChangeAnimationEndListener listener) {
        textView.animate().cancel();
        textView.animate().alpha(0f).setDuration(FADE_DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setText(text);
                textView.animate().alpha(1f).setDuration(FADE_DURATION_MS).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                });
            }
        });
    }

    /**
     * The vouchers that can still be applied: usable and not expired, in their order.
     */
    public static List<Voucher> getOnlyValidVouchers(List<Voucher> vouchers) {
        List<Voucher> valid = new ArrayList<>();
        for (Voucher voucher : vouchers) {
            if (voucher.isUsable() && !voucher.isExpired()) {
                valid.add(voucher);
            }
        }
        return valid;
    }

    /**
     * Opens the screen of the app that the link names; any other link opens in the web view.
     */
    public static void openUrlInWebview(Context context, String url) {
        if (!DeepLinkHandler.INSTANCE.open(context, url, true, null, null, null, null, false, null)) {
            WebViewActivity.launch(context, url);
        }
    }

    /**
     * The push-statistics ref of a warranty chosen on a page: the page, the product and the option's position.
     */
    public static String buildWarrantyPushStatsRef(String page, String productId, int position) {
        return page + "_warranty_" + productId + "_" + position;
    }

    /**
     * Sends one push-statistics event in the background; its outcome is not read.
     */
    public static void sendEventToPushStats(@Nullable String ref, @Nullable String referer) {
        Injection.provideUseCaseHandler().execute(Injection.providePushStatsTask(),
                new PushStatsTask.RequestValues(ref, referer), new EmptyUseCaseCallback<>());
    }

    /**
     * Shows the error in an alert the user confirms with OK, while the activity that context is stays alive.
     */
    public static void displayAlertWithError(Context context, String errorMsg) {
        if (context instanceof Activity && isActivityAlive((Activity) context)) {
            EmagAlertDialog.Companion.show((Activity) context, errorMsg, dialog -> kotlin.Unit.INSTANCE);
        }
    }

    /**
     * The address of the product's main picture in the smallest resized copy at least width pixels wide (the
     * widest copy when none is), else of the original; null for a product without a picture.
     */
    @Nullable
    public static String getBestFitByWidthImageUrl(@Nullable Product product, int width) {
        ImageGallery picture = product == null ? null : product.getImage();
        if (picture == null) return null;
        Image best = null;
        int bestWidth = 0;
        for (Image copy : emptyIfNull(picture.getImages())) {
            String dimensions = copy.getDimensions() == null ? "" : copy.getDimensions();
            int copyWidth;
            try {
                copyWidth = Integer.parseInt(dimensions.split("x")[0].trim());
            } catch (NumberFormatException e) {
                continue;
            }
            boolean fits = copyWidth >= width;
            boolean bestFits = best != null && bestWidth >= width;
            if (best == null || (fits && (!bestFits || copyWidth < bestWidth)) || (!fits && !bestFits && copyWidth > bestWidth)) {
                best = copy;
                bestWidth = copyWidth;
            }
        }
        return best != null && best.getUrl() != null ? best.getUrl() : picture.getUrl();
    }

    /**
     * The address of the product's main picture in its resized copy at the given index, else of the original; null
     * for a product without a picture.
     */
    @Nullable
    public static String getImageUrlForProduct(@Nullable Product product, int index) {
        ImageGallery picture = product == null ? null : product.getImage();
        if (picture == null) return null;
        List<Image> copies = emptyIfNull(picture.getImages());
        return index < copies.size() && copies.get(index).getUrl() != null ? copies.get(index).getUrl() : picture.getUrl();
    }
}
