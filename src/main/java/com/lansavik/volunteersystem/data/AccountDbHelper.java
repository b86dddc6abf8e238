/*
 * Creates and upgrades a SQLite database with a single account table: an integer id primary key
 * and text columns acc, pwd, area and areaId.
 */
package com.lansavik.volunteersystem.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AccountDbHelper extends SQLiteOpenHelper{
	
	public AccountDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS account"
				+ "("
				+ "id integer PRIMARY KEY,"
				+ "acc varchar,"
				+ "pwd varchar,"
				+ "area varchar,"
				+ "areaId varchar"
				+ ")");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// When the version given to the constructor is higher than the stored one, every stored
		// row is dropped and onCreate rebuilds the table empty.
		db.execSQL("DROP TABLE IF EXISTS account");
		onCreate(db);
	}

}
