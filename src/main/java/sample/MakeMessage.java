/*
 * Builds message, behavior, icon, measures, guidance-list and properties files for eight keys,
 * such as HIE_EN and HPJ_JA, from row maps that XMLReader loads. main parses the options into
 * static flags. One of three drivers then loads the input XML into the instance sets and calls the
 * per-key writers in a loop. Most writers drop rows that have RESERVED set, blank or '#'-prefixed
 * IDs, or a KISYUID the current HM mode excludes. They build tab- or '='-separated lines, write
 * them with FileUtils, and exit with status 2 on an I/O failure. parseCommandLine must run before
 * any writer, because the writers read the static type, isHMMode and isForcibleMode flags.
 */
package sample;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.math.NumberUtils;

import sample.data.MsgIndex;
import sample.data.MsgIndexComparator;

import util.PropertiesChanger;

/**
 * Each row in the sets is a map from column name to cell text. The set order is the read order,
 * and that order survives only in outputs the writers do not sort, such as the old guidance list.
 */
public class MakeMessage {

    /**
     * Selects which driver main runs. NEW is the default when no type option is given.
     */
    enum TYPE {
	NEW, OLD, SUPERVISOR,
    }
    /**
     * Set only by parseCommandLine. makeProReplacementDefine also reads it to pick its source
     * directory, even though the per-key writers have a parameter of the same name that hides it.
     */
    private static TYPE type = TYPE.NEW;

    /**
     * Filled by mainNew and mainSupervisor. Read by the measures, behavior, messages, icon,
     * properties, old-GUI message and MsgIndex writers.
     */
    private LinkedHashSet<HashMap<String, String>> messageSet = new LinkedHashSet<>();
    private LinkedHashSet<HashMap<String, String>> guidanceSet = new LinkedHashSet<>();
    // 前版数用
    private LinkedHashSet<HashMap<String, String>> oldGuidanceSet = new LinkedHashSet<>();

    // HM HJ のモード
    private static boolean isHMMode = false;

    /**
     * When set, every internal ID gets a leading "0" before it is hashed, so all hashes in
     * MsgIndex.csv and the old-GUI message files change together.
     */
    private static boolean isForcibleMode = false;

    // 入出力フォルダ
    private static final String IN_DIR_MSG = "master_msg" + File.separator;
    /**
     * The directories are relative to the working directory. Each one ends with the separator, so
     * file names are appended directly.
     */
    private static final String IN_DIR_GUIDANCE = "master_guid" + File.separator;
    /**
     * Receives the new-format CSV files and the .properties.original files.
     */
    private static final String OUT_DIR_MSG = "tmp" + File.separator;
    /**
     * Receives the old-GUI message CSVs and MsgIndex.csv.
     */
    private static final String OUT_DIR_OLDMSG = "out_msgold" + File.separator;
    private static final String OUT_DIR_GUIDANCE = "out_guid" + File.separator;

    // エラーメッセージ
    private static final String ERR_STR_INTERNALID_DUP = "自動生成した内部IDが重複しました。メッセージ番号の重複が無いか確認してください。重複の無い場合は別のメッセージ番号に変更してください";

    /**
     * In OLD mode this directory is looked up under ../New-GUI(SN2)_File instead of the working
     * directory.
     */
    private static final String DIR_REPLACE_DEF = "replacementDefine";
    private static final String DIR_NEW = "New-GUI(SN2)_File";
    private static final String DIR_OLD = "Old-GUI(SN)_File";

