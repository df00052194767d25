package lanvivan.sn2msg.controller.makexml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlFuncIdData;
import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlGrpData;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

/**<PRE>
 * Make XML main class.
 * 
 * <b>Outline</b>
 *   Class having XML structure 
 *   Process for output XML 
 *   
 * </PRE>
 *
 */
public class SN2MsgCtrlMakexmlMain implements
		SN2MsgMdlMacro, SN2MsgCtrlMakexmlMacro {
	
	/** XML data output path */
	private String m_StrXmlPath = "";
	/** List of message data */
	private ArrayList<SN2MsgMdlAllData> m_AlMsgList = null;
	
	/**
	 * Constructor
	 * @param strPath  XML data output path 
	 * @param alMsg  List of message data
	 * @throws SN2MsgCtrlException  Parameter error
	 */
	public SN2MsgCtrlMakexmlMain(String strPath, ArrayList<SN2MsgMdlAllData> alMsg) throws SN2MsgCtrlException {
		// A null path or list gives error code 3, a path that does not exist gives code 4; both
		// are thrown, so a constructed object always has usable fields.
		SN2MsgCtrlException ctrlExp = null;
		if ( (strPath != null) && (alMsg != null) ) {
			if (isValidPath(strPath)) {
				m_StrXmlPath = strPath;
				m_AlMsgList = alMsg;
			}
			else {
				ctrlExp = new SN2MsgCtrlException();
				SN2MsgLogger.getLogger().severe( "Parameter error(path):" + strPath );
				ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INVALID_PATH);
				throw ctrlExp;
			}
		}
		else {
			ctrlExp = new SN2MsgCtrlException();
			SN2MsgLogger.getLogger().severe("Parameter error(null parameter).");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INVALID_PARAM);
			throw ctrlExp;
		}
	}
	
	/**
	 * Extract unit data for function ID
	 * @return Unit data list for function ID
	 */
	ArrayList<SN2MsgCtrlMakexmlFuncIdData> getFuncIdUnitData() {
		ArrayList<SN2MsgCtrlMakexmlFuncIdData> alRet = new ArrayList<SN2MsgCtrlMakexmlFuncIdData>();
		
		SN2MsgCtrlMakexmlFuncIdData funcIdData = null;
		// -1 cannot come from two parsed digit parts, so the first valid message always starts a
		// new group.
		int iCurrentFuncCode = -1;
		int iMsgCnt = 0;
		for ( int iMsg=0; iMsg<m_AlMsgList.size(); iMsg++ ) {
			SN2MsgMdlAllData tmpMsg = m_AlMsgList.get(iMsg);
			SN2MsgMdlMsgIdxData msgIdx = tmpMsg.getMsgIdx();
			String strMsgId = msgIdx.getStrMsgId();
			
			// IDs are expected as three parts split by "/"; the first two joined form the function
			// code, e.g. "12/345/6" gives "12345". A non-numeric part throws
			// NumberFormatException, which getIndexList catches.
			String[] strTmpId = strMsgId.split("/");
			if (KEY_NUM == strTmpId.length) {
				// ID was divided in proper
				int iFuncCode = Integer.parseInt(strTmpId[KEY_FUNC_CODE]+strTmpId[KEY_MOD_ID]);
				// Whether function ID is same code
				if (iCurrentFuncCode != iFuncCode) {
					// When changed function ID later -> as new
					if (funcIdData != null) {
						// Messages are grouped only while codes stay adjacent; the list must
						// already be sorted by ID, or the same code yields several groups.
						alRet.add(funcIdData);
					}
					iCurrentFuncCode = iFuncCode;
					funcIdData = new SN2MsgCtrlMakexmlFuncIdData();
					funcIdData.setStrFuncId(strTmpId[KEY_FUNC_CODE]+strTmpId[KEY_MOD_ID]);
					funcIdData.addMsgList(tmpMsg);
					iMsgCnt++;
				}
				else {
					// Same function ID
					if (funcIdData != null) {
						funcIdData.addMsgList(tmpMsg);
						iMsgCnt++;
					}
					else {
						// It must not pass around.(Internal logic error)
						SN2MsgLogger.getLogger().warning( "Internal logic error:" + strMsgId );
					}
				}
			}
			else {
				// ID is not valid
				SN2MsgLogger.getLogger().warning( "Invalid message ID:" + strMsgId );
			}
		}
		// Flush the last open group; an empty or all-invalid message list returns an empty list.
		if (funcIdData != null) {
			// Complete
			alRet.add(funcIdData);
		}
		// Counts only messages placed in a group; invalid IDs are logged and left out.
		SN2MsgLogger.getLogger().info( "Processed number of messages:" + iMsgCnt );
		return alRet;
	}

	/**
	 * Extract unit data group 
	 * @param alFuncTmp  Unit data for function ID
	 * @return Group data for function ID
	 */
	ArrayList<SN2MsgCtrlMakexmlGrpData> getUnitData(ArrayList<SN2MsgCtrlMakexmlFuncIdData> alFuncTmp) {
		ArrayList<SN2MsgCtrlMakexmlGrpData> alRet = new ArrayList<SN2MsgCtrlMakexmlGrpData>();
		
		// Group key is the function code divided by UG_FUNCCODE_SPLIT, e.g. 12345 / 1000 = 12, so
		// 12000 to 12999 share a group.
		int iCurrentCode = -1;						// Last function ID divided code
		SN2MsgCtrlMakexmlGrpData grpTmp = null;		// Function ID group for processing
		
		for (int iFunc=0; iFunc < alFuncTmp.size(); iFunc++) {
			SN2MsgCtrlMakexmlFuncIdData funcTmp = alFuncTmp.get(iFunc);
			// INT type rounds. (Eliminate the part smaller than "1".)
			int iCode = (Integer.parseInt(funcTmp.getStrFuncId()) / UG_FUNCCODE_SPLIT) ;
			
			if (iCode != iCurrentCode) {
				// When function ID code group that has been processed until now is changed-> new group
				if (grpTmp != null) {
					alRet.add(grpTmp);
				}
				iCurrentCode = iCode;
				grpTmp = new SN2MsgCtrlMakexmlGrpData();
				// The group's start ID is the first function ID seen in it, which relies on the
				// input being in ascending order.
				grpTmp.setStrStartFuncId( funcTmp.getStrFuncId() );
				grpTmp.addFuncIdList(funcTmp);
			}
			else {
				if (grpTmp != null) {
					// Is it under the same group
					grpTmp.addFuncIdList(funcTmp);
				}
				else {
					// It must not pass around.(Internal logic error)
					SN2MsgLogger.getLogger().warning( "Internal logic error:" + funcTmp.getStrFuncId() );
				}
			}
		}
		// Add the last open group; empty input gives an empty list.
		if (grpTmp != null) {
			// Complete processing
			alRet.add(grpTmp);
		}
		return alRet;
	}
	
	/**
	 * Extract index list 
	 * @return Unit data group list for function ID
	 */
	ArrayList<SN2MsgCtrlMakexmlGrpData> getIndexList() throws SN2MsgCtrlException {
		ArrayList<SN2MsgCtrlMakexmlGrpData> alRet = new ArrayList<SN2MsgCtrlMakexmlGrpData>();
		
		SN2MsgCtrlException ctrlExp = null;
		if (m_AlMsgList != null) {
			try {
				ArrayList<SN2MsgCtrlMakexmlFuncIdData> alFuncTmp = getFuncIdUnitData();
				// Any runtime failure in either pass, such as a bad numeric ID, becomes error code
				// -1.
				alRet = getUnitData(alFuncTmp);
			}
			catch (Exception jvExp) {
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().log(Level.WARNING, "Internal error", jvExp);
				ctrlExp = new SN2MsgCtrlException("Internal error");
				ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
			}
		}
		else {
			ctrlExp = new SN2MsgCtrlException("Field data failed(m_AlMsgList)");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_DATA_NOTEXIST);
			SN2MsgLogger.getLogger().warning( "Field data failed(m_AlMsgList)." );
		}
		// Errors are collected first and thrown once, after logging.
		if (ctrlExp != null) {
			throw ctrlExp;
		}
		return alRet;
	}
	
	/**
	 * Is it path valid
	 * @param strPath  Path 
	 * @return TRUE:Valid    FALSE:Invalid
	 */
	static boolean isValidPath(String strPath) {
		boolean bRet = true;
		
		try {
			if (strPath != null) {
				File tmpFile = new File(strPath);
				// Only existence is checked; a file path passes as well as a directory.
				bRet = tmpFile.exists();
				if (false == bRet) {
					// not valid path
					SN2MsgLogger.getLogger().warning( "Invalid file path:" + strPath );
				}
			}
			else {
				// path empty
				SN2MsgLogger.getLogger().warning( "Invalid file path(null)." );
				bRet = false;
			}
		}
		catch (Exception jvExp) {
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().log(Level.WARNING, "Internal error", jvExp);
			bRet = false;
		}
		return bRet;
	}
	
	/**
	 * Acquire User Guide name 
	 * @return User Guide name list
	 * @throws SN2MsgCtrlException  Cannot read file
	 */
	ArrayList<String[]> getUserGuideName() throws SN2MsgCtrlException {
		FileReader flRd = null;								// File reader
		SN2MsgCtrlException ctrlExp = null;
		int iRowCnt = 0;
		ArrayList<String[]> alRet = new ArrayList<String[]>();	// User Guide data read(return value) 
		
		try {
			// Relative path, so it resolves against the working directory the program was started
			// from.
			flRd = new FileReader(STR_UG_NAME_DIR + File.separator + STR_UG_NAME_LIST);
			BufferedReader bufRd = new BufferedReader(flRd);
			
			String tmpBuf = "";
			while (tmpBuf != null) {
				tmpBuf = bufRd.readLine();
				if (tmpBuf != null) {
					// The limit keeps empty trailing columns, so a row needs exactly five tabs;
					// more tabs leave the extra text in the last column.
					String[] strElm = tmpBuf.split(STR_DELIMITER_UG_CSV, UG_NAME_LIST_COL_LEN);
					if (UG_NAME_LIST_COL_LEN == strElm.length) {
						// load one line
						alRet.add(strElm);
						iRowCnt++;
					}
					else {
						// column wrong
						ctrlExp = new SN2MsgCtrlException();
						ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
						// Reading stops at the first bad row, and an exception is thrown even
						// though earlier rows were read.
						SN2MsgLogger.getLogger().warning( "Invalid User Guide Name. Row=" + iRowCnt );
						break;
					}
				}
			}
		}
		catch (FileNotFoundException flnotExp){
			flnotExp.printStackTrace();
			ctrlExp = new SN2MsgCtrlException();
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
			SN2MsgLogger.getLogger().log(Level.SEVERE, "FileNotFoundException", flnotExp);
			SN2MsgLogger.getLogger().severe( "UserGuideName.csv is not exist." );
		}
		catch (IOException ioExp){
			ioExp.printStackTrace();
			ctrlExp = new SN2MsgCtrlException();
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
			SN2MsgLogger.getLogger().log(Level.SEVERE, "IOException", ioExp);
			SN2MsgLogger.getLogger().severe( "UserGuideName.csv cannot access." );
		}
		catch (Exception jvExp) {
			jvExp.printStackTrace();
			ctrlExp = new SN2MsgCtrlException();
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
			SN2MsgLogger.getLogger().log(Level.SEVERE, "Exception", jvExp);
			
		}

		finally {
			// Closing the FileReader also releases what the BufferedReader wrapped; a failure here
			// is only logged.
			try {
				if (flRd != null) {
					flRd.close();
				}
			}
			catch (Exception jvExp) {
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().log(Level.SEVERE, "Exception", jvExp);
			}
			// Thrown from finally so the reader is closed before the caller sees the error.
			if (ctrlExp != null) {
				throw ctrlExp;
			}
		}
		return alRet;
	}
	
	/**
	 * Make XML 
	 * @throws SN2MsgCtrlException  Process failed
	 */
	public void makeXML() throws SN2MsgCtrlException {		

		// Hierarchical
		ArrayList<SN2MsgCtrlMakexmlGrpData> alGrp = getIndexList();
		
		// User Guide name list
		ArrayList<String[]> alUgNameRow = getUserGuideName();

		// HIE
		SN2MsgCtrlMakexmlOutput_HIE outHie = new SN2MsgCtrlMakexmlOutput_HIE(m_StrXmlPath, alGrp, alUgNameRow);
		outHie.outputXML();
		
		// HPE
		SN2MsgCtrlMakexmlOutput_HPE outHpe = new SN2MsgCtrlMakexmlOutput_HPE(m_StrXmlPath, alGrp, alUgNameRow);
		outHpe.outputXML();
		
		// HIJ
		SN2MsgCtrlMakexmlOutput_HIJ outHij = new SN2MsgCtrlMakexmlOutput_HIJ(m_StrXmlPath, alGrp, alUgNameRow);
		outHij.outputXML();
		
		// HPJ
		SN2MsgCtrlMakexmlOutput_HPJ outHpj = new SN2MsgCtrlMakexmlOutput_HPJ(m_StrXmlPath, alGrp, alUgNameRow);
		outHpj.outputXML();		
	}
}
