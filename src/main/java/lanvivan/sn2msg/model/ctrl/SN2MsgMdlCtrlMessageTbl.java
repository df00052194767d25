/*
 * Manages one message table through a JDBC connection given at construction: it can create the
 * table (dropping any old one first), insert one row or many, delete a row by ID, and read one row
 * or a filtered set of rows. Each method builds its SQL text by joining getTableName() with
 * literal values, which pass through addEscapeCode and are wrapped in single quotes. Each method
 * opens its own Statement and closes it in finally. initTable must run before any insert on a
 * fresh database. makeRecord, deleteRecord and initTable report failure by returning false, while
 * getRecord, getRecords and makeRecords throw SN2MsgMdlException with an error code.
 */
package lanvivan.sn2msg.model.ctrl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.model.SN2MsgMdlException;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;

/**
 * control class for MESSAGE table
 *
 */
public class SN2MsgMdlCtrlMessageTbl implements SN2MsgMdlMacro {
	/** DB connection */
	private Connection m_Conn = null;
	
	/**
	 * constructor
	 * @param con DB connection
	 */
	public SN2MsgMdlCtrlMessageTbl(Connection con) {
		// Every method shares this connection. Statements are closed here, but the connection
		// itself is never closed by this class, so it stays owned by the caller.
		this.m_Conn = con;
	}
	
	/**
	 * method to get table name
	 */
	public String getTableName() {
		// All SQL in this class takes its table name from this method, so a subclass that
		// overrides it runs every operation against another table with the same nine columns.
		return "MESSAGE";
	}
	