    /**
     * These file-name tables use the same eight keys the drivers loop over. A key missing from a
     * table yields null, and the output path then ends in "null".
     */
    private static HashMap<String, String> MEASURES_CSV_MAP = new HashMap<>();
    static {
	MEASURES_CSV_MAP.put("HIE_EN", "Measures_HIE_EN.csv");
	MEASURES_CSV_MAP.put("HIE_JA", "Measures_HIE_JA.csv");
	MEASURES_CSV_MAP.put("HIJ_EN", "Measures_HIJ_EN.csv");
	MEASURES_CSV_MAP.put("HIJ_JA", "Measures_HIJ_JA.csv");
	MEASURES_CSV_MAP.put("HPE_EN", "Measures_HPE_EN.csv");
	MEASURES_CSV_MAP.put("HPE_JA", "Measures_HPE_JA.csv");
	MEASURES_CSV_MAP.put("HPJ_EN", "Measures_HPJ_EN.csv");
	MEASURES_CSV_MAP.put("HPJ_JA", "Measures_HPJ_JA.csv");
	Collections.unmodifiableMap(MEASURES_CSV_MAP);
    }
    private static HashMap<String, String> MESSAGES_CSV_MAP = new HashMap<>();
    static {
	MESSAGES_CSV_MAP.put("HIE_EN", "Message_HIE_EN.csv");
	MESSAGES_CSV_MAP.put("HIE_JA", "Message_HIE_JA.csv");
	MESSAGES_CSV_MAP.put("HIJ_EN", "Message_HIJ_EN.csv");
	MESSAGES_CSV_MAP.put("HIJ_JA", "Message_HIJ_JA.csv");
	MESSAGES_CSV_MAP.put("HPE_EN", "Message_HPE_EN.csv");
	MESSAGES_CSV_MAP.put("HPE_JA", "Message_HPE_JA.csv");
	MESSAGES_CSV_MAP.put("HPJ_EN", "Message_HPJ_EN.csv");
	MESSAGES_CSV_MAP.put("HPJ_JA", "Message_HPJ_JA.csv");
	Collections.unmodifiableMap(MESSAGES_CSV_MAP);
    }
    private static HashMap<String, String> BEHAVIOR_CSV_MAP = new HashMap<>();
    static {
	BEHAVIOR_CSV_MAP.put("HIE_EN", "Behavior_HIE_EN.csv");
	BEHAVIOR_CSV_MAP.put("HIE_JA", "Behavior_HIE_JA.csv");
	BEHAVIOR_CSV_MAP.put("HIJ_EN", "Behavior_HIJ_EN.csv");
	BEHAVIOR_CSV_MAP.put("HIJ_JA", "Behavior_HIJ_JA.csv");
	BEHAVIOR_CSV_MAP.put("HPE_EN", "Behavior_HPE_EN.csv");
	BEHAVIOR_CSV_MAP.put("HPE_JA", "Behavior_HPE_JA.csv");
	BEHAVIOR_CSV_MAP.put("HPJ_EN", "Behavior_HPJ_EN.csv");
	BEHAVIOR_CSV_MAP.put("HPJ_JA", "Behavior_HPJ_JA.csv");
	Collections.unmodifiableMap(BEHAVIOR_CSV_MAP);
    }
    private static HashMap<String, String> ICONS_CSV_MAP = new HashMap<>();
    static {
	ICONS_CSV_MAP.put("HIE_EN", "IconID_HIE_EN.csv");
	ICONS_CSV_MAP.put("HIE_JA", "IconID_HIE_JA.csv");
	ICONS_CSV_MAP.put("HIJ_EN", "IconID_HIJ_EN.csv");
	ICONS_CSV_MAP.put("HIJ_JA", "IconID_HIJ_JA.csv");
	ICONS_CSV_MAP.put("HPE_EN", "IconID_HPE_EN.csv");
	ICONS_CSV_MAP.put("HPE_JA", "IconID_HPE_JA.csv");
	ICONS_CSV_MAP.put("HPJ_EN", "IconID_HPJ_EN.csv");
	ICONS_CSV_MAP.put("HPJ_JA", "IconID_HPJ_JA.csv");
	Collections.unmodifiableMap(ICONS_CSV_MAP);
    }
    private static HashMap<String, String> GUIDLISTS_CSV_MAP = new HashMap<>();
    static {
	GUIDLISTS_CSV_MAP.put("HIE_EN", "guidlist_HIE_EN.csv");
	GUIDLISTS_CSV_MAP.put("HIE_JA", "guidlist_HIE_JA.csv");
	GUIDLISTS_CSV_MAP.put("HIJ_EN", "guidlist_HIJ_EN.csv");
	GUIDLISTS_CSV_MAP.put("HIJ_JA", "guidlist_HIJ_JA.csv");
	GUIDLISTS_CSV_MAP.put("HPE_EN", "guidlist_HPE_EN.csv");
	GUIDLISTS_CSV_MAP.put("HPE_JA", "guidlist_HPE_JA.csv");
	GUIDLISTS_CSV_MAP.put("HPJ_EN", "guidlist_HPJ_EN.csv");
	GUIDLISTS_CSV_MAP.put("HPJ_JA", "guidlist_HPJ_JA.csv");
	Collections.unmodifiableMap(GUIDLISTS_CSV_MAP);
    }
    private static HashMap<String, String> MEASURES_PRO_MAP = new HashMap<>();
    static {
	MEASURES_PRO_MAP.put("HIE_EN", "Measures_HIE_EN.properties.original");
	MEASURES_PRO_MAP.put("HIE_JA", "Measures_HIE_JA.properties.original");
	MEASURES_PRO_MAP.put("HIJ_EN", "Measures_HIJ_EN.properties.original");
	MEASURES_PRO_MAP.put("HIJ_JA", "Measures_HIJ_JA.properties.original");
	MEASURES_PRO_MAP.put("HPE_EN", "Measures_HPE_EN.properties.original");
	MEASURES_PRO_MAP.put("HPE_JA", "Measures_HPE_JA.properties.original");
	MEASURES_PRO_MAP.put("HPJ_EN", "Measures_HPJ_EN.properties.original");
	MEASURES_PRO_MAP.put("HPJ_JA", "Measures_HPJ_JA.properties.original");
	Collections.unmodifiableMap(MEASURES_PRO_MAP);
    }
    private static HashMap<String, String> MESSAGES_PRO_MAP = new HashMap<>();
    static {
	MESSAGES_PRO_MAP.put("HIE_EN", "Message_HIE_EN.properties.original");
	MESSAGES_PRO_MAP.put("HIE_JA", "Message_HIE_JA.properties.original");
	MESSAGES_PRO_MAP.put("HIJ_EN", "Message_HIJ_EN.properties.original");
	MESSAGES_PRO_MAP.put("HIJ_JA", "Message_HIJ_JA.properties.original");
	MESSAGES_PRO_MAP.put("HPE_EN", "Message_HPE_EN.properties.original");
	MESSAGES_PRO_MAP.put("HPE_JA", "Message_HPE_JA.properties.original");
	MESSAGES_PRO_MAP.put("HPJ_EN", "Message_HPJ_EN.properties.original");
	MESSAGES_PRO_MAP.put("HPJ_JA", "Message_HPJ_JA.properties.original");
	Collections.unmodifiableMap(MESSAGES_PRO_MAP);
    }
    
