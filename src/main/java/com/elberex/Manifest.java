package com.elberex;

/**
 * Holds the C2D_MESSAGE permission name under this package.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elberex.permission.C2D_MESSAGE";
    }
}
