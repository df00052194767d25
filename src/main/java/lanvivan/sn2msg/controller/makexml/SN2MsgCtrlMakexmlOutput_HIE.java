package lanvivan.sn2msg.controller.makexml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Level;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlFuncIdData;
import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlGrpData;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

/**
 * XMLファイル出力クラス(HIE用)．
 *
 */
public class SN2MsgCtrlMakexmlOutput_HIE implements SN2MsgCtrlMakexmlMacro{
	/** XMLファイル出力ディレクトリ */
	String m_StrPath = null;
	/** グループリスト */
	ArrayList<SN2MsgCtrlMakexmlGrpData> m_AlGrp = null;
	/** 出力メッセージ数 */
	int m_OutputMsgCnt = 0;
	/** ユーザガイド名リスト */
	String[] m_UserGuideName = new String[0];

	/** HIE 見出しTag */
	public static final String STR_TAG_CHAPTER =
							"<chapter id=\"chap%03d\">";
	/** HIE 見出しTag終了 */
	public static final String STR_TAG_CHAPTER_END = "</chapter>";
	/** HIE 行Tag */
	public static final String STR_TAG_ROW = "<row>";
	/** HIE 行Tag終了 */
	public static final String STR_TAG_ROW_END = "</row>";
	/** HIE テーブルTag */
	public static final String STR_TAG_TABLE =
							"<table pgwide=\"1\">";
	/** HIE テーブルTag終了 */
	public static final String STR_TAG_TABLE_END = "</table>";
	/** HIE カラム数 */
	public static final String STR_TAG_TGRP =
							"<tgroup cols=\"5\">";
	/** HIE カラム数終了 */
	public static final String STR_TAG_TGRP_END = "</tgroup>";
	/** HIE カラム幅タグ */
	public static final String STR_TAG_COLSPEC =
							"<colspec colname=\"%d\" colwidth=\"%s\"/>";
	/** HIE ヘッダTag */
	public static final String STR_TAG_THEAD = "<thead>";
	/** HIE ヘッダTag終了 */
	public static final String STR_TAG_THEAD_END = "</thead>";
	/** HIE カラムTag */
	public static final String STR_TAG_ENTRY = "<entry>";
	/** HIE カラムTag終了 */
	public static final String STR_TAG_ENTRY_END = "</entry>";
	/** HIE DetailTag */
	public static final String STR_TAG_TBODY = "<tbody>";
	/** HIE DetailTag終了 */
	public static final String STR_TAG_TBODY_END = "</tbody>";
	/** グループ名Format */
	public static final String STR_GRPTITLE =
									"Message (part code group %snnn)";
	/** 概略説明Format1 */
	public static final String STR_ABS =
									"This chapter includes the error messages with the part code %s to %s.";
	/** 概略説明Format1 part Code一個限定*/
	public static final String STR_ABS_ONEPART =
			"This chapter includes the error messages with the part code %s.";
	/** 節見出しFormat */
	public static final String STR_SCT_TITLE =
									"Part code %s";
	/** テーブル見出しFormat */
	public static final String STR_TBL_TITLE =
									"Error codes (part code %s)";
	/** カラム part code */
	public static final String STR_COL_PART = "Part Code";
	/** カラム code */
	public static final String STR_COL_CODE = "Error Number";
	/** カラム メッセージ */
	public static final String STR_COL_MSG = "Error Message";
	/** カラム 対処 */
	public static final String STR_COL_MSR = "Recommended Action";
	/** カラム ICN */
	public static final String STR_COL_ICN = "Severity Level";
	/** カラム幅 */
	public static final String[] STR_COL_WIDTH = {
											"8*","10*","32*","39*","11*"
	};
	/** 各カラム */
	public static final String[] STR_COLS = {
											STR_COL_PART, STR_COL_CODE,
											STR_COL_MSG, STR_COL_MSR,
											STR_COL_ICN,
	};
	/** 該当なし(ユーザ対策) */
	public static final String STR_NA = "-";


