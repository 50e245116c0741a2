package ro.calmero.android.holders;

import java.io.Serializable;

/**
 * What a push or a deep link points at: a type such as "products" and its id.
 */
public class Resource implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String id;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
