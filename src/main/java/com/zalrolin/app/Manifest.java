/*
 * Holds the custom permission name string used for C2D messages.
 */
package com.zalrolin.app;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalrolin.permission.C2D_MESSAGE";
    }
}
