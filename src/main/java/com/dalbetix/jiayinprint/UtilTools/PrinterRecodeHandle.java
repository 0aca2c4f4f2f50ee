/*
 * Keeps the recently printed lists ConstantClass.smokeDataPinter and goodDataPrinter in
 * most-recent-first order with no stale copies. Each method removes the shared entries whose code
 * matches an incoming item, puts the incoming items first in reverse order, appends the remaining
 * older entries up to a limit, and refills the same shared list. A background thread then saves
 * the result through the database handle created with the flag true. The smoke and goods methods
 * follow the same steps and differ only in item type and code getter.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.app.Activity;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;

import java.util.ArrayList;

public class PrinterRecodeHandle {

	/**
	 * Example: with shared [A, B, C] and input [B, D], B is removed, newData becomes [D, B] and
	 * then [D, B, A, C]. The check runs before each add, so the list can reach 501 entries. A null
	 * or empty input leaves the list and the database untouched.
	 */
	public void resetSomkePrinterData(ArrayList<SmokeClass> smokeData,final Activity ac){
		if(smokeData!=null&&smokeData.size()>0){
			ArrayList<SmokeClass> removeTemp=new ArrayList<SmokeClass>();
			for(int i=0;i<ConstantClass.smokeDataPinter.size();i++){
				for(int j=0;j<smokeData.size();j++){
					if(ConstantClass.smokeDataPinter.get(i).getCode().equals(smokeData.get(j).getCode())){
						removeTemp.add(ConstantClass.smokeDataPinter.get(i));
					}
				}
				
			}
			// Entries are removed after the scan so that the indices of the loop above do not
			// shift while it runs.
			for(int k=0;k<removeTemp.size();k++){
				ConstantClass.smokeDataPinter.remove(removeTemp.get(k));
			}
			
			final ArrayList<SmokeClass> newData=new ArrayList<SmokeClass>();
			// The input is walked backwards, so its last item ends up first.
			for(int i=smokeData.size()-1;i>=0;i--){
				if(newData.size()<=500){
					newData.add(smokeData.get(i));
				}else{
					break;
				} 

			}
			
			for(int i=0;i<ConstantClass.smokeDataPinter.size();i++){
				if(newData.size()<=500){
					newData.add(ConstantClass.smokeDataPinter.get(i));
				}else{
					break;
				} 
			}
			
			// The shared list is cleared and refilled rather than replaced, so code that holds
			// that list object sees the new contents.
			ConstantClass.smokeDataPinter.clear();
			ConstantClass.smokeDataPinter.addAll(newData);
			
			 // The database write runs on its own thread so the caller isn't blocked. It writes
			 // newData, which nothing changes afterwards, not the shared list a later call refills.
			 Thread thread=new Thread(new Runnable(){
				@Override
				public void run() {
					if(newData.size()>0){
						new SmokeDataHandle(ac,true).writeToDatabase(newData);
					}
				}
			 });thread.start();
			
		}
	}
	
	/**
	 * Follows the same steps as resetSomkePrinterData, matching goods by getgoodCode and keeping
	 * at most 501 entries.
	 */
	public void resetGoodPrinterData(ArrayList<GoodClass> goodData,final Activity ac){
		if(goodData!=null&&goodData.size()>0){
			ArrayList<GoodClass> removeTemp=new ArrayList<GoodClass>();
			for(int i=0;i<ConstantClass.goodDataPrinter.size();i++){
				for(int j=0;j<goodData.size();j++){
					if(ConstantClass.goodDataPrinter.get(i).getgoodCode().equals(goodData.get(j).getgoodCode())){
						removeTemp.add(ConstantClass.goodDataPrinter.get(i));
					}
				}
			}
			for(int k=0;k<removeTemp.size();k++){
				ConstantClass.goodDataPrinter.remove(removeTemp.get(k));
			}
			final ArrayList<GoodClass> newData=new ArrayList<GoodClass>();
			for(int i=goodData.size()-1;i>=0;i--){
				if(newData.size()<=500){
					newData.add(goodData.get(i));
				}else{
					break;
				}  

			} 
			for(int i=0;i<ConstantClass.goodDataPrinter.size();i++){
				if(newData.size()<=500){
					newData.add(ConstantClass.goodDataPrinter.get(i));
				}else{
					break;
				} 
			}
			ConstantClass.goodDataPrinter.clear();
			ConstantClass.goodDataPrinter.addAll(newData);
			Thread thread=new Thread(new Runnable(){
				@Override
				public void run() {
					if(newData.size()>0){
						new GoodDataHandle(ac,true).writeToDatabase(newData);
					}
				}
			});thread.start();
		}
	}

}