	/**
	 * ヘッダ情報の出力.
	 * @param bufWr 出力ストリーム.
	 * @throws Exception 出力失敗.
	 */
	void makeXMLHeader(BufferedWriter bufWr) throws Exception {
		bufWr.write(
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				);
		bufWr.write("\n");

		bufWr.write(
	"<!DOCTYPE book PUBLIC \"-//Hitachi Data Systems//DTD DocBook XML V4.2-Based Subset HiCommand Manual V1.0//EN\" \"hdsman.dtd\">"
								);
		bufWr.write("\n");

		bufWr.write(String.format("<book lang=\"%s\">",
								getLanguage()));
		bufWr.write("\n");
	}
	/**
	 * フッタ情報の出力.
	 * @param bufWr 出力ストリーム.
	 * @throws Exception 出力失敗.
	 */
	void makeFooter(BufferedWriter bufWr) throws Exception {
		bufWr.write("</book>");
		bufWr.write("\n");
	}
	/**
	 * コンストラクタ.
	 * @param strPath XMLファイル出力ディレクトリ
	 * @param alGrp グループリスト
	 * @param alUgNameRow ユーザガイド名テーブルのリスト
	 */
	public SN2MsgCtrlMakexmlOutput_HIE(String strPath,
								ArrayList<SN2MsgCtrlMakexmlGrpData> alGrp,
								ArrayList<String[]> alUgNameRow) {
		// XMLファイル出力ディレクトリ設定.
		m_StrPath = strPath;
		// グループリスト
		m_AlGrp = alGrp;
		// ユーザガイド名リスト作成
		makeUserGuideName(alUgNameRow);
} // コンストラクタ
	/**
	 * ユーザマニュアル名を取得する位置を取得します(0開始).
	 * @return ユーザマニュアル名位置(0開始).
	 */
	int getUgNameColumn() { return COL_UG_NAME_LIST_HIE;}
	/**
	 * ユーザガイド名を格納します.
	 * @param alUgNameRow ユーザガイド名テーブルのリスト
	 */
	void makeUserGuideName(ArrayList<String[]> alUgNameRow) {
		ArrayList<String> alTmp = new ArrayList<String>();
		for(int iRow=0; iRow<alUgNameRow.size(); iRow++) {
			String []strRow = alUgNameRow.get(iRow);
			// Rows with an empty name are skipped. Each row must have an element at
			// getUgNameColumn().
			if(strRow[getUgNameColumn()].isEmpty() == false) {
				// ユーザガイド名が存在する場合．
				// Listに追加．
				alTmp.add(strRow[getUgNameColumn()]);
			}
		}
		// The list is copied into an array of exactly its size. With no names the array is empty
		// and no conversion is done.
		m_UserGuideName = alTmp.toArray(m_UserGuideName);
	}
	/**
	 * ファイル名を取得します.
	 * @return ファイル名
	 */
	String getFileName() {
		return "pdf-hds.xml";
	}
	/**
	 * SN2メッセージテキストを取得します(言語部分).
	 * @param mdlData SN2Model情報.
	 * @return SN2メッセージテキスト(言語部分)
	 */
	String getMessageString(SN2MsgMdlAllData mdlData) {
		return mdlData.getMessage().getStrHie_en();
	}
	/**
	 * 対処内容を取得します.
	 * @param mdlData SN2Model情報.
	 * @return 対処内容(言語部分)
	 */
	String getMeasureString(SN2MsgMdlAllData mdlData) {
		return mdlData.getMeasure().getStrHie_en();
	}
	/**
	 * 対処内容を取得します.
	 * @param mdlData SN2Model情報.
	 * @return 対処内容
	 */
	String makeMeasureString(SN2MsgMdlAllData mdlData) {
		String strRet = getMeasureString(mdlData);
		if (strRet.length() == 0) {
			// 対処内容が存在しない場合
			// "-"に置換.
			strRet =  STR_NA;
		}
		return strRet;
	}
	/**
	 * Icon名取得します.
	 * @param mdlData SN2Model情報.
	 * @return Icon名.
	 */
	String getIconString(SN2MsgMdlAllData mdlData) {
		return mdlData.getIcon().getStrHie_en();
	}
	/**
	 * OEに対してメッセージの表示非表示を行うフラグ位置情報取得.
	 * @return メッセージの表示非表示を行うフラグ位置情報.
	 */
	int getOemChkPos() { return SN2MsgMdlMacro.DSRG_OEM_IDX_HIE; }
	/**
	 * OEに対して出力しないメッセージか判断します.
	 * @param msgIdx メッセージIdx
	 * @return OEに対して出力しない場合:<i>true</i>
	 */
	boolean isDisregardOem(SN2MsgMdlMsgIdxData msgIdx) {
		boolean bRet = msgIdx.getBitDisregardOem().get(getOemChkPos());
		return bRet;
	}
	/**
	 * 言語取得します.
	 * @return 言語
	 */
	String getLanguage() { return "en";}
	/**
	 * ユーザガイド名を変換します.
	 * @param strMsg メッセージ.
	 * @param strUgName ユーザガイド名.
	 * @return 変換後のメッセージ.
	 */
	static String convertUserGuideName(String strMsg, String[] strUgName) {
		String strRet = strMsg;
		// ユーザガイド名をDocBook形式に変換.
		for(int iUg=0; iUg<strUgName.length; iUg++) {
			// The name is matched against text that has already been XML-escaped. A name
			// containing &, < or > only matches if it is stored in escaped form.
			if(-1 != strRet.indexOf(strUgName[iUg])) {
				StringBuffer strUg = new StringBuffer();
				strUg.append("<citetitle>");
				strUg.append(strUgName[iUg]);
				strUg.append("</citetitle>");
				try {
					// The guide name is used as a regex pattern. A name with regex metacharacters
					// may fail to compile, which is logged and leaves the text unchanged. It may
					// also match different text than intended.
					strRet = strRet.replaceAll(
									strUgName[iUg],
									strUg.toString());
				} catch (Exception jvExp) {
					SN2MsgLogger.getLogger().warning(jvExp.toString());
					SN2MsgLogger.getLogger().warning("Invalid UG name:"
												+strUgName[iUg]);
				}
			}
		}
		return strRet;
	}
	/**
	 * XML記法に変換します.
	 * @param strMsg 変換前文字列.
	 * @return 変換後文字列.
	 */
	static String  convertXmlString(String strMsg) {
		String strRet;
		// The & is replaced first so the &lt; and &gt; added next are not escaped a second time.
		strRet = strMsg.replaceAll("&", "&amp;");
		strRet = strRet.replaceAll("<", "&lt;");
		strRet = strRet.replaceAll(">", "&gt;");
		return strRet;
	}
	/**
	 * イテレータ項目のメッセージか確認します.
	 * @param strRow ひとつの項目.
	 * @return イテレータ項目の場合：<i>true</i>.
	 */
	boolean isItemizedMsg(String strRow) {
		boolean bRet = true;
		if( strRow.startsWith("-") ) {
			// 箇条書きリスト識別“-”と一致．
			if( strRow.startsWith("---") || 1 == strRow.length() ) {
				// 分離線、または箇条書き文字だけの場合．
				bRet = false;
			}
		} else {
			// 項目ではない場合.
			bRet = false;
		}
		return bRet;
	}
	/**
	 * 動的文字列の文字列を変更します.
	 * @param strMsg 文字列.
	 * @param strAfter 変更後文字列.
	 * @return 変更後の文字列
	 */
	static String convertVariableString(String strMsg, String strAfter) {
		String strRet;
		// %d and %s are replaced as well, so every variable part of the message looks the same in
		// the manual.
		strRet = strMsg.replaceAll("%d",strAfter);
		strRet = strRet.replaceAll("%s", strAfter);
		// Placeholders of the form {0} to {999} are replaced. For example, "{12}" becomes the
		// replaceable xxx.
		strRet = strRet.replaceAll("\\{\\d{1,3}\\}", strAfter);
		return strRet;
	}
	/**
	 * 各種文字列を変換します.
	 * @param strMsg 文字列.
	 * @return 変換後文字列.
	 */
	public String convertString(String strMsg) {
		String strRet;
		// XML記法に変換
		strRet = convertXmlString(strMsg);
		// ユーザガイド名を変換
		strRet = convertUserGuideName(strRet, m_UserGuideName);
		// 動的文字列の文字を変換
		String strAfter = "<replaceable>xxx</replaceable>";
		strRet = convertVariableString(strRet,  strAfter);
		return strRet;
	}
	/**
	 * メッセージをXML記法に変換します.
	 * @param strMsg メッセージ.
	 * @return XML変換後のメッセージ.
	 * @throws Exception 変換エラー.
	 */
	String makeString(String strMsg)  throws Exception {
		StringBuffer strRet = new StringBuffer();
		String strTmp = convertString(strMsg);
		// The regex is two backslashes then n, so it splits on the literal three-character
		// sequence \\n in the text, not on real line breaks. For example, text\\nmore gives two
		// elements.
		String[] strElm = strTmp.split("\\\\\\\\n");	// 全要素を格納します．
		boolean bItemizedList = false;
		// メッセージが存在する場合
		for (int iElm=0; iElm<strElm.length; iElm++) {
			String strElmTmp = strElm[iElm].trim();
			if ( strElmTmp.length() == 0 ) {
				// ブランクの場合無視.
				continue;
			}
			// A lone "-" is not treated as a list item, so it is output as a normal paragraph.
			if ( isItemizedMsg(strElmTmp) && 1 != strElmTmp.length()) {
				// 箇条書き文字だけの場合は項目として扱わない．
				if ( bItemizedList==false ) {
					strRet.append("<itemizedlist>");
					bItemizedList = true;
				}
				strRet.append("<listitem>");
				// Only the first leading dash is removed. The rest of the element is trimmed when
				// it is appended.
				strElmTmp = strElmTmp.replaceFirst("-", "");
			}
			strRet.append("<para>");
			strRet.append(strElmTmp.trim());
			strRet.append("</para>");
			if ( bItemizedList
				 && isItemizedMsg(strElm[iElm].trim()) ) {
				// イテレータ項目を含む場合.
				strRet.append("</listitem>");
				// The list is closed at the last element or before the first non-item element, so
				// every open itemizedlist gets a matching close tag.
				if(strElm.length == iElm+1) {
					// 終端の場合.
					strRet.append("</itemizedlist>");
					bItemizedList = false;
				} else {
					// まだつづく場合.
					String strNext = strElm[iElm+1].trim();
					if( isItemizedMsg(strNext)== false) {
						// 次の項目がイテレータ項目でない場合.
						strRet.append("</itemizedlist>");
						bItemizedList = false;

					}
				}
			}
			strRet.append("\n");
		}
		return strRet.toString();
	}
	/**
	 * メッセージ列文字列を作成します.
	 * @param bufWr 出力ストリーム.
	 * @param mdlData SN2Model情報.
	 */
	void makeMessageColumn(BufferedWriter bufWr, SN2MsgMdlAllData mdlData)
															throws Exception {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(STR_TAG_ENTRY);
		strBuf.append(makeString(getMessageString(mdlData)));
		// The last character is the newline makeString writes after each element, so the end tag
		// goes just before it.
		int iInsert = strBuf.length() -1 ;
		if ( strBuf.charAt(iInsert) != '\n' ) {
			// 空白だけのメッセージは要素が無いので、改行を足してその前に終了タグを入れる.
			strBuf.append("\n");
			iInsert++;
		}
		strBuf.insert(iInsert, STR_TAG_ENTRY_END);
		bufWr.write(strBuf.toString());
	}
	/**
	 * 対処列を作成します.
	 * @param bufWr 出力ストリーム.
	 * @param mdlData SN2Model情報.
	 */
	void makeMeasureColumn(BufferedWriter bufWr, SN2MsgMdlAllData mdlData)
															throws Exception {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(STR_TAG_ENTRY);
		strBuf.append(makeString(makeMeasureString(mdlData)));
		// Same rule as the message column. The "-" substituted for an empty measure gives one
		// element, but a measure of blanks only still gives none.
		int iInsert = strBuf.length() -1 ;
		if ( strBuf.charAt(iInsert) != '\n' ) {
			// 空白だけの対処は要素が無いので、改行を足してその前に終了タグを入れる.
			strBuf.append("\n");
			iInsert++;
		}
		strBuf.insert(iInsert, STR_TAG_ENTRY_END);
		bufWr.write(strBuf.toString());
	}
	/**
	 * ICN列文字列を作成します.
	 * @param bufWr 出力ストリーム.
	 * @param mdlData SN2Model情報.
	 */
	void makeIconColumn(BufferedWriter bufWr, SN2MsgMdlAllData mdlData)
										throws Exception {
		bufWr.write(STR_TAG_ENTRY);
			bufWr.write("<para>");
			bufWr.write(trimIconString(getIconString(mdlData)));
			bufWr.write("</para>");
		bufWr.write(STR_TAG_ENTRY_END);
		bufWr.write("\n");
	}
	/**
	 * ICN文字列をトリムします.
	 * @param strIcon ICN文字列.
	 * @return トリム後のICN文字列.
	 */
	String trimIconString(String strIcon) {
		// An empty severity is shown as "-".
		String strRet = STR_NA;
		if(strIcon.length() != 0) {
			// Only the first letter of the severity is kept, for example "ERROR" gives "E".
			// INFORMATION is the one value lowercased, giving "i".
			strRet = strIcon.substring(ICON_START, ICON_END);
			if ( strIcon.equals("INFORMATION") ) {
				// INFO対応.
				// 小文字に変更.
				strRet = strRet.toLowerCase();
			}
		}
		return strRet;
	}
	/**
	 * メッセージ項目を作成します.
	 * @param bufWr 出力ストリーム.
	 * @param mdlData SN2Model情報.
	 */
	void makeMessageRow(BufferedWriter bufWr, SN2MsgMdlAllData mdlData)
										throws Exception {
		String[] strCode;
		// コード取得.
		SN2MsgMdlMsgIdxData msgIdx = mdlData.getMsgIdx();
		// The ID must split into exactly three parts on "/". For example, "AB/CD/123" gives part
		// code ABCD and error number 123. This check runs before anything is written, so a
		// rejected row leaves no partial output.
		strCode = msgIdx.getStrMsgId().split("/");
		// 配列数の確認.
		if(strCode.length != SN2MsgMdlMacro.KEY_NUM) {
			// 配列数が不正な場合.
			// 例外スロー.
			SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(
							"Invalid parameter:"
							+mdlData.toString());
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
			throw ctrlExp ;
		}
		bufWr.write(STR_TAG_ROW);
		bufWr.write("\n");
		bufWr.write(STR_TAG_ENTRY);
			bufWr.write("<para>");
			bufWr.write(strCode[SN2MsgMdlMacro.KEY_FUNC_CODE]);
			bufWr.write(strCode[SN2MsgMdlMacro.KEY_MOD_ID]);
			bufWr.write("</para>");
		bufWr.write(STR_TAG_ENTRY_END);
		bufWr.write("\n");
		bufWr.write(STR_TAG_ENTRY);
			bufWr.write("<para>");
			bufWr.write(strCode[SN2MsgMdlMacro.KEY_ERR_CODE]);
			bufWr.write("</para>");
		bufWr.write(STR_TAG_ENTRY_END);
		bufWr.write("\n");
		makeMessageColumn(bufWr, mdlData);
		makeMeasureColumn(bufWr, mdlData);
		makeIconColumn(bufWr, mdlData);
		bufWr.write(STR_TAG_ROW_END);
		bufWr.write("\n");
		m_OutputMsgCnt++;
	}
	/**
	 * Chapter見出しを作成します.
	 * @param strStartFuncCode 開始機能コード
	 * @return Chapter見出し.
	 */
	String getGrpTitle(String strStartFuncCode) {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("<title>");
		strBuf.append(String.format(STR_GRPTITLE,
							strStartFuncCode.substring(FUNCID_START,FUNCID_END)));
		strBuf.append("</title>");
		return strBuf.toString();
	}
	/**
	 * Chapter概略説明を作成します.
	 * @param strSt 機能コード範囲開始.
	 * @param strEnd 機能コード範囲終了.
	 * @return Chapter概略説明.
	 */
	String getAbstract(String strSt, String strEnd) {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("<abstract>");
		strBuf.append("<para>");
		// When the range starts and ends on the same code, the singular sentence is used.
		if( strSt.equals(strEnd)){
			strBuf.append(String.format(STR_ABS_ONEPART, strSt));
		} else{
			strBuf.append(String.format(STR_ABS, strSt, strEnd));
		}
		strBuf.append("</para>");
		strBuf.append("</abstract>");
		return strBuf.toString();
	}
	/**
	 * ヘッダ項目を作成します.
	 * @param bufWr 出力ストリーム.
	 * @throws Exception 出力失敗.
	 */
	void makeTableHeader(BufferedWriter bufWr) throws Exception {
		// The number of widths must stay equal to the cols="5" in STR_TAG_TGRP and to the length
		// of STR_COLS.
		for(int iCol=0; iCol<STR_COL_WIDTH.length; iCol++) {
			bufWr.write(String.format(STR_TAG_COLSPEC,
									iCol+1, STR_COL_WIDTH[iCol]));
			bufWr.write("\n");
		}
		bufWr.write(STR_TAG_THEAD);
		bufWr.write("\n");
		bufWr.write(STR_TAG_ROW);
		bufWr.write("\n");
		for(int iCols=0; iCols<STR_COLS.length; iCols++) {
			bufWr.write(STR_TAG_ENTRY);
				bufWr.write("<para>");
				bufWr.write(STR_COLS[iCols]);
				bufWr.write("</para>");
			bufWr.write(STR_TAG_ENTRY_END);
			bufWr.write("\n");
		}
		bufWr.write(STR_TAG_ROW_END);
		bufWr.write("\n");
		bufWr.write(STR_TAG_THEAD_END);
		bufWr.write("\n");
	}
	/**
	 * 機能ID項目を作成します.
	 * @param bufWr 出力ストリーム.
	 * @param funcIdData 機能IDの情報.
	 * @throws Exception 出力失敗.
	 */
	void makeFuncIdMessage(BufferedWriter bufWr,
			SN2MsgCtrlMakexmlFuncIdData funcIdData) throws Exception {
		// セクションタグ
		bufWr.write("<section>");
		// セクションタイトルタグ
		bufWr.write("<title>");
		bufWr.write(String.format(STR_SCT_TITLE, funcIdData.getStrFuncId()));
		bufWr.write("</title>");
		bufWr.write("\n");

		// テーブルタグ
		bufWr.write(STR_TAG_TABLE);
		// テーブルタイトル
		bufWr.write("<title>");
		bufWr.write(String.format(STR_TBL_TITLE, funcIdData.getStrFuncId()));
		bufWr.write("</title>");

		// カラム数
		bufWr.write(STR_TAG_TGRP);
		bufWr.write("\n");

		// ヘッダ
		makeTableHeader(bufWr);

		// 表体
		bufWr.write(STR_TAG_TBODY);
		bufWr.write("\n");

		// 表体の行
		for(int iFuncMsg=0; iFuncMsg<funcIdData.getAlMsgList().size();
																iFuncMsg++) {
			// 項目作成.
			// エラーが発生しても次に処理向かわせる．
			SN2MsgMdlAllData mdlData = funcIdData.getAlMsgList().get(iFuncMsg);
			// Failures are caught per message, so one bad entry does not stop the rest of the
			// table.
			try {
				// A message is output only when its OEM flag at getOemChkPos() is clear and it is
				// not reserved.
				if(	isDisregardOem(mdlData.getMsgIdx()) == false
					&& mdlData.getMsgIdx().getBRsv() == false) {
					// OEに対して出力する場合.
					// 項目作成.
					makeMessageRow(bufWr, mdlData);
				} else {
					// 出力対象外メッセージ
					SN2MsgLogger.getLogger().info("Message skipped\uff1a"
							+ mdlData.toString());
				}
			} catch(Exception jvExp) {
				SN2MsgLogger.getLogger().warning("XML output failed:"
													+mdlData.toString());
				SN2MsgLogger.getLogger().warning(jvExp.toString());
				SN2MsgLogger.getLogger().warning(jvExp.getMessage());
			}
		}
		// 表体終了タグ
		bufWr.write(STR_TAG_TBODY_END);
		bufWr.write("\n");

		// カラム数終了タグ.
		bufWr.write(STR_TAG_TGRP_END);

		// テーブルタグ終了
		bufWr.write(STR_TAG_TABLE_END);

		// セクションタグ終了
		bufWr.write("</section>");
		bufWr.write("\n");
	}

