/*
 * Shared constants for the command line: the five command names, the position of each argument
 * within args, and the argument counts derived from them as last index plus one. Index values
 * repeat between commands because each command reads its own layout after the common command name
 * (0) and DB name (1).
 */
package lanvivan.sn2msg;

/**
<PRE>
  処理名  : SAN2009 Message Tool
  処理説明  : SAN2009Messageテーブルの管理、インポートを実行する
 マクロ定義クラス
</PRE>
*/
public interface SN2MsgAppMacro {

	// マクロ定義

	// コマンド文字列
	public static final String STR_CMD_INITDB	= "initDB";
	public static final String STR_CMD_MAKEXML	 = "makeXML";
	public static final String STR_CMD_MAKECSV	 = "makeCSV";
	public static final String STR_CMD_DELMSG	 = "deleteMessage";
	public static final String STR_CMD_EXEALL	 = "executeAll";
	
	// パラメタインデクス
	public static final int IDX_CMD						= 0;
	public static final int IDX_DB_NAME					= 1;
	public static final int IDX_INITDB_PATH				= 2;
	public static final int IDX_MAKEXML_PATH			= 2;
	public static final int IDX_MAKEXML_OUTREV			= 3;
	public static final int IDX_MAKECSV_PATH			= 2;
	public static final int IDX_MAKECSV_OUTREV			= 3;
	public static final int IDX_MAKECSV_RSV				= 4;
	public static final int IDX_DELMSG_ID				= 2;
	public static final int IDX_EXEALL_IN_CSV_PATH		= 2;
	public static final int IDX_EXEALL_OUT_CSV_PATH		= 3;
	public static final int IDX_EXEALL_OUT_XML_PATH		= 4;

	// パラメタ長
	public static final int PRM_MIN_PRG					= IDX_DB_NAME + 1;
	public static final int PRM_MIN_INITDB				= IDX_INITDB_PATH + 1;
	public static final int PRM_MIN_MAKEXML				= IDX_MAKEXML_OUTREV + 1;
	/**
	 * PRM_MIN_MAKECSV is 4, yet makeCSV also accepts a fifth, optional reserve argument at
	 * IDX_MAKECSV_RSV.
	 */
	public static final int PRM_MIN_MAKECSV				= IDX_MAKECSV_OUTREV + 1;
	public static final int PRM_MIN_DELMSG				= IDX_DELMSG_ID + 1;
	public static final int PRM_MIN_EXEALL				= IDX_EXEALL_OUT_XML_PATH + 1;

	// マクロ設定値
	public static final String MAKECSV_RSV_ON			= "1";
	/**
	 * Only MAKECSV_RSV_ON enables reserve output in getReserve; OFF is the default when the
	 * argument is absent.
	 */
	public static final String MAKECSV_RSV_OFF			= "0";
	// その他
	// パス囲み文字（クォーテーション）
	public static final String STR_PATH_HEAD			= "\"";
	// データ無しを表す文字列
	public static final String STR_NODATA				= "";

}
