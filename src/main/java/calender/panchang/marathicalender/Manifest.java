/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant.
 */
package calender.panchang.marathicalender;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "calender.panchang.marathicalender.permission.C2D_MESSAGE";
	}
}
