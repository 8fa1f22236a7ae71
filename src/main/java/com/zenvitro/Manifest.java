/*
 * Holds the permission name string C2D_MESSAGE as a compile-time constant.
 */
package com.zenvitro;

public final class Manifest {
	public static final class permission {
	    public static final java.lang.String C2D_MESSAGE = "com.zenvitro.permission.C2D_MESSAGE";
	}
}
