/*
 * Stores SmokeClass records in one of two SQLite tables, chosen at construction by isprint, inside
 * the same private database file that HomePichtureData uses. writeToDatabase and readToDatabase
 * replace or load the whole list. deleteAllData, deleteOneData, addNewData and updateData change
 * rows in place and match single records by their code column. Each method opens its own database
 * handle, checks the table through sqlitetools, closes that helper, and closes the handle before
 * returning. Exceptions inside these methods are printed and not rethrown, so callers get no
 * signal that a change failed.
 */
package com.dalbetix.jiayinprint.UtilTools.SQDataHandle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbetix.jiayinprint.DataItem.SmokeClass;

import java.util.ArrayList;

public class SmokeDataHandle {

    private Activity ac;       // 上下文

    private String DATABASENAME;
    private String TABLENAMES;
    private String CREATETABLE;

    private SqliteTools sqlitetools = null;

    public SmokeDataHandle(Activity activity,boolean isprint){
        ac = activity;
        DATABASENAME = "zhongnengbiaoshi.db";
        // isprint selects a separate table name, so the two lists are stored apart and each
        // instance only touches its own table.
        if (isprint)
            TABLENAMES = new String("smokeinfoprinter");
        else
            TABLENAMES = new String("smokeinfo");
        // The table has sixteen columns. The positional INSERTs in writeToDatabase and addNewData
        // bind their values in exactly this order, so adding, removing or reordering a column here
        // means changing both value arrays too. No column is declared as a key, so duplicate codes
        // can be stored.
        CREATETABLE = new String(" (smokeindex VARCHAR,code VARCHAR,price VARCHAR,name VARCHAR,spell VARCHAR,pinyin VARCHAR,madeaddress VARCHAR" + ",specification VARCHAR" + ",smokeunit VARCHAR,smoketype VARCHAR,smokejiaoyou VARCHAR,printerTotal SMALLINT"+
                ",smoketiaocode VARCHAR,smoketiaoprice VARCHAR,smoketiaounit VARCHAR,smokecollect VARCHAR)");
        sqlitetools = new SqliteTools(activity,DATABASENAME,null,1);
    }


