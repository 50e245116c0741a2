/*
 * A DeliveryLocation with no fields of its own, used as a locality's region.
 */
package ro.calmero.android.holders;

public class Region extends DeliveryLocation {
    private static final long serialVersionUID = 7722860860786475954L;
}
