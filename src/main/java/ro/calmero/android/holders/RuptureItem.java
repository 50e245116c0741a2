package ro.calmero.android.holders;

import java.io.Serializable;

/**
 * A category that a listing is narrowed to (a "rupture" of the results), by its id.
 */
public class RuptureItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;

    public RuptureItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
