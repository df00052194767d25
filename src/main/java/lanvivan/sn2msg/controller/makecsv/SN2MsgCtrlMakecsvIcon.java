/*
 * Writes the IconID part of each message record to CSV files by reusing the writer in
 * SN2MsgCtrlMakecsvMessage, whose makeCSV this class inherits. Its eight path methods cover each
 * pairing of variant (HIE, HIJ, HPE, HPJ) with language (EN, JA). Each path is the inherited
 * m_StrPath, the platform separator, "IconID_" and the pairing. getStringData selects the part of
 * each record that is written out. Because only the prefix differs from the Behavior and Measures
 * writers, all of them can share one output directory without overwriting each other's files.
 */
package lanvivan.sn2msg.controller.makecsv;

import java.io.File;
import java.util.ArrayList;

import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;

/**
 * Snmp2Msginv3用CSVファイル作成コントローラの<BR>
 * 「メッセージ識別子(アイコンID)」情報のCSVファイル作成をするクラス
 */
public class SN2MsgCtrlMakecsvIcon extends SN2MsgCtrlMakecsvMessage {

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
	public SN2MsgCtrlMakecsvIcon(String strPath,
			ArrayList<SN2MsgMdlAllData> alMdlData, boolean bRsv)
			throws SN2MsgCtrlException {

		// No checks are made here; the path, the record list and the flag are handed straight to
		// the parent constructor, which may throw.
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

		return m_StrPath + File.separator + "IconID_"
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

		return m_StrPath + File.separator + "IconID_"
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

		return m_StrPath + File.separator + "IconID_"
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

		return m_StrPath + File.separator + "IconID_"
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

		return m_StrPath + File.separator + "IconID_"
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

		return m_StrPath + File.separator + "IconID_"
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
		// For example, with m_StrPath "data" and separator "\", this gives
		// "data\IconID_HPJ_EN.csv".
		return m_StrPath + File.separator + "IconID_"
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
		return m_StrPath + File.separator + "IconID_"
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

		// Yields the icon part of the record as a SN2MsgMdlMsgData; unlike the parent writer, this
		// one does not use the record's other parts.
		return mdlMsgData.getIcon();
	}
}
