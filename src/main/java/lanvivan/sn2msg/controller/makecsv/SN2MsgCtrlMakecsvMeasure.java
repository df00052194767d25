/*
 * Writes the Measures part of each message record to CSV files by reusing the writer in
 * SN2MsgCtrlMakecsvMessage, whose makeCSV is inherited unchanged. It provides eight output paths,
 * one for each pairing of variant (HIE, HIJ, HPE, HPJ) with language (EN, JA). Each path is built
 * as the inherited m_StrPath, the platform separator, "Measures_" and that pairing. getStringData
 * picks which part of each record goes into the files. SN2MsgCtrlMakecsvMain runs this writer
 * second, after the message writer and before the IconID and Behavior writers, on the same sorted
 * list.
 */
package lanvivan.sn2msg.controller.makecsv;

import java.io.File;
import java.util.ArrayList;

import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;

/**
 * Snmp2Msginv3用CSVファイル作成コントローラの<BR>
 * 「メッセージ識別子(Measureテキスト)」情報のCSVファイル作成をするクラス
 */
public class SN2MsgCtrlMakecsvMeasure extends SN2MsgCtrlMakecsvMessage {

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
	public SN2MsgCtrlMakecsvMeasure(String strPath,
			ArrayList<SN2MsgMdlAllData> alMdlData, boolean bRsv)
			throws SN2MsgCtrlException {

		// The arguments pass unchanged to the parent constructor, which is where any validation or
		// SN2MsgCtrlException arises.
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

		// The prefix here is plural "Measures_"; with m_StrPath "out" and separator "/", this
		// gives "out/Measures_HIE_EN.csv".
		return m_StrPath + File.separator + "Measures_"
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

		return m_StrPath + File.separator + "Measures_"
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

		return m_StrPath + File.separator + "Measures_"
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

		return m_StrPath + File.separator + "Measures_"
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

		return m_StrPath + File.separator + "Measures_"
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

		return m_StrPath + File.separator + "Measures_"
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
		return m_StrPath + File.separator + "Measures_"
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
		return m_StrPath + File.separator + "Measures_"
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

		// Returns the record's Measure part, so these files carry that text rather than the
		// message, IconID or Behavior parts.
		return mdlMsgData.getMeasure();
	}
}
