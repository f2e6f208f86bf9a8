/*
 * Holds the app's SQLite database of bookkeeping records: a lazily created shared helper, an
 * insert, and two sum queries filtered by kind and optionally by year, month and day. Both queries
 * build their WHERE clause through where, which appends a placeholder and its argument in step, so
 * values are bound rather than joined into the SQL text. Dates are stored as separate text
 * columns, so filters match only the exact stored text; month "3" does not match "03".
 */
package com.garrilix.gecco.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrilix.gecco.JZBApplication;
import com.garrilix.gecco.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The records database, one table of records. After closeDB the next call opens it again.
 */
public class ManagerDBHelper extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call from the application object held by JZBApplication.
     */
    public static ManagerDBHelper mManagerDBHelper;

    private ManagerDBHelper(Context context) {
        // Database file gecco.db at schema version 1, with the default cursor factory.
        super(context, "gecco.db", null, 1);
    }

    /**
     * synchronized so that two threads calling at once cannot create two helpers.
     */
    public static synchronized ManagerDBHelper getInstance() {
        if (mManagerDBHelper == null) {
            mManagerDBHelper = new ManagerDBHelper(JZBApplication.mApplication);
        }
        return mManagerDBHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; amount is REAL while the date parts
        // are TEXT, so date filters compare strings.
        db.execSQL("CREATE TABLE record (_id INTEGER PRIMARY KEY AUTOINCREMENT, type_id TEXT, type TEXT,"
                + " type_name TEXT, amount REAL, description TEXT, year TEXT, month TEXT, day TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    public void closeDB() {
        close();
    }

    public boolean addRecord(String typeId, String type, String typeName, double amount, String desc,
                             String year, String month, String day) {
        ContentValues values = new ContentValues();
        values.put("type_id", typeId);
        values.put("type", type);
        values.put("type_name", typeName);
        values.put("amount", amount);
        values.put("description", desc);
        values.put("year", year);
        values.put("month", month);
        values.put("day", day);
        // insert returns the new row id, or -1 on failure, so the result is true exactly when a
        // row was added.
        return getWritableDatabase().insert("record", null, values) != -1;
    }

    /**
     * The sum of the "use" (isUse true) or "get" amounts; a null year, month or day does not
     * filter. Null when no row matches.
     */
    public String getTotalUseGetAmount(boolean isUse, String year, String month, String day) {
        List<String> args = new ArrayList<>();
        // An aggregate without GROUP BY always returns one row, and SUM over no rows is NULL, so
        // getString yields null rather than moveToFirst failing; CAST to TEXT hands the sum back
        // as text for BigDecimal formatting.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT CAST(SUM(amount) AS TEXT) FROM record"
                + where(isUse ? "use" : "get", year, month, day, args), args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally so the cursor is released even if reading throws.
            cursor.close();
        }
    }

    /**
     * One RecordBean per type of kind "get" (isGet true) or "use", with its summed amount.
     */
    public List<RecordBean> getTypeAmountListGroupByType(boolean isGet, String year, String month, String day) {
        List<String> args = new ArrayList<>();
        // GROUP BY type_id gives one row per type; type and type_name come from a row of that
        // group, and with no ORDER BY the row order is whatever SQLite returns.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT type, type_name, CAST(SUM(amount) AS TEXT) FROM record"
                + where(isGet ? "get" : "use", year, month, day, args) + " GROUP BY type_id",
                args.toArray(new String[0]));
        List<RecordBean> list = new ArrayList<>();
        try {
            // With no matching rows there are no groups, the loop never runs, and an empty list,
            // not null, is returned.
            while (cursor.moveToNext()) {
                RecordBean bean = new RecordBean();
                bean.type = cursor.getString(0);
                bean.typeName = cursor.getString(1);
                bean.amount = cursor.getString(2);
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * args must start empty, since each placeholder lines up with its argument by order. For type
     * "use", year null, month "3", day "5" it returns " WHERE type = ? AND month = ? AND day = ?"
     * and adds use, 3, 5 to args.
     */
    private String where(String type, String year, String month, String day, List<String> args) {
        StringBuilder where = new StringBuilder(" WHERE type = ?");
        args.add(type);
        String[] columns = {"year", "month", "day"};
        String[] values = {year, month, day};
        for (int i = 0; i < columns.length; i++) {
            if (values[i] != null) {
                where.append(" AND ").append(columns[i]).append(" = ?");
                args.add(values[i]);
            }
        }
        return where.toString();
    }
}
