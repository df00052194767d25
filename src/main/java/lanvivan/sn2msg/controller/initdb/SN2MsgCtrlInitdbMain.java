package lanvivan.sn2msg.controller.initdb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.controller.SN2MsgCtrlMacro;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.SN2MsgMdlMain;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

/**
 * @brief Control that the DB Initialization process is running.
 *
 */
public class SN2MsgCtrlInitdbMain implements SN2MsgCtrlMacro, SN2MsgCtrlInitdbMacro {

    /**
     * CSV File Path.
     */
    String m_StrPath = "";
    /**
     * DB name.
     */
    String m_StrDbName = "";

    /**
     * @param strPath CSV File Path.
     * @param strDbName DB name.
     * @throws SN2MsgCtrlException Invalid parameter or file path
     */
    public SN2MsgCtrlInitdbMain(String strPath, String strDbName) throws SN2MsgCtrlException {
        // Both arguments are checked before the path, so a null DB name is reported as
        // ERR_INVALID_PARAM even when the path is valid.
        if (strPath == null || strDbName == null) {
            SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException("Invalid parameter");
            ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INVALID_PARAM);
            SN2MsgLogger.getLogger().severe("Invalid parameter");
            throw ctrlExp;
        }
        // Check CSV file path. Throws exception if it fails.
        if (isValidCsvPath(strPath)) {
            // The fields are set only on success; on failure the constructor throws, so no
            // half-built object can be used.
            m_StrPath = strPath;
            m_StrDbName = strDbName;
        } else {
            SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException("Invalid file path:".concat(strPath));
            ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INVALID_PATH);
            SN2MsgLogger.getLogger().severe("Invalid file path:".concat(strPath));
            throw ctrlExp;
        }
    }

    /**
     * @param strPath CSV File Path.
     * @return Confirmation result
     * @brief Verify the CSV file path.
     */
    public boolean isValidCsvPath(String strPath) {
        boolean bRet = true;
        try {
            // exists() is true for a directory or a file. The subclasses add a separator and file
            // names, so a directory is expected.
            File tmpFile = new File(strPath);
            bRet = tmpFile.exists();
            if (!bRet) {
                SN2MsgLogger.getLogger().warning("Invalid file path:".concat(strPath));
            }
        } catch (Exception jvExp) {
            jvExp.printStackTrace();
            SN2MsgLogger.getLogger().warning(jvExp.toString());
            bRet = false;
        }
        return bRet;
    }

    /**
     * @param strCode Message ID to be checked.
     * @return Target result
     * @brief Confirm if it is an annotation message.
     */
    boolean isAnnotationMsg(String strCode) {
        boolean bRet = false;
        // Split the message ID into its parts.
        String[] strSplitCode = strCode.split("/");
        // Only IDs with exactly three parts are looked at. Example: "20/525/7" gives "20525",
        // which matches STR_JA_ANNOTATION.
        if ((SN2MsgMdlMacro.KEY_NUM == strSplitCode.length)) {
            // Connect the first part and the Module ID.
            String strChkCode = strSplitCode[SN2MsgMdlMacro.KEY_FUNC_CODE].concat(strSplitCode[SN2MsgMdlMacro.KEY_MOD_ID]);
            // Compare with the annotation message IDs hh/mm
            for (int iChk = 0; iChk < STR_JA_ANNOTATION.length; iChk++) {
                if (strChkCode.equals(STR_JA_ANNOTATION[iChk])) {
                    bRet = true;
                    break;
                }
            }
        }
        return bRet;
    }

    /**
     * @brief DBInit Process.
     * @throws SN2MsgCtrlException CSV Load / Bulk update process failed
     */
    public void initDB() throws SN2MsgCtrlException {
        SN2MsgCtrlException ctrlExp = null;
        SN2MsgMdlMain model = SN2MsgMdlMain.getInstance();
        // The tables are reset first. If loading fails later, the DB is left partly filled with
        // the batches already written.
        if (model.initAllTables(m_StrDbName)) {
            try {
                // Array of All table records, written in batches of MAX_REC_NUM.
                ArrayList<SN2MsgMdlAllData> alSetMsg = new ArrayList<SN2MsgMdlAllData>();
                // Each message type has its own class & inherited class.

                // Get CSV Message list.
                SN2MsgCtrlInitdbMessage initMsg = new SN2MsgCtrlInitdbMessage(m_StrPath);
                HashMap<String, SN2MsgMdlMsgData> hashMsg = initMsg.getMessageData();
                // The Message CSV's ID list is the master list; IDs found only in the Measure,
                // Icon or Behavior CSVs are never written.
                ArrayList<String> alMsgId = initMsg.getAlMsgList();
                SN2MsgLogger.getLogger().info("Number of CSV Message count:".concat(
                        String.valueOf(alMsgId.size())));
                // Obtain subclass CSV.
                SN2MsgCtrlInitdbMeasure initMsr = new SN2MsgCtrlInitdbMeasure(m_StrPath);
                HashMap<String, SN2MsgMdlMsgData> hashMsr = initMsr.getMessageData();
                SN2MsgCtrlInitdbIcon initIcn = new SN2MsgCtrlInitdbIcon(m_StrPath);
                HashMap<String, SN2MsgMdlMsgData> hashIcn = initIcn.getMessageData();
                SN2MsgCtrlInitdbBehavior initBhv = new SN2MsgCtrlInitdbBehavior(m_StrPath);
                HashMap<String, SN2MsgMdlMsgData> hashBhv = initBhv.getMessageData();

                // Set the All table.
                for (int iIdx = 0; iIdx < alMsgId.size(); iIdx++) {
                    String strIdx = alMsgId.get(iIdx);
                    SN2MsgMdlAllData addRecord = new SN2MsgMdlAllData();
                    // Set the index object.
                    SN2MsgMdlMsgIdxData msgIdxTmp = new SN2MsgMdlMsgIdxData();
                    msgIdxTmp.setStrMsgId(strIdx);
                    // Clear the OEM/Disregard flags.
                    msgIdxTmp.setBitDisregardOem((short) 0);
                    // Rsv flag off.
                    msgIdxTmp.setBRsv(false);
                    // Annotation corresponding message ID hh/mm
                    if (isAnnotationMsg(strIdx)) {
                        msgIdxTmp.setAnnotation(SN2MsgMdlMacro.ANNOTATION_ON);
                    } else {
                        msgIdxTmp.setAnnotation(SN2MsgMdlMacro.ANNOTATION_OFF);
                    }
                    addRecord.setMsgIdx(msgIdxTmp);
                    // Add the message object. (If acquisition fails, only set the message ID)
                    SN2MsgMdlMsgData msgTmp = hashMsg.get(strIdx);
                    // A missing entry becomes a data object holding only the ID, so every record
                    // has all four parts set.
                    if (msgTmp == null) {
                        SN2MsgLogger.getLogger().warning("Message string has failed:".concat(strIdx));
                        msgTmp = new SN2MsgMdlMsgData();
                        msgTmp.setStrMsgId(strIdx);
                    }
                    addRecord.setMessage(msgTmp);
                    SN2MsgMdlMsgData msrTmp = hashMsr.get(strIdx);
                    if (msrTmp == null) {
                        SN2MsgLogger.getLogger().warning("Measure string has failed:".concat(strIdx));
                        msrTmp = new SN2MsgMdlMsgData();
                        msrTmp.setStrMsgId(strIdx);
                    }
                    addRecord.setMeasure(msrTmp);
                    SN2MsgMdlMsgData icnTmp = hashIcn.get(strIdx);
                    if (icnTmp == null) {
                        SN2MsgLogger.getLogger().warning("Icon string has failed:".concat(strIdx));
                        icnTmp = new SN2MsgMdlMsgData();
                        icnTmp.setStrMsgId(strIdx);
                    }
                    addRecord.setIcon(icnTmp);
                    SN2MsgMdlMsgData bhvTmp = hashBhv.get(strIdx);
                    if (bhvTmp == null) {
                        SN2MsgLogger.getLogger().warning("Behavior string has failed:".concat(strIdx));
                        bhvTmp = new SN2MsgMdlMsgData();
                        bhvTmp.setStrMsgId(strIdx);
                    }
                    addRecord.setBehavior(bhvTmp);

                    // Add record. If the maximum number of records is reached, bulk update. Initialize the array.
                    alSetMsg.add(addRecord);
                    // Batches are flushed at exactly 100 records. Example: 250 IDs give writes of
                    // 100 and 100 inside the loop, then 50 after it.
                    if ((MAX_REC_NUM == alSetMsg.size())) {
                        // Execute the bulk update.
                        model.makeRecords(m_StrDbName, alSetMsg);
                        // Initialize the array.
                        alSetMsg.clear();
                    }
                }
                // If records remain, perform the bulk update process again.
                if (alSetMsg.size() != 0) {
                    // Execute the bulk update.
                    model.makeRecords(m_StrDbName, alSetMsg);
                    // Initialize the array.
                    alSetMsg.clear();
                }
            } catch (SN2MsgCtrlException ctrExp) {
                SN2MsgLogger.getLogger().severe("Error reason:".concat(String.valueOf(ctrExp.getIErrorCode())));
                SN2MsgLogger.getLogger().severe(ctrExp.getMessage());
                // The exception is rethrown as it is, keeping its code, such as a CSV read failure
                // from a subclass.
                ctrlExp = ctrExp;
            } catch (Exception jvExp) {
                // Unexpected Java exception. Forcibly generate the ctrlExp.
                jvExp.printStackTrace();
                SN2MsgLogger.getLogger().severe(jvExp.getMessage());
                // The cause is not chained; only the message text is kept, and it can be null.
                ctrlExp = new SN2MsgCtrlException(jvExp.getMessage());
                ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
            }
        } else {
            // Initialization of the All table failed.
            SN2MsgLogger.getLogger().warning("DB initialize failed.DB:".concat(m_StrDbName));
            ctrlExp = new SN2MsgCtrlException("DB initialize failed.DB:".concat(m_StrDbName));
            ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_OPEN_DB);
        }
        if (ctrlExp != null) {
            throw ctrlExp;
        }
    }

}
