/*
 * Holds five int index fields and four int arrays, all public static and non-final, so callers may
 * reassign them or overwrite array elements.
 */
package app.resources;

public final class StyleableIds {

    /**
     * This field has no initializer, so it holds the int default of 0 until assigned.
     */
    public static int pendingIndex;

    public static int index1 = 1;
    /**
     * Every array here lists its values in ascending order.
     */
    public static int[] styleableAttrsFirst = {2130968708, 2130968711, 2130968804, 2130969205};

    public static int index2 = 2;
    public static int[] styleableAttrsSecond = {2130969092};

    public static int index3 = 3;
    public static int[] styleableAttrsThird = {2130969606, 2130969607, 2130969608, 2130969609};

    public static int index4 = 4;
    public static int[] styleableAttrsFourth = {2130968650, 2130969538, 2130969589, 2130969708, 2130969883, 2130969994};

    public static int index5 = 5;

}
