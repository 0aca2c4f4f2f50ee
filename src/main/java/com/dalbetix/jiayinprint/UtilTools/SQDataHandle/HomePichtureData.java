/*
 * Keeps the home-screen picture list in one SQLite table inside the app's private database file,
 * the same file SmokeDataHandle uses. writeToDatabase replaces the stored rows with a given list
 * of HomePictureItem, and readToDatabase rebuilds a list from those rows. Each call opens its own
 * database handle and closes it before returning. In this class sqlitetools is used only for the
 * tabIsExist check and is closed right after it, so it holds nothing between calls.
 */
package com.dalbetix.jiayinprint.UtilTools.SQDataHandle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbetix.jiayinprint.UtilTools.JsonHandle.HomePictureItem;

import java.util.ArrayList;

public class HomePichtureData {

    private Activity ac;       // 上下文

    private String DATABASENAME;
    private String TABLENAMES;
    private String CREATETABLE;

    private SqliteTools sqlitetools = null;

    public HomePichtureData(Activity activity){
        ac = activity;
        DATABASENAME = "zhongnengbiaoshi.db";
        TABLENAMES = new String("homeshowpicturedata");
        // Column order here is the order the positional INSERT in writeToDatabase fills: name,
        // path, type, then updatehome, which receives the item's update field.
        CREATETABLE = new String(" (name VARCHAR,path VARCHAR,type VARCHAR,updatehome VARCHAR)");
        sqlitetools = new SqliteTools(activity,DATABASENAME,null,1);
    }


    /*
     *  Sqlite3将info数据写入数据库
     */
    public void writeToDatabase(ArrayList<HomePictureItem> new_picture_list){
        SQLiteDatabase sqldb = null;
        try{
            sqldb = ac.openOrCreateDatabase(DATABASENAME,Context.MODE_PRIVATE,null);          // 打开或者创建数据库
            // The table is emptied rather than dropped, so each call replaces the whole stored
            // list with new_picture_list.
            // The delete and all inserts share one transaction, so the list is committed as a unit.
            boolean exist=sqlitetools.tabIsExist(TABLENAMES);
            // The helper is closed before the transaction starts; from here on all changes go
            // through sqldb.
            sqlitetools.close();
            sqldb.beginTransaction();
            if(exist){
                sqldb.execSQL("DELETE FROM "+TABLENAMES);
            }
            else{
                sqldb.execSQL("CREATE TABLE " + TABLENAMES + CREATETABLE);
            }
            HomePictureItem fi;
            for(int i = 0; i < new_picture_list.size() ; ++i){
                fi = new_picture_list.get(i);
                // Values are bound as arguments rather than joined into the SQL text, so quotes in
                // a name or path need no escaping; an empty list leaves an empty table.
                sqldb.execSQL("INSERT INTO "+TABLENAMES+" VALUES (?,?,?,?)",new Object[]{fi.name,fi.path,fi.type,fi.update});
            }

            sqldb.setTransactionSuccessful();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // If any statement threw, setTransactionSuccessful was never reached, so ending the
            // transaction rolls it back; inTransaction also covers a throw that happened before
            // beginTransaction ran.
            if(sqldb!=null&&sqldb.inTransaction())
                sqldb.endTransaction();
            if(sqldb!=null)
                sqldb.close();
        }
    }


    /*
     *  Sqlite3读出info数据
     */
    @SuppressLint("Range")
    public ArrayList<HomePictureItem> readToDatabase(){
        ArrayList<HomePictureItem> new_picture_list = new ArrayList<>();

        SQLiteDatabase sqldb = null;
        Cursor cursor = null;

        try{
            sqldb = ac.openOrCreateDatabase(DATABASENAME,Context.MODE_PRIVATE,null);          // 打开或者创建数据库
            // A missing table is not treated as an error: the method returns an empty list.
            if(sqlitetools.tabIsExist(TABLENAMES)){
                sqlitetools.close();
                String sql = "SELECT * FROM " + TABLENAMES;
                cursor = sqldb.rawQuery(sql,null);

                while (cursor.moveToNext()){
                    HomePictureItem gi = new HomePictureItem();
                    // Columns are looked up by name, so this mapping does not depend on the column
                    // order in CREATETABLE.
                    gi.name = cursor.getString(cursor.getColumnIndex("name"));
                    gi.path = cursor.getString(cursor.getColumnIndex("path"));
                    gi.type = cursor.getString(cursor.getColumnIndex("type"));
                    gi.update = cursor.getString(cursor.getColumnIndex("updatehome"));
                    new_picture_list.add(gi);
                }
            }
            else
            {
                sqlitetools.close();               // 表不存在
                return new_picture_list;
            }
        }catch(Exception e){
            // A failure part way through the read is only printed, and the items read so far are
            // still returned.
            e.printStackTrace();
        }finally{
            if(cursor!=null)
                cursor.close();
            if(sqldb!=null)
                sqldb.close();
        }

        return new_picture_list;
    }
}
