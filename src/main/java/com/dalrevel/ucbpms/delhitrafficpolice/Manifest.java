/*
 * Holds, as string constants, the full names of two custom permissions scoped to this app's
 * package name.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalrevel.ucbpms.delhitrafficpolice.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.dalrevel.ucbpms.delhitrafficpolice.permission.MAPS_RECEIVE";
    }
}
