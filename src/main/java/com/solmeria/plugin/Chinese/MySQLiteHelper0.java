package com.solmeria.plugin.Chinese;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Opens dctcesim.db, which DctService.onBind copies from the assets before it is opened.
public class MySQLiteHelper0 extends SQLiteOpenHelper {

	public MySQLiteHelper0(Context context) {
		super(context, "dctcesim.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
