/*
 * Models a group of function-ID holders that begins at a stored start ID. The end ID is not
 * stored; it is read from whichever holder was appended last, so it moves as addFuncIdList grows
 * the list. setAlFuncIdList replaces the list, and later appends and end-ID lookups then work on
 * the caller's list.
 */
package lanvivan.sn2msg.controller.makexml.data;

import java.util.ArrayList;

import lanvivan.sn2msg.SN2MsgLogger;

/**
 * 機能ID毎のグループデータ.
 * 「大カテゴリの開始ID～小カテゴリの終了ID」のグループがあった場合に
 * そのグループの間の全機能IDを保持
 *
 */
public class SN2MsgCtrlMakexmlGrpData {

    /**
     * コンストラクタ.
     */
    public SN2MsgCtrlMakexmlGrpData() {
        m_AlFuncIdList = new ArrayList<SN2MsgCtrlMakexmlFuncIdData>();
    }

    String m_StrStartFuncId = "";

    /**
     * 開始IDを取得します.
     *  (グループ）開始ID取得
     * @return　開始ID
     */
    public String getStrStartFuncId() {
        return m_StrStartFuncId;
    }

    /**
     * 開始IDを設定します.
     * @param strStartFuncId : 対象の開始ID
     */
    public void setStrStartFuncId(String strStartFuncId) {
        m_StrStartFuncId = strStartFuncId;
    }

    /**
     * 終了IDを取得します.
     * (グループ）終了ID取得
     * @return  終了ID
     */
    public String getEndFuncId() {
        // An empty list gives an empty string, not null; with holders A, B and C added in that
        // order, the result is C's ID.
        String strRet = "";
        if (m_AlFuncIdList.size() != 0) {
            SN2MsgCtrlMakexmlFuncIdData funcTmp = m_AlFuncIdList.get(m_AlFuncIdList.size() - 1);
            strRet = funcTmp.getStrFuncId();
        }
        return strRet;
    }

    ArrayList<SN2MsgCtrlMakexmlFuncIdData> m_AlFuncIdList;

    /**
     * 開始,終了IDの間に存在するIDリストを取得します.
     * @return  ID リスト
     */
    public ArrayList<SN2MsgCtrlMakexmlFuncIdData> getAlFuncIdList() {
        return m_AlFuncIdList;
    }

    /**
     * 開始,終了IDの間に存在するIDリストを設定します.
     * @param alFuncIdList : 対象のIDのリスト
     */
    public void setAlFuncIdList(ArrayList<SN2MsgCtrlMakexmlFuncIdData> alFuncIdList) {
        // The list must not be null, because addFuncIdList and getEndFuncId use it without a
        // check.
        this.m_AlFuncIdList = alFuncIdList;
    }

    /**
     * 新たな保管場所を追加します.
     * @param funcId : 新たに作成した保管場所
     */
    public void addFuncIdList(SN2MsgCtrlMakexmlFuncIdData funcId) {
        // A null holder is logged as severe and dropped, so this method never puts null into the
        // list.
        if (funcId != null) {
            m_AlFuncIdList.add(funcId);
        } else {
            SN2MsgLogger.getLogger().severe("Parameter Error(null).");
        }
    }

    @Override
    public String toString() {
        return m_StrStartFuncId;
    }
}