    /**
     * Old-format names do not follow the key, so HIE_EN maps to guidlist_en.csv and HPJ_JA to
     * guidlist_HPJ_ja.csv.
     */
    private static HashMap<String, String> GUIDLISTS_CSV_OLD_MAP = new HashMap<>();
    static {
	GUIDLISTS_CSV_OLD_MAP.put("HIE_EN", "guidlist_en.csv");
	GUIDLISTS_CSV_OLD_MAP.put("HIE_JA", "guidlist_ja.csv");
	GUIDLISTS_CSV_OLD_MAP.put("HIJ_EN", "guidlist_J_en.csv");
	GUIDLISTS_CSV_OLD_MAP.put("HIJ_JA", "guidlist_J_ja.csv");
	GUIDLISTS_CSV_OLD_MAP.put("HPE_EN", "guidlist_HP_en.csv");
	GUIDLISTS_CSV_OLD_MAP.put("HPE_JA", "guidlist_HP_ja.csv");
	GUIDLISTS_CSV_OLD_MAP.put("HPJ_EN", "guidlist_HPJ_en.csv");
	GUIDLISTS_CSV_OLD_MAP.put("HPJ_JA", "guidlist_HPJ_ja.csv");
	Collections.unmodifiableMap(GUIDLISTS_CSV_OLD_MAP);
    }
    private static HashMap<String, String> SERVERIMESSAGE_CSV_OLD_MAP = new HashMap<>();
    static {
	SERVERIMESSAGE_CSV_OLD_MAP.put("HIE_EN", "ServerIMessage_en.csv");
	SERVERIMESSAGE_CSV_OLD_MAP.put("HIE_JA", "ServerIMessage_ja.csv");
	SERVERIMESSAGE_CSV_OLD_MAP.put("HIJ_EN", "ServerIMessage_J_en.csv");
	SERVERIMESSAGE_CSV_OLD_MAP.put("HIJ_JA", "ServerIMessage_J_ja.csv");
	SERVERIMESSAGE_CSV_OLD_MAP.put("HPE_EN", "ServerIMessage_HP_en.csv");
	SERVERIMESSAGE_CSV_OLD_MAP.put("HPE_JA", "ServerIMessage_HP_ja.csv");
	SERVERIMESSAGE_CSV_OLD_MAP.put("HPJ_EN", "ServerIMessage_HPJ_en.csv");
	SERVERIMESSAGE_CSV_OLD_MAP.put("HPJ_JA", "ServerIMessage_HPJ_ja.csv");
	Collections.unmodifiableMap(SERVERIMESSAGE_CSV_OLD_MAP);
    }
    private static HashMap<String, String> CLIENTIMESSAGE_CSV_OLD_MAP = new HashMap<>();
    static {
	CLIENTIMESSAGE_CSV_OLD_MAP.put("HIE_EN", "ClientIMessage_en.csv");
	CLIENTIMESSAGE_CSV_OLD_MAP.put("HIE_JA", "ClientIMessage_ja.csv");
	CLIENTIMESSAGE_CSV_OLD_MAP.put("HIJ_EN", "ClientIMessage_J_en.csv");
	CLIENTIMESSAGE_CSV_OLD_MAP.put("HIJ_JA", "ClientIMessage_J_ja.csv");
	CLIENTIMESSAGE_CSV_OLD_MAP.put("HPE_EN", "ClientIMessage_HP_en.csv");
	CLIENTIMESSAGE_CSV_OLD_MAP.put("HPE_JA", "ClientIMessage_HP_ja.csv");
	CLIENTIMESSAGE_CSV_OLD_MAP.put("HPJ_EN", "ClientIMessage_HPJ_en.csv");
	CLIENTIMESSAGE_CSV_OLD_MAP.put("HPJ_JA", "ClientIMessage_HPJ_ja.csv");
	Collections.unmodifiableMap(CLIENTIMESSAGE_CSV_OLD_MAP);
    }
    private static HashMap<String, String> REP_DEFINE_OLD_MAP = new HashMap<>();
    static {
	REP_DEFINE_OLD_MAP.put("HIE_EN", "replacement_HIE_EN.properties.original");
	REP_DEFINE_OLD_MAP.put("HIE_JA", "replacement_HIE_JA.properties.original");
	REP_DEFINE_OLD_MAP.put("HIJ_EN", "replacement_HIJ_EN.properties.original");
	REP_DEFINE_OLD_MAP.put("HIJ_JA", "replacement_HIJ_JA.properties.original");
	REP_DEFINE_OLD_MAP.put("HPE_EN", "replacement_HPE_EN.properties.original");
	REP_DEFINE_OLD_MAP.put("HPE_JA", "replacement_HPE_JA.properties.original");
	REP_DEFINE_OLD_MAP.put("HPJ_EN", "replacement_HPJ_EN.properties.original");
	REP_DEFINE_OLD_MAP.put("HPJ_JA", "replacement_HPJ_JA.properties.original");
	Collections.unmodifiableMap(REP_DEFINE_OLD_MAP);
    }

    /**
     * Printed as temporary IDs at the end of every driver. TreeSet keeps the output sorted and
     * free of duplicates.
     */
    private static TreeSet<String> ignoreIdSet = new TreeSet<>();
    
    /**
     * A parse error prints usage and exits with status 1, and -h prints usage and exits with
     * status 0. The type options are checked in the order o, s, n, so the last check wins: "-o -s"
     * gives SUPERVISOR, and "-s -n" gives NEW.
     */
    private static void parseCommandLine(String[] args) {
        Options options = new Options();
	options.addOption("n", "new", false, DIR_NEW);
	options.addOption("o", "old", false, DIR_OLD);
	options.addOption("s", "supervisor", false, "Supervisor_New-GUI(SN2)_File");
        options.addOption("hm", "mode", false, "HM mode.");
	options.addOption("fm", "mode", false, "Force mode.");	
        options.addOption("h", "help", false, "help.");

        CommandLineParser parser = new PosixParser();
        CommandLine cmd = null;
        try {
            cmd = parser.parse(options, args);
        } catch (ParseException e) {
            HelpFormatter help = new HelpFormatter();
            help.printHelp("MakeMessage", options, true);
	    System.exit(1);
        }
	if (cmd.hasOption("h")) {
	    HelpFormatter help = new HelpFormatter();
	    help.printHelp("MakeMessage", options, true);
	    System.exit(0);
	}
        if (cmd.hasOption("o")) {
	    type = TYPE.OLD;
        }
	if (cmd.hasOption("s")) {
	    type = TYPE.SUPERVISOR;
	}
	// This check comes last, so -n overrides -o and -s whenever it is present.
	if (cmd.hasOption("n")) {
	    type = TYPE.NEW;
        }
	if (cmd.hasOption("hm")) {
	    System.out.println("HMモードが指定されました");
	    isHMMode = true;
	}
	if (cmd.hasOption("fm")) {
	    System.out.println("強制モードが指定されました");
	    isForcibleMode = true;
	}
    }
    /**
     * All three drivers exit with status 2 part-way through if any writer fails. Files written for
     * earlier keys stay on disk.
     */
    public static void main(String[] args) {
	parseCommandLine(args);
	switch(type) {
	case NEW:
	    mainNew();
	    break;
	case OLD:
	    mainOld();
	    break;
	case SUPERVISOR:
	    mainSupervisor();
	    break;
	default:
	    System.err.println("Not found type : " + type);
	    break;
	}
    }

