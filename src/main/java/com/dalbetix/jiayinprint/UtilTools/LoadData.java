/*
 * Downloads smoke and goods records from a SOAP web service on worker threads, turns the
 * ';'-separated rows of ','-separated fields into SmokeClass or GoodClass lists, writes them
 * through SmokeDataHandle or GoodDataHandle, and then publishes them in ConstantClass before
 * messaging the caller's Handler. The smoke path first rebuilds each row as a tab-separated line,
 * and analyzeSmokeData then splits that text back into objects, so the column order in
 * getSmokeData and the setter order in analyzeSmokeData must change together. The Activity serves
 * both as the target for UI-thread toasts and as the context handed to the database handles.
 * HttpConnSoap is a separate raw-HTTP SOAP client that pulls result strings out of the reply text.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;


/**
 * Fetches records from the SOAP web service on worker threads and reports to the caller's Handler:
 * what 0 means the smoke or goods list loaded with at least one row, and what 1 covers both an empty
 * result and any exception.
 */
public class LoadData{
	private HttpConnSoap Soap;
	/**
	 * Each load call ends with one message, except when the smoke reply holds only ';' separators.
	 */
	private Handler mHandler;
	/**
	 * Used for runOnUiThread toasts and as the context of the database handles.
	 */
	Activity mycontext=null;
	public LoadData(Activity context,Handler mHandler1){
		this.mHandler=mHandler1;
		 this.mycontext=context;
	}