	/**
	 * グループごとのContotent部を出力します.
	 * @param bufWr 出力ストリーム.
	 * @param grpData グループ情報.
	 * @param iCnt カウント(Chapter番号に利用).
	 * @throws Exception 出力失敗.
	 */
	void makeGrpMessage(BufferedWriter bufWr,
			SN2MsgCtrlMakexmlGrpData grpData, int iCnt) throws Exception {
		// Chapter番号.
		bufWr.write(String.format(STR_TAG_CHAPTER, iCnt+1));
		bufWr.write("\n");
		// Chapter見出し
		bufWr.write(getGrpTitle(grpData.getStrStartFuncId()));
		bufWr.write("\n");
		// 概略説明
		bufWr.write(getAbstract(grpData.getStrStartFuncId(),
												grpData.getEndFuncId()));
		bufWr.write("\n");
		// 各項目作成
		for(int iFunc=0; iFunc<grpData.getAlFuncIdList().size(); iFunc++) {
			SN2MsgCtrlMakexmlFuncIdData funcIdData =
						grpData.getAlFuncIdList().get(iFunc);
			// 機能ID項目を作成.
			makeFuncIdMessage(bufWr, funcIdData);
		}

		bufWr.write(STR_TAG_CHAPTER_END);
		bufWr.write("\n");
	}