    /**
     * New-format driver. It reads master_msg and master_guid, runs eight writers for each key, and
     * then writes MsgIndex.csv once. The index uses no language column, so a single pass covers
     * all keys.
     */
    private static void mainNew() {

	MakeMessage m = new MakeMessage();

	m.messageSet = XMLReader.readXMLs(IN_DIR_MSG, "newMsg");
	m.guidanceSet = XMLReader.readXMLs(IN_DIR_GUIDANCE, "newGuidance");
	// The key order only changes the order in which files are written. Each key's outputs are
	// independent of the others.
	String[] csvFileStrs = {"HIE_EN", "HIE_JA", 
				"HIJ_EN", "HIJ_JA", 
				"HPE_EN", "HPE_JA", 
				"HPJ_EN", "HPJ_JA", 
	};
	
	for(String s : csvFileStrs) {
	    m.makeCSVMeasures(s);
	    m.makeCSVBehavior(s);
	    m.makeCSVMessages(s);
	    m.makeCSVIcon(s);
	    m.makeCSVGuidlist(s);	    
	    m.makeServerIMessageCsvFromNewMessage(s);
	    m.makeClientIMessageCsvFromNewMessage(s);
	    m.makeProReplacementDefine(s);
	}
	m.makeMsgIndexFromNewMessage();


	for(String s : ignoreIdSet) {
	    System.err.println("    Temporary ID  ... " + s);
	}
    }
    /**
     * Supervisor driver. It reads supervisorMsg XML from the working directory, loads no guidance
     * set, and also writes the measures and messages properties files.
     */
    private static void mainSupervisor() {
	
	MakeMessage m = new MakeMessage();

	// An empty directory prefix makes XMLReader look in the working directory.
	String inDir = "";
	m.messageSet = XMLReader.readXMLs(inDir, "supervisorMsg");
	String[] csvFileStrs = {"HIE_EN", "HIE_JA", 
				"HIJ_EN", "HIJ_JA", 
				"HPE_EN", "HPE_JA", 
				"HPJ_EN", "HPJ_JA", 
	};
	
	for(String s : csvFileStrs) {
	    m.makeCSVMeasures(s);
	    m.makeCSVBehavior(s);
	    m.makeCSVMessages(s);
	    m.makeCSVIcon(s);
	    m.makeProMeasures(s);
	    m.makeProMessages(s);
	    m.makeProReplacementDefine(s);
	}

	for(String s : ignoreIdSet) {
	    System.err.println("    Temporary ID  ... " + s);
	}
    }

/////////////////////////////////////////////////////////////////////////

    private static void mainOld() {
	// Old-GUI driver. It reads only oldGuidance.xml into oldGuidanceSet and, for each key, writes
	// the old guide list and processes the replacement define file.
	MakeMessage m = new MakeMessage();

	String strGuidFileName = IN_DIR_GUIDANCE + File.separator + "oldGuidance.xml";
	m.oldGuidanceSet = XMLReader.readGuidanceXML(strGuidFileName);
	String[] csvFileStrs = {"HIE_EN", "HIE_JA", 
				"HIJ_EN", "HIJ_JA", 
				"HPE_EN", "HPE_JA", 
				"HPJ_EN", "HPJ_JA", 
	};
	
	for(String s : csvFileStrs) {
	    m.makeCSVGuidlistOld(s);
	    m.makeProReplacementDefine(s);
	}


	for(String s : ignoreIdSet) {
	    System.err.println("    Temporary ID  ... " + s);
	}
    }
/////////////////////////////////////////////////////////////////////////
    
