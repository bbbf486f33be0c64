/*
 * Creates the brow_statistic table when the database file is first made: a varchar(20) _id plus
 * integer _type and _count columns, with no key constraint. Each newInstance call builds a new
 * helper on the application context at schema version 1.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitebex.yky.app.App;

/**
 * 浏览统计数据库帮助类
 */
public final class StatisticsDbHelper extends SQLiteOpenHelper {
	private final String createTableSql = String.format("create table if not exists %1$s ( %2$s varchar(20), %3$s INTEGER ,%4$s INTEGER)", "brow_statistic", "_id", "_type", "_count");

	private StatisticsDbHelper() {
		super(App.getInstance(), "yikuaiyao.db", null, 1);
	}

	/**
	 * 获取类实例
	 * 
	 * @return StatisticsDbHelper
	 */
	public static StatisticsDbHelper newInstance() {
		return new StatisticsDbHelper();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableSql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
