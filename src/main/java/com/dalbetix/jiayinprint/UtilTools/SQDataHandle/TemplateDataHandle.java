/*
 * Keeps a local SQLite copy of print templates in one table whose twelve text columns mirror
 * PrintTemplate's fields. Each method opens the database file through the activity and uses the
 * SqliteTools helper's tabIsExist result to pick its path. It then acts on the table and closes
 * its own handle in finally, so no connection stays open between calls. writeToDatabase replaces
 * the whole table, readToDatabase rebuilds the list, and the delete and update methods act on rows
 * matched by info_id. Errors are printed and swallowed, so callers get no failure signal.
 */
package com.dalbetix.jiayinprint.UtilTools.SQDataHandle;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbetix.jiayinprint.UtilTools.JsonHandle.PrintTemplate;

import java.util.ArrayList;

public class TemplateDataHandle
{
	private Activity ac;
	/**
	 * Used here only for tabIsExist checks, and closed after the check in most paths.
	 */
	private SqliteTools sqlitetools;
	private String DATABASENAME;
	
	private String TABLENAMES;
	
	//创建
	private String CREATETABLE;
	
	public TemplateDataHandle(Activity activity)
	{
		ac=activity;
		DATABASENAME="zhongnengbiaoshi.db";
		TABLENAMES=new String("templatedatainfo");

		// Column order here must match the twelve positional placeholders in writeToDatabase's
		// INSERT. Every column is VARCHAR, so all fields are stored and read back as strings.
		CREATETABLE=new String(" (info_id VARCHAR,template_name VARCHAR,background_image VARCHAR,width VARCHAR,height VARCHAR,preview_image VARCHAR,print_direction VARCHAR,content VARCHAR,download_num VARCHAR,classification_id VARCHAR,print_concentration VARCHAR,template_id VARCHAR)");
		// Built on the same file name that the openOrCreateDatabase calls use, with version 1.
		sqlitetools=new SqliteTools(activity,DATABASENAME,null, 1);
	}
	
	
	
	
	/**
	 * A null list throws at list.size(); that is caught, so the transaction ends without being
	 * marked successful and the earlier rows stay.
	 */
	public void writeToDatabase(ArrayList<PrintTemplate> list)
	{
		SQLiteDatabase sqz=null;
					try 
					{
						  
						  sqz=ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
                          // The table is emptied inside the insert transaction. Each call
                          // replaces every stored template, and an empty list leaves the table
                          // empty.
                          boolean exist=sqlitetools.tabIsExist(TABLENAMES);
                          sqlitetools.close();
                          sqz.beginTransaction();
                          if(exist==true)
                          {
                              sqz.execSQL("DELETE FROM "+TABLENAMES);
                          }
                          else
                          { 
                              //数据库表不存在   创建数据库表
                        	  sqz.execSQL("CREATE TABLE "+TABLENAMES+CREATETABLE);
                          }

                            //添加到数据库
                            
                             for(int i=0;i<list.size();i++)
                             {
                            	 PrintTemplate template=list.get(i);
                            	 // Values bind by position. Two templates with the same InfoID
                            	 // give two rows, and later info_id deletes and updates act on
                            	 // both.
                            	 sqz.execSQL("INSERT INTO "+TABLENAMES+" VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]
                            	{
                            		template.InfoID,template.template_name,template.background_image,
                            		template.width,template.height,template.preview_image,template.print_direction,
                            		template.content,template.download_num,template.classification_id,template.print_concentration,
                            		template.template_id
                            	});
                             }
                            

                            //添加过程中出现异常 则回滚
                            sqz.setTransactionSuccessful();
						}catch(Exception e)
						{
							e.printStackTrace();
						}finally
						{
							// The inTransaction check covers an exception thrown before
							// beginTransaction, for example from tabIsExist. Ending a transaction
							// that never began would throw inside finally.
							if(sqz!=null&&sqz.inTransaction())
								sqz.endTransaction();
							if(sqz!=null)
							{
								sqz.close();
							}
					}
	}
	
	
	/**
	 * Returns an empty list when the table is missing or opening fails; an error partway through
	 * the scan returns the rows read so far. SELECT * has no ORDER BY, so the query does not fix
	 * the row order.
	 */
	public ArrayList<PrintTemplate> readToDatabase()
	{
		ArrayList<PrintTemplate> templatelist=new ArrayList<PrintTemplate>();
		SQLiteDatabase sqz=null;
		Cursor cursor=null;
		try 
		{
			sqz=ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
            if(sqlitetools.tabIsExist(TABLENAMES)==true)
            {
                //如果数据库表存在
            	sqlitetools.close();
            	cursor=sqz.rawQuery("SELECT * FROM "+TABLENAMES,null);
            	while(cursor.moveToNext())
            	{
            		PrintTemplate template=new PrintTemplate();
            		// Columns are looked up by name here, so this mapping does not depend on
            		// column order, unlike the INSERT.
            		template.InfoID=cursor.getString(cursor.getColumnIndex("info_id"));
            		template.template_name=cursor.getString(cursor.getColumnIndex("template_name"));
            		template.background_image=cursor.getString(cursor.getColumnIndex("background_image"));
            		template.width=cursor.getString(cursor.getColumnIndex("width"));
            		template.height=cursor.getString(cursor.getColumnIndex("height"));
            		template.preview_image=cursor.getString(cursor.getColumnIndex("preview_image"));
            		
            		template.print_direction=cursor.getString(cursor.getColumnIndex("print_direction"));
            		template.content=cursor.getString(cursor.getColumnIndex("content"));
            		template.download_num=cursor.getString(cursor.getColumnIndex("download_num"));
            		template.classification_id=cursor.getString(cursor.getColumnIndex("classification_id"));
            		template.print_concentration=cursor.getString(cursor.getColumnIndex("print_concentration"));
            		template.template_id=cursor.getString(cursor.getColumnIndex("template_id"));

            		templatelist.add(template);
            	}
            }
            else
            {
                //数据库表不存在
            	sqlitetools.close();
            }
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}finally
		{
			if(cursor!=null)
			{
				cursor.close();
			}
			if(sqz!=null)
			{
				sqz.close();
			}
		}
		
		return templatelist;
	}
	
	
	
	
	//删除数据库中所有数据
	public void deleteAllData()
	{
		// Unlike writeToDatabase, this leaves a missing table missing and runs without a
		// transaction.
		SQLiteDatabase sqz=null;
		try 
		{
			sqz=ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			
			if(sqlitetools.tabIsExist(TABLENAMES)==true)
			{
				sqlitetools.close();
				sqz.execSQL("DELETE FROM "+TABLENAMES);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}finally
		{
			if(sqz!=null)
			{
				sqz.close();
			}
		}
	}
	
	//通过info_id 删除一条记录
	public void deleteOneData(String InfoID)
	{
		// Null or empty ids return before any database work. Otherwise every row whose info_id
		// matches is deleted.
		if(InfoID==null)
		{
			return;
		}
		if(InfoID.length()<=0)
		{
			return;
		}
		SQLiteDatabase sqz=null;
		try 
		{
			sqz=ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			
			if(sqlitetools.tabIsExist(TABLENAMES)==true)
			{
				sqlitetools.close();
				sqz.execSQL("DELETE FROM "+TABLENAMES+" WHERE info_id = ?",new Object[]{InfoID});
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}finally
		{
			if(sqz!=null)
			{
				sqz.close();
			}
		}
	}
	
	
	//更改数据库中的数据
	synchronized public void updateData(PrintTemplate template)
	{
		// The synchronized modifier only serializes concurrent updateData calls on this instance;
		// the other methods take no lock.
		if(template==null)
		{
			return;
		}
		SQLiteDatabase sqz=null;
		
		try 
		{
			sqz=ac.openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);
			
			if(sqlitetools.tabIsExist(TABLENAMES)==true)
			{

               sqlitetools.close();
               
               ContentValues values = new ContentValues();
               
               values.put("template_name", template.template_name);
               values.put("background_image", template.background_image);
               values.put("width", template.width);
               values.put("height", template.height);
               values.put("preview_image", template.preview_image);
               values.put("print_direction", template.print_direction);
               values.put("content", template.content);
               values.put("download_num", template.download_num);
               values.put("classification_id", template.classification_id);
               values.put("print_concentration", template.print_concentration);
               values.put("template_id", template.template_id);

               String []params=new String[1];
               params[0]=template.InfoID;
               // Every column except info_id is overwritten, nulls included, in each row whose
               // info_id matches. If no row matches, nothing is inserted, so the change is lost
               // silently.
               sqz.update(TABLENAMES, values, "info_id=?", params);
               
				
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}finally
		{
			if(sqz!=null)
			{
				sqz.close();
			}
		}
	}
	
	
	
}
