/*
 * Holds a single public static array of six integer resource ids, in fixed order.
 */
package resources;

// Resource ids.
public final class ResourceIds {
    public static final int[] resourceIds = new int[]{
            2130968646,
            2130969386,
            2130969454,
            2130969554,
            2130969686,
            2130969769
    };
}
