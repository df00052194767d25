/*
 * Writes the Behavior part of each message record to CSV files by reusing the writer in
 * SN2MsgCtrlMakecsvMessage. This class inherits makeCSV and does not redefine it. It supplies
 * eight output paths, one for each pairing of variant (HIE, HIJ, HPE, HPJ) with language (EN, JA),
 * and getStringData chooses which part of each record is written. Every file is named "Behavior_"
 * plus its pairing and sits directly under the inherited m_StrPath. That prefix keeps these files
 * apart from those of the other writers that SN2MsgCtrlMakecsvMain runs on the same directory.
 */
package lanvivan.sn2msg.controller.makecsv;

import java.io.File;
import java.util.ArrayList;

import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;

/**
 * Snmp2Msginv3用CSVファイル作成コントローラの<BR>
 * 「メッセージ識別子(Behaviorテキスト)」情報のCSVファイル作成をするクラス
 */
public class SN2MsgCtrlMakecsvBehavior extends SN2MsgCtrlMakecsvMessage {

	/**
	 * コンストラクタ
	 * 
	 * @param strPath
	 *            作成保存先
	 * @param alMdlData
	 *            メッセージリスト
	 * @param bRsv
	 *            現地調整定義の有無設定
	 * @throws SN2MsgCtrlException
	 */
	public SN2MsgCtrlMakecsvBehavior(String strPath,
			ArrayList<SN2MsgMdlAllData> alMdlData, boolean bRsv)
			throws SN2MsgCtrlException {

		// All three arguments are passed unchanged to the parent constructor, so any check on
		// them, and any SN2MsgCtrlException, comes from there.
		super(strPath, alMdlData, bRsv);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage.getFilePathHIE_EN
	 * ()
	 */
	public String getFilePathHIE_EN() {

		// With m_StrPath "out" on a platform whose separator is "/", this yields
		// "out/Behavior_HIE_EN.csv".
		return m_StrPath + File.separator + "Behavior_"
				+ "HIE_EN.csv";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage.getFilePathHIE_JA
	 * ()
	 */
	public String getFilePathHIE_JA() {

		return m_StrPath + File.separator + "Behavior_"
				+ "HIE_JA.csv";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage.getFilePathHIJ_EN
	 * ()
	 */
	public String getFilePathHIJ_EN() {

		return m_StrPath + File.separator + "Behavior_"
				+ "HIJ_EN.csv";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage.getFilePathHIJ_JA
	 * ()
	 */
	public String getFilePathHIJ_JA() {

		return m_StrPath + File.separator + "Behavior_"
				+ "HIJ_JA.csv";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage.getFilePathHPE_EN
	 * ()
	 */
	public String getFilePathHPE_EN() {

		return m_StrPath + File.separator + "Behavior_"
				+ "HPE_EN.csv";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage.getFilePathHPE_JA
	 * ()
	 */
	public String getFilePathHPE_JA() {

		return m_StrPath + File.separator + "Behavior_"
				+ "HPE_JA.csv";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage.getFilePathHPJ_EN
	 * ()
	 */
	public String getFilePathHPJ_EN() {
		return m_StrPath + File.separator + "Behavior_"
				+ "HPJ_EN.csv";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage.getFilePathHPJ_JA
	 * ()
	 */
	public String getFilePathHPJ_JA() {
		return m_StrPath + File.separator + "Behavior_"
				+ "HPJ_JA.csv";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * lanvivan.sn2msg.controller.makecsv.SN2MsgCtrlMakecsvMessage#getStringData
	 * (lanvivan.sn2msg.model.data.SN2MsgMdlAllData)
	 */
	public SN2MsgMdlMsgData getStringData(SN2MsgMdlAllData mdlMsgData) {

		// Returns the record's Behavior part; the same record hands its Measure and IconID parts
		// to the sibling writers.
		return mdlMsgData.getBehavior();
	}
}
