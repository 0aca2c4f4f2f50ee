/*
 * Writes app data to XML with the Android pull serializer. A print template goes out under an
 * LPAPI root: the template properties become attributes of Job, and each control then serializes
 * itself inside Page. A device name and MAC are written to a stream the caller supplies, and three
 * single-value codes are each written to their own fixed file under ConstantClass.ROOT_PATH.
 * Indentation comes from newline and tab text nodes written by hand. Every exception is printed
 * and swallowed, so callers get no sign that a write failed.
 */
package com.dalbetix.jiayinprint.UtilTools.FileHandle;

import android.util.Xml;

import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

/**
 * Holds no fields, so each call builds its own serializer and instances can be shared freely.
 */
public class XmlFileHandle {
	
	/*
	 * 保存模板文件为XML文件
	 */
	public void saveToXml(ArrayList<BaseControl> mListControl,
			TemplatePropertyItem mItem, FileOutputStream mXmlFile){
		
		// Nothing at all is written for a null or empty control list, so the caller's file stays
		// as it was.
		if (mListControl == null || mListControl.size() == 0 || mXmlFile == null) {
			return;
		}
		
		XmlSerializer mXmlSerialize = Xml.newSerializer();
		try {
			// rTag is the newline plus indent placed before each child tag; one tab puts Job one
			// level under LPAPI.
			String rTag = "\n"+"\t" ;
			mXmlSerialize. setOutput(mXmlFile, "UTF-8");
			mXmlSerialize.startDocument("UTF-8", true);	
			mXmlSerialize. text("\n");
			mXmlSerialize. startTag(null, "LPAPI" );
			mXmlSerialize. text(rTag);
			// Template attributes must be added right after this startTag and before any text
			// node, because the serializer only accepts attributes on a tag that has just been
			// opened.
			mXmlSerialize. startTag(null, "Job" );
					
			//处理读取模板相关信息
			serializeLPTo(mXmlSerialize,null,mItem);
			// rTag becomes "\n\t\t" for Page, and each control is handed "\n\t\t\t" so its
			// elements sit one level deeper.
			rTag += "\t";
			mXmlSerialize.text(rTag);
			mXmlSerialize. startTag(null, "Page" );
			//写入控件相关信息
			for (int i=0;i<mListControl.size();i++)
				mListControl.get(i).serializeLPTo(mXmlSerialize, null, rTag+"\t");
			mXmlSerialize.text(rTag);
			mXmlSerialize.endTag(null, "Page");
			
			// Dropping the last tab turns "\n\t\t" back into "\n\t", so the closing Job tag lines
			// up with its opening tag.
			rTag = rTag.substring(0,rTag.length()-1);
			mXmlSerialize.text(rTag);
			mXmlSerialize.endTag(null, "Job");
			mXmlSerialize.text("\n");
			mXmlSerialize.endTag(null, "LPAPI");
			//让数据写入
			mXmlSerialize. endDocument();
			mXmlSerialize.flush();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/*
	 * 将模板属性写入当前XML标签的属性
	 */
	private boolean serializeLPTo(XmlSerializer s, String tag,TemplatePropertyItem mItem)
			throws IllegalArgumentException, IllegalStateException, IOException {
		
		// A null tag means the attributes have no namespace. They land on whichever element was
		// opened last, which is Job in saveToXml.
		s.attribute(tag,"height",String.valueOf(mItem.getHeight()));
		// The width attribute takes its value from getLenght().
		s.attribute(tag,"width",String.valueOf(mItem.getLenght()));
		s.attribute(tag,"name",mItem.getName());
		s.attribute(tag,"printDirect",String.valueOf(mItem.getPrintDirect()));
		
		// Always returns true; failures only surface as thrown exceptions.
		return true;

	}
	/*
	 * 将设备名称和MAC地址写入本地文件存储
	 */
	public void saveDeivceNameToXml(String mName,String mMac,FileOutputStream mXmlFile){

		// Unlike saveToXml, there is no null check here. The caller owns the stream and must close
		// it, because only a flush happens below.
		XmlSerializer mXmlSerialize = Xml.newSerializer();
		try {
			String rTag = "\n"+"\t" ;
			mXmlSerialize.setOutput(mXmlFile, "UTF-8");
			mXmlSerialize.startDocument("UTF-8", true);	
			mXmlSerialize.text("\n");
			// The document has a DEVICE root with the name and MAC as two text child elements.
			mXmlSerialize.startTag(null, "DEVICE" );
			mXmlSerialize.text(rTag);
			mXmlSerialize.startTag(null, "DEVICEITEMNAME" );
			mXmlSerialize.text(mName);
			mXmlSerialize.endTag(null, "DEVICEITEMNAME");
			mXmlSerialize.text(rTag);
			mXmlSerialize.startTag(null, "DEVICEITEMMAC" );
			mXmlSerialize.text(mMac);
			mXmlSerialize.endTag(null, "DEVICEITEMMAC");
			mXmlSerialize.text("\n");
			mXmlSerialize.endTag(null, "DEVICE");
			mXmlSerialize.endDocument();
			mXmlSerialize.flush();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	
	/*
	 * 将用户名相关信息写入本地文件存储
	 */
	public void saveUserNameToXml(String mCode){

		XmlSerializer mXmlSerialize = Xml.newSerializer();
		// The directory path is rebuilt from ConstantClass.ROOT_PATH on every call, and mkdirs
		// creates any missing parent folders.
		String mPath = ConstantClass.ROOT_PATH +"/xml/username";
		File mFile = new File(mPath);
		
		if(!mFile.exists()){
			mFile.mkdirs();
		}
		
		String mFilePath = mPath+"/username.xml";
		
		FileOutputStream mXmlFile = null;
		try {
			// Opening without append truncates username.xml, so each call replaces the previously
			// stored value.
			mXmlFile = new FileOutputStream(mFilePath);
			
			String rTag = "\n"+"\t" ;	
			mXmlSerialize.setOutput(mXmlFile, "UTF-8");
			mXmlSerialize.startDocument("UTF-8", true);	
			mXmlSerialize.text("\n");
			mXmlSerialize.startTag(null, "USERROOT" );
			mXmlSerialize.text(rTag);
			mXmlSerialize.startTag(null, "USERNAME" );
			mXmlSerialize.text(mCode);
			mXmlSerialize.endTag(null, "USERNAME");
			mXmlSerialize.text("\n");
			mXmlSerialize.endTag(null, "USERROOT");
			mXmlSerialize.endDocument();
			mXmlSerialize.flush();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// The stream is null only when opening the file failed, so in every other case it is
			// closed here, even after a serializer error.
			if(mXmlFile != null){
				try {
					mXmlFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	/*
	 * 将商品码窜相关信息写入本地文件存储
	 */
	public void saveGoodCodeToXml(String mCode){

		XmlSerializer mXmlSerialize = Xml.newSerializer();
		// This follows the same steps as saveUserNameToXml, but uses the goodcode folder and the
		// GOODROOT/GOODCODE tags.
		String mPath = ConstantClass.ROOT_PATH +"/xml/goodcode";
		File mFile = new File(mPath);
		if(!mFile.exists()){
			mFile.mkdirs();
		}
		String mFilePath = mPath+"/goodcode.xml";
		
		FileOutputStream mXmlFile = null;
		try {	
			// Truncates goodcode.xml, so only the latest code is kept.
			mXmlFile = new FileOutputStream(mFilePath);
			String rTag = "\n"+"\t" ;	
			mXmlSerialize.setOutput(mXmlFile, "UTF-8");
			mXmlSerialize.startDocument("UTF-8", true);	
			mXmlSerialize.text("\n");
			mXmlSerialize.startTag(null, "GOODROOT" );
			mXmlSerialize.text(rTag);
			mXmlSerialize.startTag(null, "GOODCODE" );
			mXmlSerialize.text(mCode);
			mXmlSerialize.endTag(null, "GOODCODE");
			mXmlSerialize.text("\n");
			mXmlSerialize.endTag(null, "GOODROOT");
			mXmlSerialize.endDocument();
			mXmlSerialize.flush();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mXmlFile != null){
				try {
					mXmlFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	/*
	 * 将支付码窜相关信息写入本地文件存储
	 */
	public void savePayCodeToXml(String mCode){

		XmlSerializer mXmlSerialize = Xml.newSerializer();
		// This follows the same steps again, using the paycode folder and the PAYROOT/PAYCODE
		// tags.
		String mPath = ConstantClass.ROOT_PATH +"/xml/paycode";
		File mFile = new File(mPath);
		if(!mFile.exists()){
			mFile.mkdirs();
		}
		String mFilePath = mPath+"/paycode.xml";
		
		FileOutputStream mXmlFile = null;
		try {	
			// Truncates paycode.xml, so only the latest code is kept; the finally block below
			// closes it.
			mXmlFile = new FileOutputStream(mFilePath);
			String rTag = "\n"+"\t" ;	
			mXmlSerialize.setOutput(mXmlFile, "UTF-8");
			mXmlSerialize.startDocument("UTF-8", true);	
			mXmlSerialize.text("\n");
			mXmlSerialize.startTag(null, "PAYROOT" );
			mXmlSerialize.text(rTag);
			mXmlSerialize.startTag(null, "PAYCODE" );
			mXmlSerialize.text(mCode);
			mXmlSerialize.endTag(null, "PAYCODE");
			mXmlSerialize.text("\n");
			mXmlSerialize.endTag(null, "PAYROOT");
			mXmlSerialize.endDocument();
			mXmlSerialize.flush();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mXmlFile != null){
				try {
					mXmlFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
}