	/**
	 * method to initialize table
	 * @return success(true) / failure(false)
	 */
	public boolean initTable() {
		boolean bRet = true;
		Statement stmt = null;
		try {
			stmt = m_Conn.createStatement();
			
			// The table is dropped only after the existence check, so on a fresh database the drop
			// is skipped instead of failing.
			if (isTableExist()) {
				stmt.execute("drop table " + getTableName());
				SN2MsgLogger.getLogger().info(getTableName() + " was initialized.");
			}
			
			// MSG_ID is limited to 16 characters and is the primary key, so a second insert with
			// the same ID fails.
			stmt.execute("create table " + getTableName() +
					" (" +
						" " + "MSG_ID" + " " + "VARCHAR(16)" +
						" , " + "HIE_EN" + " " + "LONG VARCHAR" +
						" , " + "HIE_JA" + " " + "LONG VARCHAR" +
						" , " + "HIJ_EN" + " " + "LONG VARCHAR" +
						" , " + "HIJ_JA" + " " + "LONG VARCHAR" +
						" , " + "HPE_EN" + " " + "LONG VARCHAR" +
						" , " + "HPE_JA" + " " + "LONG VARCHAR" +
						" , " + "HPJ_EN" + " " + "LONG VARCHAR" +
						" , " + "HPJ_JA" + " " + "LONG VARCHAR" +
						" , " +	"PRIMARY KEY (" + "MSG_ID" + ")" +
					" )");
		} catch (Exception jvExp ) {
			// Any exception, including one from the drop, ends in false. If the drop succeeds but
			// the create fails, the old table is already gone.
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().severe(jvExp.getMessage());
			bRet = false;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqlExp) {
					sqlExp.printStackTrace();
				}
			}
		}
		return bRet;
	}
	
	/**
	 * method to make message record
	 * @param msgData message
	 * @return success(true)/failure(false)
	 */
	public boolean makeRecord(SN2MsgMdlMsgData msgData) {
		boolean bRet = true;
		Statement stmt = null;
		try {
			// A null message or an empty ID returns false without touching the database.
			if ((msgData != null) && !(msgData.getStrMsgId().equals(""))) {
				stmt = m_Conn.createStatement();
				// Each value is escaped and then quoted, so an ID of O'Neil is sent as 'O''Neil'.
				// A duplicate MSG_ID violates the primary key and ends up in the SQLException
				// branch, which returns false.
				stmt.execute("insert into " + getTableName() +
							" ("
								+ " " + "MSG_ID" 
								+ " , " + "HIE_EN"
								+ " , " + "HIE_JA"
								+ " , " + "HIJ_EN"
								+ " , " + "HIJ_JA"
								+ " , " + "HPE_EN"
								+ " , " + "HPE_JA"
								+ " , " + "HPJ_EN"
								+ " , " + "HPJ_JA"
							+ " )" + " " +
							"values " + "(" + " '" + addEscapeCode(msgData.getStrMsgId()) + "'" +
							" ," + " '" + addEscapeCode(msgData.getStrHie_en()) + "'" +
							" ," + " '" + addEscapeCode(msgData.getStrHie_ja()) + "'" +
							" ," + " '" + addEscapeCode(msgData.getStrHij_en()) + "'" +
							" ," + " '" + addEscapeCode(msgData.getStrHij_ja()) + "'" +
							" ," + " '" + addEscapeCode(msgData.getStrHpe_en()) + "'" +
							" ," + " '" + addEscapeCode(msgData.getStrHpe_ja()) + "'" +
							" ," + " '" + addEscapeCode(msgData.getStrHpj_en()) + "'" +
							" ," + " '" + addEscapeCode(msgData.getStrHpj_ja()) + "'" +		
						")");
			} else {
				SN2MsgLogger.getLogger().warning("Invalid parameter.");
				bRet = false;
			}
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.getMessage());
			bRet = false;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqlExp) {
					sqlExp.printStackTrace();
				}
			}
		}
		return bRet;
	}
	
	/**
	 * method to check if table exists
	 * @return exist(true) / not exist(false)
	 */
	public boolean isTableExist() {
		boolean bRet = true;
		Statement stmt = null;
		try {
			stmt = m_Conn.createStatement();
			// Existence is tested by running a select. Any SQLException counts as "not there", not
			// only a missing table. The rows themselves are never read.
			ResultSet results = stmt.executeQuery("select * from " + getTableName());
			results.close();
		} catch (SQLException sqlExp) {
			bRet = false;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqlExp) {
					sqlExp.printStackTrace();
				}
			}
		}
		return bRet;
	}
	
	/**
	 * method to delete message
	 * @param strKey key ID (message ID)
	 * @return success(true)/failure(false)
	 */
	public boolean deleteRecord(String strKey) {
		boolean bRet = true;
		Statement stmt = null;
		try {
			SN2MsgLogger.getLogger().info("Delete record:" + strKey);
			stmt = m_Conn.createStatement();
			// A null key is joined as the text null, so the statement matches an ID spelled null.
			// The number of deleted rows is not checked, so deleting an absent ID still returns
			// true.
			stmt.execute("delete from " + getTableName() +
							" where " + "MSG_ID" + " ='" + (strKey == null ? null : addEscapeCode(strKey)) + "'");
							
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.getMessage());
			bRet = false;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqlExp) {
					sqlExp.printStackTrace();
				}
			}
		}
		return bRet;
	}
	
	/**
	 * method to get message
	 * @param strKey key (message ID)
	 * @return message data(if not exist, empty data)
	 * @throws SN2MsgMdlException
	 */
	public SN2MsgMdlMsgData getRecord(String strKey) throws SN2MsgMdlException {
		// If no row matches, this object is returned unchanged, with whatever values its default
		// constructor sets.
		SN2MsgMdlMsgData retData = new SN2MsgMdlMsgData();
		Statement stmt = null;
		SN2MsgMdlException mdlExp = null;
		try {
			stmt = m_Conn.createStatement();
			ResultSet results = stmt.executeQuery("select * from " + getTableName() +
						" where" +
						" "	+ "MSG_ID" + "='" + (strKey == null ? null : addEscapeCode(strKey)) + "'");
			// MSG_ID is the primary key, so at most one row matches. Should several rows arrive,
			// the last one's values would win.
			while (results.next()) {
				retData.setStrMsgId(results.getString("MSG_ID"));
				retData.setStrHie_en(results.getString("HIE_EN"));
				retData.setStrHie_ja(results.getString("HIE_JA"));
				retData.setStrHij_en(results.getString("HIJ_EN"));
				retData.setStrHij_ja(results.getString("HIJ_JA"));
				retData.setStrHpe_en(results.getString("HPE_EN"));
				retData.setStrHpe_ja(results.getString("HPE_JA"));
				retData.setStrHpj_en(results.getString("HPJ_EN"));
				retData.setStrHpj_ja(results.getString("HPJ_JA"));
			}
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.getMessage());
			// The exception is only recorded here. It is thrown after finally has closed the
			// statement, so a failed query does not leave the statement open.
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_SQL);
		} catch (Exception jvExp) {
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(jvExp.toString());
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_JAVA);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
			} catch (Exception jvExp) {
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().warning(jvExp.toString());
			}
		}
		if (mdlExp != null) {
			throw mdlExp;
		}
		return retData;
	}
	
	/**
	 * method to get message
	 * @param mapId map whose keys are the message IDs to get
	 * @return message data map(message Id, data)
	 * @throws SN2MsgMdlException
	 */
	public HashMap<String, SN2MsgMdlMsgData> getRecords(HashMap<String, String> mapId) throws SN2MsgMdlException{
		HashMap<String, SN2MsgMdlMsgData> mapRet = new HashMap<String, SN2MsgMdlMsgData>();
		
		Statement stmt = null;
		SN2MsgMdlException mdlExp = null;
		try {
			stmt = m_Conn.createStatement();
			// The whole table is read in ID order and filtered in Java. The returned HashMap does
			// not keep that order.
			ResultSet results = stmt.executeQuery("select * from " + getTableName() +
													" order by" +
													" " + "MSG_ID" + " asc");
			while (results.next()) {
				String strGetKey = results.getString("MSG_ID");
				
				// Only membership in mapId's keys matters, and a key mapped to a null value is
				// treated as absent. Requested IDs with no row are simply missing from the result.
				// A null mapId throws inside the loop and is reported as ERR_MDL_JAVA, but only if
				// the table has at least one row.
				if (mapId.get(strGetKey) != null) {
					SN2MsgMdlMsgData retData = new SN2MsgMdlMsgData();
					retData.setStrMsgId(strGetKey);
					retData.setStrHie_en(results.getString("HIE_EN"));
					retData.setStrHie_ja(results.getString("HIE_JA"));
					retData.setStrHij_en(results.getString("HIJ_EN"));
					retData.setStrHij_ja(results.getString("HIJ_JA"));
					retData.setStrHpe_en(results.getString("HPE_EN"));
					retData.setStrHpe_ja(results.getString("HPE_JA"));
					retData.setStrHpj_en(results.getString("HPJ_EN"));
					retData.setStrHpj_ja(results.getString("HPJ_JA"));
					
					mapRet.put(strGetKey, retData);
				}
			}
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.toString());
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_SQL);
		} catch (Exception jvExp) {
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(jvExp.toString());
			mdlExp = new SN2MsgMdlException();
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_JAVA);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
			} catch (Exception jvExp) {
				jvExp.printStackTrace();
				SN2MsgLogger.getLogger().warning(jvExp.toString());
			}
		}
		if (mdlExp != null) {
			throw mdlExp;
		}
	
		return mapRet;
	}
	
	/**
	 * method to make list of value in message table
	 * @param msgList list of data
	 * @return value(list)
	 */
	String getValueList(ArrayList<SN2MsgMdlMsgData> msgList) {
		// Builds the part of a multi-row insert that comes after values. For two messages with IDs
		// a and b it yields "( 'a' , ... ),( 'b' , ... )", with a comma before every tuple except
		// the first.
		StringBuffer strValue = new StringBuffer();
		
		for (int iList = 0; iList < msgList.size(); iList++) {
			SN2MsgMdlMsgData msgData = msgList.get(iList);
			if (iList != 0) {
				strValue.append(",");
			}
			strValue.append("(");
				// A null ID is written as the quoted text 'null' instead of reaching
				// addEscapeCode. The other eight fields are passed straight to addEscapeCode.
				strValue.append(" '" + (msgData.getStrMsgId() == null ? null : addEscapeCode(msgData.getStrMsgId())) + "'");
				strValue.append(" , '" + addEscapeCode(msgData.getStrHie_en()) + "'");
				strValue.append(" , '" + addEscapeCode(msgData.getStrHie_ja()) + "'");
				strValue.append(" , '" + addEscapeCode(msgData.getStrHij_en()) + "'");
				strValue.append(" , '" + addEscapeCode(msgData.getStrHij_ja()) + "'");
				strValue.append(" , '" + addEscapeCode(msgData.getStrHpe_en()) + "'");
				strValue.append(" , '" + addEscapeCode(msgData.getStrHpe_ja()) + "'");
				strValue.append(" , '" + addEscapeCode(msgData.getStrHpj_en()) + "'");
				strValue.append(" , '" + addEscapeCode(msgData.getStrHpj_ja()) + "'");
			strValue.append(")");
		}
		
		return strValue.toString();
	}
	
	/**
	 * make records in this table at once
	 * @param msgList list of message data
	 * @throws SN2MsgMdlException
	 */
	public void makeRecords(ArrayList<SN2MsgMdlMsgData> msgList) throws SN2MsgMdlException {
		SN2MsgMdlException mdlExp = null;
		Statement stmt = null;
		try {
			if (msgList != null){
				stmt = m_Conn.createStatement();
				
				// All rows go in one statement, so a single duplicate ID makes the whole statement
				// fail. An empty list leaves nothing after values, and the statement fails with
				// ERR_MDL_SQL.
				stmt.execute("insert into " + getTableName() +
							" ("
								+ " " + "MSG_ID" 
								+ " , " + "HIE_EN"
								+ " , " + "HIE_JA"
								+ " , " + "HIJ_EN"
								+ " , " + "HIJ_JA"
								+ " , " + "HPE_EN"
								+ " , " + "HPE_JA"
								+ " , " + "HPJ_EN"
								+ " , " + "HPJ_JA"
							+ " )" + " " + "values " + getValueList(msgList));
			} else {
				SN2MsgLogger.getLogger().warning("Invalid parameter.");
				// Unlike makeRecord, a bad argument here is reported by exception with
				// ERR_MDL_INTERNAL_ERR instead of a false return.
				mdlExp = new SN2MsgMdlException("Invalid parameter");
				mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_INTERNAL_ERR);
			}
			
		} catch (SQLException sqlExp) {
			sqlExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(sqlExp.getSQLState());
			SN2MsgLogger.getLogger().warning(sqlExp.getMessage());
			mdlExp = new SN2MsgMdlException("SQLException occured");
			mdlExp.setErrCode(SN2MsgMdlException.ERR_MDL_SQL);
		}finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqlExp) {
					sqlExp.printStackTrace();
				}
			}
		}
		
		// As in getRecord, the exception is thrown only after the statement has been closed.
		if (mdlExp != null) {
			throw mdlExp;
		}
	}
	
	/**
	 * method to add escape code
	 * @param strSrc source string
	 * @return result string
	 */
	public String addEscapeCode(String strSrc) {
		// Doubles each single quote, the standard SQL way to put a quote inside a quoted literal:
		// it's becomes it''s. The pattern has no regex metacharacters. A null argument throws
		// NullPointerException, which is why several callers check for null before calling.
		return strSrc.replaceAll("'", "''"); 
	}
}
