/*
 * Stores goods records in a local SQLite database, in one of two tables chosen at construction:
 * the print table when isprint is true, the plain goods table otherwise. Each public method opens
 * its own connection through the Activity, asks the SqliteTools helper whether the table exists,
 * closes the helper, runs its statement and closes the connection in finally, so no connection is
 * kept between calls. Writes create the table on demand with eleven columns, whose order the
 * positional INSERTs depend on. When the table is missing, reads return an empty list and deletes
 * and updates do nothing. Errors are printed and otherwise ignored.
 */
package com.dalbetix.jiayinprint.UtilTools.SQDataHandle;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbetix.jiayinprint.DataItem.GoodClass;

import java.util.ArrayList;

public class GoodDataHandle {
	private String DATABASENAME;//当前使用的数据库
	private String TABLENAMES;//表名，根据输入参数决定
	private SqliteTools sqlitetools;
	private String CREATETABLE;
	private Activity ac;
	
	public GoodDataHandle(Activity ac,boolean isprint) {
		super();
		this.ac = ac;		
		DATABASENAME = "zhongnengbiaoshi.db";
		if(isprint)
			TABLENAMES = new String("goodsinfoprinter");
		else
			TABLENAMES = new String("goodsinfo");
		// Column list appended after the table name in CREATE TABLE; the eleven ? placeholders in
		// the INSERTs follow this order, so adding or moving a column means changing every
		// bindArgs array too.
		CREATETABLE = new String(" (barcode VARCHAR,price VARCHAR,goodsName VARCHAR," +
				"brand VARCHAR,supplier VARCHAR,standard VARCHAR,package VARCHAR,address VARCHAR," +
				"goodprinterTotal SMALLINT,fenlei VARCHAR,goodcollect VARCHAR)");
		// The helper is opened on the same database file at version 1, and in this class it is
		// used only for tabIsExist checks.
		sqlitetools = new SqliteTools(ac, DATABASENAME, null, 1);
	}
	//------------------------------------写入数据---------------
	
	public void writeToDatabase(ArrayList<GoodClass> new_good_list){
		// Replaces the whole table by creating it or deleting every row and inserting the list, all
		// in one transaction. An empty list leaves an empty table.
		SQLiteDatabase database = null;
		try{
			database = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			// The existence check runs before the transaction begins, and the helper is closed
			// before this method's connection writes.
			boolean exist=sqlitetools.tabIsExist(TABLENAMES);
			sqlitetools.close();
			//添加事务处理：
			database.beginTransaction();
			if(!exist)
			{
				//如果这个表不存在，则先创建表，然后插入数据				
				String S= "CREATE TABLE "+TABLENAMES+CREATETABLE;
				database.execSQL(S);				
			}
			else{
				String S= "DELETE FROM "+TABLENAMES;
				database.execSQL(S);
			}
			
			String sql = "INSERT INTO "+TABLENAMES+ " VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			for( int i =0;i<new_good_list.size();i++){
				GoodClass gc = new_good_list.get(i);
				// Values follow the CREATETABLE column order; goodprinterTotal fills the SMALLINT
				// column.
				Object[] bindArgs = {gc.getgoodCode(),gc.getPrice(),gc.getgoodName(),gc.getgoodbrand(),gc.getsupplier(),
				gc.getgoodstandard(),gc.getpackages(),gc.getgoodaddress(),gc.getgoodprinterTotal(),gc.getfenlei(),gc.getCollect()};			
				database.execSQL(sql, bindArgs);
			}

			database.setTransactionSuccessful();

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally {
			// If an exception skipped setTransactionSuccessful, ending the transaction rolls back
			// the CREATE or DELETE and any inserts, so the earlier rows remain.
			if(database!=null&&database.inTransaction())
				database.endTransaction();
			if(database!=null)
				database.close();
		}
	
	}
	//-----从数据库中读取数据--------------------
	public ArrayList<GoodClass> readToDatabase(){
		// Returns every row as a GoodClass, in the order the query yields them; a missing table
		// gives an empty list, and an error partway through returns the rows read so far.
		ArrayList<GoodClass> new_good_list = new ArrayList<GoodClass>();
		SQLiteDatabase  database = null;
		Cursor cursor = null;
		try{			
			database = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			if(!sqlitetools.tabIsExist(TABLENAMES))
			{
				//如果这个表不存在，直接返回空数组
				sqlitetools.close();
				return new_good_list;			
			}
			sqlitetools.close();
			cursor = database.rawQuery("SELECT * FROM "+TABLENAMES, null); 
			while (cursor.moveToNext()) { 
				GoodClass temp_good = new GoodClass();
				// Columns are looked up by name, so reading does not depend on column order.
				temp_good.setgoodCode(cursor.getString(cursor.getColumnIndex("barcode")));
				temp_good.setPrice(cursor.getString(cursor.getColumnIndex("price")));
				temp_good.setgoodName(cursor.getString(cursor.getColumnIndex("goodsName")));
				temp_good.setbrandSpell(cursor.getString(cursor.getColumnIndex("brand")));	
				temp_good.setsupplier(cursor.getString(cursor.getColumnIndex("supplier")));	
				temp_good.setgoodstandard(cursor.getString(cursor.getColumnIndex("standard")));
				temp_good.setpackages(cursor.getString(cursor.getColumnIndex("package")));	
				temp_good.setgoodaddress(cursor.getString(cursor.getColumnIndex("address")));
				temp_good.setgoodprinterTotal(cursor.getInt(cursor.getColumnIndex("goodprinterTotal")));	
				temp_good.setfenlei(cursor.getString(cursor.getColumnIndex("fenlei")));	
				temp_good.setCollect(cursor.getString(cursor.getColumnIndex("goodcollect")));
				new_good_list.add(temp_good);					
			}
			
			return new_good_list;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return new_good_list;
		}
		finally {
			if(cursor!=null)
				cursor.close();	
			if(database!=null)
				database.close();
		}
	}
	
