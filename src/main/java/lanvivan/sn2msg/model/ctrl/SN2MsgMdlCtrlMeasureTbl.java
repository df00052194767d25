package lanvivan.sn2msg.model.ctrl;

import java.sql.Connection;

import lanvivan.sn2msg.model.SN2MsgMdlMacro;

/**
 * MEASURE table control class
 *
 */
public class SN2MsgMdlCtrlMeasureTbl extends SN2MsgMdlCtrlMessageTbl implements SN2MsgMdlMacro {
	/**
	 * constructor
	 * @param con
	 */
	public SN2MsgMdlCtrlMeasureTbl(Connection con) {
		super(con);
	}
	
	/**
	 * method to get table name
	 */
	public String getTableName() {
		// Every SQL statement in the inherited methods is built from this name, so this class
		// works on a MEASURE table with the same columns as MESSAGE.
		return "MEASURE";
	}
}
