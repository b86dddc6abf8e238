/*
 * Keeps saved login accounts in a SQLite table named account, keyed by the acc column. Each stored
 * field other than acc is turned into UTF-8 bytes, then Base64, then passed through
 * cipher.encrypt, and listAccounts reverses those steps when reading. One lazily created instance
 * opens a writable database in its constructor and every method uses that connection. A row is
 * created by the two-argument saveAccount and later filled in by the four-argument overload, which
 * can only update an existing row.
 */
package com.lansavik.volunteersystem.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountDatabase 
{
	private AccountDbHelper helper;
	private SQLiteDatabase db;
	private final String dbName;
	private int version;
	private final String charset;
	private static AccountDatabase instance;
	/**
	 * Built from the database name, so reads work only with values written under that same name.
	 */
	private StringCipher cipher;
	
	private AccountDatabase(Context context)
	{
		this.dbName = "volunteer.db";
		this.version = 1;
		this.charset = "UTF-8";
		
		this.helper = new AccountDbHelper(context, this.dbName, this.version);
		// Opened once here and kept for the life of the singleton; no method closes it.
		this.db = helper.getWritableDatabase();
		cipher = new StringCipher(dbName);
	}
	
	/**
	 * Only the first call's context is used; later calls ignore their argument and return the same
	 * instance.
	 */
	public static AccountDatabase getInstance(final Context context)
	{
		if(instance==null)
		{
			instance = new AccountDatabase(context);
		}
		return instance;
	}
	
	/**
	 * Rewrites pwd, area and areaId on the row whose acc equals userName and returns the number of
	 * rows changed, which is 0 when no such row was inserted yet. All three values must be
	 * non-null because getBytes is called on each.
	 */
	public final int saveAccount(final String userName, final String password, final String areaName, final String areaId)
	{
		ContentValues values = new ContentValues();
		values.put("pwd", cipher.encrypt(Base64.encodeToString(password.getBytes(Charset.forName(this.charset)), Base64.NO_WRAP)));
		values.put("area", cipher.encrypt(Base64.encodeToString(areaName.getBytes(Charset.forName(this.charset)), Base64.NO_WRAP)));
		values.put("areaId", cipher.encrypt(Base64.encodeToString(areaId.getBytes(Charset.forName(this.charset)), Base64.NO_WRAP)));
		// String.valueOf turns a null name into the text "null", so it never binds a null
		// argument.
		return this.db.update("account", values, "acc=?", new String[]{String.valueOf(userName)});
	}
	
	/**
	 * Inserts a row holding only acc and, when non-empty, the encoded password. A null or empty
	 * password leaves pwd unset, and listAccounts then reports it as "". Returns the new row id,
	 * or -1 when the insert fails.
	 */
	public final long saveAccount(String userName, String password)
	{
		ContentValues values = new ContentValues();
		values.put("acc", userName);
		if(password!=null&&password.length()>0)
		{
			password = cipher.encrypt(Base64.encodeToString(password.getBytes(Charset.forName(this.charset)), Base64.NO_WRAP));
			values.put("pwd", password);
		}
		return this.db.insert("account", null, values);
	}
	
	/**
	 * Returns one map per row. Key acc appears only for a non-empty name, while pwd, area and
	 * areaId are always present and hold "" when the stored or decoded value is empty.
	 */
	public final List listAccounts()
	{
		List result = new ArrayList();
		
		Cursor cursor = this.db.query("account", null, null, null, null, null, null);
		// Column indexes are looked up once, before the loop, rather than on every row.
		int acc_index = cursor.getColumnIndex("acc");
		int pwd_index = cursor.getColumnIndex("pwd");
		int area_index = cursor.getColumnIndex("area");
		int area_id_index = cursor.getColumnIndex("areaId");
		while(cursor.moveToNext())
		{
			String userName = cursor.getString(acc_index);
			Map record = new HashMap();
			if(userName!=null&&userName.length()>0)
			{
				record.put("acc", userName);
			}
			String password = cursor.getString(pwd_index);
			if(password!=null&&password.length()>0)
			{
				// Reverses saveAccount: decrypt first, then Base64-decode, then build the text
				// from the bytes.
				password = new String(Base64.decode(cipher.decrypt(password), Base64.DEFAULT));
				if(password.length()>0)
				{
					record.put("pwd", password);
				}else
				{
					record.put("pwd", "");
				}
			}else
			{
				record.put("pwd", "");
			}
			String area = cursor.getString(area_index);
			if(area!=null&&area.length()>0)
			{
				area = new String(Base64.decode(cipher.decrypt(area), Base64.DEFAULT));
				if(area.length()>0)
				{
					record.put("area", area);
				}else
				{
					record.put("area", "");
				}
			}else
			{
				record.put("area", "");
			}
			String area_id = cursor.getString(area_id_index);
			if(area_id!=null&&area_id.length()>0)
			{
				area_id = new String(Base64.decode(cipher.decrypt(area_id), Base64.DEFAULT));
				if(area_id.length()>0)
				{
					record.put("areaId", area_id);
				}else
				{
					record.put("areaId", "");
				}
			}else
			{
				record.put("areaId", "");
			}
			
			result.add(record);
		}
		cursor.close();
		return result;
	}

	/**
	 * True when at least one row has this acc value.
	 */
	public final boolean hasAccount(final String userName)
	{
		Cursor cursor = this.db.query("account", new String[]{"acc"}, "acc=?", new String[]{String.valueOf(userName)}, null, null, null);
		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}
	
	public final int deleteAccount(final String userName)
	{
		// Returns how many rows were removed, which is 0 for an unknown name.
		return db.delete("account", "acc=?", new String[]{String.valueOf(userName)});
	}
}