	//------------------删除数据-------------------
	//删除全部
	public void deleteAllData(){
		SQLiteDatabase database = null;
		try{			
			database = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			// With no table there is nothing to delete; the finally block still closes the helper
			// and the connection.
			if(sqlitetools.tabIsExist(TABLENAMES))
			{
				sqlitetools.close();
				String S= "DELETE FROM "+TABLENAMES;
				database.execSQL(S);
			    return ;				
			}
		
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();			
		}
		finally {
			sqlitetools.close();
			if(database!=null)
				database.close();
		}
	}
	//删除一个商品
	public void deleteOneData(String barcode){
		// Null or empty barcodes are ignored. Every row with this barcode is deleted, since the
		// table declares no key and barcodes may repeat.
		if(barcode == null)
			return;
		if(barcode.length() <=0)
			return;
	
		SQLiteDatabase database = null;
		try{			
			database = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			if(sqlitetools.tabIsExist(TABLENAMES))
			{
				sqlitetools.close();
				String S= "DELETE FROM "+TABLENAMES+" WHERE barcode = ?";				
				database.execSQL(S, new Object[]{barcode});
			    return ;				
			}			

		}
		catch(Exception ex)
		{
			ex.printStackTrace();			
		}
		finally {
			sqlitetools.close();
			if(database!=null)
				database.close();
		}
	}
	
	//---------添加一个数据...供使用者添加单个产品-----------------
	public void addNewData(GoodClass goods){
		// Appends one row without checking for an existing barcode, so calling it twice with the
		// same goods stores two rows. The table is created first if missing.
		if(goods == null)
			return;
		SQLiteDatabase database = null;
		try{			
			database = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			if(!sqlitetools.tabIsExist(TABLENAMES))
			{
				//如果这个表不存在，则先创建表，然后插入数据				
				String crttab= "CREATE TABLE "+TABLENAMES+CREATETABLE;
				database.execSQL(crttab);				
			}
			sqlitetools.close();
			String sql = "INSERT INTO "+TABLENAMES+ " VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			Object[] bindArgs = {goods.getgoodCode(),goods.getPrice(),goods.getgoodName(),goods.getgoodbrand(),goods.getsupplier(),
						goods.getgoodstandard(),goods.getpackages(),goods.getgoodaddress(),goods.getgoodprinterTotal(),goods.getfenlei(),goods.getCollect()};			
			database.execSQL(sql, bindArgs);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();			
		}
		finally {
			if(database!=null)
				database.close();
		}
	}
	
	//更新数据
	public synchronized void  updateData(GoodClass goodInfo) {
		// Rows are matched on the item's own barcode, so this rewrites the other ten columns of
		// every matching row but cannot change a barcode; a missing table or no match changes
		// nothing. synchronized only serialises calls on the same instance.
		if(goodInfo == null)
			return;
		SQLiteDatabase database = null;
		try {
			database = ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			if(sqlitetools.tabIsExist(TABLENAMES))
			{
				sqlitetools.close();
				ContentValues values=new ContentValues();//new一个ContentValues对象，往这个ContentValues的对象存放数据
				values.put("barcode", goodInfo.getgoodCode());
				values.put("price", goodInfo.getPrice());
				values.put("goodsName", goodInfo.getgoodName());
				values.put("brand", goodInfo.getgoodbrand());
				values.put("supplier", goodInfo.getsupplier());
				values.put("standard", goodInfo.getgoodstandard());
				values.put("package", goodInfo.getpackages());
				values.put("address", goodInfo.getgoodaddress());
				values.put("fenlei", goodInfo.getfenlei());
				values.put("goodprinterTotal", goodInfo.getgoodprinterTotal());
				values.put("goodcollect", goodInfo.getCollect());
				
				String id = goodInfo.getgoodCode();
				String[] ids = {id};
				// 执行更新
				database.update(TABLENAMES, values, "barcode=?", ids);
			    return ;		
			}
			
		} catch (Exception e) {
			e.printStackTrace();			
		}
		finally {		
			sqlitetools.close();
			if(database!=null)
			    database.close();
		}
	}
	
	
}
