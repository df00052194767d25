/*
 * Carries the shared state for one database session: the database name, the JDBC Connection, and
 * one control object each for the MESSAGE, MEASURE, ICON, BEHAVIOR and MSG_IDX tables. It only
 * stores what callers set. Every field starts as null, and nothing is opened, created or closed
 * here, so callers must set a value before reading it and remain responsible for the connection's
 * lifecycle. Each getter returns the same object that was set, so all code holding one command
 * shares its connection and table controllers.
 */
package lanvivan.sn2msg.model;

import java.sql.Connection;

import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlBehaviorTbl;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlIconTbl;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlMeasureTbl;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlMessageTbl;
import lanvivan.sn2msg.model.ctrl.SN2MsgMdlCtrlMsgIdxTbl;

/**
 *
 * コマンド関係のデータ保管.
 *
 */
public class SN2MsgMdlCommand {

    /**
     * Stays null until setStrDbName is called; this class does not fall back to a default name.
     */
    private String  m_StrDbName = null;                     // DB名称
    /**
     * Kept as given; this class neither checks whether the connection is open nor closes it.
     */
    private Connection m_Conn = null;                       // DBのコネクションを格納
    /**
     * Each table controller is a separate slot that callers fill; an unset slot reads back as
     * null.
     */
    private SN2MsgMdlCtrlMessageTbl m_CtrlMessage = null;   // MESSAGEテーブル用

    private SN2MsgMdlCtrlMeasureTbl m_CtrlMeasure = null;   // MEASUREテーブル用

    private SN2MsgMdlCtrlIconTbl m_CtrlIcon = null;         // ICONテーブル用

    private SN2MsgMdlCtrlBehaviorTbl m_CtrlBehavior = null; // BEHAVIORテーブル用

    private SN2MsgMdlCtrlMsgIdxTbl m_CtrlMsgIdx = null;     // MSGIDXテーブル用



    /**
     * MDLコンストラクタ.
     */
    public SN2MsgMdlCommand() { }


    /**
     * コネクション（DBへの経路）を取得します.
     * @return  コネクション
     */
    public Connection getConnection() {
        return m_Conn;
    }

    /**
     * コネクション（DBへの経路）を設定します.
     * @param conn : コネクション
     */
    public void setConnection(Connection conn) {
        // Replacing the connection here does not close the previous one, and the table controllers
        // keep whatever references they were built with.
        this.m_Conn = conn;
    }

    /**
     * MESSAGEテーブルの制御部を取得します.
     * @return  MESSAGEテーブルの制御部
     */
    public SN2MsgMdlCtrlMessageTbl getCtrlMessage() {
        return m_CtrlMessage;
    }

    /**
     * MESSAGEテーブルの制御部を設定します.
     * @param ctrlMessage : MESSAGEテーブルの制御部
     */
    public void setCtrlMessage(SN2MsgMdlCtrlMessageTbl ctrlMessage) {
        this.m_CtrlMessage = ctrlMessage;
    }

    /**
     * MEASUREテーブルの制御部を取得します.
     * @return  MEASUREテーブルの制御部
     */
    public SN2MsgMdlCtrlMeasureTbl getCtrlMeasure() {
        return m_CtrlMeasure;
    }

    /**
     * MEASUREテーブルの制御部を設定します.
     * @param ctrlMeasure : MEASUREテーブルの制御部
     */
    public void setCtrlMeasure(SN2MsgMdlCtrlMeasureTbl ctrlMeasure) {
        this.m_CtrlMeasure = ctrlMeasure;
    }

    /**
     * ICONテーブルの制御部を取得します.
     * @return  ICONテーブルの制御部
     */
    public SN2MsgMdlCtrlIconTbl getCtrlIcon() {
        return m_CtrlIcon;
    }

    /**
     * ICONテーブルの制御部を設定します.
     * @param ctrlIcon : ICONテーブルの制御部
     */
    public void setCtrlIcon(SN2MsgMdlCtrlIconTbl ctrlIcon) {
        this.m_CtrlIcon = ctrlIcon;
    }

    /**
     * BEHAVIORテーブルの制御部を取得します.
     * @return  BEHAVIORテーブルの制御部
     */
    public SN2MsgMdlCtrlBehaviorTbl getCtrlBehavior() {
        return m_CtrlBehavior;
    }

    /**
     * BEHAVIORテーブルの制御部を設定します.
     * @param ctrlBehavior : BEHAVIORテーブルの制御部
     */
    public void setCtrlBehavior(SN2MsgMdlCtrlBehaviorTbl ctrlBehavior) {
        this.m_CtrlBehavior = ctrlBehavior;
    }


    /**
     * DB名称を取得します.
     * @return  DB名称
     */
    public String getStrDbName() {
        return m_StrDbName;
    }

    /**
     * DB名称を設定します.
     * @param strDbName : DB名称
     */
    public void setStrDbName(String strDbName) {
        this.m_StrDbName = strDbName;
    }

    /**
     * MSGIDXテーブルの制御部を取得します.
     * @return  MSGIDXテーブルの制御部
     */
    public SN2MsgMdlCtrlMsgIdxTbl getCtrlMsgIdx() {
        return m_CtrlMsgIdx;
    }

    /**
     * MSGIDXテーブルの制御部を設定します.
     * @param ctrlMsgIdx : MSGIDXテーブルの制御部
     */
    public void setCtrlMsgIdx(SN2MsgMdlCtrlMsgIdxTbl ctrlMsgIdx) {
        this.m_CtrlMsgIdx = ctrlMsgIdx;
    }

}
