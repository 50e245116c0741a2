package ro.calmero.android.holders;

import java.io.Serializable;

/**
 * One notification message. type is "generic", "contextual" and the like; key names the field or
 * line that a contextual message is about.
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String key;
    private String message;

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }
}