	/**
	 * Returns at once; the request, parsing and database write all run on a new thread.
	 */
	public void getSmokeData(final String userName) {

		Soap =new HttpConnSoap();
		Thread thread=new Thread()
		{
			public void run()
			{
				try {
					String tel=userName.replace(" ", "");
					if(tel.equals( "")){
						// Toasts must be shown on the UI thread, so the toast is posted there
						// while this thread goes on to send what 1.
						mycontext.runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(mycontext, "授权码不能为空！", Toast.LENGTH_LONG).show();
							}
						});
						mHandler.sendEmptyMessage(1);
						return;
					} 
					// Network and SOAP failures propagate from getRemoteInfo to the catch below,
					// which sends what 1.
					String phoneDatas = getRemoteInfo(tel);
					String data="";
					String[] pd= phoneDatas.split(";");
					// split drops trailing empty strings, so a reply made only of ';' gives zero
					// rows and returns here without sending a message.
					if(pd.length<1){return;}
					// Each row needs at least 20 fields because index 19 is read; a shorter row
					// throws and ends in what 1. Each output line is the 1-based row number, then
					// fields 1, 6, 2, 4, 5, 3, 7, 9, 19, 10, 11, 18, 17 and 13, each followed by a
					// tab, and then "\r\n".
					for(int i=0;i<pd.length;i++){
						String[] p=pd[i].split(",");
						data+=String.valueOf(i+1)+"\t";
						data+=p[1]+"\t";
						data+=p[6]+"\t";
						data+=p[2]+"\t";
						data+=p[4]+"\t";
						data+=p[5]+"\t";
						data+=p[3]+"\t";
						data+=p[7]+"\t";
						data+=p[9]+"\t";
						data+=p[19]+"\t";
						data+=p[10]+"\t";
						data+=p[11]+"\t";
						data+=p[18]+"\t";
						data+=p[17]+"\t";
						data+=p[13]+"\t";
						data+="\r\n";
					}
					// The first line is dropped only when its '\n' sits before index 5. When there
					// is no '\n', a is -1 and substring(0) leaves data unchanged.
					int a=data.indexOf("\n");
					if(a<5){
						data=data.substring(a+1);
					}
					// If no '\n' remains, b is -1 and substring(0, -2) throws, so the catch sends
					// what 1.
					int b=data.indexOf("\n");
					String newdata=data.substring(0, b-1);
					ArrayList<SmokeClass> smokeData=analyzeSmokeData(data);
					SmokeDataHandle dataThread=new SmokeDataHandle(mycontext,false);
					// The rows are stored before they are published, so the database already holds
					// them when the Handler receives what 0.
					dataThread.writeToDatabase(smokeData);
					ConstantClass.smokeDate=smokeData;
					// analyzeSmokeData always returns a new list, so only an empty result leads to
					// what 1 here.
					if(ConstantClass.smokeDate==null||ConstantClass.smokeDate.size()<1){
						Message msg=new Message();
						msg.what=1;
						mHandler.sendMessage(msg);
					}else{
						Message msg=new Message();
						msg.what=0;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg=new Message();
					msg.what=1;
					mHandler.sendMessage(msg);
				}

			}};
			thread.start();
	}

	/**
	 * Each ';'-separated row must have at least 8 ','-separated fields: name, code, price, brand
	 * spell, supplier, standard, packages and address. The print total always starts at 0. The
	 * goods are stored in the database and published in ConstantClass.goodData.
	 */
	public void getgoodDatabytel(final String userName){

		Soap =new HttpConnSoap();
		Thread thread=new Thread()
		{
			public void run() 
			{
				try {
					String tel=userName.replace(" ", "");
					if(tel.equals( "")){
						mycontext.runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(mycontext, "！", Toast.LENGTH_LONG).show();
							}
						});
						mHandler.sendEmptyMessage(1);
						return;
					} 
					try {
						// The encoded and decoded forms are only printed, and the request below
						// still sends tel. URLDecoder.decode throws IllegalArgumentException on a
						// malformed '%' sequence, and the outer catch turns that into what 1.
						String encoded = URLEncoder.encode(tel, "GBK");
						System.out.println(encoded);
						String decoded = URLDecoder.decode(tel, "UTF-8");
						System.out.println(decoded);

					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}

					
					// getgooddata returns null when the call fails, so equals throws here and the
					// outer catch sends what 1.
					String phoneDatas=getgooddata(tel);
					if(phoneDatas.equals("")) {mHandler.sendEmptyMessage(1); return;}
					ArrayList<GoodClass> gooddata=new ArrayList<GoodClass>();
					String[] pd= phoneDatas.split(";");
					for(int i=0;i<pd.length;i++){
						GoodClass dataClass=new GoodClass();
						// A row with fewer than 8 fields throws. The rows parsed so far are then
						// discarded and nothing is written.
						String[] hx=pd[i].split(",");
						dataClass.setgoodName(hx[0]);
						dataClass.setgoodCode(hx[1]);
						dataClass.setPrice(hx[2]);
						dataClass.setbrandSpell(hx[3]);
						dataClass.setsupplier(hx[4]);
						dataClass.setgoodstandard(hx[5]);
						dataClass.setpackages(hx[6]);
						dataClass.setgoodaddress(hx[7]);
						dataClass.setgoodprinterTotal(0);
						gooddata.add(dataClass);
					}
					GoodDataHandle dataThread=new GoodDataHandle(mycontext,false);
					dataThread.writeToDatabase(gooddata);
					ConstantClass.goodData=gooddata;
					Message msg=new Message();
					msg.what=gooddata.size()<1?1:0;
					mHandler.sendMessage(msg);
				} catch (Exception e ) {
					Message msg=new Message();
					msg.what=1;
					mHandler.sendMessage(msg);
				}

			} };
			thread.start();
	}


	/**
	 * Calls GetUserData with the single parameter "Oper" and returns the response's first property
	 * as text. Unlike getgooddata, it lets every exception reach the caller.
	 */
	private String getRemoteInfo(String phoneSec) throws IOException, XmlPullParserException {
		String methodName = "GetUserData";
		SoapObject rpc = new SoapObject( "http://tempuri.org/",methodName);
		rpc.addProperty("Oper",phoneSec);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.bodyOut = rpc;
		// ksoap2's dotNet flag serializes the parameter in the method's namespace, which ASMX
		// services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		HttpTransportSE httpTras = new HttpTransportSE("https://www.printservice.example/WebService.asmx");
		httpTras.call("http://tempuri.org/"+methodName , envelope);
		SoapObject object = (SoapObject) envelope.bodyIn;
		return object.getProperty(0).toString();
	}
	
	
	/**
	 * Calls findPersonByTel with the parameter "data". Any exception is printed and makes the
	 * method return null instead of a string.
	 */
	private String getgooddata(String phoneSec) {
		String methodName = "findPersonByTel";
		SoapObject rpc = new SoapObject("http://tempuri.org/",methodName);
		rpc.addProperty("data",phoneSec);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		HttpTransportSE httpTras = new HttpTransportSE("https://www.printservice.example/WebService.asmx");
		String telNames=null;
		try {
			httpTras.call("http://tempuri.org/"+methodName , envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			telNames=object.getProperty(0).toString();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return telNames;
	}

	/**
	 * Expects lines ending in '\r' whose fields are separated by tabs, as getSmokeData builds
	 * them. An empty or whitespace-only input makes charAt(0) throw once trim has emptied it.
	 */
	public static ArrayList<SmokeClass> analyzeSmokeData(String data){
		ArrayList<SmokeClass> dataClass=new ArrayList<SmokeClass>();
		data = data.trim();
		while(true){
			char sChar = data.charAt(0);
			if(sChar == '\n' || sChar == '\t' || sChar == ' '){	data = data.substring(1, data.length());
			}else{
				break;
			}
		}
		while(true){
			char sChar = data.charAt(data.length()-1);	if(sChar == '\n' || sChar == '\t' || sChar == ' '){
				data = data.substring(0,data.length()-1);
			}else{
				break;
			}
		}
		if(data == null)
			return dataClass ;
		while(true){
			if(data.length()<=0)
				break;
			SmokeClass dataClass1=new SmokeClass();
			// Only '\r' ends a line; the '\n' after it starts the next chunk and is removed by the
			// trim below.
			int index = data.indexOf("\r");	
			if(index ==0) break;
			String dataTemp = null;
			if(index < 0){
				dataTemp = data;
			}else{
				dataTemp = data.substring(0, index);
			}
			dataTemp = dataTemp.trim();
			// The fields map in order to index, code, price, name, pinyin, spell, madeaddress,
			// specification, unit, type and jiaoyou; the twelfth is skipped, and the thirteenth
			// and fourteenth become tiaocode and tiaounit. Trim removes the line's final tab, so
			// the fifteenth field has no tab after it. An empty fifteenth field would make indexOf
			// return -1 one step earlier, and substring(0, -1) would throw.
			int separatrorIndex = 0;
			if(dataTemp.length() > 0)
			{
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setIndex( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setCode( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setPrice( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setName( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setPinyin( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setSpell( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setMadeaddress( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setSpecification( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setUnit( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.settype( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.setjiaoyou( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.settiaocode( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.settiaounit( dataTemp.substring(0,separatrorIndex));
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				// The last field has no tab, so indexOf gives -1 and substring(0) keeps it whole
				// for tiaoprice.
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\t");
				dataClass1.settiaoprice( dataTemp);
				dataTemp = dataTemp.substring(separatrorIndex+1);
				separatrorIndex = dataTemp.indexOf("\r");
				dataClass.add(dataClass1);
			}else{
				continue;
			}
			// Without a '\r' the chunk was the final line, so parsing stops after it.
			if(index < 0)
				break;
			else
				data = data.substring(index+1);
		}
		return dataClass;
	}



	

	/**
	 * Builds a SOAP 1.1 envelope by hand and posts it with HttpURLConnection. This inner class
	 * needs a LoadData instance to be created.
	 */
	public class HttpConnSoap {

		/**
		 * Names and values are paired by index, so ParValues needs at least as many entries as
		 * Parameters. Both are placed into the XML exactly as given. For method "Get" with ["a"]
		 * and ["1"], the body becomes the Get element wrapping "<a>1</a>".
		 */
		public ArrayList<String> GetWebServre(String methodName,
				ArrayList<String> Parameters, ArrayList<String> ParValues)
				throws IOException {
			ArrayList<String> result = new ArrayList<String>();
			String address = "https://www.printservice.example/WebService.asmx";
			String soapAction = "http://tempuri.org/" + methodName;

			String soap = "";
			String soap2 = "<" + methodName + " xmlns=\"http://tempuri.org/\">";
			for (int i = 0; i < Parameters.size(); i++) {
				String s1 = "<" + Parameters.get(i).toString() + ">";
				String s3 = "</" + Parameters.get(i).toString() + ">";
				String s2 = ParValues.get(i).toString();
				soap = s1 + s2 + s3;
				soap2 = soap2 + soap;
			}
			soap2 = soap2 + "</" + methodName + ">";

			String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope "
					+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
					+ "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
					+ "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
					+ "<soap:Body>" + soap2 + "</soap:Body></soap:Envelope>";
			URL url = null;
			url = new URL(address);
			URLConnection rulConnection = url.openConnection();
			HttpURLConnection httpUrlConnection = (HttpURLConnection) rulConnection;
			// Content-Length is set from this UTF-8 byte array, not from the string length,
			// because non-ASCII characters take more than one byte.
			byte[] xmlbytes = xml.getBytes("utf-8");
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setUseCaches(false);
			// Only the connect timeout is set; reading the reply has no limit.
			httpUrlConnection.setConnectTimeout(6 * 1000);
			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
			httpUrlConnection.setRequestProperty("Content-Type",
					"text/xml;charset=utf-8");
			httpUrlConnection.setRequestProperty("SOAPAction", soapAction);
			httpUrlConnection.setRequestProperty("Content-Length", ""
					+ xmlbytes.length);
			// The finally block disconnects even when the write or the read throws, and the
			// IOException still reaches the caller.
			try {
				OutputStream outputStream = httpUrlConnection.getOutputStream();

				outputStream.write(xmlbytes);
				outputStream.flush();
				outputStream.close();
				InputStream reader = httpUrlConnection.getInputStream();
				result = inputStreamtovaluelist(reader, methodName);
				reader.close();
			} finally {
				httpUrlConnection.disconnect();
			}
			return result;

		}

		/**
		 * Splits the reply on "><" and looks for methodName + "Result". For a one-element result,
		 * methodName "Get" gives the fragment "GetResult>abc</GetResult". The substring runs from
		 * 9+1=10 to 15-2=13, which yields "abc". Otherwise each following fragment has 7 leading
		 * and 8 trailing characters cut, so "string>abc</string" yields "abc". Collection stops at
		 * the closing tag.
		 */
		public ArrayList<String> inputStreamtovaluelist(InputStream in,
				String methodName) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[1024 * 1024];
			String b1 = "";
			int n;
			ArrayList<String> values = new ArrayList<String>();
			values.clear();
			Boolean over_flag = false;
			// The whole reply is buffered before parsing, because the "><" split needs the
			// complete text.
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
			b1 = out.toString("utf-8");
			System.out.println(b1);
			String[] values_new = b1.split("><");
			String resultTag = methodName + "Result";
			for (int i = 0; i < values_new.length; i++) {
				String a = values_new[i];
				System.out.println(a);
				int tagFirst = a.indexOf(resultTag);
				int tagLast = a.lastIndexOf(resultTag);

				if ((tagFirst >= 0)) {
					System.out.println(tagFirst);
					if (!over_flag) {
						over_flag = true;
					}
					if ((tagFirst >= 0) && (tagLast > tagFirst)) {
						System.out.println("FFF" + a.lastIndexOf("/" + resultTag));
						String value = a.substring(resultTag.length() + 1
								+ tagFirst, tagLast - 2);
						values.add(value);
						System.out.println("退出" + value);
						over_flag = false;
						break;
					}
				}
				if (a.lastIndexOf("/" + resultTag) >= 0) {
					over_flag = false;
					break;
				}
				if (over_flag && (a.lastIndexOf("/" + resultTag) < 0)
						&& (tagFirst < 0)) {
					// The cut assumes a six-letter element name such as "string". A fragment
					// shorter than 15 characters, such as "int>5</int", makes substring throw.
					String value = a.substring(7, a.length() - 8);
					values.add(value);
				}
			}
			return values;
		}

	}
}
