package ro.calmero.android.utils;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting in the app's locale.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static Locale getAppLocale() {
        return ConstantsApi.APP_LOCALE;
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * The date that text holds in the given pattern; null for null or unreadable text.
     */
    public static Date getDateFromString(@Nullable String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, getAppLocale()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringFromDateWithFormat(String pattern, Date date) {
        return new SimpleDateFormat(pattern, getAppLocale()).format(date);
    }

    /**
     * text read in inPattern and written in outPattern; an empty string when it cannot be read.
     */
    public static String getFormattedDate(@Nullable String text, String inPattern, String outPattern) {
        return getFormattedDate(text, inPattern, outPattern, getAppLocale());
    }

    public static String getFormattedDate(@Nullable String text, String inPattern, String outPattern, Locale locale) {
        Date date = getDateFromString(text, inPattern);
        return date == null ? "" : new SimpleDateFormat(outPattern, locale).format(date);
    }

    /**
     * text read in inPattern and written as a day of the year, e.g. "05.03.2024"; null when it
     * cannot be read.
     */
    @Nullable
    public static String getFormattedDateFromString(@Nullable String text, String inPattern) {
        Date date = getDateFromString(text, inPattern);
        return date == null ? null : getStringFromDateWithFormat("dd.MM.yyyy", date);
    }

    public static Date addDaysToDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
