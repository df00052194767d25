/*
 * Bundles one index record carrying a message ID with four message records (message, measure,
 * icon, behavior) and orders bundles by that ID as text. toString exposes the ID and compareTo
 * compares those strings. resetCsvErrorCode asks makeErrCode to strip the leading zeros from the
 * error part of the ID. It then writes the same string into the index record and all four message
 * records, so the five stay keyed alike. All five must be set before that call.
 */
package lanvivan.sn2msg.model.data;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;

/************************************/
/**    SN形式用のキーを持つ構造体    */
/************************************/
public class SN2MsgMdlAllData implements Comparable
{
    /** 個々のエラーデータ */
    private SN2MsgMdlMsgIdxData  m_MsgIdx    = null;    /**< レコード差異ID */

    /** メッセージ・アドバイス用構造体 */
    private SN2MsgMdlMsgData     m_Message   = null;     /**< メッセージ */
    /**
     * These three, like m_Message, receive the rewritten ID in resetCsvErrorCode and must not be
     * null when it runs.
     */
    private SN2MsgMdlMsgData     m_Measure   = null;     /**< 対処法 */
    private SN2MsgMdlMsgData     m_Icon      = null;     /**< アイコン */
    private SN2MsgMdlMsgData     m_Behavior  = null;     /**< 振る舞い */

    /**
     * m_Messageを取得する。
     * @return m_Messageの値を戻す。
     */
    public SN2MsgMdlMsgData getMessage()
    {
        return m_Message;
    }

    /**
     * m_Messageを設定する。
     * @param message  m_Messageを設定する値。
     */
    public void setMessage(SN2MsgMdlMsgData message)
    {
        m_Message = message;
    }

    /**
     * m_Measureを取得する。
     * @return m_Measureの値を戻す。
     */
    public SN2MsgMdlMsgData getMeasure()
    {
        return m_Measure;
    }

    /**
     * m_Measureを設定する。
     * @param measure  m_Measureを設定する値。
     */
    public void setMeasure(SN2MsgMdlMsgData measure)
    {
        m_Measure = measure;
    }

    /**
     * m_Iconを取得する。
     * @return m_Iconの値を戻す。
     */
    public SN2MsgMdlMsgData getIcon()
    {
        return m_Icon;
    }

    /**
     * m_Iconを設定する。
     * @param icon  m_Iconを設定する値。
     */
    public void setIcon(SN2MsgMdlMsgData icon)
    {
        m_Icon = icon;
    }

    /**
     * m_Behaviorを取得する。
     * @return m_Behaviorの値を戻す。
     */
    public SN2MsgMdlMsgData getBehavior()
    {
        return m_Behavior;
    }

    /**
     * m_Behaviorを設定する。
     * @param behavior  m_Behaviorを設定する値。
     */
    public void setBehavior(SN2MsgMdlMsgData behavior)
    {
        m_Behavior = behavior;
    }

    /**************************************************************/
    /**    toString                                              */
    /**************************************************************/
    @Override
    public String toString()
    {
        // Falls back to Object's text when no index record or ID is set, so compareTo always has a
        // string to compare.
        if (   (null != m_MsgIdx)
            && (null != m_MsgIdx.getStrMsgId()) ) {
            return m_MsgIdx.getStrMsgId();
        } else {
            return super.toString();
        }
    }

    /**************************************************************/
    /**    getMsgIdx                                             */
    /**************************************************************/
    public SN2MsgMdlMsgIdxData getMsgIdx()
    {
        return m_MsgIdx;
    }

    /**************************************************************/
    /**    setMsgIdx                                             */
    /**************************************************************/
    public void setMsgIdx(SN2MsgMdlMsgIdxData msgIdx)
    {
        m_MsgIdx = msgIdx;
    }

    /**************************************************************/
    /**    CSVのエラーコードを変更する。                         */
    /**************************************************************/
    public void resetCsvErrorCode()
    {
        // An empty result means makeErrCode rejected the ID and logged a warning, and then no
        // record changes. A non-numeric error part throws inside makeErrCode, also before any
        // record changes.
        String strChg = makeErrCode(m_MsgIdx.getStrMsgId());
        if (!strChg.isEmpty()) {
            // Each record checks the part count again and keeps its old ID if the new one does not
            // split into KEY_NUM parts.
            m_MsgIdx.changeStrMsgIdForCsv(strChg);
            m_Message.changeStrMsgIdForCsv(strChg);
            m_Measure.changeStrMsgIdForCsv(strChg);
            m_Icon.changeStrMsgIdForCsv(strChg);
            m_Behavior.changeStrMsgIdForCsv(strChg);
        }
    }

    /**************************************************************/
    /**    エラーコードを生成（エラー番号の先頭0を除いた形式）   */
    /**************************************************************/
    public String makeErrCode(String strCode)
    {
        String strSplit[] = strCode.split("/");
        StringBuffer strRet = new StringBuffer();
        if (SN2MsgMdlMacro.KEY_NUM == strSplit.length) {
            // The function and module parts are copied as text, keeping their zeros; only the
            // error part is reparsed. Function 001, module 02 and error 000034 give 001/02/34.
            strRet.append(strSplit[SN2MsgMdlMacro.KEY_FUNC_CODE]);
            strRet.append("/");
            strRet.append(strSplit[SN2MsgMdlMacro.KEY_MOD_ID]);
            strRet.append("/");
            // parseInt drops leading zeros, so 000000 becomes 0. A non-numeric part throws
            // NumberFormatException.
            int iErrCode = Integer.parseInt(strSplit[SN2MsgMdlMacro.KEY_ERR_CODE]);
            strRet.append(iErrCode);
        } else {
            SN2MsgLogger.getLogger().warning("Invalid code:" + strCode);
        }

        return strRet.toString();
    }

    /**************************************************************/
    /**    Comparable                                            */
    /**************************************************************/
    @Override
    public int compareTo(Object o)
    {
        // A null argument yields -1. Padded IDs sort numerically, since 001/02/000009 precedes
        // 001/02/000010. After resetCsvErrorCode, 001/02/10 sorts before 001/02/9, because the
        // text is compared character by character.
        int iRet = -1;
        if (null != o) {
            iRet = this.toString().compareTo(o.toString());
        }

        return iRet;
    }
}
