package com.lansavik.volunteersystem;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * The application: holds the state that the screens share, one field per value.
 */
public class VolunteerApplication extends Application {

	/** logged in */
	public static boolean loggedIn;
	/** the logged-in user publishes (manager) */
	public static boolean isManager;
	/** the profile was changed */
	public static boolean profileChanged;
	/** current province or city name, "未知" while unset, and its id */
	public static String areaName = "未知";
	public static String areaCode = "";
	/** the user's own city name and id */
	public static String cityName;
	public static String cityCode;
	public static String userName = "未知";
	public static String organizationCode;
	public static String versionName;

	/** the current project (mission) id */
	public static String missionId;
	/** the team and the date ("y-M-d") of the attendance check */
	public static String teamId;
	public static String checkDate = "";
	/** the project's start and end date {y, m, d} */
	public static int[] projectStartDate;
	public static int[] projectEndDate;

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
