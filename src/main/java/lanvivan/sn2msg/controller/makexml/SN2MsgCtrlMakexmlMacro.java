package lanvivan.sn2msg.controller.makexml;

public interface SN2MsgCtrlMakexmlMacro {
	/** User Guide function code split number */
	public static final int UG_FUNCCODE_SPLIT = 1000;
	/** Function ID column start position */
	public static final int FUNCID_START = 0;
	/** Function ID column end position */
	public static final int FUNCID_END = 2;
	/** Icon column start position */
	public static final int ICON_START = 0;
	/** Icon column end position */
	public static final int ICON_END = 1;
	/** Language */
	public static final String STR_LANG_EN = "en";
	public static final String STR_LANG_JA = "ja";
	/** Character code */
	public static final String STR_UTF8 = "UTF-8";
	/** Return code(LF) */
	public static final String STR_RETCODE = "\n";
	/**
	 * Eight backslashes in source become four at run time; as a regex replacement string that
	 * yields two literal backslashes followed by n.
	 */
	public static final String STR_MSG_RETCODE = "\\\\\\\\n";	// Escaped return code in message text
	/** Bullet (*)(Same level item) */
	public static final String STR_ITEMS_TOP = "-";
	/** Bullet (*)(Not same level item) */
	public static final String STR_NOTITEMS_TOP = "---";
	/** Icon string */
	public static final String STR_ICN_INFO = "INFORMATION";
	/** XML character&lt;&gt;convert */
	public static final String STR_XML_AMP = "&amp;";
	/**
	 * Entities for escaping text into XML; ampersands have to be replaced before < and >, or the &
	 * in &lt; gets escaped again.
	 */
	public static final String STR_XML_LT = "&lt;";
	public static final String STR_XML_GT = "&gt;";
	public static final String STR_AMP = "&";
	public static final String STR_LT = "<";
	public static final String STR_GT = ">";
	/** Operand character any character	%s */
	public static final String STR_VAR_CSV_PER_S = "%s";
	/** Operand character	%d */
	public static final String STR_VAR_CSV_PER_D = "%d";
	/** Operand character("\{\d{1,3}\}")	\{ddd\} */
	public static final String STR_VAR_CSV_SN2 = "\\{\\d{1,3}\\}";
	/** Operand character(XML head) */
	public static final String STR_VAR_TAG_ST = "<replaceable>";
	/** Operand character(XML tail) */
	public static final String STR_VAR_TAG_ED = "</replaceable>";
	/** Operand character(Japanese head) */
	public static final String STR_VAR_ST_JA = "＜";
	/** Operand character(Japanese tail) */
	public static final String STR_VAR_ED_JA = "＞";
	/** Operand character(variable STRING number)	xxx */
	public static final String STR_VAR_STR = "xxx";
	/** Operand character(XML、English) */
	public static final String STR_VAR_XML_EN = STR_VAR_TAG_ST +
			STR_VAR_STR +					//      "xxx"
			STR_VAR_TAG_ED;
	/** Operand character(XML、Japanese) */
	public static final String STR_VAR_XML_JA = STR_VAR_TAG_ST +
			STR_VAR_ST_JA +					//       "＜"
			STR_VAR_STR +					//          "xxx"
			STR_VAR_ED_JA +					//               "＞"
			STR_VAR_TAG_ED;
	/** Output XML file name */
	public static final String STR_XML_FILENAME_HIE = "pdf-hds.xml";		// HIE
	public static final String STR_XML_FILENAME_HIJ = "pdf-hitachi.xml";	// HIJ
	public static final String STR_XML_FILENAME_HPE = "pdf-hp.xml";			// HPE
	public static final String STR_XML_FILENAME_HPJ = "pdf-hp-reoem.xml";	// HPJ
	/** Output XML tag information */
	public static final String STR_TAG_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	/**
	 * Written after STR_TAG_XML, this names the DTD that every output file is checked against, so
	 * it must match the tags used below.
	 */
	public static final String STR_TAG_DOCTYPE = "<!DOCTYPE book PUBLIC "
			+ "\"-//Hitachi Data Systems//DTD DocBook XML V4.2-Based Subset HiCommand Manual V1.0//EN\" "
			+ "\"hdsman.dtd\">";
	/**
	 * %s is filled with a language code such as STR_LANG_EN or STR_LANG_JA.
	 */
	public static final String STR_TAG_BOOK_START = "<book lang=\"%s\">";
	public static final String STR_TAG_BOOK_END = "</book>";
	/** Title tag */
	public static final String STR_TAG_TITLE = "<title>";
	public static final String STR_TAG_TITLE_END = "</title>";
	/** Abstract tag */
	public static final String STR_TAG_ABS = "<abstract>";
	public static final String STR_TAG_ABS_END = "</abstract>";
	/** Section tag */
	public static final String STR_TAG_SECTION = "<section>";
	public static final String STR_TAG_SECTION_END = "</section>";
	/** Paragraph tag */
	public static final String STR_TAG_PARA = "<para>";
	public static final String STR_TAG_PARA_END = "</para>";
	/** Citetitle tag */
	public static final String STR_TAG_CITETITLE = "<citetitle>";
	public static final String STR_TAG_CITETITLE_END = "</citetitle>";
	/** Itemizedlist tag */
	public static final String STR_TAG_ITEMIZEDLIST = "<itemizedlist>";
	public static final String STR_TAG_ITEMIZEDLIST_END = "</itemizedlist>";
	/** Listitem tag */
	public static final String STR_TAG_LISTITEM = "<listitem>";
	public static final String STR_TAG_LISTITEM_END = "</listitem>";

	/** User Guide name directory name */
	public static final String STR_UG_NAME_DIR = "lib";
	/** User Guide name file name */
	public static final String STR_UG_NAME_LIST = "UserGuideName.csv";
	/**
	 * Tab-separated despite the .csv name; a comma here would split every row wrongly.
	 */
	public static final String STR_DELIMITER_UG_CSV = "\t";
	/** User Guide name file each column */
	public static final int COL_UG_NAME_LIST_HIE = 0;			// HIE
	public static final int COL_UG_NAME_LIST_HPE = 1;			// HPE
	public static final int COL_UG_NAME_LIST_HIJ_EN = 2;		// HIJ En
	public static final int COL_UG_NAME_LIST_HPJ_EN = 3;		// HPJ En
	public static final int COL_UG_NAME_LIST_HIJ_JA = 4;		// HIJ Ja
	public static final int COL_UG_NAME_LIST_HPJ_JA = 5;		// HPJ Ja
	public static final int UG_NAME_LIST_COL_LEN = 6;
}
