package com.lansavik.volunteersystem;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * The application: holds the state that the screens share, one field per value.
 */
public class VolunteerApplication extends Application {

	/** logged in */
	public static boolean a;
	/** the logged-in user publishes (manager) */
	public static boolean b;
	/** the profile was changed */
	public static boolean v;
	/** current province or city name, "未知" while unset, and its id */
	public static String t = "未知";
	public static String u = "";
	/** the user's own city name and id */
	public static String r;
	public static String s;
	public static String userName = "未知";
	public static String organizationCode;
	public static String versionName;

	/** the current project (mission) id */
	public static String userId;
	/** the team and the date ("y-M-d") of the attendance check */
	public static String teamId;
	public static String h = "";
	/** the project's start and end date {y, m, d} */
	public static int[] e;
	public static int[] f;

	public static int inCount;
	public static int outCount;
	public static int sureCount;
	public static int noSureCount;
	public static int zeroCount;
	public static int fourCount;
	public static int oneCount;
	public static int pendingCount;
	public static int totalCount;
	public static int volunteerCount;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}