    public void makeCSVMeasures(String type) {
	// Writes "FID_MID/ID<TAB>action text" from the column named key + "_ACTION". For example,
	// FID_MID "123/10", ID "E001" and HIE_EN_ACTION "Restart" give "123/10/E001\tRestart" in
	// Measures_HIE_EN.csv.
	LinkedHashSet<String> sets = new LinkedHashSet<>();
	for(HashMap<String, String> m : messageSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String KISYUID = getValueFromMap(m, "KISYUID");
	    String FID_MID = getValueFromMap(m, "FID_MID");
	    String ID = getValueFromMap(m, "ID");
	    // m.get is used here instead of getValueFromMap, so a missing action column stays null.
	    // getStringFromMode passes that null through, and the row is dropped below.
	    String MSG_ORG = m.get(type + "_ACTION");
	    
	    if(ignoreLine(KISYUID, FID_MID, ID)) {
		continue;
	    }

	    //　KishuIDの条件をチェックする。設定に応じた処理を行う
	    // -1 の場合は数字でないものが入っているので、何もしない
	    int kisyuId = NumberUtils.toInt(KISYUID, -1);
	    //この時点でメッセージを整理してもいいかも
	    String MSG = getStringFromMode(kisyuId, MSG_ORG);

	    // null covers three cases: the mode excludes this KISYUID, the KISYUID is not numeric
	    // (-1), or the column is missing. An empty action is still written.
	    if(MSG == null) {
		// 文字列がない場合は処理しない。
		continue;
	    }
	    // The LinkedHashSet collapses rows that produce identical lines.
	    String value = FID_MID + "/" + ID + "\t" + MSG;
	    sets.add(value);
	}

	try{
	    List<String> lines = new ArrayList<>(sets);
	    // The sort uses String order, so "10/..." comes before "9/...".
	    Collections.sort(lines);
	    FileUtils.writeLines(new File(OUT_DIR_MSG + MEASURES_CSV_MAP.get(type)), lines);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }


    /**
     * Writes one MsgIndex.csv for all keys. Each row becomes "function id<TAB>ID<TAB>file
     * type<TAB>hash of FID_MID/ID<TAB>BUNRUI". For example, "123/10", "E001" with no BUNRUI gives
     * function id 12310, file type "1" and BUNRUI "6000".
     */
    public void makeMsgIndexFromNewMessage() {
	LinkedHashSet<String> sets = new LinkedHashSet<>();
	HashSet<MsgIndex> sets2 = new HashSet<>();
	HashMap<String,String> chkMap = new HashMap<>();
	
	for(HashMap<String, String> m : messageSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String KISYUID = getValueFromMap(m, "KISYUID");
	    // A KISYUID that is not 0, 1 or 2 is reported on stderr and the row is skipped.
	    if(!isValidMode(KISYUID)) {
		continue;
	    }
	    String FID_MID = getValueFromMap(m, "FID_MID");
	    // The slashes are removed so the parts read as one number, so "123/10" becomes "12310".
	    String BUICODE = FID_MID.replace("/", "");

	    String ID = getValueFromMap(m, "ID");
	    String ERRORCODE = ID;
	    String strInternalId = FID_MID + "/" + ID;
	    if(isForcibleMode) {
		strInternalId = getInternalIdInForceMode(strInternalId);
	    }
	    String BUNRUI = getValueFromMap(m, "BUNRUI");
	    
	    if(ignoreLine(BUICODE, ERRORCODE)) {
		continue;
	    }
	    // NumberUtils.toInt returns -1 for non-numeric text and for values beyond the int range,
	    // and both cases drop the row.
	    int iFuncId = NumberUtils.toInt(BUICODE, -1);
	    if(-1 == iFuncId) {
		continue;
	    }
	    // The type is empty when the last two digits are 00 or 11 to 99 other than 20, and those
	    // rows are not indexed.
	    String FILETYPE = getFileType(FID_MID);
	    if(FILETYPE.isEmpty()) {
		continue;
	    }
	    // 分類のないものは既定の分類とする
	    if(BUNRUI.isEmpty()){
		BUNRUI = "6000";
	    }

	    // Two rows with the same FID_MID/ID, or different IDs whose String hashes collide, stop
	    // the whole run with status 2. Skipped rows are never registered, so they cannot collide.
	    String strChk = String.valueOf(strInternalId.hashCode());
	    if(chkMap.containsKey(strChk)) {
		String strRelStr = chkMap.get(strChk);
		System.err.println(ERR_STR_INTERNALID_DUP + ":" + strRelStr + ", " + strInternalId);
		System.exit(2);
	    } else {
		chkMap.put(strChk, strInternalId);
	    }

	    String value = iFuncId + "\t" + ERRORCODE + "\t" + FILETYPE + "\t" + strInternalId.hashCode() + "\t" + BUNRUI;
	    sets.add(value);

	    MsgIndex v = new MsgIndex(String.valueOf(iFuncId), ERRORCODE, FILETYPE, Integer.toString(strInternalId.hashCode()), BUNRUI);
	    sets2.add(v);
	}

	try{
	    List<String> lines = new ArrayList<>(sets);
	    FileUtils.writeLines(new File(OUT_DIR_OLDMSG + "MsgIndex.csv"), lines);

	    List<MsgIndex> mis = new ArrayList<>(sets2);
	    // MsgIndexComparator sets the final line order, and writeLines writes each MsgIndex by its
	    // toString.
	    Collections.sort(mis, new MsgIndexComparator());
	    FileUtils.writeLines(new File(OUT_DIR_OLDMSG + "MsgIndex.csv"), mis);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }

    /**
     * File type "0" selects rows whose function id ends in 01 to 09 or 20.
     */
    public void makeServerIMessageCsvFromNewMessage(String type) {
	makeOldGuiIMessageCsvFromNewMessage(type, "0", SERVERIMESSAGE_CSV_OLD_MAP);
    }

    /**
     * File type "1" selects rows whose function id ends in 10.
     */
    private void makeClientIMessageCsvFromNewMessage(String type) {
	makeOldGuiIMessageCsvFromNewMessage(type, "1", CLIENTIMESSAGE_CSV_OLD_MAP);
    }


    /**
     * Writes "internal id<TAB>icon id<TAB>level<TAB>text" for one file type. The TreeMap orders
     * lines by the numeric hash, negative values first, and a later row with the same hash would
     * replace an earlier one. The duplicate check exits before that can happen.
     */
    private void makeOldGuiIMessageCsvFromNewMessage(String type, String chkString, HashMap<String, String> hashFile) {
	TreeMap<Integer,String> map = new TreeMap<>();
	HashMap<String,String> chkMap = new HashMap<>();

	for(HashMap<String, String> m : messageSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String KISHU = getValueFromMap(m, "KISYUID");
	    if(!isValidMode(KISHU)) {
		continue;
	    }
	    int kisyuId = NumberUtils.toInt(KISHU, -1);

	    String FID_MID = getValueFromMap(m, "FID_MID");
	    String strIdChk = FID_MID.replace("/", "");
	    // A non-numeric function id skips the row before it is hashed, so it never takes part in
	    // the duplicate check.
	    if(-1 == NumberUtils.toInt(strIdChk, -1)) {
		continue;
	    }
	    String ID = getValueFromMap(m, "ID");
	    // An unknown icon name becomes "", and ignoreLine then drops the row.
	    String S_ICONID = convertICONtoICONID(getValueFromMap(m, "ICONID"));

	    String strInternalId = FID_MID + "/" + ID;
	    if(isForcibleMode) {
		strInternalId = getInternalIdInForceMode(strInternalId);
	    }
	    int INTERNALID = strInternalId.hashCode();
	    String strChk = String.valueOf(INTERNALID);
	    // The check runs before ignoreLine and the file-type filter. Rows of the other file type,
	    // and rows dropped later, still count toward a collision.
	    if(chkMap.containsKey(strChk)) {
		String strRelStr = chkMap.get(strChk);
		System.err.println(ERR_STR_INTERNALID_DUP + "：" + strRelStr + ", " + strInternalId);
		System.exit(2);
	    } else {
		chkMap.put(strChk, strInternalId);
	    }
	    String S_LEVEL = getValueFromMap(m, "LEVEL_OLD");
	    if(S_LEVEL.isEmpty()) {
		// LEVEL_OLD が無い場合は VIEW の値を使う
		S_LEVEL = getValueFromMap(m, "VIEW");
	    }

	    // Unlike the new-format writers, a missing message column reads as "". The row is then
	    // kept with empty text rather than skipped.
	    String MSG_ORG = getValueFromMap(m, type);
	    String ACTION_ORG = getValueFromMap(m, type + "_ACTION");
	    
	    String FILETYPE = getFileType(FID_MID);
	    
	    if(ignoreLine(FID_MID, ID, S_ICONID, S_LEVEL)) {
		continue;
	    }

	    // ファイルタイプ（サーバ用か、クライアント用か）チェック
	    if(!chkString.equals(FILETYPE)) {
		continue;
	    }

	    String strMsg = getStringFromMode(kisyuId, MSG_ORG);
	    String strAct = getStringFromMode(kisyuId, ACTION_ORG);
	    String MSG = "";

	    if(strMsg == null) {
		continue;
	    }
	    // With no action text, the message alone is written.
	    if(strAct == null || strAct.isEmpty()) {
		MSG = strMsg;
	    } else {
		if("1".equals(FILETYPE)) {
		    // CLIENT
		    MSG = strMsg;
		} else {
		    // The Java literal yields a backslash, a backslash and n, not a line break. "Disk
		    // full" and "Check disk" become "Disk full\\nCheck disk".
		    MSG = strMsg + "\\\\n" + strAct;
		}
	    }
	    // INTERNALID can be negative because String.hashCode covers the whole int range.
	    String value = INTERNALID + "\t" + S_ICONID + "\t" + S_LEVEL + "\t" + MSG;
	    map.put(INTERNALID, value);	    
	}

	try{
	    List<String> lines = new ArrayList<>(map.values());
	    FileUtils.writeLines(new File(OUT_DIR_OLDMSG + hashFile.get(type)), lines);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }

    /**
     * Force mode turns "123/10/E001" into "0123/10/E001". This gives a different hash for the same
     * row, which is one way past a reported collision.
     */
    private String getInternalIdInForceMode(String strOrigin) {
	String strRet = "0" + strOrigin;
	return strRet;
    }	    


/////////////////////////////////////////////////////////////////////////
    
    public void makeCSVMessages(String type) {
	// Same filter and line format as makeCSVMeasures, but the text comes from the column named by
	// the key itself, such as HIE_EN.
	LinkedHashSet<String> sets = new LinkedHashSet<>();
	for(HashMap<String, String> m : messageSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String KISYUID = getValueFromMap(m, "KISYUID");
	    String FID_MID = getValueFromMap(m, "FID_MID");
	    String ID = getValueFromMap(m, "ID");
	    String MSG_ORG = m.get(type);
	    if(ignoreLine(KISYUID, FID_MID, ID)) {
		continue;
	    }
	    //　KishuIDの条件をチェックする。設定に応じた処理を行う
	    // -1 の場合は数字でないものが入っているので、何もしない
	    int kisyuId = NumberUtils.toInt(KISYUID, -1);
	    //この時点でメッセージを整理してもいいかも
	    String MSG = getStringFromMode(kisyuId, MSG_ORG);
	    
	    if(MSG == null) {
		// 文字列がない場合は処理しない。
		continue;
	    }
	    String value = FID_MID + "/" + ID + "\t" + MSG;
	    sets.add(value);
	}
	try{
	    List<String> lines = new ArrayList<>(sets);
	    Collections.sort(lines);
	    FileUtils.writeLines(new File(OUT_DIR_MSG + MESSAGES_CSV_MAP.get(type)), lines);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }
    /**
     * Returns true as soon as any argument is null, empty or starts with "#". Called with no
     * arguments, it returns false.
     */
    private static boolean ignoreLine(String ... args) {
	for(String value : args) {
	    if(value == null) return true;
	    if(value.isEmpty()) return true;
	    if(value.startsWith("#")) return true;
	}
	return false;
    }
    
//////////////////////////////////////////////////////////////

    public void makeCSVBehavior(String type) {
	// Writes "FID_MID/ID<TAB>VIEW" under the same mode rules. VIEW is read through
	// getValueFromMap, so a missing VIEW is written as an empty value rather than skipping the
	// row.
	LinkedHashSet<String> sets = new LinkedHashSet<>();
	for(HashMap<String, String> m : messageSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String KISYUID = getValueFromMap(m, "KISYUID");
	    String FID_MID = getValueFromMap(m, "FID_MID");
	    String ID = getValueFromMap(m, "ID");
	    String VIEW = getValueFromMap(m, "VIEW");
	    if(ignoreLine(KISYUID, FID_MID, ID)) {
		continue;
	    }
	    //　KishuIDの条件をチェックする。設定に応じた処理を行う
	    // -1 の場合は数字でないものが入っているので、何もしない
	    int kisyuId = NumberUtils.toInt(KISYUID, -1);
	    //この時点でメッセージを整理してもいいかも
	    String MSG = getStringFromMode(kisyuId, VIEW);

	    if(MSG == null) {
		// 文字列がない場合は処理しない。
		continue;
	    }

	    String value = FID_MID + "/" + ID + "\t" + MSG;
	    sets.add(value);
	}
	try{
	    List<String> lines = new ArrayList<>(sets);
	    Collections.sort(lines);
	    FileUtils.writeLines(new File(OUT_DIR_MSG + BEHAVIOR_CSV_MAP.get(type)), lines);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }

    /**
     * Turns a missing key into "" so callers can use isEmpty without a null check. A missing
     * column and an empty cell therefore look the same.
     */
    private static String getValueFromMap(HashMap<String, String> map, String key) {
	String value = map.get(key);
	if(value == null) {
	    return "";
	}
	return value;
    }
////////////////////////////////////////////////////////////

    public void makeCSVIcon(String type) {
	// Writes the raw ICONID text, such as WARNING. Only the old-GUI files convert it to a numeric
	// id.
	LinkedHashSet<String> sets = new LinkedHashSet<>();

	for(HashMap<String, String> m : messageSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String KISYUID = getValueFromMap(m, "KISYUID");
	    String FID_MID = getValueFromMap(m, "FID_MID");
	    String ID = getValueFromMap(m, "ID");
	    String ICON = getValueFromMap(m, "ICONID");
	    if(ignoreLine(KISYUID, FID_MID, ID)) {
		continue;
	    }
	    //　KishuIDの条件をチェックする。設定に応じた処理を行う
	    // -1 の場合は数字でないものが入っているので、何もしない
	    int kisyuId = NumberUtils.toInt(KISYUID, -1);
	    //この時点でメッセージを整理してもいいかも
	    String MSG = getStringFromMode(kisyuId, ICON);
	    
	    if(MSG == null) {
		// 文字列がない場合は処理しない。
		continue;
	    }

	    String value = FID_MID + "/" + ID + "\t" + MSG;
	    sets.add(value);
	}
	try{
	    List<String> lines = new ArrayList<>(sets);
	    Collections.sort(lines);
	    FileUtils.writeLines(new File(OUT_DIR_MSG + ICONS_CSV_MAP.get(type)), lines);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }
    
/////////////////////////////////////////////////////////////////////////

    public void makeCSVGuidlist(String type) {

	// Builds the new guide list from guidanceSet, keyed by DISPLAY_ID/PART_ID. The first row for a
	// key wins and later rows with the same key are silently dropped.
	LinkedHashMap<String, String> maps = new LinkedHashMap<>();
	for(HashMap<String, String> m : guidanceSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String DISPLAY_ID = getValueFromMap(m, "DISPLAY_ID");
	    String PART_ID = getValueFromMap(m, "PART_ID");
	    String GUIDE = getValueFromMap(m, type);

	    // 仮IDは ignoreLine でも除かれるため、先に通知する
	    if(DISPLAY_ID.startsWith("#")) {
		System.err.println("    Temporary ID  ... " + DISPLAY_ID + "/" + PART_ID);
		continue;
	    }
	    // A '#' on PART_ID alone is dropped here without the temporary-ID notice.
	    if(ignoreLine(DISPLAY_ID, PART_ID)) {
		continue;
	    }
	    // Only "\n" is removed, so a "\r" in the cell text stays in the line.
	    GUIDE = GUIDE.replace("\n","");
	    // IDチェック
	    String key =  DISPLAY_ID + "/" + PART_ID;
	    String value = DISPLAY_ID + "/" + PART_ID + "\t" + GUIDE;
	    if(maps.get(key) == null) {
		maps.put(key, value);
	    } // 同DISPLAY_ID/PART_ID のチェック
	}
	
	try{
	    List<String> lines = new ArrayList<>(maps.values());
	    Collections.sort(lines);
	    // The blank line is inserted after sorting, so it is always the first line of the file.
	    lines.add(0, "");
	    FileUtils.writeLines(new File(OUT_DIR_GUIDANCE + GUIDLISTS_CSV_MAP.get(type)), lines);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }
//////////
    public void makeCSVGuidlistOld(String type) {
	// Writes "FUNCTION<TAB>TAG<TAB>text<TAB>color" in input order, with no sorting or
	// de-duplication. The color column name is the first three key characters plus "_COLOR", so
	// "HIE_EN" reads HIE_COLOR.
	ArrayList<String> lines = new ArrayList<>();
	for(HashMap<String, String> m : oldGuidanceSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }

	    String FUNCTION = getValueFromMap(m, "FUNCTION");
	    String TAG = getValueFromMap(m, "TAG");
	    String MSG = getValueFromMap(m, type);
	    String COLOR = getValueFromMap(m, type.substring(0, 3) + "_COLOR");

	    if(FUNCTION.isEmpty() || TAG.isEmpty()) { // 該当するものはない
		continue;
	    }
	    // A row whose FUNCTION is the literal column title "機能" is the header row and is skipped.
	    if(FUNCTION.equals("機能")){ // ヘッダ
		continue;
	    }

	    // IDチェック
	    if(FUNCTION.startsWith("#")) {
		System.err.println("    Temporary ID  ... " + FUNCTION + "/" + TAG);
		continue;
	    }
	    String value = FUNCTION + "\t" + TAG + "\t" + MSG + "\t" + COLOR;
	    lines.add(value);
	}
	try{
	    FileUtils.writeLines(new File(OUT_DIR_GUIDANCE + GUIDLISTS_CSV_OLD_MAP.get(type)), lines);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }
//

    public void makeProReplacementDefine(String strOem) {
	// switch(type) reads the static TYPE, not strOem, which only picks the file name. In OLD mode
	// the file is read from ../New-GUI(SN2)_File/replacementDefine, and otherwise from
	// replacementDefine in the working directory.
	String strSrcDir = DIR_REPLACE_DEF;

	switch(type) {
	case OLD:
	    strSrcDir = ".." + File.separator + DIR_NEW + File.separator +DIR_REPLACE_DEF;
	    break;
	default:
	    break;
	}

	String strValue = strSrcDir + File.separator + REP_DEFINE_OLD_MAP.get(strOem);
        PropertiesChanger propChg = new PropertiesChanger(new File(strValue));
        // What happens to the file is up to PropertiesChanger. A false result prints the path and
        // stops the run with status 2.
        if(!propChg.makeProperties()){
	    System.out.println("Replacement defined file failed:" + strValue);
	    System.exit(2);
	}
	
    }

    public void makeProMeasures(String type) {
	// Properties variant of makeCSVMeasures. "123/10", "E001" and action "Restart" give the line
	// "12310-E001=Restart" in Measures_<key>.properties.original under tmp.
	LinkedHashSet<String> sets = new LinkedHashSet<>();
	for(HashMap<String, String> m : messageSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String KISYUID = getValueFromMap(m, "KISYUID");
	    String FID_MID = getValueFromMap(m, "FID_MID");
	    String ID = getValueFromMap(m, "ID");
	    String MSG_ORG = m.get(type + "_ACTION");
	    
	    if(ignoreLine(KISYUID, FID_MID, ID)) {
		continue;
	    }

	    //　KishuIDの条件をチェックする。設定に応じた処理を行う
	    // -1 の場合は数字でないものが入っているので、何もしない
	    int kisyuId = NumberUtils.toInt(KISYUID, -1);
	    //この時点でメッセージを整理してもいいかも
	    String MSG = getStringFromMode(kisyuId, MSG_ORG);

	    if(MSG == null) {
		// 文字列がない場合は処理しない。
		continue;
	    }
	    String value = FID_MID.replace("/", "") + "-" + ID + "=" + MSG;
	    sets.add(value);
	}

	try{
	    List<String> lines = new ArrayList<>(sets);
	    Collections.sort(lines);
	    FileUtils.writeLines(new File(OUT_DIR_MSG + MEASURES_PRO_MAP.get(type)), lines);
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }

    public void makeProMessages(String type) {
	// Properties variant of makeCSVMessages, using the same "12310-E001=text" form built from the
	// key's own message column.
	LinkedHashSet<String> sets = new LinkedHashSet<>();
	for(HashMap<String, String> m : messageSet) {
	    String RESERVED = getValueFromMap(m, "RESERVED");
	    if(!RESERVED.isEmpty()) {
		continue;
	    }
	    String KISYUID = getValueFromMap(m, "KISYUID");
	    String FID_MID = getValueFromMap(m, "FID_MID");
	    String ID = getValueFromMap(m, "ID");
	    String MSG_ORG = m.get(type);
	    if(ignoreLine(KISYUID, FID_MID, ID)) {
		continue;
	    }

	    //　KishuIDの条件をチェックする。設定に応じた処理を行う
	    // -1 の場合は数字でないものが入っているので、何もしない
	    int kisyuId = NumberUtils.toInt(KISYUID, -1);
	    //この時点でメッセージを整理してもいいかも
	    String MSG = getStringFromMode(kisyuId, MSG_ORG);

	    if(MSG == null) {
		// 文字列がない場合は処理しない。
		continue;
	    }
	    String value = FID_MID.replace("/", "") + "-" + ID + "=" + MSG;
	    sets.add(value);
	}
	try{
	    List<String> lines = new ArrayList<>(sets);
	    Collections.sort(lines);
	    FileUtils.writeLines(new File(OUT_DIR_MSG + MESSAGES_PRO_MAP.get(type)), lines);
	
	} catch(IOException e) {
	    e.printStackTrace();
	    System.exit(2);
	}
    }

    /**
     * The match is exact and case-sensitive: WARNING gives "5", INFORMATION gives "3", ERROR gives
     * "1", and anything else gives "".
     */
    private String convertICONtoICONID(String str) {
	if("WARNING".equals(str)) {
	    return "5";
	} else 	if("INFORMATION".equals(str)) {
	    return "3";
	} else if("ERROR".equals(str)) {
	    return "1";
	} else {
	    // 規定外の場合は、エラー扱いとする
	    return "";
	}
    }


    /**
     * Package-private. It returns "1" for a function id ending in 10, "0" for one ending in 01 to
     * 09 or 20, and "" otherwise. For example, "123/10" becomes 12310, whose remainder 10 gives
     * "1", and "123/05" gives remainder 5 and "0".
     */
    String getFileType(String strBase) {
	String strRet = "";
	String strTmp = strBase.replaceAll("/", "");
	// ファイルタイプ特定
	int iFuncId = NumberUtils.toInt(strTmp, -1);
	if(-1 == iFuncId) {
	    return strRet;
	}
	// Only the last two decimal digits decide the type. A negative id gives a non-positive
	// remainder and so yields "".
	int iModId = iFuncId % 100;
	if(10 == iModId) {
	    strRet = "1"; // CLIENT
	} else if(20 == iModId) {
	    strRet = "0"; // SERVER
	} else if(iModId > 0 && iModId < 10) {
	    strRet = "0"; // SERVER
	}

	return strRet;
    }

    /**
     * This uses the same rules as getStringFromMode, but as a yes/no test: 0 always passes, 1
     * passes only outside HM mode, and 2 passes only in HM mode. Any other value, including -1 for
     * non-numeric text, prints a warning and fails.
     */
    boolean isValidMode(String strMode) {
	boolean bRet = true;
	int kisyuId = NumberUtils.toInt(strMode, -1);
	switch(kisyuId) {
	case 0:
	    bRet = true;
	    break;
	case 1:
	    if(isHMMode) {
		bRet = false;
	    } else {
		bRet = true;
	    }
	    break;
	case 2:
	    if(isHMMode) {
		bRet = true;
	    } else {
		bRet = false;
	    }
	    break;
	default:
	    System.err.println("KisyuId invalid : " + strMode);
	    bRet = false;
	    break;
	}
	return bRet;
    }

    /**
     * Returns strMsg when the KISYUID passes for the current mode and null when it does not.
     * Callers treat null as "skip this row". A null strMsg is passed through unchanged, so it is
     * skipped in the same way.
     */
    String getStringFromMode(int iKishuId, String strMsg) {
	String strRet = "";
	switch(iKishuId) {
	case 0:
	    strRet = strMsg;
	    break;
	case 1:
	    if(isHMMode) {
		strRet = null;
	    } else {
		strRet = strMsg;
	    }
	    break;
	case 2:
	    if(isHMMode) {
		strRet = strMsg;
	    } else {
		strRet = null;
	    }
	    break;
	default:
	    System.err.println("KisyuId invalid : " + iKishuId);
	    strRet = null;
	    break;
	}
	return strRet;
    }
    
}
