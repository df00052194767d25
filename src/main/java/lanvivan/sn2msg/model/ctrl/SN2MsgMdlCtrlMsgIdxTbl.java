package lanvivan.sn2msg.model.ctrl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.model.SN2MsgMdlException;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

/**
 *IndexTable for Message data.
 *
 */
public class SN2MsgMdlCtrlMsgIdxTbl implements SN2MsgMdlMacro{

	/**
	 * The connection is supplied by the caller and is never closed by this class.
	 */
	private Connection m_Conn = null;
	
	/**
	 *Constructor.
	 * @param con - Connection.
	 */
	public SN2MsgMdlCtrlMsgIdxTbl(Connection con){
		
		m_Conn = con;
		
	}// end of public SN2MsgMdlCtrlMsgIdxTbl(Connection con)

	/**
	 *Initialize Table.
	 * @return boolean - true:OK, false:NG.
	 */
	public boolean initMsgIdxTbl(){
			
		boolean bRet = true;
		Statement stmt = null;

		try{
			stmt = m_Conn.createStatement();

			// When the table exists it is dropped and created again, so every existing row is lost
			// on initialization.
			if(isTableExist()){
				stmt.execute("drop table " +STR_TBL_MSG_IDX);
				SN2MsgLogger.getLogger().warning(STR_TBL_MSG_IDX + " was initialized.");
			}// end of if

			stmt.execute(	"create table " + STR_TBL_MSG_IDX +" ( "+
							STR_COL_COM_MSGID +" VARCHAR(16) , "
							+ STR_COL_MSGID_RSV +" SMALLINT , "
							+ STR_COL_MSGID_REV +" INTEGER , "
							+ STR_COL_MSGID_OEM +" SMALLINT , "
							+ STR_COL_MSGID_ANNOTATION +" SMALLINT , "
							+ "PRIMARY KEY ("+ STR_COL_COM_MSGID +")"
							+" )");
		}catch(Exception jvExp){
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().severe(jvExp.getMessage());
			bRet = false;
		}finally{
			try{
				if(stmt != null){
					stmt.close();
				}// end of if
			}catch(Exception jvExp){
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().warning("Close Statement failed.");
			}// end of 2nd try-catch
				
		}// end of 1st try-catch-finally
			
		return bRet;
	}// end of public boolean initMsgIdxTbl()
	
	/**
	 *Make new record.
	 * @param msgData - target.
	 * @return boolean - true:Insert is success, false:Insert is failure.
	 */
	public boolean makeRecord(SN2MsgMdlMsgIdxData msgData){
		
		boolean bRet = true;
		PreparedStatement stmt = null;
		
		try{
			// A null object or an empty ID is rejected with a false return, and nothing is
			// inserted.
			if((msgData != null)
				&&(!msgData.getStrMsgId().equals(""))){
				
				stmt = m_Conn.prepareStatement("insert into " + STR_TBL_MSG_IDX + " ( "
						+ STR_COL_COM_MSGID +" , "
						+ STR_COL_MSGID_RSV +" , "
						+ STR_COL_MSGID_REV + " , "
						+ STR_COL_MSGID_OEM + " , "
						+ STR_COL_MSGID_ANNOTATION
						+" ) values ( ?"
						+" ," + msgData.getRsv()
						+" ," + msgData.getISupportRev()
						+" ," + msgData.getDisregardOemBit()
						+" ," + msgData.getAnnotation()
						+")");
				// Only the ID is bound as a parameter. The four numeric fields are written
				// directly into the SQL text.
				stmt.setString(1, msgData.getStrMsgId());

				stmt.execute();
			}else{
				SN2MsgLogger.getLogger().warning("Invalid parameter.");
				bRet = false;
			}// end of else

		}catch(SQLException sqlExp){
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.getMessage());
			bRet = false;
		}finally{
			if(stmt != null){
				try{
					stmt.close();
				}catch(SQLException sqlExp){
					sqlExp.printStackTrace();
					SN2MsgLogger.getLogger().warning("Close Statement failed.");
				}// end of 2nd try-catch
			}// end of if(stmt != null)
		}// end of 1st try-catch
		
