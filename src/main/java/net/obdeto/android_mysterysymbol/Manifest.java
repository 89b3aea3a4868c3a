/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package net.obdeto.android_mysterysymbol;

public final class Manifest
{

	public static final class permission {

		public static final String C2D_MESSAGE = "net.obdeto.android_mysterysymbol.permission.C2D_MESSAGE";
	}
}
