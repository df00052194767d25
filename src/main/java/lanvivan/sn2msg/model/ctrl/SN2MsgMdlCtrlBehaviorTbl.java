package lanvivan.sn2msg.model.ctrl;

import java.sql.Connection;

import lanvivan.sn2msg.model.SN2MsgMdlMacro;

/**
 * BEHAVIOR table control class
 *
 */
public class SN2MsgMdlCtrlBehaviorTbl extends SN2MsgMdlCtrlMessageTbl implements SN2MsgMdlMacro {
	/**
	 * constructor
	 * @param con
	 */
	public SN2MsgMdlCtrlBehaviorTbl(Connection con) {
		super(con);
	}
	
	/**
	 * method to get table name
	 */
	public String getTableName() {
		// Every SQL statement in the inherited methods is built from this name, so this class
		// works on a BEHAVIOR table with the same columns as MESSAGE.
		return "BEHAVIOR";
	}
}
