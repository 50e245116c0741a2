package ro.calmero.android.holders;

/**
 * A filter's value under the name the older filter code gives it; the value itself is {@link FilterItem}.
 */
public class Item extends FilterItem {
}
