/*
 * Exposes one permission name as a constant string, grouped under the nested permission class.
 */
package com.bl.host;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bl.cloudstore.permission.JPUSH_MESSAGE";
    }
}