		return bRet;
	}// end of public boolean makeRecord(SN2MsgMdlMsgIdxData msgData)

	/**
	 * Builds the values part of a multi-row insert, one "( 'id' ,rsv ,rev ,oem ,annotation)" group
	 * per element, with the groups separated by commas. An empty list gives an empty string. The
	 * list must not be null.
	 */
	String getValueList(ArrayList<SN2MsgMdlMsgIdxData> msgList){
		StringBuffer strValue = new StringBuffer();

		for(int iList = 0; iList < msgList.size(); iList++){
			SN2MsgMdlMsgIdxData msgData = msgList.get(iList);

			if(iList != 0){
				strValue.append(",");
			}// end of if()
				
			strValue.append("(");
				
			// single quotes in the ID are doubled so the literal stays closed
			strValue.append(" '"+ String.valueOf(msgData.getStrMsgId()).replace("'", "''") +"'");
			strValue.append(" ," + msgData.getRsv());
			strValue.append(" ," + msgData.getISupportRev());
			strValue.append(" ," + msgData.getDisregardOemBit());
			strValue.append(" ," + msgData.getAnnotation());
				
			strValue.append(")");
		}// end of for()
		
		return strValue.toString();
	}// end of String getValueList(ArrayList<SN2MsgMdlMsgIdxData> msgList)

	public void makeRecords(ArrayList<SN2MsgMdlMsgIdxData> msgList)
	throws SN2MsgMdlException{
		SN2MsgMdlException mdlExp = null;
		Statement stmt = null;
		
		try{
			if(msgList != null){

				stmt = m_Conn.createStatement();

				// All rows go in as one statement. A duplicate or invalid row makes the whole
				// statement fail, and the caller then receives an SN2MsgMdlException.
				stmt.execute("insert into " + STR_TBL_MSG_IDX + " ( "
						+ STR_COL_COM_MSGID +" , "
						+ STR_COL_MSGID_RSV +" , "
						+ STR_COL_MSGID_REV + " , "
						+ STR_COL_MSGID_OEM + " , "
						+ STR_COL_MSGID_ANNOTATION
						+" ) values "+ getValueList(msgList));
			}else{
				SN2MsgLogger.getLogger().warning("Invalid parameter.");
				mdlExp = new SN2MsgMdlException("Invalid parameter.");
			}// end of else

		}catch(SQLException sqlExp){
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.getMessage());
			mdlExp = new SN2MsgMdlException("SQLException occured");
		}catch(Exception jvExp){
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(jvExp.toString());
			mdlExp = new SN2MsgMdlException("Exception occured");
		}finally{
			if(stmt != null){
				try{
					stmt.close();
				}catch(SQLException sqlExp){
					sqlExp.printStackTrace();
					SN2MsgLogger.getLogger().warning("Close Statement failed.");
				}// end of 2nd try-catch
			}// end of if(stmt != null)
		}// end of 1st try-catch
		
		// The exception is thrown only after the finally block, so the statement has already been
		// closed when the caller sees it.
		if(mdlExp != null){
			throw mdlExp;
		}// end of if
	}// end of public void makeRecords(ArrayList<SN2MsgMdlMsgIdxData> msgList)
	
	/**
	 *Verify the table is actually exits or not.
	 * @return boolean - true:table is exist, false:table does not exist.
	 */
	public boolean isTableExist(){
		
		boolean bRet = true;
		Statement stmt = null;

		try{
				stmt = m_Conn.createStatement();
				
				// Any SQLException from this probe is read as "table absent", whatever its actual
				// cause.
				ResultSet results = stmt.executeQuery("select * from "+STR_TBL_MSG_IDX);			

    			results.close();
    			
    		}catch(SQLException sqlExp){
    			bRet = false;
		}finally{
			try{
					if(stmt != null){
						stmt.close();
					}// end of if
			}catch(Exception jvExp){
				SN2MsgLogger.getLogger().warning("Close Statement failed.");
				jvExp.printStackTrace();
			}// end of 2nd try-catch
			
		}// end of 1st try-catch
		
		return bRet;
	}// end of public boolean isTableExist()
	
	/**
	 *Delete target record.
	 * @param strKey - ID of record.
	 * @return boolean - true:Delete OK, false:Delete NG.
	 */
	public boolean deleteRecord(String strKey){
		boolean bRet = true;
		PreparedStatement stmt = null;

		try{
			SN2MsgLogger.getLogger().warning("Delete record:" + strKey);

			stmt = m_Conn.prepareStatement("delete from "+ STR_TBL_MSG_IDX + " where "
					+ STR_COL_COM_MSGID + " =?");
			// String.valueOf turns a null key into the text "null", which is then matched
			// literally. A key with no matching row still returns true.
			stmt.setString(1, String.valueOf(strKey));

			stmt.execute();
		}catch(SQLException sqlExp){
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.getMessage());
			bRet = false;
		}finally{
			try{
				if(stmt != null){
					stmt.close();
				}// end of if
			}catch(Exception jvExp){
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().warning("Close Statement failed.");
			}// end of 2nd try-catch
		}// end of 1st try-catch
		
		return bRet;
	}// end of public boolean deleteRecord(String strKey)

	/**
	 *Search target record.
	 * @param strKey - Key of Record.
	 * @return SN2MsgMdlMsgIdxData
	 */
	public SN2MsgMdlMsgIdxData getRecord(String strKey)
	throws SN2MsgMdlException{

		SN2MsgMdlMsgIdxData retData = new SN2MsgMdlMsgIdxData();
		
		PreparedStatement stmt = null;
		SN2MsgMdlException mdlExp = null;

		try{
			stmt = m_Conn.prepareStatement("select * from "+STR_TBL_MSG_IDX+ " where " +
								STR_COL_COM_MSGID +"=?");
			stmt.setString(1, String.valueOf(strKey));
			
			ResultSet results = stmt.executeQuery();
		
			// MSG_ID is the primary key, so at most one row matches. If none matches, the freshly
			// constructed data object is returned unfilled rather than an exception being thrown.
			while(results.next()){
				String strMsgId = results.getString(STR_COL_COM_MSGID);
				short sRsv = results.getShort(STR_COL_MSGID_RSV);
				int iRev = results.getInt(STR_COL_MSGID_REV);
				short sDsrOem = results.getShort(STR_COL_MSGID_OEM);
				short sAnnotation = results.getShort(STR_COL_MSGID_ANNOTATION);

				retData.setStrMsgId(strMsgId);
				// 1 marks a reserved message
				if(DATA_RSV == sRsv){
					retData.setBRsv(true);
				}else{
					retData.setBRsv(false);
				}// end of else
				retData.setISupportRev(iRev);
				retData.setBitDisregardOem(sDsrOem);
				retData.setAnnotation(sAnnotation);
			}// end of while()

		}catch(SQLException sqlExp){
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.toString());
			mdlExp = new SN2MsgMdlException();
			// Error code 1 marks a database error, and error code 2 marks any other exception.
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_SQL);
		}catch(Exception jvExp){
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(jvExp.toString());
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_JAVA);
		}finally{
			try{
				if(stmt != null){
					stmt.close();
					stmt = null;
				}
			}catch(Exception jvExp){
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().warning(jvExp.toString());
			}// end of 2nd try-catch
		}// end of 1st try-catch
		
		if(mdlExp != null){
			throw mdlExp;
		}// end of if
		
		return retData;
	}// end of public SN2MsgMdlMsgIdxData getRecord(String strKey)

	/**
	 *Read ID List.
	 * @param bRsv - true:Reserved included, false:Reserved excluded.
	 * @param strRev - Required revision.
	 * @return ArrayList<SN2MsgMdlMsgIdxData>
	 * @throws SN2MsgMdlException
	 */
	public ArrayList<SN2MsgMdlMsgIdxData> getMessageIdList(boolean bRsv, String strRev)
	throws SN2MsgMdlException{

		ArrayList<SN2MsgMdlMsgIdxData> alRet = new ArrayList<SN2MsgMdlMsgIdxData>();
		Statement stmt = null;
		SN2MsgMdlException mdlExp = null;

		int iReqRev = 0;

		try{
			try{
				// The revision string is read as hexadecimal, so "1A" gives 26. If parsing fails,
				// the value stays 0, which turns the revision filter off instead of aborting the
				// read.
				iReqRev = Integer.parseInt(strRev,16);
			}catch(Exception prsExp){
				SN2MsgLogger.getLogger().warning("Invalid revision:"+ strRev);
				prsExp.printStackTrace();
			}
			
			stmt = m_Conn.createStatement();
			
			// The rows come back sorted by ID in ascending order, so the returned list keeps that
			// order.
			ResultSet results = stmt.executeQuery("select * from "+STR_TBL_MSG_IDX+" order by "+ STR_COL_COM_MSGID +" asc");
		
			while(results.next()){
				String strKey = results.getString(STR_COL_COM_MSGID);
				short sRsv = results.getShort(STR_COL_MSGID_RSV);
				int iRev = results.getInt(STR_COL_MSGID_REV);
				short sDsrOem = results.getShort(STR_COL_MSGID_OEM);
				short sAnnotation = results.getShort(STR_COL_MSGID_ANNOTATION);

				// A row whose RESERVED column is 1 is kept only when bRsv is true. When iReqRev is
				// 0, every revision passes. Otherwise a row passes only if its SUPPORT_REV is at
				// most the requested revision, so with "1A" a row at 26 is kept and one at 27 is
				// not.
				if(	((bRsv)||(DATA_RSV != sRsv))
					&&((0 == iReqRev)||(iRev <= iReqRev))){

					SN2MsgMdlMsgIdxData retTmp = new SN2MsgMdlMsgIdxData();
					retTmp.setStrMsgId(strKey);
					if(DATA_RSV == sRsv){
						retTmp.setBRsv(true);
					}else{
						retTmp.setBRsv(false);
					}// end of else
					retTmp.setISupportRev(iRev);
					retTmp.setBitDisregardOem(sDsrOem);
					retTmp.setAnnotation(sAnnotation);

					alRet.add(retTmp);
				}// end of if()
			}// end of while()
		}catch(SQLException sqlExp){
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.toString());
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_SQL);
		}catch(Exception jvExp){
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(jvExp.toString());
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_JAVA);
		}finally{
			try{
				if(stmt != null){
					stmt.close();
					stmt = null;
				}
			}catch(Exception jvExp){
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().warning(jvExp.toString());
			}// end of 2nd try-catch
		}// end of 1st try-catch
		
		if(mdlExp != null){
			throw mdlExp;
		}// end of if
		
		return alRet;
	}// end of public ArrayList<SN2MsgMdlMsgIdxData> getMessageIdList(boolean bRsv, String strRev)

	/**
	 *Read Specified information.
	 * @param strId - ID pattern of records.
	 * @return ArrayList<SN2MsgMdlMsgIdxData>
	 * @throws SN2MsgMdlException
	 */
	public ArrayList<SN2MsgMdlMsgIdxData> getSpecifiedIdList(String strId)
	throws SN2MsgMdlException{

		ArrayList<SN2MsgMdlMsgIdxData> alRet = new ArrayList<SN2MsgMdlMsgIdxData>();
		PreparedStatement stmt = null;
		SN2MsgMdlException mdlExp = null;
		
		try{
			stmt = m_Conn.prepareStatement("select * from "+ STR_TBL_MSG_IDX
							+" where "+ STR_COL_COM_MSGID +" like ?");
			// strId is used as a LIKE pattern, so '%' and '_' in it act as wildcards.
			stmt.setString(1, String.valueOf(strId));
			
			ResultSet results = stmt.executeQuery();
		
			while(results.next()){
				String strKey = results.getString(STR_COL_COM_MSGID);
				short sRsv = results.getShort(STR_COL_MSGID_RSV);
				int iRev = results.getInt(STR_COL_MSGID_REV);
				short sDsrOem = results.getShort(STR_COL_MSGID_OEM);
				short sAnnotation = results.getShort(STR_COL_MSGID_ANNOTATION);

				SN2MsgMdlMsgIdxData retTmp = new SN2MsgMdlMsgIdxData();
				retTmp.setStrMsgId(strKey);
				if(DATA_RSV == sRsv){
					retTmp.setBRsv(true);
				}else{
					retTmp.setBRsv(false);
				}// end of else
				retTmp.setISupportRev(iRev);
				retTmp.setBitDisregardOem(sDsrOem);
				retTmp.setAnnotation(sAnnotation);

				alRet.add(retTmp);
			}// end of while()
		}catch(SQLException sqlExp){
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.toString());
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_SQL);
		}catch(Exception jvExp){
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(jvExp.toString());
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_JAVA);
		}finally{
			try{
				if(stmt != null){
					stmt.close();
					stmt = null;
				}
			}catch(Exception jvExp){
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().warning(jvExp.toString());
			}// end of 2nd try-catch
		}// end of 1st try-catch
		
		if(mdlExp != null){
			throw mdlExp;
		}// end of if
		
		return alRet;
	}// end of public ArrayList<SN2MsgMdlMsgIdxData> getSpecifiedIdList(String strId)
}// end of public class SN2MsgMdlCtrlMsgIdxTbl
