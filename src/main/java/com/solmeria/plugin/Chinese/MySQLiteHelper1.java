package com.solmeria.plugin.Chinese;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Opens dctcetra.db, which DctService.onBind copies from the assets before it is opened.
public class MySQLiteHelper1 extends SQLiteOpenHelper {

	public MySQLiteHelper1(Context context) {
		super(context, "dctcetra.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
