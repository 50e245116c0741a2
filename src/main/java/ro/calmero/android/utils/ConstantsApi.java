package ro.calmero.android.utils;

import java.util.Locale;

public final class ConstantsApi {

    /** The language and country that dates, numbers and prices are shown in. */
    public static final Locale APP_LOCALE = new Locale("ro", "RO");

    private ConstantsApi() {
    }
}
