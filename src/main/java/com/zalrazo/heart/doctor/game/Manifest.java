/*
 * Holds the custom messaging permission name as a single string constant.
 */
package com.zalrazo.heart.doctor.game;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalrazo.heart.doctor.game.permission.C2D_MESSAGE";
    }
}
