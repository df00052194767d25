package lanvivan.sn2msg.controller.makexml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Level;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlFuncIdData;
import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlGrpData;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

/**
 * Create Japanese HIJ/HPJ message XML file.
 */
public class SN2MsgCtrlMakexmlOutput_HIJ implements SN2MsgCtrlMakexmlMacro {
    /**
     * Output folder; the file name from getFileName() is appended to it in outputXML, so
     * subclasses only change the name and the columns read.
     */
    String m_StrPath = null;
    ArrayList<SN2MsgCtrlMakexmlGrpData> m_AlGrp = null;
    /**
     * Counts only the messages written, not the skipped reserved or OEM-disregarded ones, and is
     * logged once in outputXML even when writing fails.
     */
    int m_OutputMsgCnt = 0;

    /**
     * Product list for User Guide Name replacement.
     */
    String[] m_UserGuideName = new String[0];

    // XML tags.
    public static final String STR_TAG_CHAPTER_JA = "<chapter>";
    public static final String STR_TAG_CHAPTER_END = "</chapter>";
    public static final String STR_TAG_VARIABLELIST = "<variablelist>";
    public static final String STR_TAG_VARIABLELIST_END = "</variablelist>";
    public static final String STR_TAG_VARLISTENTRY = "<varlistentry>";
    public static final String STR_TAG_VARLISTENTRY_END = "</varlistentry>";
    public static final String STR_TAG_TERM = "<term>";
    public static final String STR_TAG_TERM_END = "</term>";
    public static final String STR_TAG_NOTE = "<note>";
    public static final String STR_TAG_NOTE_END = "</note>";

    // XML strings.
    public static final String STR_GRPTITLE_JA = "メッセージ(部位コードグループ%snnn)";
    public static final String STR_ABS_JA = "ここでは、部位コード%sから%sまでのメッセージを示しています。";
    public static final String STR_ABS_ONEPART_JA = "ここでは、部位コード%sのメッセージを示しています。";
    public static final String STR_SCT_TITLE_JA = "部位コード%s";
    public static final String STR_ICN_FORMAT = "（%s）";
    public static final String STR_SPACE = " ";
    public static final String STR_NA = "";
    public static final String STR_ANNOTATION = "メモ：日本語表記は参考です。実際のメッセージは英語で表示されます。";
    public static final String STR_MEASURE_EXP = "対処方法：";

    /**
     * Constructor.
     * 
     * @param strPath
     *            Path for output.
     * @param alGrp
     *            Group data.
     * @param alUgNameRow
     *            Product list.
     */
    public SN2MsgCtrlMakexmlOutput_HIJ(String strPath, ArrayList<SN2MsgCtrlMakexmlGrpData> alGrp, ArrayList<String[]> alUgNameRow) {
        // The product table is built here, so convertString uses a fixed list for the whole run; a
        // subclass changes the columns through the overridden getters, not by filling
        // m_UserGuideName later.
        m_StrPath = strPath;
        m_AlGrp = alGrp;
        makeUserGuideName(alUgNameRow);
    }

    /**
     * Map number of column from the product list.
     * 
     * @return Column for English.
     */
    int getUgNameColumn_EN() {
        return COL_UG_NAME_LIST_HIJ_EN;
    }

    /**
     * Map number of column from the product list.
     * 
     * @return Column for Japanese.
     */
    int getUgNameColumn_JA() {
        return COL_UG_NAME_LIST_HIJ_JA;
    }

    /**
     * Create local table for product list.
     * 
     * @param alUgNameRow
     *            Input data.
     */
    void makeUserGuideName(ArrayList<String[]> alUgNameRow) {
        ArrayList<String> alTmp = new ArrayList<String>();
        for (int iRow = 0; iRow < alUgNameRow.size(); iRow++) {
            String[] strRow = alUgNameRow.get(iRow);
            // Every row must have at least getUgNameColumn_JA()+1 columns (5 here, 6 in HPJ), or
            // the index throws; empty cells are skipped so no blank name is ever matched.
            if (!strRow[getUgNameColumn_EN()].isEmpty()) {
                alTmp.add(strRow[getUgNameColumn_EN()]);
            }
            if (!strRow[getUgNameColumn_JA()].isEmpty()) {
                alTmp.add(strRow[getUgNameColumn_JA()]);
            }
        }
        // Copy from ArrayList to array.
        m_UserGuideName = alTmp.toArray(m_UserGuideName);
    }

