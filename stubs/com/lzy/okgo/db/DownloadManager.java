/*
 * Stand-in for okgo (com.lzy.okgo), which no registry serves: the store of download records. Each
 * Progress is kept serialized in an SQLite table of the application's databases, by tag.
 */
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private Context context;
    private SQLiteDatabase db;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** All records, oldest first. */
    public List<Progress> getAll() {
        return query(null);
    }

    public List<Progress> getFinished() {
        return query("status = " + Progress.FINISH);
    }

    /** Every record not finished yet: waiting, loading, paused or failed. */
    public List<Progress> getDownloading() {
        return query("status != " + Progress.FINISH);
    }

    /** Stores the record under its tag, over any earlier one. */
    public void replace(Progress progress) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(progress);
        } catch (IOException e) {
            throw new IllegalStateException("cannot store download " + progress.tag, e);
        }
        ContentValues values = new ContentValues();
        values.put("tag", progress.tag);
        values.put("status", progress.status);
        values.put("date", progress.date);
        values.put("data", bytes.toByteArray());
        db().replace("download", null, values);
    }

    public void delete(String tag) {
        db().delete("download", "tag = ?", new String[]{tag});
    }

    private List<Progress> query(String where) {
        List<Progress> list = new ArrayList<>();
        try (Cursor cursor = db().query("download", new String[]{"data"}, where, null, null, null, "date")) {
            while (cursor.moveToNext()) {
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)))) {
                    list.add((Progress) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("cannot read a stored download", e);
                }
            }
        }
        return list;
    }

    /** Opens the table in the context OkGo was initialised with (a new one after a new init). */
    private synchronized SQLiteDatabase db() {
        Context current = OkGo.getInstance().getContext();
        if (db == null || context != current) {
            if (db != null) {
                db.close();
            }
            context = current;
            db = current.openOrCreateDatabase("okdownload.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS download (tag TEXT PRIMARY KEY, status INTEGER, date INTEGER, data BLOB)");
        }
        return db;
    }
}
