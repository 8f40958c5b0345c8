/*
 * Exposes two static int arrays; callers read entries by position and share the arrays by
 * reference.
 */
package app.resources2;

/**
 * Attribute resource id arrays.
 */
public final class ResourceIds
{

    public static final int[] styleableAttrIds = {16842931, 2130969160, 2130969161, 2130969162, 2130969213, 2130969223, 2130969224};

    public static final int[] attrIdsPair = {2130969149, 2130969570};
}
