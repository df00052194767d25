/*
 * Checks an output directory and a list of message records, then writes all CSV outputs from that
 * list in a fixed sequence. The constructor rejects a null argument or a path that does not exist
 * by logging the problem and throwing SN2MsgCtrlException with an error code. As a result, any
 * instance that is built holds an existing path and a non-null list. makeCSV resets each record's
 * CSV error code, sorts the list in place, and then runs the message, Measure, IconID and Behavior
 * writers one after another over that same list.
 */
package lanvivan.sn2msg.controller.makecsv;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.controller.SN2MsgCtrlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;

/**
 * Snmp2Msginv3用CSVファイル作成コントローラのメインクラス
 */
public class SN2MsgCtrlMakecsvMain implements SN2MsgCtrlMacro {

	// private定義======================

	/**
	 * CSVファイルの出力先パス
	 */
	private String m_StrCsvPath = "";

	/**
	 * 現地調整定義有無論理型
	 */
	private boolean m_BRsv = false;

	/**
	 * MIBファイルデータのリスト
	 */
	private ArrayList<SN2MsgMdlAllData> m_AlMsgList = null;

	/**
	 * CSVファイル作成の際に呼び出される
	 * 
	 * @param strPath
	 *            CSVファイル作成先ファイルパス
	 * @param alMsg
	 *            メッセージデータリスト
	 * @param bRsv
	 *            現地調整定義有無 true:あり false:なし
	 */
	public SN2MsgCtrlMakecsvMain(String strPath,
			ArrayList<SN2MsgMdlAllData> alMsg, boolean bRsv)
			throws SN2MsgCtrlException {

		SN2MsgCtrlException ctrlExp = null;

		if (strPath != null && alMsg != null) {

			// A null path cannot reach this call because of the check above; only existence is
			// tested here.
			if (isValidPath(strPath) == true) {

				//ディレクトリ先妥当
				m_StrCsvPath = strPath;
				m_AlMsgList = alMsg;
				m_BRsv = bRsv;
			} else {

				//ディレクトリ先不正
				SN2MsgLogger.getLogger().severe(
						"Parameter error(path):" + strPath);

				ctrlExp = new SN2MsgCtrlException();
				ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INVALID_PATH);
				throw ctrlExp;
			}

		} else {

			//引数不正
			SN2MsgLogger.getLogger().severe("Parameter error(null).");
			ctrlExp = new SN2MsgCtrlException();
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INVALID_PARAM);
			throw ctrlExp;
		}
	}

	/**
	 * 指定パスが存在するかを判定する
	 * 
	 * @param strPath
	 *            判定対象パス
	 * @return 存在する場合true
	 */
	static boolean isValidPath(String strPath) {

		boolean bRet = true;

		try {

			if (strPath != null) {

				File tmpFile = new File(strPath);
				// exists() is false for a missing path; any exception raised here goes to the
				// catch below and also yields false.
				bRet = tmpFile.exists();
				
				if(!bRet) {
					
					SN2MsgLogger.getLogger().warning("Invalid file path:" + strPath);
				}
			} else {

				SN2MsgLogger.getLogger().warning("Invalid file path(null).");
				bRet = false;
			}
		} catch (Exception jvExp) {

			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().warning(jvExp.toString());
			bRet = false;
		}
		return bRet;
	}

	/**
	 * CSVファイル作成
	 * 
	 * @throws SN2MsgCtrlException
	 *             チェック時に発生
	 */
	public void makeCSV() throws SN2MsgCtrlException {

		if (m_AlMsgList != null) {

			for (int iChg = 0; iChg < m_AlMsgList.size(); iChg++) {

				final SN2MsgMdlAllData allData = m_AlMsgList.get(iChg);

				allData.resetCsvErrorCode();
			}

			// This reorders the caller's own list, because the field holds the same reference, so
			// all four writers see the records in the same order.
			Collections.sort(m_AlMsgList);

			final SN2MsgCtrlMakecsvMessage csvMessage = new SN2MsgCtrlMakecsvMessage(
					m_StrCsvPath, m_AlMsgList, m_BRsv);

			// If any writer throws SN2MsgCtrlException, the sequence stops there and the later
			// writers' files are not written.
			csvMessage.makeCSV();
			
			final SN2MsgCtrlMakecsvMeasure csvMeasure = new SN2MsgCtrlMakecsvMeasure(
					m_StrCsvPath, m_AlMsgList, m_BRsv);

			csvMeasure.makeCSV();
			
			final SN2MsgCtrlMakecsvIcon csvIcon = new SN2MsgCtrlMakecsvIcon(
					m_StrCsvPath, m_AlMsgList, m_BRsv);

			csvIcon.makeCSV();
			
			final SN2MsgCtrlMakecsvBehavior csvBehavior = new SN2MsgCtrlMakecsvBehavior(
					m_StrCsvPath, m_AlMsgList, m_BRsv);

			csvBehavior.makeCSV();
		}
	}
}
