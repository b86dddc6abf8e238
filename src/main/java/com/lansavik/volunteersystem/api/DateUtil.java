/*
 * Builds the day labels "1" up to the last day of month m, with February following Gregorian
 * leap-year rules.
 */
package com.lansavik.volunteersystem.api;

public final class DateUtil {

	public final static String[] getDaysOfMonth(int y, int m) {
		int l = 31;
		if (m == 2) {
			// Example: 1900 divides by 100 but not 400, so it gets 28; 2000 gets 29.
			if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) {
				l = 29;
			} else {
				l = 28;
			}
		} else if (m == 4 || m == 6 || m == 9 || m == 11) {
			l = 30;
		}
		String list[] = new String[l];
		for (int i = 0; i < l; i++) {
			list[i] = (i + 1) + "";
		}
		return list;
	}
}