    /**
     * Set output file name.
     * 
     * @return File name.
     */
    String getFileName() {
        return "pdf-hitachi.xml";
    }

    /**
     * Map English message column.
     * 
     * @param mdlData
     *            Data.
     * @return English message.
     */
    String getMessageString_EN(SN2MsgMdlAllData mdlData) {
        return mdlData.getMessage().getStrHij_en();
    }

    /**
     * Map English measure column.
     * 
     * @param mdlData
     *            Data.
     * @return English measure.
     */
    String getMeasureString_EN(SN2MsgMdlAllData mdlData) {
        return mdlData.getMeasure().getStrHij_en();
    }

    /**
     * Map Japanese message column.
     * 
     * @param mdlData
     *            Data.
     * @return Japanese message.
     */
    String getMessageString_JA(SN2MsgMdlAllData mdlData) {
        return mdlData.getMessage().getStrHij_ja();
    }

    /**
     * Map Japanese measure column.
     * 
     * @param mdlData
     *            Data.
     * @return Japanese measure.
     */
    String getMeasureString_JA(SN2MsgMdlAllData mdlData) {
        return mdlData.getMeasure().getStrHij_ja();
    }

    /**
     * Map Icon column.
     * 
     * @param mdlData
     *            Data.
     * @return English icon.
     */
    String getIconString(SN2MsgMdlAllData mdlData) {
        return mdlData.getIcon().getStrHij_en();
    }

    /**
     * Map position for OEM check.
     * 
     * @return OEM check position.
     */
    int getOemChkPos() {
        return SN2MsgMdlMacro.DSRG_OEM_IDX_HIJ;
    }

    /**
     * Check if the record is should be disregarded.
     * 
     * @param msgIdx
     *            Message index.
     * @return true if OEM requires disregards.
     */
    boolean isDisregardOem(SN2MsgMdlMsgIdxData msgIdx) {
        // Bit position per output variant: 1 here, 3 in HPJ, so one disregard flag set can
        // suppress a message in one document but not another.
        boolean bRet = msgIdx.getBitDisregardOem().get(getOemChkPos());
        return bRet;
    }

    /**
     * Mapped language.
     * 
     * @return Language string.
     */
    String getLanguage() {
        return "ja";
    }

    /**
     * Output XML header.
     * 
     * @param bufWr
     *            Buffer.
     * @throws Exception
     *             Output error.
     */
    void makeXMLHeader(BufferedWriter bufWr) throws Exception {
        // Set header.
        bufWr.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        bufWr.write("\n");
        bufWr.write("<!DOCTYPE book PUBLIC \"-//Hitachi Data Systems//DTD DocBook XML V4.2-Based Subset HiCommand Manual V1.0//EN\" \"hdsman.dtd\">");
        bufWr.write("\n");
        bufWr.write(String.format("<book lang=\"%s\">", getLanguage()));
        bufWr.write("\n");
    }

    /**
     * Output XML footer.
     * 
     * @param bufWr
     *            Buffer.
     * @throws Exception
     *             Output error.
     */
    void makeFooter(BufferedWriter bufWr) throws Exception {
        bufWr.write("</book>");
        bufWr.write("\n");
    }

    /**
     * Make title string from function code.
     * 
     * @param strStartFuncCode
     *            Function code string.
     * @return Title string.
     */
    String getGrpTitle(String strStartFuncCode) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("<title>");
        // Takes the first two characters of the start code, so "ABC01" becomes group "AB"; a code
        // shorter than 2 characters throws.
        strBuf.append(String.format(STR_GRPTITLE_JA, strStartFuncCode.substring(FUNCID_START, FUNCID_END)));
        strBuf.append("</title>");

