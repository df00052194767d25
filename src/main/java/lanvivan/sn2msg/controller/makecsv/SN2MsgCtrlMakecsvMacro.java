package lanvivan.sn2msg.controller.makecsv;

/**
 * Snmp2Msginv3用CSVファイル作成コントローラマクロ定義用インターフェース
 */
public interface SN2MsgCtrlMakecsvMacro {

	/**
	 * 出力CSVファイルのエンコード文字列
	 */
	public static final String STR_MS932 = "MS932";

	/**
	 * CSVファイル用の改行
	 */
	public static final String STR_RETCODE_CSV = "\r\n";

	/**
	 * HIE向けサポート窓口の旧表記
	 */
	public static final String STR_HIE_SUPPORT_CEN_OLD = "Support Center";

	/**
	 * HIE向けサポート窓口の表記
	 */
	public static final String STR_HIE_SUPPORT_CEN = "Example Vendor Support Center";

	/**
	 * HPE向けサポート窓口の表記
	 */
	public static final String STR_HPE_SUPPORT_CEN = "contact Example Partner Technical Support";
	
	/**
	 * HIJ向けサポート窓口の表記
	 */
	public static final String STR_HIJ_SUPPORT_CEN = "HSSC";

	/**
	 * HIJ向けサポート窓口の前に付く文言
	 */
	public static final String STR_HIJ_SUPPORT_CEN_CALL = "call the ";
}
