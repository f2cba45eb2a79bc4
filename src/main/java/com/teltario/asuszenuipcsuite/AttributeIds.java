package com.teltario.asuszenuipcsuite;

/**
 * The ids are raw ints, so they must stay in step with the attributes they refer to.
 */
public final class AttributeIds {
    // Attribute resource ids.
    public static final int[] attributeIds = {16842948, 16842964, 2130771974, 2130771976, 2130771978, 2130771979,
            2130771980, 2130771981, 2130771982};

    static {
        // These arrays are locals of the static block, built once at class load and not reachable
        // afterwards.
        int[] unusedIds1 = {16842964, 2130771974, 2130771975, 2130771976, 2130771977, 2130771983, 2130771984};
        int[] unusedIds2 = {16842901, 16842904, 16842964, 2130771975, 2130771985, 2130771986, 2130771987, 2130771988,
                2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995};
        int[] unusedIds3 = {16842964, 2130771975, 2130771996, 2130771997, 2130771998};
        int[] unusedIds4 = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973};
    }
}