	/**
	 * XMLファイルを出力します.
	 * @throws SN2MsgCtrlException XML出力失敗.
	 */
	public void outputXML()  throws SN2MsgCtrlException {
		FileOutputStream flOut = null;
		OutputStreamWriter streamWr = null;
		BufferedWriter bufWr = null;
		// The file name is fixed. Each run overwrites the previous file in the same directory.
		String strPath = m_StrPath + File.separator + getFileName();
		SN2MsgCtrlException ctrlExp = null;

		try {
			flOut = new FileOutputStream(strPath);
			streamWr = new OutputStreamWriter(flOut,Charset.forName("UTF-8"));
			bufWr = new BufferedWriter(streamWr);
			// ヘッダ出力
			makeXMLHeader(bufWr);
			// Flushing after each section means text produced before a failure is already in the
			// file.
			bufWr.flush();

			// グループのContent部出力.
			for(int iMsg=0; iMsg<m_AlGrp.size(); iMsg++) {
				makeGrpMessage(bufWr, m_AlGrp.get(iMsg), iMsg);
				bufWr.flush();
			}
			// フッタ出力
			makeFooter(bufWr);
			bufWr.flush();
		} catch (Exception jvExp) {
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().log(Level.WARNING,
					"File write error", jvExp);
			ctrlExp = new SN2MsgCtrlException(
					"File write error:"+jvExp.toString());
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
		} finally {
			try {
				// Closing the BufferedWriter also closes the wrapped streams. The separate close
				// of flOut covers the case where the writer was never created.
				if(bufWr != null) {
					bufWr.flush();
					bufWr.close();
				}
			} catch(Exception flExp) {
				flExp.printStackTrace();
				SN2MsgLogger.getLogger().log(Level.WARNING,
						"Buffer close failed.", flExp);
			}
			try {
				if(flOut != null) {
					flOut.close();
				}
			} catch(Exception flExp) {
				flExp.printStackTrace();
				SN2MsgLogger.getLogger().log(Level.WARNING,
						"File close failed.", flExp);
			}
			SN2MsgLogger.getLogger().info(
					"Output number of messages:"+m_OutputMsgCnt);
		}
		// The exception is rethrown only after cleanup. The returned error code is always -1.
		if(ctrlExp != null) {throw ctrlExp;}
	}
}
