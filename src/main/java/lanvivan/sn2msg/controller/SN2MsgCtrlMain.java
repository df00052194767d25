package lanvivan.sn2msg.controller;

import java.util.ArrayList;
import java.util.logging.Level;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.controller.initdb.SN2MsgCtrlInitdbMain;
import lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMain;
import lanvivan.sn2msg.controller.makexml.SN2MsgCtrlMakexmlMain;
import lanvivan.sn2msg.model.SN2MsgMdlException;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.SN2MsgMdlMain;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

/**
 * @brief Controller class.
 *
 */
public class SN2MsgCtrlMain implements SN2MsgCtrlMacro {
    /**
     * Instance of a self class.
     */
    static SN2MsgCtrlMain m_Ctrl = null;

    /**
     * @return SN2MsgCtrlMain
     * @brief get controller of an instance.
     */
    public static SN2MsgCtrlMain getInstance() {
        // The check and the assignment are not synchronized, so two threads calling at the same
        // time can each create an instance.
        if (m_Ctrl == null) {
            m_Ctrl = new SN2MsgCtrlMain();
            SN2MsgLogger.getLogger().info("getInstance() instance created.");
        }
        return m_Ctrl;
    }

    /**
     * @brief Disposal of instance.
     */
    public static void endInstance() {
        // Later getInstance() calls create a fresh controller; references already held by callers
        // stay usable.
        m_Ctrl = null;
        SN2MsgLogger.getLogger().info("endInstance() finished.");
    }

    /**
     * @param strCsvPath CSV File Path.
     * @param strDbName DB name.
     * @brief Execute the DB Initialize process.
     * @throws SN2MsgCtrlException Data read failed / DB construction/open failed
     */
    public void initDB(String strCsvPath, String strDbName) throws SN2MsgCtrlException {
        // The constructor throws ERR_INVALID_PARAM or ERR_INVALID_PATH before any DB work is done.
        SN2MsgCtrlInitdbMain initDbMain = new SN2MsgCtrlInitdbMain(strCsvPath, strDbName);
        initDbMain.initDB();
    }

