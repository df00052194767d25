/*
 * Holds one message's index entry: its ID, a reserve flag, OEM targets to disregard, a supported
 * revision and an annotation flag. setStrMsgId normalizes a slash-separated ID to zero-padded
 * widths. changeStrMsgIdForCsv later swaps in a prebuilt string after checking only its part
 * count. The disregard set is kept as a BitSet but can be read or written as a short mask. The
 * reserve flag is also exposed as a DATA_NORMAL or DATA_RSV short.
 */
package lanvivan.sn2msg.model.data;

import java.util.BitSet;

import lanvivan.sn2msg.model.SN2MsgMdlMacro;

/**************************************************************/
/**    SN形式用のmessage.idxを読み込んだ構造体               */
/**************************************************************/
public class SN2MsgMdlMsgIdxData implements SN2MsgMdlMacro
{
    /** SN仕様にあったメンバ変数 */
    String  m_StrMsgId  = "";           /**< MsgIDキー */
    boolean m_BRsv      = false;        /**< リザーブの状態 */
    /**
     * Replaced rather than merged by either setBitDisregardOem overload; must be non-null for
     * getDisregardOemBit.
     */
    BitSet  m_BitDisregardOem   = new BitSet(OEM_NUM);    /**< Disregard対象OEM形式 */
    int     m_ISupportRev       = 0;    /**< 対応リビジョン */
    /**
     * Only exactly ANNOTATION_ON makes isAnnotationMsg true; any other value counts as normal.
     */
    short   m_Annotation        = ANNOTATION_OFF;    /**< Annotation */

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
        // A null argument throws here. An ID whose part count differs from KEY_NUM is not kept:
        // the field becomes empty.
        String strKey[] = strMsgId.split("/");
        String strRet = "";
        int iErr = 0;
        int iFuncCode = 0;
        int iModId = 0;

        if (KEY_NUM == strKey.length) {
            iFuncCode = Integer.parseInt(strKey[KEY_FUNC_CODE]);
            iModId = Integer.parseInt(strKey[KEY_MOD_ID]);
            iErr = Integer.parseInt(strKey[KEY_ERR_CODE]);
            // Pads each part: function 1, module 2 and error 34 give 001/02/000034. A value wider
            // than its field keeps all its digits. A non-numeric part throws and leaves the old
            // ID.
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
        // Unlike setStrMsgId, this keeps the text unpadded and ignores null or a wrong part count.
        if (null != strMsgId) {
            String strKey[] = strMsgId.split("/");
            if (KEY_NUM == strKey.length) {
                m_StrMsgId = strMsgId;
            }
        }
    }

    /**
     * BRsvを取得する。
     * @return m_BRsvの値を戻す。
     */
    public boolean getBRsv()
    {
        return m_BRsv;
    }

    /**
     * Rsvを取得する。
     * @return m_BRsvの値を戻す。
     */
    public short getRsv()
    {
        short sRsv = DATA_NORMAL;
        if (m_BRsv) {
            sRsv = DATA_RSV;
        }
        return sRsv;
    }

    /**
     * BRsvを設定する。
     * @param rsv  m_BRsvを設定する値。
     */
    public void setBRsv(boolean rsv)
    {
        m_BRsv = rsv;
    }

    /**
     * BitDisregardOemを取得する。
     * @return m_BitDisregardOemの値を戻す。
     */
    public BitSet getBitDisregardOem()
    {
        // Returns the stored set itself, so the caller's changes alter this record.
        return m_BitDisregardOem;
    }

    /**
     * BitDisregardOemを取得する。
     * @return m_BitDisregardOemの値を戻す。
     */
    public short getDisregardOemBit()
    {
        // With only DSRG_OEM_IDX_HIJ set, the result is DSRG_OEM_BIT_HIJ alone; set bits at other
        // indexes are dropped.
        short sRet = 0;
        if (m_BitDisregardOem.get(DSRG_OEM_IDX_HIE))
        sRet |= DSRG_OEM_BIT_HIE;
        if (m_BitDisregardOem.get(DSRG_OEM_IDX_HIJ))
        sRet |= DSRG_OEM_BIT_HIJ;
        if (m_BitDisregardOem.get(DSRG_OEM_IDX_HPE))
        sRet |= DSRG_OEM_BIT_HPE;
        if (m_BitDisregardOem.get(DSRG_OEM_IDX_HPJ))
        sRet |= DSRG_OEM_BIT_HPJ;

        return sRet;
    }

    /**
     * BitDisregardOemを設定する。
     * @param bitDisregard  m_BitDisregardOemを設定する値。
     */
    public void setBitDisregardOem(BitSet bitDisregard)
    {
        // Keeps the caller's set by reference.
        m_BitDisregardOem = bitDisregard;
    }

    /**
     * BitDisregardOemをビット値から設定する。
     * @param sDisregard  m_BitDisregardOemに設定するビット値。
     */
    public void setBitDisregardOem(short sDisregard)
    {
        // A fresh set clears flags from earlier calls. This is the inverse of getDisregardOemBit,
        // and mask bits other than the four flags are ignored.
        BitSet bitOem =
            new BitSet(OEM_NUM);
        if ((sDisregard & DSRG_OEM_BIT_HIE) != 0)
        bitOem.set(DSRG_OEM_IDX_HIE);
        if ((sDisregard & DSRG_OEM_BIT_HIJ) != 0)
        bitOem.set(DSRG_OEM_IDX_HIJ);
        if ((sDisregard & DSRG_OEM_BIT_HPE) != 0)
        bitOem.set(DSRG_OEM_IDX_HPE);
        if ((sDisregard & DSRG_OEM_BIT_HPJ) != 0)
        bitOem.set(DSRG_OEM_IDX_HPJ);
        m_BitDisregardOem = bitOem;
    }

    /**
     * ISupportRevを取得する。
     * @return m_ISupportRevの値を戻す。
     */
    public int getISupportRev()
    {
        return m_ISupportRev;
    }

    /**
     * ISupportRevを設定する。
     * @param supportRev  m_ISupportRevを設定する値。
     */
    public void setISupportRev(int supportRev)
    {
        m_ISupportRev = supportRev;
    }

    /**
     * Annotationを取得する。
     * @return m_Annotationの値を戻す。
     */
    public short getAnnotation()
    {
        return m_Annotation;
    }

    /**
     * Annotationを設定する。
     * @param sAnnotation  m_Annotationを設定する値。
     */
    public void setAnnotation(short sAnnotation)
    {
        m_Annotation = sAnnotation;
    }

    /**
     * Annotation通知か確認する
     * @return true=Annotation通知、false=通常
     */
    public boolean isAnnotationMsg()
    {
        boolean bRet = false;
        if (m_Annotation == ANNOTATION_ON) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * toString
     */
    @Override
    public String toString()
    {
        if (null != m_StrMsgId) {
            return m_StrMsgId;
        } else {
            return super.toString();
        }
    }
}
