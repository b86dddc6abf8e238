/*
 * Caches the four text views of one service-record row so ServiceRecordAdapter can refill a reused
 * row without looking them up again.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class ServiceRecordHolder {
	final ServiceRecordAdapter adapter;
	TextView serviceName;
	TextView time;
	TextView confirm;
	TextView score;
	
	ServiceRecordHolder(final ServiceRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
