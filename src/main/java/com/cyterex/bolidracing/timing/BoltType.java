package com.cyterex.bolidracing.timing;

/**
 * The five bolids, top bar to bottom bar.
 */
public final class BoltType {
    public static final int B1 = 1;
    public static final int B2 = 2;
    public static final int B3 = 3;
    public static final int B4 = 4;
    public static final int B5 = 5;
}
