/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.zenlario.mydepot;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE="com.zenlario.mydepot.permission.C2D_MESSAGE";
    } 
}