    /**
     * @param strOutPath Output Path.
     * @param strDbName DB name.
     * @param strRev Rev number of DB
     * @brief Execute the XML output process.
     * @throws SN2MsgCtrlException DB Search/XML building failed
     */
    public void makeXML(String strOutPath, String strDbName, String strRev)
            throws SN2MsgCtrlException {

        SN2MsgCtrlException ctrlExp = null;
        SN2MsgMdlMain model = SN2MsgMdlMain.getInstance();

        // The false flag and strRev are passed to the model unchanged; only model exceptions are
        // turned into ERR_CTRL_DB.
        try {
            // Get all the records before output to the XML file.
            ArrayList<SN2MsgMdlAllData> alAllMsg = model.getAllMessage(strDbName, false, strRev);
            // Run the XML build process.
            SN2MsgCtrlMakexmlMain makeXmlMain = new SN2MsgCtrlMakexmlMain(strOutPath, alAllMsg);
            makeXmlMain.makeXML();
        } catch (SN2MsgMdlException mdlExp) {
            mdlExp.printStackTrace();
            SN2MsgLogger.getLogger().log(Level.WARNING, "Model error has occured:", mdlExp);
            ctrlExp = new SN2MsgCtrlException();
            ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_CTRL_DB);
        }
        // The exception is thrown outside the catch and has no cause attached, so the original
        // model error survives only in the log.
        if (ctrlExp != null) {
            throw ctrlExp;
        }
    }

    /**
     * @param strOutPath Output Path.
     * @param strDbName DB name.
     * @param strRev Rev number of DB
     * @param bRsv Output the Rsv item.
     * @brief Execute the CSV output process.
     * @throws SN2MsgCtrlException DB Search/CSV building failed
     */
    public void makeCSV(String strOutPath, String strDbName, String strRev, boolean bRsv)
            throws SN2MsgCtrlException {

        SN2MsgCtrlException ctrlExp = null;
        SN2MsgMdlMain model = SN2MsgMdlMain.getInstance();

        // Same flow as makeXML, except bRsv is forwarded to the model and the CSV builder.
        try {
            // Get all the records before output to the CSV file.
            ArrayList<SN2MsgMdlAllData> alAllMsg = model.getAllMessage(strDbName, bRsv, strRev);
            // Run the CSV build process.
            SN2MsgCtrlMakecsvMain makeCsvMain = new SN2MsgCtrlMakecsvMain(strOutPath, alAllMsg, bRsv);
            makeCsvMain.makeCSV();
        } catch (SN2MsgMdlException mdlExp) {
            mdlExp.printStackTrace();
            SN2MsgLogger.getLogger().log(Level.WARNING, "Model error has occured:", mdlExp);
            ctrlExp = new SN2MsgCtrlException();
            ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_CTRL_DB);
        }
        if (ctrlExp != null) {
            throw ctrlExp;
        }
    }

    /**
     * @param strId Message ID to be deleted.
     * @return boolean True = valid.
     * @brief Verify the CSV message ID.
     */
    boolean isValidDeleteID(String strId) {
        // Parses the ID as "A/B[/...]". Example: "1/2/3" passes, "1/0/3" fails because the Module
        // ID is 0, and "x/2" fails the numeric parse.
        boolean bRet = true;
        // The first two parts of the ID must be numeric, and the Module ID must not be 0.
        String[] strIdTmp = strId.split("/");

        // An ID with no "/" splits into one part and is rejected here. A null strId would already
        // have thrown at split, which is outside the try.
        if (KEY_NUM_DELMSG > strIdTmp.length) {
            SN2MsgLogger.getLogger().warning("Invalid ID:".concat(strId));
            bRet = false;
        } else {
            try {
                // Parsed only to confirm the first part is numeric; the value itself is discarded.
                Integer.parseInt(strIdTmp[SN2MsgMdlMacro.KEY_FUNC_CODE]);
                int iModId = Integer.parseInt(strIdTmp[SN2MsgMdlMacro.KEY_MOD_ID]);
                // ModuleID != 0
                if (iModId == 0) {
                    SN2MsgLogger.getLogger().warning("Invalid ID:".concat(strId));
                    bRet = false;
                }
            } catch (Exception jvExp) {
                jvExp.printStackTrace();
                SN2MsgLogger.getLogger().warning(jvExp.toString());
                SN2MsgLogger.getLogger().warning("Invalid ID:".concat(strId));
                bRet = false;
            }
        }
        return bRet;
    }

    /**
     * @param strDbName DB Name.
     * @param strId Message ID to be deleted.
     * @brief Delete the specified message ID.
     * @throws SN2MsgCtrlException The deletion failed
     */
    public void deleteMessage(String strDbName, String strId) throws SN2MsgCtrlException {

        SN2MsgCtrlException ctrlExp = null;
        SN2MsgMdlMain model = SN2MsgMdlMain.getInstance();

        // The validity check comes before the LIKE-style "%" key is built, so a bad ID can never
        // match a broad set of records.
        if (isValidDeleteID(strId)) {
            try {
                // Create index key part. Add remaining after Module ID.
                // Module IDまでの指定は"/"を付けて、同じ数字で始まる別のModule IDを含めない
                String strKey = (KEY_NUM_DELMSG == strId.split("/").length && !strId.endsWith("/")) ? strId.concat("/%") : strId.concat("%");
                // Acquire the message recs to be deleted.
                ArrayList<SN2MsgMdlMsgIdxData> alMsgList = model.getSpecifiedMessageIndex(strDbName, strKey);
                SN2MsgLogger.getLogger().info("Number of messages to be deleted:".concat(String.valueOf(alMsgList.size())));
                // Delete the recs one by one.
                for (int iMsg = 0; iMsg < alMsgList.size(); iMsg++) {
                    SN2MsgMdlMsgIdxData tmpMsg = alMsgList.get(iMsg);
                    // A false return is only skipped without logging; it does not stop the loop or
                    // raise an exception.
                    if (model.deleteRecordFromAllTables(strDbName, tmpMsg.getStrMsgId())) {
                        SN2MsgLogger.getLogger().info("Delete record has succeeded:".concat(String.valueOf(tmpMsg.getStrMsgId())));
                    }
                }
            } catch (SN2MsgMdlException mdlExp) {
                mdlExp.printStackTrace();
                SN2MsgLogger.getLogger().warning("Model error has occured:".concat(String.valueOf(mdlExp.getErrCode())));
                ctrlExp = new SN2MsgCtrlException();
                ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_CTRL_DB);
            }
        } else {
            // This warning repeats one already logged by isValidDeleteID.
            SN2MsgLogger.getLogger().warning("Invalid ID:".concat(strId));
            ctrlExp = new SN2MsgCtrlException();
            ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_CTRL_DELMSGID);
        }
        if (ctrlExp != null) {
            throw ctrlExp;
        }
    }

}