        return strBuf.toString();
    }

    /**
     * Make Abstract string from start and end strings.
     * 
     * @param strSt
     *            Start string.
     * @param strEnd
     *            End string.
     * @return Abstract string.
     */
    String getAbstract(String strSt, String strEnd) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("<abstract>");
        strBuf.append("<para>");
        // A group whose start and end codes are the same gets the single-code sentence instead of
        // a range "from X to Y".
        if (strSt.equals(strEnd)) {
            strBuf.append(String.format(STR_ABS_ONEPART_JA, strSt));
        } else {
            strBuf.append(String.format(STR_ABS_JA, strSt, strEnd));
        }
        strBuf.append("</para>");
        strBuf.append("</abstract>");

        return strBuf.toString();
    }

    /**
     * Trim Icon string.
     *
     * @param strIcon
     *            Iconstring.
     * @return Trimmed string.
     */
    String trimIconString(String strIcon) {
        String strRet = STR_NA;

        if (strIcon.length() != 0) {
            // Only the first letter is kept and put in full-width brackets, e.g. "WARNING" becomes
            // "（W）"; an empty icon gives no text at all.
            strRet = strIcon.substring(ICON_START, ICON_END);
            // If "INFORMATION", use lower case for the first letter.
            if (strIcon.equals("INFORMATION")) {
                strRet = strRet.toLowerCase();
            }
            strRet = String.format(STR_ICN_FORMAT, strRet);
        }

        return strRet;
    }

    /**
     * Check if the string should be inserted into the Itemized List.
     * 
     * @param strRow
     *            Check string.
     * @return true if the string should be inserted into the Itemized List.
     */
    boolean isItemizedMsg(String strRow) {
        // True only for a single or double leading dash followed by text; a lone "-", "---" and
        // longer runs are treated as plain text, not list items.
        boolean bRet = true;

        // Look for "-" charactor at head.
        if (strRow.startsWith("-")) {
            // Escape when it is continuous, or when it is the dash alone.
            if (strRow.startsWith("---") || 1 == strRow.length()) {
                bRet = false;
            }
        } else {
            bRet = false;
        }

        return bRet;
    }

    /**
     * Convert string for XML notation.
     * 
     * @param strMsg
     *            String.
     * @return Converted string.
     */
    public String convertString(String strMsg) {
        String strVarXml = "<replaceable>xxx</replaceable>";
        try {
            // Use full-width brackets for non-ASCII strings.
            String strAscii = new String(strMsg.getBytes(), "US-ASCII"); //$NON-NLS-1$
            if (!strMsg.equals(strAscii)) {
                strVarXml = "<replaceable>＜xxx＞</replaceable>";
            }
        } catch (Exception jvExp) {
            jvExp.printStackTrace();
        }

        // Escape XML characters.
        String strRet = SN2MsgCtrlMakexmlOutput_HIE.convertXmlString(strMsg);

        // Support User Guide Name. Escape this after escape for XML.
        strRet = SN2MsgCtrlMakexmlOutput_HIE.convertUserGuideName(strRet, m_UserGuideName);

        // Escape variables.
        strRet = SN2MsgCtrlMakexmlOutput_HIE.convertVariableString(strRet, strVarXml);

        return strRet;
    }

    /**
     * Normalize and Escape string for XML format.
     * 
     * @param strMsg
     *            String.
     * @param strMeasureTitle
     *            Title put before the first element.
     * @return Result string.
     * @throws Exception
     *             String error.
     */
    String makeString(String strMsg, String strMeasureTitle) throws Exception {
        StringBuffer strRet = new StringBuffer();

        String strTmp = convertString(strMsg);

        // Devide elements.
        String[] strElm = strTmp.split("\\\\\\\\n");

        // Set flag.
        boolean bItemizedList = false;
        // 最初に出力する要素か(先頭の空要素は飛ばすので iElm == 0 とは限らない)
        boolean bFirst = true;
        for (int iElm = 0; iElm < strElm.length; iElm++) {
            // Trim.
            String strElmTmp = strElm[iElm].trim();
            // Skip empty string.
            if (strElmTmp.length() == 0) {
                continue;
            }

            // Check if it should be devided.
            if (isItemizedMsg(strElmTmp) && 1 != strElmTmp.length()) {
                // Check if it is new list.
                if (!bItemizedList) {
                    // If the first element starts a list, put the Measure title in its own paragraph.
                    if (bFirst && strMeasureTitle.length() != 0) {
                        strRet.append("<para>");
                        strRet.append(strMeasureTitle);
                        strRet.append("</para>");
                        strRet.append("\n");
                    }
                    // If new Itemized list, make new list item tag.
                    strRet.append("<itemizedlist>");
                    bItemizedList = true;
                }
                // It is under Itemized list, add next item.
                strRet.append("<listitem>");
                // Delete header item charactor.
                strElmTmp = strElmTmp.replaceFirst("-", "");
            }

            // When it is first element, make Measure string.
            if (bFirst) {
                bFirst = false;
                if (bItemizedList) {
                    // If Itemized list is already started, don't insert Measure string.
                    strRet.append("<para>");
                    strRet.append(strElmTmp.trim());
                    strRet.append("</para>");
                } else {
                    // Insert both Measure string and Measure contents.
                    strRet.append("<para>");
                    strRet.append(strMeasureTitle);
                    strRet.append(strElmTmp.trim());
                    strRet.append("</para>");
                }
            } else {
                strRet.append("<para>");
                strRet.append(strElmTmp.trim());
                strRet.append("</para>");
            }
            // Uses the untrimmed-then-trimmed raw element so the close check matches the open
            // check; each opened listitem is closed here in the same pass.
            if (bItemizedList && isItemizedMsg(strElm[iElm].trim())) {
                // If Itemized List is working and next string is not Itemized List, finish the Itemized List.
                strRet.append("</listitem>");
                // The last element always closes an open list, so the output never leaves an
                // itemizedlist unclosed.
                if (strElm.length == iElm + 1) {
                    strRet.append("</itemizedlist>");
                    bItemizedList = false;
                } else {
                    // Judge next string.
                    String strNext = strElm[iElm + 1].trim();
                    // Empty next elements count as non-items, so a blank line between dashes ends
                    // the list and the following dash starts a new one.
                    if (!isItemizedMsg(strNext)) {
                        strRet.append("</itemizedlist>");
                        bItemizedList = false;
                    }
                }
            }
            strRet.append("\n");
        }
        return strRet.toString();
    }

    /**
     * Output message code.
     * 
     * @param bufWr
     *            Buffer.
     * @param mdlData
     *            Data.
     * @throws Exception
     *             XML error.
     */
    void makeCodeRow(BufferedWriter bufWr, SN2MsgMdlAllData mdlData) throws Exception {
        SN2MsgMdlMsgIdxData msgIdx = mdlData.getMsgIdx();
        // Split message id.
        String[] strCode = msgIdx.getStrMsgId().split("/");
        // 3-parts is valid message.
        if (strCode.length == SN2MsgMdlMacro.KEY_NUM) {
            bufWr.write(STR_TAG_TERM);
            // Combine 2 code.
            bufWr.write(strCode[SN2MsgMdlMacro.KEY_FUNC_CODE]);
            bufWr.write(strCode[SN2MsgMdlMacro.KEY_MOD_ID]);
            bufWr.write(STR_SPACE);
            bufWr.write(strCode[SN2MsgMdlMacro.KEY_ERR_CODE]);
            // Write icon.
            bufWr.write(trimIconString(getIconString(mdlData)));
            bufWr.write(STR_TAG_TERM_END);
            bufWr.write("\n");
        } else {
            // Invalid data found.
            SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException("Invalid parameter:" + mdlData.toString());
            ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
            throw ctrlExp;
        }
    }

    /**
     * Output Message string.
     * 
     * @param bufWr
     *            Buffer.
     * @param mdlData
     *            Data.
     * @throws Exception
     *             XML error.
     */
    void makeMessageRow(BufferedWriter bufWr, SN2MsgMdlAllData mdlData) throws Exception {
        // Check if Annotation Message.
        if (mdlData.getMsgIdx().isAnnotationMsg()) {
            bufWr.append("<para>");
            bufWr.append(STR_ANNOTATION);
            bufWr.append("</para>");
            bufWr.append("\n");
        }

        // Normalize Japanese Message String.
        bufWr.write(makeString(getMessageString_JA(mdlData), STR_NA));
        // Normalize English Message String.
        bufWr.write(makeString(getMessageString_EN(mdlData), STR_NA));
    }

    /**
     * Output Measure string.
     * 
     * @param bufWr
     *            Buffer.
     * @param mdlData
     *            Data.
     * @throws Exception
     *             XML error.
     */
    void makeMeasureRow(BufferedWriter bufWr, SN2MsgMdlAllData mdlData) throws Exception {
        String strJa = getMeasureString_JA(mdlData);
        String strEn = getMeasureString_EN(mdlData);

        // The English measure is written only when a Japanese one exists; with an empty Japanese
        // measure nothing is written at all.
        if (strJa.length() != 0) {
            bufWr.write(makeString(strJa, STR_MEASURE_EXP));
            if (strEn.length() != 0) {
                // It is already started, so add only Measure contents.
                String strEnMsr = makeString(strEn, STR_NA);
                // Trimmed so the trailing newline of the Japanese block is not repeated before the
                // English part.
                bufWr.write(strEnMsr.trim());
            }
        }
    }

    /**
     * Control for Message string.
     * 
     * @param bufWr
     *            Buffer.
     * @param mdlData
     *            Data.
     * @throws Exception
     *             XML error.
     */
    void makeMessageRows(BufferedWriter bufOut, SN2MsgMdlAllData mdlData) throws Exception {
        // 途中で失敗したメッセージのタグがファイルに残らないよう、1メッセージ分をまとめてから書き出す
        StringWriter strWr = new StringWriter();
        BufferedWriter bufWr = new BufferedWriter(strWr);
        bufWr.write(STR_TAG_VARIABLELIST);
        bufWr.write(STR_TAG_VARLISTENTRY);
        makeCodeRow(bufWr, mdlData);

        // Write Message and Measure.
        bufWr.write("<listitem>");
        makeMessageRow(bufWr, mdlData);
        makeMeasureRow(bufWr, mdlData);
        bufWr.write("</listitem>");
        bufWr.write(STR_TAG_VARLISTENTRY_END);
        bufWr.write(STR_TAG_VARIABLELIST_END);
        bufWr.write("\n");
        bufWr.flush();
        bufOut.write(strWr.toString());
    }

    /**
     * Get each Message.
     * 
     * @param bufWr
     *            Buffer.
     * @param funcIdData
     *            Function code and its message data.
     * @throws Exception
     *             XML error.
     */
    void makeFuncIdMessage(BufferedWriter bufWr, SN2MsgCtrlMakexmlFuncIdData funcIdData) throws Exception {
        bufWr.write("<section>");

        bufWr.write("<title>");
        bufWr.write(String.format(STR_SCT_TITLE_JA, funcIdData.getStrFuncId()));
        bufWr.write("</title>");
        bufWr.write("\n");

        for (int iFuncMsg = 0; iFuncMsg < funcIdData.getAlMsgList().size(); iFuncMsg++) {
            // Get each message model.
            SN2MsgMdlAllData mdlData = funcIdData.getAlMsgList().get(iFuncMsg);
            // A failing message is logged and skipped; the section still closes, and nothing of that
            // message is written.
            try {
                // Disregard when OEM requests.
                if (isDisregardOem(mdlData.getMsgIdx())) {
                    continue;
                }
                // Check if it is reserved.
                if (mdlData.getMsgIdx().getBRsv()) {
                    continue;
                }
                // Make each message.
                makeMessageRows(bufWr, mdlData);
                m_OutputMsgCnt++;
            } catch (Exception jvExp) {
                SN2MsgLogger.getLogger().warning("XML output failed:" + mdlData.toString());
                SN2MsgLogger.getLogger().warning(jvExp.toString());
                SN2MsgLogger.getLogger().warning(jvExp.getMessage());
            }
        }
        bufWr.write("</section>");

        bufWr.write("\n");
    }

    /**
     * Get Group.
     * 
     * @param bufWr
     *            Buffer.
     * @param grpData
     *            Model data.
     * @param iCnt
     *            Count.
     * @throws Exception
     *             XML error.
     */
    void makeGrpMessage(BufferedWriter bufWr, SN2MsgCtrlMakexmlGrpData grpData, int iCnt) throws Exception {
        // Title.
        bufWr.write(STR_TAG_CHAPTER_JA);
        bufWr.write("\n");

        // Make group message.
        bufWr.write(getGrpTitle(grpData.getStrStartFuncId()));
        bufWr.write("\n");

        // Make abstract.
        bufWr.write(getAbstract(grpData.getStrStartFuncId(), grpData.getEndFuncId()));
        bufWr.write("\n");

        // Write each section.
        for (int iFunc = 0; iFunc < grpData.getAlFuncIdList().size(); iFunc++) {
            SN2MsgCtrlMakexmlFuncIdData funcIdData = grpData.getAlFuncIdList().get(iFunc);
            makeFuncIdMessage(bufWr, funcIdData);
        }
        bufWr.write(STR_TAG_CHAPTER_END);
        bufWr.write("\n");
    }

    /**
     * Control method to create XML output.
     * 
     * @throws SN2MsgCtrlException
     *             File write error.
     */
    public void outputXML() throws SN2MsgCtrlException {
        FileOutputStream flOut = null;
        OutputStreamWriter streamWr = null;
        BufferedWriter bufWr = null;

        String strPath = m_StrPath + File.separator + getFileName();

        SN2MsgCtrlException ctrlExp = null;
        try {
            // Instantiate a new file stream.
            flOut = new FileOutputStream(strPath);

            // Open file.
            streamWr = new OutputStreamWriter(flOut, Charset.forName(STR_UTF8));
            bufWr = new BufferedWriter(streamWr);

            // Write XML header.
            makeXMLHeader(bufWr);
            // Flushed after the header and after each group so text already built is on disk even
            // if a later group fails.
            bufWr.flush();

            // Write Group data from the beginning.
            for (int iMsg = 0; iMsg < m_AlGrp.size(); iMsg++) {
                // Write message data.
                makeGrpMessage(bufWr, m_AlGrp.get(iMsg), iMsg);
                bufWr.flush();
            }

            // Write footer.
            makeFooter(bufWr);
            bufWr.flush();
        } catch (Exception jvExp) {
            jvExp.printStackTrace();
            SN2MsgLogger.getLogger().log(Level.WARNING, "File write error", jvExp);
            // The failure is remembered, not thrown, so the finally block can close the streams
            // first; it is thrown after cleanup.
            ctrlExp = new SN2MsgCtrlException("File write error:" + jvExp.toString());
            ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
        } finally {
            try {
                if (bufWr != null) {
                    bufWr.flush();
                    // Closing the BufferedWriter also closes the wrapped streams; the separate
                    // flOut close covers a failure before bufWr was made.
                    bufWr.close();
                }
            } catch (Exception flExp) {
                flExp.printStackTrace();
                SN2MsgLogger.getLogger().log(Level.WARNING, "Buffer close failed.", flExp);
            }
            try {
                if (flOut != null) {
                    flOut.close();
                }
            } catch (Exception flExp) {
                flExp.printStackTrace();
                SN2MsgLogger.getLogger().log(Level.WARNING, "File close failed.", flExp);
            }
            SN2MsgLogger.getLogger().info("Output number of messages:" + m_OutputMsgCnt);
        }
        if (null != ctrlExp) {
            // Pass SN2MsgCtrlException as is.
            throw ctrlExp;
        }
    }
}