    /*
     *  Sqlite3将info数据写入数据库
     */
    public void writeToDatabase(ArrayList<SmokeClass> new_smoke_list){
        SQLiteDatabase sqldb = null;
        try{
            sqldb = ac.openOrCreateDatabase(DATABASENAME,Context.MODE_PRIVATE,null);          // 打开或者创建数据库
            // Existing rows are deleted, so a write replaces the whole table with new_smoke_list.
            // The delete is in the insert transaction, so a failed write keeps the old rows.
            boolean exist=sqlitetools.tabIsExist(TABLENAMES);
            sqlitetools.close();
            sqldb.beginTransaction();
            if(exist){
                sqldb.execSQL("DELETE FROM "+TABLENAMES);
            }
            else{
                sqldb.execSQL("CREATE TABLE " + TABLENAMES + CREATETABLE);
            }
            SmokeClass si;
            for(int i=0;i<new_smoke_list.size();++i){
                si = new_smoke_list.get(i);
                // The sixteen placeholders match the sixteen columns; getPrinterTotal fills
                // printerTotal as the twelfth value.
                sqldb.execSQL("INSERT INTO "+TABLENAMES+" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{si.getIndex(),si.getCode(),si.getPrice(),si.getName(),si.getSpell(),si.getPinyin(),si.getMadeaddress(),
                                si.getSpecification(), si.getUnit(), si.gettype(),si.getjiaoyou(), si.getPrinterTotal(),
                                si.gettiaocode(),si.gettiaoprice(),si.gettiaounit(),si.getCollect()
                        });
            }
            sqldb.setTransactionSuccessful();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // inTransaction covers the case where opening the database or the table check threw
            // before beginTransaction ran.
            if(sqldb!=null&&sqldb.inTransaction())
                sqldb.endTransaction();
            if(sqldb!=null)
                sqldb.close();
        }
    }

    /**
     *  Sqlite3读出info数据
     */
    @SuppressLint("Range")
    public ArrayList<SmokeClass> readToDatabase(){
        ArrayList<SmokeClass> new_smoke_list = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqldb = null;
        try{
            sqldb = ac.openOrCreateDatabase(DATABASENAME,Context.MODE_PRIVATE,null);          // 打开或者创建数据库
            // A missing table gives an empty list, not an error.
            if(sqlitetools.tabIsExist(TABLENAMES)){
                sqlitetools.close();
                String sql = "SELECT * FROM " + TABLENAMES;
                cursor = sqldb.rawQuery(sql,null);
                SmokeClass sc;
                while (cursor.moveToNext()){
                    sc = new SmokeClass();
                    // Each field is read by column name, so the mapping holds whatever the column
                    // order. printerTotal is the one value read with getInt, matching its SMALLINT
                    // column.
                    sc.setIndex(cursor.getString(cursor.getColumnIndex("smokeindex")));
                    sc.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    sc.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                    sc.setName(cursor.getString(cursor.getColumnIndex("name")));
                    sc.setSpell(cursor.getString(cursor.getColumnIndex("spell")));
                    sc.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
                    sc.setMadeaddress(cursor.getString(cursor.getColumnIndex("madeaddress")));
                    sc.setSpecification(cursor.getString(cursor.getColumnIndex("specification")));
                    sc.setUnit(cursor.getString(cursor.getColumnIndex("smokeunit")));
                    sc.settype(cursor.getString(cursor.getColumnIndex("smoketype")));
                    sc.setjiaoyou(cursor.getString(cursor.getColumnIndex("smokejiaoyou")));
                    sc.setPrinterTotal(cursor.getInt(cursor.getColumnIndex("printerTotal")));
                    sc.settiaocode(cursor.getString(cursor.getColumnIndex("smoketiaocode")));
                    sc.settiaoprice(cursor.getString(cursor.getColumnIndex("smoketiaoprice")));
                    sc.settiaounit(cursor.getString(cursor.getColumnIndex("smoketiaounit")));
                    sc.setCollect(cursor.getString(cursor.getColumnIndex("smokecollect")));
                    new_smoke_list.add(sc);
                }
            }
            else
            {
                sqlitetools.close();               // 表不存在
                return new_smoke_list;
            }
        }catch(Exception e){
            // An exception part way through the read still returns the records collected so far.
            e.printStackTrace();
        }finally{
            if(cursor!=null)
                cursor.close();
            if(sqldb!=null)
                sqldb.close();
        }

        return new_smoke_list;
    }


    /**
     *  清空数据库
     */
    public void deleteAllData(){
        SQLiteDatabase sqldb = null;
        try{
            sqldb = ac.openOrCreateDatabase(DATABASENAME,Context.MODE_PRIVATE,null);          // 打开或者创建数据库
            // Rows are removed but the table is kept, so a later call finds it; when the table is
            // absent nothing happens.
            if(sqlitetools.tabIsExist(TABLENAMES)){
                sqlitetools.close();
                String sql = "DELETE FROM " + TABLENAMES;
                sqldb.execSQL(sql);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // Closing the helper here as well covers the path where tabIsExist threw before the
            // earlier close ran.
            sqlitetools.close();
            if(sqldb!=null)
                sqldb.close();
        }
    }

    /**
     *  删除数据库一条数据
     */
    public void deleteOneData(String code){
        // A null or empty code returns without opening the database, so this method never deletes
        // rows whose code is empty.
        if (code == null)
            return;

        if (0 >= code.length()){
            return;
        }
        SQLiteDatabase sqldb = null;
        try{
            sqldb = ac.openOrCreateDatabase(DATABASENAME,Context.MODE_PRIVATE,null);          // 打开或者创建数据库
            if(sqlitetools.tabIsExist(TABLENAMES)){
                sqlitetools.close();
                // Every row whose code equals the given one is removed, not just the first,
                // because code is not unique.
                String sql = "DELETE FROM " + TABLENAMES +" WHERE code = ?";
                sqldb.execSQL(sql, new Object[]{code});
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            sqlitetools.close();
            if(sqldb!=null)
                sqldb.close();
        }
    }

    /*
     *  增加一条新的数据
     */
    public void addNewData(SmokeClass smokeInfo){
        if (smokeInfo == null)
            return;

        SQLiteDatabase sqldb = null;
        try{
            sqldb = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);          // 打开或者创建数据库
            // Unlike the other in-place changes, this creates the table when it is missing, so a
            // single record can be added before any full list has been written.
            if(!sqlitetools.tabIsExist(TABLENAMES)) {
                sqldb.execSQL("CREATE TABLE " + TABLENAMES + CREATETABLE);
            }
            sqlitetools.close();

            // No check is made for an existing row with the same code, so adding the same record
            // twice leaves two rows. The insert runs without an explicit transaction.
            sqldb.execSQL("INSERT INTO "+TABLENAMES+" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{smokeInfo.getIndex(),smokeInfo.getCode(),smokeInfo.getPrice(),smokeInfo.getName(),smokeInfo.getSpell(),smokeInfo.getPinyin(),smokeInfo.getMadeaddress(),
                            smokeInfo.getSpecification(), smokeInfo.getUnit(), smokeInfo.gettype(),smokeInfo.getjiaoyou(), smokeInfo.getPrinterTotal(),
                            smokeInfo.gettiaocode(),smokeInfo.gettiaoprice(),smokeInfo.gettiaounit(),smokeInfo.getCollect()
                    });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqldb != null)
                sqldb.close();
        }
    }

    /*
     *  更新某一条数据
     */
    public synchronized void updateData(SmokeClass smokeInfo){
        // synchronized only orders updateData calls on this one instance; the other methods, and
        // other instances, can still open the file at the same time.
        if (smokeInfo == null)
            return;

        SQLiteDatabase sqldb = null;
        try{
            sqldb = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);          // 打开或者创建数据库
            // If the table is absent nothing is updated and no row is created.
            if(sqlitetools.tabIsExist(TABLENAMES)){
                sqlitetools.close();
                // Every column except smokeindex is overwritten, so a matched row keeps its stored
                // index.
                ContentValues values = new ContentValues();
                values.put("code",smokeInfo.getCode());
                values.put("price",smokeInfo.getPrice());
                values.put("name",smokeInfo.getName());
                values.put("spell",smokeInfo.getSpell());
                values.put("pinyin",smokeInfo.getPinyin());
                values.put("madeaddress",smokeInfo.getMadeaddress());
                values.put("specification",smokeInfo.getSpecification());
                values.put("smokeunit",smokeInfo.getUnit());
                values.put("smoketype",smokeInfo.gettype());
                values.put("smokejiaoyou",smokeInfo.getjiaoyou());
                values.put("printerTotal",smokeInfo.getPrinterTotal());
                values.put("smoketiaocode",smokeInfo.gettiaocode());
                values.put("smoketiaoprice",smokeInfo.gettiaoprice());
                values.put("smoketiaounit",smokeInfo.gettiaounit());
                values.put("smokecollect",smokeInfo.getCollect());
                // Rows are matched by code, so every row sharing that code gets the same values,
                // and a code with no row changes nothing.
                String[] args = {smokeInfo.getCode()};
                sqldb.update(TABLENAMES,values,"code=?",args);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            sqlitetools.close();
            if(sqldb!=null)
                sqldb.close();
        }
    }
 }
