/*
 * Holds one function ID together with the message records gathered under it. Messages are appended
 * with addMsgList and read back through getAlMsgList, and toString returns the ID so the object is
 * shown by its ID.
 */
package lanvivan.sn2msg.controller.makexml.data;

import java.util.ArrayList;

import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;

/**
 * 出力エリアのID.
 *
 */
public class SN2MsgCtrlMakexmlFuncIdData {

    String m_StrFuncId = "";

    /**
     * コンストラクタ.
     */
    public SN2MsgCtrlMakexmlFuncIdData() {

        // The list is created here so addMsgList can append straight away without a null check.
        m_AlMsgList = new ArrayList<SN2MsgMdlAllData>();
    }

    /**
     * 機能IDを設定します.
     * @param strFunc : 対象の機能ID
     */
    public void setStrFuncId(String strFunc) {
        m_StrFuncId = strFunc;
    }

    /**
     * 機能IDを取得します.
     * @return  機能ID
     */
    public String getStrFuncId() {
        return m_StrFuncId;
    }

    ArrayList<SN2MsgMdlAllData> m_AlMsgList;
    // IDに属するデータのリスト

    /**
     * メッセージをリストに追加します.
     * @param allData : 対象のメッセージ
     */
    public void addMsgList(SN2MsgMdlAllData allData) {
        m_AlMsgList.add(allData);
    }

    /**
     * 全メッセージのリストを取得します.
     * @return  全メッセージのリスト
     */
    public ArrayList<SN2MsgMdlAllData> getAlMsgList() {
        // Returns the live list, not a copy, so changes made through it show up in this object.
        return m_AlMsgList;
    }

    @Override
    public String toString() {
        return m_StrFuncId;
    }
}
