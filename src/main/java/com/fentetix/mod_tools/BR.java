package com.fentetix.mod_tools;

/**
 * Data-binding property ID table for this module; it defines only _all, as ID 0.
 */
public class BR {
    public static final int _all = 0;
}
