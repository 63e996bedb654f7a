/*
 * Exposes a custom permission name as a string constant for code to reference.
 */
package com.ralmelor.bc;

public final class Manifest {
    public static final class permission {
		public static final String RECEIVE_ADM_MESSAGE = "com.ralmelor.dc.permission.RECEIVE_ADM_MESSAGE";
    }
}
