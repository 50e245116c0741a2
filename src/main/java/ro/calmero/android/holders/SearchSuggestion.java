/*
 * A serializable search suggestion holding the shown value, an optional deeplink and the ref, in
 * and resealed fields. getSearchDeeplink prefers a stored deeplink and otherwise builds a search
 * deeplink from the value; equality compares all five fields.
 */
package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ro.calmero.android.utils.ObjectUtils;

@Deprecated
public class SearchSuggestion implements Serializable {
    private static final long serialVersionUID = 390258952060661121L;

    private String value;
    private String deeplink;
    private String ref;
    private String in;

    @SerializedName("is_resealed")
    private boolean isResealed;

    /**
     * Returns null only when both deeplink and value are null.
     */
    public String getSearchDeeplink() {
        if (deeplink != null) {
            return deeplink;
        }

        if (value != null) {
            String nameForDeeplink;
            try {
                // The value is URL-encoded for the q parameter, so "red shoes" becomes
                // "red+shoes"; if the charset is rejected, the raw value is used.
                nameForDeeplink = URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                nameForDeeplink = value;
                e.printStackTrace();
            }

            return "emag://search?q=" + nameForDeeplink;
        }

        return null;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public boolean isResealed() {
        return isResealed;
    }

    public void setResealed(boolean resealed) {
        isResealed = resealed;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchSuggestion)) return false;

        SearchSuggestion that = (SearchSuggestion) o;

        // Field by field through ObjectUtils, with the resealed flag compared last.
        return ObjectUtils.equals(value, that.value) &&
                ObjectUtils.equals(deeplink, that.deeplink) &&
                ObjectUtils.equals(in, that.in) &&
                ObjectUtils.equals(ref, that.ref) &&
                ObjectUtils.equals(this.isResealed, that.isResealed);
    }

    @Override
    public int hashCode() {
        // Hashes the four string fields with the usual 31 multiplier, null counting as 0; the
        // resealed flag is left out, so objects equal under equals still share a hash.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
        result = 31 * result + (in != null ? in.hashCode() : 0);
        result = 31 * result + (ref != null ? ref.hashCode() : 0);
        return result;
    }
}
