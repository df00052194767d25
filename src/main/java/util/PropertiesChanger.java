/*
 * Turns a file whose name ends in .original into a properties file at the same path without that
 * suffix. The constructor accepts only an existing regular file with that suffix and otherwise
 * ends the process with status 2. makeProperties then reads the file line by line, splits each
 * line at its first '=' into key and value, and writes all pairs with Properties.store, which
 * escapes them and adds a date comment.
 */
package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class PropertiesChanger {

	private File m_Origin = null;

	/**
	 * コンストラクタ
	 * @param tmpFile
	 */
	public PropertiesChanger(File tmpFile){
		if (tmpFile!=null && tmpFile.isFile() &&
				tmpFile.getName().endsWith(".original")){
			m_Origin = tmpFile;
		}
		if (m_Origin==null){
			System.out.println("replacement:Invalid parameter="+tmpFile);
			System.exit(2);
		}
	}

	/**
	 * プロパティファイル作成
	 * @return 処理結果（正常：true）
	 */
	public boolean makeProperties(){
		boolean bRet = true;
		// E.g. conf/app.properties.original becomes conf/app.properties; the $ anchors the strip
		// to the end of the path.
		String strOutPath = m_Origin.getPath().replaceFirst("\\.original$","");
		File outFile = new File(strOutPath);
		FileOutputStream outStream = null;
		Properties propCls = new Properties();
		FileReader flRd = null;
		try{
			// The output is created or truncated here, before any input is read.
			outStream = new FileOutputStream(outFile);
			// 読み込み処理
			flRd = new FileReader(m_Origin);
			BufferedReader bufRd = new BufferedReader(flRd);
			// ループさせてデータを取得
			String tmpBuf = "";
			String strKey;
			String strValue;
			int iCnt = 0;
			while (tmpBuf!=null){
				int iEqIndex;
				// 一行取得
				tmpBuf = bufRd.readLine();
				iCnt++;
				// 行取得できたら・・・
				if (tmpBuf!=null && tmpBuf.length()!=0){
					// "="で分離
					iEqIndex = tmpBuf.indexOf("=");
					if (-1!=iEqIndex){
						// "="があるならKey値を取得して・・・
						strKey = tmpBuf.substring(0,iEqIndex);
						strValue = tmpBuf.substring(iEqIndex+1);
						// A repeated key keeps its last value.
						propCls.setProperty(strKey, strValue);
					}else{
						// Lines without '=' that start with '#' after trimming are skipped
						// silently; others are reported with their 1-based line number.
						if (!tmpBuf.trim().startsWith("#")){
							// "="がないということは解釈不可
							System.out.println("Invalid property:"+strOutPath+" Row:"+iCnt);
						}
					}
				}
			}
			// プロパティファイル作成
			propCls.store(outStream,"");
		} catch (FileNotFoundException flnotExp){
			flnotExp.printStackTrace(); bRet = false;
		} catch (IOException ioExp){
			ioExp.printStackTrace();bRet = false;
		} catch (Exception jvExp){
			jvExp.printStackTrace();bRet = false;
		} finally{
			try{if (flRd!=null){flRd.close();}}catch(Exception jvExp){jvExp.printStackTrace();}
			try{if (outStream!=null){outStream.close();}}catch(Exception jvExp){jvExp.printStackTrace();}
		}
		return bRet;
	}

}
