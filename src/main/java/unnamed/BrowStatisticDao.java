/*
 * Keeps per-item counters in the brow_statistic table: save adds an item's quantity to the row
 * keyed by its name and count, or inserts a new row, and queryAll reads every row back into
 * CartItem objects. Each method opens the database, works through the inherited database field,
 * and closes it in finally. deleteAll and count pass the table name to BaseDao helpers.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public final
class BrowStatisticDao extends BaseDao {
	
	/**
	 * 保存统计到本地
	 * @param item
	 */
	public final void save(CartItem item) {
		Cursor cursor = null;
		try {
			openDatabase();
			String sql = String.format("select %s from %s where %s = ? and %s = ?", 
									"_count", "brow_statistic", "_type", "_id");
			// Arguments bind in placeholder order: the count goes to _type and the name to _id,
			// the same columns the insert below fills.
			cursor = database.rawQuery(sql, new String[] { item.getCount() + "", String.valueOf(item.getName()) });
			if (cursor.moveToNext()) {
				int tmp = cursor.getInt(cursor.getColumnIndex("_count"));
				// Example: a stored _count of 3 plus a quantity of 2 gives 5, and the existing row
				// is updated instead of a second one being added.
				int count = tmp + item.getQuantity();
				database.execSQL(String.format("update %s set %s = ? where %s = ? and %s = ?", "brow_statistic",
						"_count", "_type", "_id"),
						new Object[] { count, item.getCount(), item.getName() });

			} else {
				ContentValues values = new ContentValues();
				values.put("_id", item.getName());
				values.put("_type", item.getCount());
				values.put("_count", item.getQuantity());
				database.insert("brow_statistic", null, values);
				values.clear();
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
				cursor = null;
			}
			closeDatabase();
		}
	}

	/** 查询所有统计项目
	 * @return 统计项目列表，出错时返回null
	 */
	public final ArrayList<CartItem> queryAll() {
		ArrayList<CartItem> list = new ArrayList<CartItem>();
		Cursor cursor = null;
		try {
			CartItem item = null;
			openDatabase();
			String sql = String.format("select * from %s", "brow_statistic");
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				item = new CartItem();
				item.setName(cursor.getString(cursor.getColumnIndex("_id")));
				item.setCount(cursor.getInt(cursor.getColumnIndex("_type")));
				item.setQuantity(cursor.getInt(cursor.getColumnIndex("_count")));
				list.add(item);
			}
			// An empty table gives an empty list; null comes back only when an exception is
			// caught, because this return is then skipped.
			return list;
		} catch (Exception e) {
		
		} finally {
			if (null != cursor) {
				cursor.close();
				cursor = null;
			}
			closeDatabase();
		}
		return null;
	}

	/**
	 * 删除所有统计纪录
	 */
	public final void deleteAll(){
		super.clearTable("brow_statistic");
	}

	/**
	 * 获取总数
	 */
	public final int count() {
		return super.countRows("brow_statistic");
	}
}
