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

    // The family's chosen characteristics (characteristic id to value) when the resource is a product family.
    private java.util.Map<String, String> characteristics;

    public String getId() {
        return id;
    }

    public java.util.Map<String, String> getCharacteristics() {
        return characteristics;
    }

    public boolean isFamily() {
        return "family".equals(type);
    }
}
