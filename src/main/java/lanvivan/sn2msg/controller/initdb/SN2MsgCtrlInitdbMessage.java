/*
 * Loads message texts from eight tab-separated files in one directory and joins them into one
 * SN2MsgMdlMsgData per message ID. getMessageData calls makeInternalMap, which reads the HIE_EN
 * file first. That read also fills the shared ID list m_AlMsgList. The other seven files are then
 * read into ID-to-text maps, held in an array by index constants. Each listed ID is looked up in
 * all eight maps, and only IDs found in every map are stored in m_MsgMap. Every file is read
 * through makeHashMapAndList, and a failed read of any file becomes an SN2MsgCtrlException with
 * ERR_DATA_NOTEXIST.
 */
package lanvivan.sn2msg.controller.initdb;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.controller.SN2MsgCtrlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;

public class SN2MsgCtrlInitdbMessage implements SN2MsgCtrlMacro, SN2MsgCtrlInitdbMacro{
	/**
	 * Directory under which all eight file paths are built, taken unchanged from the constructor
	 * argument; a trailing separator here gives a doubled one in each path.
	 */
	String m_Path;
	/**
	 * Result map from message ID to joined message; getMessageData fills it and never clears it,
	 * so a later call adds to or overwrites earlier entries, and the same object is returned each
	 * time.
	 */
	HashMap<String,SN2MsgMdlMsgData> m_MsgMap;
	/**
	 * Message IDs from the HIE_EN file in file order, with duplicates kept; they decide which IDs
	 * getMessageData builds, and makeHie_en appends to the list without clearing it first.
	 */
	ArrayList<String> m_AlMsgList;

/*
 * Constructor
*/
	public SN2MsgCtrlInitdbMessage(String strPath){
		m_Path = "";
		m_MsgMap = new HashMap<String,SN2MsgMdlMsgData>();
		m_AlMsgList = new ArrayList<String>();

		m_Path = strPath;
	}
/*
 * getPath_Hie_en
 * Return absolute path for Message_HIE_EN.csv file.
 * @return Full path which has Message_HIE_EN.csv file.
 */
	String getPath_Hie_en(){
		// Each path getter joins m_Path, the platform separator and a fixed file name; for
		// directory "data" on a Unix-like system this gives "data/Message_HIE_EN.csv". This name
		// must match the literal that makeHashMapAndList checks to decide on console warnings.
		return m_Path + File.separator + "Message_" + "HIE_EN.csv";
	}
/*
 * getPath_Hie_ja
 * Return absolute path for Message_HIE_JA.csv file.
 * @return Full path which has Message_HIE_JA.csv file.
 */
	String getPath_Hie_ja(){
		return m_Path + File.separator + "Message_" + "HIE_JA.csv";
	}
/*
 * getPath_Hij_en
 * Return absolute path for Message_HIJ_EN.csv file.
 * @return Full path which has Message_HIJ_EN.csv file.
 */
	String getPath_Hij_en(){
		return m_Path + File.separator + "Message_" + "HIJ_EN.csv";
	}
/*
 * getPath_Hij_ja
 * Return absolute path for Message_HIJ_JA.csv file.
 * @return Full path which has Message_HIJ_JA.csv file.
 */
	String getPath_Hij_ja(){
		return m_Path + File.separator + "Message_" + "HIJ_JA.csv";
	}
/*
 * getPath_Hpe_en
 * Return absolute path for Message_HPE_EN.csv file.
 * @return Full path which has Message_HPE_EN.csv file.
 */
	String getPath_Hpe_en(){
		return m_Path + File.separator + "Message_" + "HPE_EN.csv";
	}
/*
 * getPath_Hpe_ja
 * Return absolute path for Message_HPE_JA.csv file.
 * @return Full path which has Message_HPE_JA.csv file.
 */
	String getPath_Hpe_ja(){
		return m_Path + File.separator + "Message_" + "HPE_JA.csv";
	}
/*
 * getPath_Hpj_en
 * Return absolute path for Message_HPJ_EN.csv file.
 * @return Full path which has Message_HPJ_EN.csv file.
 */
	String getPath_Hpj_en(){
		return m_Path + File.separator + "Message_" + "HPJ_EN.csv";
	}
/*
 * getPath_Hpj_ja
 * Return absolute path for Message_HPJ_JA.csv file.
 * @return Full path which has Message_HPJ_JA.csv file.
 */
	String getPath_Hpj_ja(){
		return m_Path + File.separator + "Message_" + "HPJ_JA.csv";
	}
/*
 * makeHashMapAndList
 * Read csv
 * This is common code to make Map and List.
 * @param strPath
 * @param hashRet[Out]
 * @param alRet[Out]
 * @return BOOL
 */
	boolean makeHashMapAndList(String strPath, HashMap<String,String> hashRet, ArrayList<String> alRet){
		// Becomes false only in the catch blocks; malformed rows are logged and skipped, so a file
		// of only bad rows still returns true with empty outputs.
		boolean bRet = true;	//Assume success

		FileReader flRd = null;
		int iCsvRow = 0;
		try{
			flRd = new FileReader(strPath);
			BufferedReader bufRd = new BufferedReader(flRd);
			String tmpBuf = "";
			// tmpBuf starts non-null so the loop runs at least once; readLine returns null at end
			// of file, which skips row handling and ends the loop.
			while(tmpBuf != null){
				tmpBuf = bufRd.readLine();
				if (tmpBuf != null){
					// Fields are split on tabs despite the .csv name; String.split drops trailing
					// empty strings, so "M001\t" gives one element and an empty line gives one
					// empty element.
					String[] strElm = tmpBuf.split("\t");
					// Only rows with exactly CSV_ELM_NUM fields are stored; a repeated ID
					// overwrites the earlier text in the map but is added to the list again.
					if (CSV_ELM_NUM == strElm.length){
						hashRet.put(strElm[INDEX_CSV_MSGID], strElm[INDEX_CSV_STR]);
						alRet.add(strElm[INDEX_CSV_MSGID]);
						iCsvRow++;
					}else if (1 == strElm.length){
						// Console output is limited to the HIE_EN file, found by a substring match
						// on the full path; warnings from the other files go only to the logger.
						if (-1 != strPath.indexOf("Message_HIE_EN.csv")){
							//HIE_EN is master. So this message is printed in console.
							//Message Id which has potential error.
							System.out.println(">>>Warning! Index data failed:" + strPath + ":" + strElm[INDEX_CSV_MSGID]);
						}
						SN2MsgLogger.getLogger().warning(strPath + ":Invalid data:" + strElm[INDEX_CSV_MSGID]);
						iCsvRow++;
					}else{
						if (-1 != strPath.indexOf("Message_HIE_EN.csv")){
							System.out.println(strPath + ":Invalid row");
						}
						SN2MsgLogger.getLogger().warning(strPath + ":Invalid row");
					}
				}
			}
			// The logged count adds one-field rows to stored rows, so it can exceed the number of
			// entries in hashRet.
			SN2MsgLogger.getLogger().info(strPath + ":valid row count:" + iCsvRow);
		}catch(FileNotFoundException fileNotFoundExp){
			fileNotFoundExp.printStackTrace();
			SN2MsgLogger.getLogger().log(Level.SEVERE, "FileNotFoundException", fileNotFoundExp);
			// Each catch stops the read at the failing row, but rows added before it stay in
			// hashRet and alRet, so callers treat the outputs as unusable when false comes back.
			bRet = false;
		}catch(IOException ioExp){
			ioExp.printStackTrace();
			SN2MsgLogger.getLogger().log(Level.SEVERE, "IOException", ioExp);
			bRet = false;
		}catch(Exception jvExp){
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().log(Level.SEVERE, "Exception", jvExp);
			bRet = false;
		}finally{
			try{
				if (flRd != null){
					// Closing the FileReader releases the file whether the read ended normally or
					// by exception; a close failure is only logged and leaves the return value
					// unchanged.
					flRd.close();
				}
			}catch(Exception jvExp){
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().warning(jvExp.getMessage());
			}
		}
		return bRet;
	}
/*
 * makeHie_en
 * Read csv. The message ID list is also made from this file.
 * @param 無し
 * @return Indexの連想配列
 * @throw SN2MsgCtrlException[Out] ファイル読み込み失敗
 */
	HashMap makeHie_en() throws SN2MsgCtrlException{
		boolean bRet = true;	//Assume success
		HashMap<String,String> hashRet = new HashMap<String,String>();

		String strPath = getPath_Hie_en();
		// Passing m_AlMsgList makes this the only read that fills the shared ID list; IDs that
		// appear only in other files never become messages.
		bRet = makeHashMapAndList(strPath , hashRet, m_AlMsgList);
		if (!bRet){
			SN2MsgLogger.getLogger().warning("Failed in reading:" + strPath);
			// On failure the list is emptied, which drops both the half-read IDs and any from
			// earlier calls, before the exception leaves getMessageData ahead of any lookup.
			m_AlMsgList.clear();

			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(strPath + " Failed");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			throw ctrlExp;
		}
		return hashRet;
	}
/*
 * makeHie_ja
 * Read csv.
 * @param 無し
 * @return Indexの連想配列
 * @throw SN2MsgCtrlException[Out] ファイル読み込み失敗
 */
	HashMap makeHie_ja() throws SN2MsgCtrlException{
		boolean bRet = true;	//Assume success
		HashMap<String,String> hashRet = new HashMap<String,String>();
		// The other seven readers pass a throwaway list because only their ID-to-text map is used.
		ArrayList alDmy = new ArrayList();

		String strPath = getPath_Hie_ja();
		bRet = makeHashMapAndList(strPath , hashRet, alDmy);
		if (!bRet){
			SN2MsgLogger.getLogger().warning("Failed in reading:" + strPath);

			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(strPath + " Failed");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			throw ctrlExp;
		}
		return hashRet;
	}
/*
 * makeHij_en
 * Read csv.
 * @param 無し
 * @return Indexの連想配列
 * @throw SN2MsgCtrlException[Out] ファイル読み込み失敗
 */
	HashMap makeHij_en() throws SN2MsgCtrlException{
		boolean bRet = true;	//Assume success
		HashMap<String,String> hashRet = new HashMap<String,String>();
		ArrayList alDmy = new ArrayList();

		String strPath = getPath_Hij_en();
		bRet = makeHashMapAndList(strPath , hashRet, alDmy);
		if (!bRet){
			SN2MsgLogger.getLogger().warning("Failed in reading:" + strPath);

			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(strPath + " Failed");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			throw ctrlExp;
		}
		return hashRet;
	}
/*
 * makeHij_ja
 * Read csv.
 * @param 無し
 * @return Indexの連想配列
 * @throw SN2MsgCtrlException[Out] ファイル読み込み失敗
 */
	HashMap makeHij_ja() throws SN2MsgCtrlException{
		boolean bRet = true;	//Assume success
		HashMap<String,String> hashRet = new HashMap<String,String>();
		ArrayList alDmy = new ArrayList();

		String strPath = getPath_Hij_ja();
		bRet = makeHashMapAndList(strPath , hashRet, alDmy);
		if (!bRet){
			SN2MsgLogger.getLogger().warning("Failed in reading:" + strPath);

			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(strPath + " Failed");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			throw ctrlExp;
		}
		return hashRet;
	}
/*
 * makeHpe_en
 * Read csv.
 * @param 無し
 * @return Indexの連想配列
 * @throw SN2MsgCtrlException[Out] ファイル読み込み失敗
 */
	HashMap makeHpe_en() throws SN2MsgCtrlException{
		boolean bRet = true;	//Assume success
		HashMap<String,String> hashRet = new HashMap<String,String>();
		ArrayList alDmy = new ArrayList();

		String strPath = getPath_Hpe_en();
		bRet = makeHashMapAndList(strPath , hashRet, alDmy);
		if (!bRet){
			SN2MsgLogger.getLogger().warning("Failed in reading:" + strPath);

			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(strPath + " Failed");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			throw ctrlExp;
		}
		return hashRet;
	}
/*
 * makeHpe_ja
 * Read csv.
 * @param 無し
 * @return Indexの連想配列
 * @throw SN2MsgCtrlException[Out] ファイル読み込み失敗
 */
	HashMap makeHpe_ja() throws SN2MsgCtrlException{
		boolean bRet = true;	//Assume success
		HashMap<String,String> hashRet = new HashMap<String,String>();
		ArrayList alDmy = new ArrayList();

		String strPath = getPath_Hpe_ja();
		bRet = makeHashMapAndList(strPath , hashRet, alDmy);
		if (!bRet){
			SN2MsgLogger.getLogger().warning("Failed in reading:" + strPath);

			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(strPath + " Failed");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			throw ctrlExp;
		}
		return hashRet;
	}
/*
 * makeHpj_en
 * Read csv.
 * @param 無し
 * @return Indexの連想配列
 * @throw SN2MsgCtrlException[Out] ファイル読み込み失敗
 */
	HashMap makeHpj_en() throws SN2MsgCtrlException{
		boolean bRet = true;	//Assume success
		HashMap<String,String> hashRet = new HashMap<String,String>();
		ArrayList alDmy = new ArrayList();

		String strPath = getPath_Hpj_en();
		bRet = makeHashMapAndList(strPath , hashRet, alDmy);
		if (!bRet){
			SN2MsgLogger.getLogger().warning("Failed in reading:" + strPath);

			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(strPath + " Failed");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			throw ctrlExp;
		}
		return hashRet;
	}
/*
 * makeHpj_ja
 * Read csv.
 * @param 無し
 * @return Indexの連想配列
 * @throw SN2MsgCtrlException[Out] ファイル読み込み失敗
 */
	HashMap makeHpj_ja() throws SN2MsgCtrlException{
		boolean bRet = true;	//Assume success
		HashMap<String,String> hashRet = new HashMap<String,String>();
		ArrayList alDmy = new ArrayList();

		String strPath = getPath_Hpj_ja();
		bRet = makeHashMapAndList(strPath , hashRet, alDmy);
		if (!bRet){
			SN2MsgLogger.getLogger().warning("Failed in reading:" + strPath);

			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(strPath + " Failed");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			throw ctrlExp;
		}
		return hashRet;
	}
/*
 * makeInternalMap
 * 内部HashMapを生成する
 * @param 無し
 * @return HashMapの配列
 */
	HashMap[] makeInternalMap() throws SN2MsgCtrlException{
		// Slots are addressed by the INDEX_* constants; any slot not filled stays null, which
		// getMessageData and its cleanup loop check for.
		HashMap[] hashRet = new HashMap[MAX_CSVFILE_NUM];

		// HIE_EN is read first because the check below depends on the ID list it fills; if it
		// throws, no other file is opened.
		hashRet[INDEX_HIE_EN] = makeHie_en();
		// With an empty list the other seven files are not read and getMessageData throws
		// ERR_DATA_NOTEXIST on the same empty list; any of the seven reads may also throw, and no
		// array is returned then.
		if (0 != m_AlMsgList.size()){
			hashRet[INDEX_HIE_JA] = makeHie_ja();
			hashRet[INDEX_HIJ_EN] = makeHij_en();
			hashRet[INDEX_HIJ_JA] = makeHij_ja();
			hashRet[INDEX_HPE_EN] = makeHpe_en();
			hashRet[INDEX_HPE_JA] = makeHpe_ja();
			hashRet[INDEX_HPJ_EN] = makeHpj_en();
			hashRet[INDEX_HPJ_JA] = makeHpj_ja();
		}else{
			SN2MsgLogger.getLogger().warning("The Map making was skipped.");
		}
		return hashRet;
	}
/*
 * getMessageData
 * Map形式のメッセージデータを返す。
 * A message is registered only when all of its texts are found.
 * @param 無し
 * @return Map形式のデータ
 * @exception0# SN2MsgCtrlException[Out] メッセージ用ファイルが無い可能性あり
 * @exception1# SN2MsgCtrlException[Out] 外部データ読み込みに不足あり
 */
	public HashMap getMessageData() throws SN2MsgCtrlException{
		HashMap[] hashMsg = makeInternalMap();
		SN2MsgCtrlException ctrlExp = null;

		if (0 != m_AlMsgList.size()){
			for (int iIdx = 0; iIdx < m_AlMsgList.size(); iIdx++){
				SN2MsgMdlMsgData tmpMsg = new SN2MsgMdlMsgData();
				String strKey = m_AlMsgList.get(iIdx);
				tmpMsg.setStrMsgId(strKey);

				// Lookups run in a fixed order from HIE_EN to HPJ_JA, each level only after the
				// one before found a text. For example, if "M001" is in the first two maps but not
				// in HIJ_EN, "Invalid key(HIJ_EN):M001" is logged, tmpMsg is dropped and the loop
				// takes the next ID.
				if (null != hashMsg[INDEX_HIE_EN]){
					String strHie_en = (String)hashMsg[INDEX_HIE_EN].get(strKey);
					// A missing key skips only this message, so the method can return normally
					// with fewer messages than listed IDs.
					if (null == strHie_en){
						SN2MsgLogger.getLogger().warning("Invalid key(HIE_EN):" + strKey);
					}else{
						tmpMsg.setStrHie_en(strHie_en);
						if (null != hashMsg[INDEX_HIE_JA]){
							String strHie_ja = (String)hashMsg[INDEX_HIE_JA].get(strKey);
							if (null == strHie_ja){
								SN2MsgLogger.getLogger().warning("Invalid key(HIE_JA):" + strKey);
							}else{
								tmpMsg.setStrHie_ja(strHie_ja);
								if (null != hashMsg[INDEX_HIJ_EN]){
									String strHij_en = (String)hashMsg[INDEX_HIJ_EN].get(strKey);
									if (null == strHij_en){
										SN2MsgLogger.getLogger().warning("Invalid key(HIJ_EN):" + strKey);
									}else{
										tmpMsg.setStrHij_en(strHij_en);
										if (null != hashMsg[INDEX_HIJ_JA]){
											String strHij_ja = (String)hashMsg[INDEX_HIJ_JA].get(strKey);
											if (null == strHij_ja){
												SN2MsgLogger.getLogger().warning("Invalid key(HIJ_JA):" + strKey);
											}else{
												tmpMsg.setStrHij_ja(strHij_ja);
												if (null != hashMsg[INDEX_HPE_EN]){
													String strHpe_en = (String)hashMsg[INDEX_HPE_EN].get(strKey);
													if (null == strHpe_en){
														SN2MsgLogger.getLogger().warning("Invalid key(HPE_EN):" + strKey);
													}else{
														tmpMsg.setStrHpe_en(strHpe_en);
														if (null != hashMsg[INDEX_HPE_JA]){
															String strHpe_ja = (String)hashMsg[INDEX_HPE_JA].get(strKey);
															if (null == strHpe_ja){
																SN2MsgLogger.getLogger().warning("Invalid key(HPE_JA):" + strKey);
															}else{
																tmpMsg.setStrHpe_ja(strHpe_ja);
																if (null != hashMsg[INDEX_HPJ_EN]){
																	String strHpj_en = (String)hashMsg[INDEX_HPJ_EN].get(strKey);
																	if (null == strHpj_en){
																		SN2MsgLogger.getLogger().warning("Invalid key(HPJ_EN):" + strKey);
																	}else{
																		tmpMsg.setStrHpj_en(strHpj_en);
																		if (null != hashMsg[INDEX_HPJ_JA]){
																			String strHpj_ja = (String)hashMsg[INDEX_HPJ_JA].get(strKey);
																			if (null == strHpj_ja){
																				SN2MsgLogger.getLogger().warning("Invalid key(HPJ_JA):" + strKey);
																			}else{
																				tmpMsg.setStrHpj_ja(strHpj_ja);
																				// Reached only after all eight texts were set, so
																				// every stored message has all of them; a duplicate
																				// ID replaces its earlier entry.
																				m_MsgMap.put(strKey, tmpMsg);
																			}
																		}else{
																			//エラー。一部欠落
																			String strErr = "Information is partially missed:7";
																			// A null map slot, unlike a missing key, stops the
																			// whole loop with ERR_DATA_PART_NOTEXIST; the
																			// trailing digit tells which slot was null, from 0
																			// for HIE_EN to 7 for HPJ_JA, and messages stored
																			// before the break stay in m_MsgMap.
																			ctrlExp = new SN2MsgCtrlException(strErr);
																			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_PART_NOTEXIST);
																			SN2MsgLogger.getLogger().severe(strErr);
																			break;
																		}
																	}
																}else{
																	//エラー。一部欠落
																	String strErr = "Information is partially missed:6";
																	ctrlExp = new SN2MsgCtrlException(strErr);
																	ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_PART_NOTEXIST);
																	SN2MsgLogger.getLogger().severe(strErr);
																	break;
																}
															}
														}else{
															//エラー。一部欠落
															String strErr = "Information is partially missed:5";
															ctrlExp = new SN2MsgCtrlException(strErr);
															ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_PART_NOTEXIST);
															SN2MsgLogger.getLogger().severe(strErr);
															break;
														}
													}
												}else{
													//エラー。一部欠落
													String strErr = "Information is partially missed:4";
													ctrlExp = new SN2MsgCtrlException(strErr);
													ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_PART_NOTEXIST);
													SN2MsgLogger.getLogger().severe(strErr);
													break;
												}
											}
										}else{
											//エラー。一部欠落
											String strErr = "Information is partially missed:3";
											ctrlExp = new SN2MsgCtrlException(strErr);
											ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_PART_NOTEXIST);
											SN2MsgLogger.getLogger().severe(strErr);
											break;
										}
									}
								}else{
									//エラー。一部欠落
									String strErr = "Information is partially missed:2";
									ctrlExp = new SN2MsgCtrlException(strErr);
									ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_PART_NOTEXIST);
									SN2MsgLogger.getLogger().severe(strErr);
									break;
								}
							}
						}else{
							//エラー。一部欠落
							String strErr = "Information is partially missed:1";
							ctrlExp = new SN2MsgCtrlException(strErr);
							ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_PART_NOTEXIST);
							SN2MsgLogger.getLogger().severe(strErr);
							break;
						}
					}
				}else{
					//エラー。全項目欠落
					String strErr = "Information is partially missed:0";
					ctrlExp = new SN2MsgCtrlException(strErr);
					ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_PART_NOTEXIST);
					SN2MsgLogger.getLogger().severe(strErr);
					break;
				}
			}	//for
		}else{
			// An empty ID list means the HIE_EN file gave no stored rows, so no lookup runs and
			// the data is reported as wholly missing rather than partly missing.
			ctrlExp = new SN2MsgCtrlException("Information is missed.");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
		}

//Clear MessageHashMap(Internal Map)
		for (int iHashMsg = 0; iHashMsg < hashMsg.length; iHashMsg++){
			// The per-file maps are cleared before any exception is thrown, so they are released
			// on both the error and the success path.
			if (null != hashMsg[iHashMsg]){
				hashMsg[iHashMsg].clear();
				hashMsg[iHashMsg] = null;
			}
		}

		if (null != ctrlExp){
			throw ctrlExp;
		}else{
			// The field itself is returned, so later calls to getMessageData change what earlier
			// callers hold.
			return m_MsgMap;
		}
	}
/*
 * getAlMsgList
 * Return the message ID list read from the HIE_EN file.
 */
	public ArrayList<String> getAlMsgList(){
		// Returns the list object itself, so a caller's changes affect the IDs a later
		// getMessageData builds.
		return m_AlMsgList;
	}
}
