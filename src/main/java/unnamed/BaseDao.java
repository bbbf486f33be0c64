/*
 * Base for DAO classes that share SQLite access through one static lock. Every openDatabase, which
 * takes the lock, must be matched by a closeDatabase in a finally block, which closes the handle
 * and releases the lock.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseDao {
    protected SQLiteDatabase database;
    /**
     * Static, so all DAO instances share this one lock and run their database work one thread at a
     * time.
     */
    public static Lock dbLock = new ReentrantLock();

    protected final void openDatabase() {
        dbLock.lock();
        try {
            this.database = StatisticsDbHelper.newInstance().getWritableDatabase();
        } catch (Exception e) {
            // If the writable open throws, a read-only handle is used instead, and the lock stays
            // held either way.
            this.database = StatisticsDbHelper.newInstance().getReadableDatabase();
        }
    }

    public final void closeDatabase() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        // Unlocks even when no handle was open. It must follow an openDatabase on the same thread,
        // or ReentrantLock throws IllegalMonitorStateException.
        dbLock.unlock();
    }

    protected final void clearTable(String tableName) {
        String sql = String.format("delete from  %1$s", new Object[]{tableName});
        try {
            openDatabase();
            this.database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    protected final int countRows(String tableName) {
        String sql = String.format("select count(*) from %1$s", new Object[]{tableName});
        Cursor cursor = null;
        int count = 0;
        try {
            openDatabase();
            cursor = this.database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                count = (int) cursor.getLong(0);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return count;
    }
}
