package lanvivan.sn2msg.model.data;

import lanvivan.sn2msg.model.SN2MsgMdlMacro;

/**************************************************************/
/**    SN形式用のmessage.csvを読み込んだ構造体               */
/**************************************************************/
public class SN2MsgMdlMsgData implements SN2MsgMdlMacro
{
    /** メンバ変数 */
    String m_StrMsgId   = "";   /**< エラーID */
    /**
     * All text fields start as "" so getters never return null unless a setter is given null.
     */
    String m_StrHie_en  = "";   /**< HIE Display Name en_GB */
    String m_StrHie_ja  = "";   /**< HIE 表示名 ja_JP */
    String m_StrHij_en  = "";   /**< HIJ Display Message en_GB */
    String m_StrHij_ja  = "";   /**< HIJ 表示メッセージ ja_JP */
    String m_StrHpe_en  = "";   /**< HPE Display Name en_GB */
    String m_StrHpe_ja  = "";   /**< HPE 表示名 ja_JP */
    String m_StrHpj_en  = "";   /**< HPJ Display Message en_GB */
    String m_StrHpj_ja  = "";   /**< HPJ 表示メッセージ ja_JP */

    /**
     * m_StrHie_enを取得する。
     * @return m_StrHie_enの値を戻す。
     */
    public String getStrHie_en()
    {
        return m_StrHie_en;
    }

    /**
     * m_StrHie_enを設定する。
     * @param strHie_en  m_StrHie_enを設定する値。
     */
    public void setStrHie_en(String strHie_en)
    {
        m_StrHie_en = strHie_en;
    }

    /**
     * m_StrHie_jaを取得する。
     * @return m_StrHie_jaの値を戻す。
     */
    public String getStrHie_ja()
    {
        return m_StrHie_ja;
    }

    /**
     * m_StrHie_jaを設定する。
     * @param strHie_ja  m_StrHie_jaを設定する値。
     */
    public void setStrHie_ja(String strHie_ja)
    {
        m_StrHie_ja = strHie_ja;
    }

    /**
     * m_StrHij_enを取得する。
     * @return m_StrHij_enの値を戻す。
     */
    public String getStrHij_en()
    {
        return m_StrHij_en;
    }

    /**
     * m_StrHij_enを設定する。
     * @param strHij_en  m_StrHij_enを設定する値。
     */
    public void setStrHij_en(String strHij_en)
    {
        m_StrHij_en = strHij_en;
    }

    /**
     * m_StrHij_jaを取得する。
     * @return m_StrHij_jaの値を戻す。
     */
    public String getStrHij_ja()
    {
        return m_StrHij_ja;
    }

    /**
     * m_StrHij_jaを設定する。
     * @param strHij_ja  m_StrHij_jaを設定する値。
     */
    public void setStrHij_ja(String strHij_ja)
    {
        m_StrHij_ja = strHij_ja;
    }

    /**
     * m_StrHpe_enを取得する。
     * @return m_StrHpe_enの値を戻す。
     */
    public String getStrHpe_en()
    {
        return m_StrHpe_en;
    }

    /**
     * m_StrHpe_enを設定する。
     * @param strHpe_en  m_StrHpe_enを設定する値。
     */
    public void setStrHpe_en(String strHpe_en)
    {
        m_StrHpe_en = strHpe_en;
    }

    /**
     * m_StrHpe_jaを取得する。
     * @return m_StrHpe_jaの値を戻す。
     */
    public String getStrHpe_ja()
    {
        return m_StrHpe_ja;
    }

    /**
     * m_StrHpe_jaを設定する。
     * @param strHpe_ja  m_StrHpe_jaを設定する値。
     */
    public void setStrHpe_ja(String strHpe_ja)
    {
        m_StrHpe_ja = strHpe_ja;
    }

    /**
     * m_StrHpj_enを取得する。
     * @return m_StrHpj_enの値を戻す。
     */
    public String getStrHpj_en()
    {
        return m_StrHpj_en;
    }

    /**
     * m_StrHpj_enを設定する。
     * @param strHpj_en  m_StrHpj_enを設定する値。
     */
    public void setStrHpj_en(String strHpj_en)
    {
        m_StrHpj_en = strHpj_en;
    }

    /**
     * m_StrHpj_jaを取得する。
     * @return m_StrHpj_jaの値を戻す。
     */
    public String getStrHpj_ja()
    {
        return m_StrHpj_ja;
    }

    /**
     * m_StrHpj_jaを設定する。
     * @param strHpj_ja  m_StrHpj_jaを設定する値。
     */
    public void setStrHpj_ja(String strHpj_ja)
    {
        m_StrHpj_ja = strHpj_ja;
    }

    /**
     * m_StrMsgIdを取得する。
     * @return m_StrMsgIdの値を戻す。
     */
    public String getStrMsgId()
    {
        return m_StrMsgId;
    }

    /**
     * m_StrMsgIdを設定する。
     * @param strMsgId  m_StrMsgIdを設定する値。
     */
    public void setStrMsgId(String strMsgId)
    {
        // Throws NullPointerException on null input. Each field is parsed as a decimal number and
        // re-padded to 3, 2 and 6 digits. Example: "1/2/345" gives "001/02/000345".
        String strKey[] = strMsgId.split("/");
        String strRet = "";
        int iErr = 0;
        int iFuncCode = 0;
        int iModId = 0;

        // Input without exactly three fields stores "" and discards any earlier ID. Non-numeric
        // fields throw NumberFormatException before the field changes.
        if (KEY_NUM == strKey.length) {
            iFuncCode = Integer.parseInt(strKey[KEY_FUNC_CODE]);
            iModId = Integer.parseInt(strKey[KEY_MOD_ID]);
            iErr = Integer.parseInt(strKey[KEY_ERR_CODE]);
            // Values wider than the pad width are kept at full width, not truncated. Negative
            // numbers keep their sign.
            strRet = String.format("%03d/%02d/%06d", iFuncCode, iModId, iErr);
        }

        m_StrMsgId = strRet;
    }

    /**
     * m_StrMsgIdをCSV仕様に沿って変更する。
     * @param strMsgId  変更後のMsgID。
     */
    public void changeStrMsgIdForCsv(String strMsgId)
    {
        // Unlike setStrMsgId, this keeps the text exactly as given with no re-padding. Null or
        // badly shaped input is ignored and the previous ID stays.
        if (null != strMsgId) {
            String strKey[] = strMsgId.split("/");
            if (KEY_NUM == strKey.length) {
                m_StrMsgId = strMsgId;
            }
        }
    }

    /**
     * toString
     */
    @Override
    public String toString()
    {
        // m_StrMsgId starts as "" and setStrMsgId never stores null, so this returns the ID,
        // possibly "", in normal use.
        if (null != m_StrMsgId) {
            return m_StrMsgId;
        } else {
            return super.toString();
        }
    }
}
