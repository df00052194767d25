/*
 * Command-line entry point that prepares logging, opens the named message database through the
 * model singleton, and passes the first argument to one of five command methods. Each command
 * method checks the argument count and forwards the remaining arguments to the controller
 * singleton. Every command shares one argument layout: index 0 is the command name and index 1 the
 * DB name, so at least two arguments are needed before any command runs. The executeAll command
 * chains initDB, makeCSV and makeXML by building their argument arrays itself, and it stops at the
 * first step that returns false. Singletons are released in destroyObject once main finishes.
 */
package lanvivan.sn2msg;

import java.io.File;
import java.util.Properties;
import java.util.logging.Level;

import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.controller.SN2MsgCtrlMacro;
import lanvivan.sn2msg.controller.SN2MsgCtrlMain;
import lanvivan.sn2msg.model.SN2MsgMdlException;
import lanvivan.sn2msg.model.SN2MsgMdlMain;

/**
<PRE>
  処理名  : SAN2009 Message Tool
  処理説明  : SAN2009Messageテーブルの管理、インポートを実行する
</PRE>
*/
public class SN2MsgApp implements SN2MsgAppMacro, SN2MsgCtrlMacro {
	/**
	* メイン処理
	* @param	args	動作パラメタ
	*/
	public static void main(String[] args) {
		// Declared outside the try so the finally block can tell whether construction finished; it
		// stays null if the constructor throws.
		SN2MsgApp app = null;

		try{
			//ログ保存フォルダ作成
			File logFolder = new File("log");
			// The return value is ignored, so an existing folder is no problem; the folder is made
			// before the Derby error file below points into it.
			logFolder.mkdir();
			// Set before the constructor opens the DB so the Derby error stream goes to
			// log/derby.log instead of its default location.
			System.setProperty("derby.stream.error.file", "log/derby.log");

			//ログ（ツールバージョン、Java VM、Command）
			SN2MsgLogger.getLogger().info(
					SN2MsgApp.getVersionString());
			Properties aProperties = System.getProperties();
			SN2MsgLogger.getLogger().info(
					"Java VM:"
					+ aProperties
					.getProperty("java.version"));
			StringBuffer strBuf = new StringBuffer();
			// Joins all arguments, each followed by a space, e.g. {"initDB","DB","in"} gives
			// "initDB DB in ", for the log and the console.
			for (int iCmd = 0; iCmd < args.length; iCmd++) {
				strBuf.append(args[iCmd] + " ");
			}
			SN2MsgLogger.getLogger().info(
					"Command:"
					+ strBuf.toString());
			System.out.println(
					"Command:"
					+ strBuf.toString());

			//初期化
			app = new SN2MsgApp(args);

			//コマンド実行
			app.commandHandler(args);

		}
		catch (SN2MsgAppException e) {
			// Only the constructor throws this, when fewer than PRM_MIN_PRG (2) arguments are
			// given, so no command has run.
			e.printStackTrace();
			SN2MsgLogger.getLogger().log(
					Level.SEVERE,
					"Parameter Error. args length:" + args.length, e);
		}
		catch (SN2MsgMdlException e) {
			// Only the constructor declares this, because commandHandler declares no checked
			// exceptions, so it means opening the DB failed and no command ran.
			e.printStackTrace();
			SN2MsgLogger.getLogger().log(
					Level.SEVERE,
					"DB cannot open.", e);
		}
		catch (Exception e) {
			// Catches unchecked exceptions from any step, including those escaping the command
			// methods.
			e.printStackTrace();
			SN2MsgLogger.getLogger().log(
					Level.SEVERE,
					"Command failed:" + e.toString(), e);
		}
		finally {
			// Skipped when the constructor threw, since app was never assigned.
			if (app != null) {
				app.destroyObject();
			}
			// Printed on every path, success or failure.
			System.out.println("Command has terminated.");
			SN2MsgLogger.getLogger().info("Command has terminated.");
		}

	}


	/**
	 * コンストラクタ
	 * 各Object初期化（Singleton化）、DB初期化
	 */
	public SN2MsgApp(	String [] strArg
			         ) throws SN2MsgMdlException, SN2MsgAppException {
		super();

		// DB名を保存
		String strDbName = "MSG_R801";
		//パラメータがあるかを確認
		if (PRM_MIN_PRG <= strArg.length) {
			//DB名パラメータ取得。
			strDbName = strArg[IDX_DB_NAME];
			//Control初期化
			SN2MsgCtrlMain.getInstance();
			// DBオープン
			SN2MsgMdlMain mainMdl = SN2MsgMdlMain.getInstance();
		 	// openDB receives args[1]; the default name assigned above is always replaced before
		 	// this point. The controller singleton is created first.
		 	mainMdl.openDB(strDbName);
		}
		else {
			// Fewer than two arguments: main reports this as a parameter error and skips the
			// command.
			throw new SN2MsgAppException();
		}
	}

	/**
	 * ツールバージョン取得
	 * @return String	ログ出力用ツールバージョン文字列
	 */
	static String getVersionString() {
		// Logged first in main so each run's log starts with the tool version.
		return "Tool version:20130529_0";
	}


	/**
	 * 各種Singletonオブジェクト削除
	 */
	public void destroyObject() {
		//Control削除
		SN2MsgCtrlMain.getInstance();
		// The singletons are ended in the same order the constructor created them: controller
		// first, then model.
		SN2MsgCtrlMain.endInstance();
		//Model削除
		SN2MsgMdlMain.getInstance();
		SN2MsgMdlMain.endInstance();
	}

	/**
	 * コマンドハンドラ
	 */
	public void commandHandler(String[] strCmd) {
		// main has already required two arguments through the constructor, so these null and empty
		// checks only matter for other callers.
		if (null != strCmd) {
			if (0 !=  strCmd.length) {
				// コマンドの種類で分岐。
				if (strCmd[IDX_CMD].equals(STR_CMD_INITDB)) {
					// Names are matched case-sensitively against the SN2MsgAppMacro strings. The
					// boolean results are discarded here because each command logs its own
					// failure.
					cmdInitDB(strCmd);
				}
				else if (strCmd[IDX_CMD].equals(STR_CMD_MAKEXML)) {
					cmdMakeXML(strCmd);
				}
				else if (strCmd[IDX_CMD].equals(STR_CMD_MAKECSV)) {
					cmdMakeCSV(strCmd);
				}
				else if (strCmd[IDX_CMD].equals(STR_CMD_DELMSG)) {
					cmdDeleteMsg(strCmd);
				}
				else  if (strCmd[IDX_CMD].equals(STR_CMD_EXEALL)) {
					cmdExecuteAll(strCmd);
				}
				else {
					//その他（異常）
					SN2MsgLogger.getLogger().severe(
							"Invalid command:" + strCmd[IDX_CMD]);
				}
			}
			else {
				//データ無し（異常）
				SN2MsgLogger.getLogger().severe(
						"Invalid command(No data).");
			}
		}
		else {
			//データ無し（異常）
			SN2MsgLogger.getLogger().severe(
					"Invalid command(null).");
		}
	}

	/**
	 * DB初期化コマンド
	 */
	public boolean cmdInitDB(String[] strParam) {
		boolean bRet = true;

		// Needs exactly three arguments: command, DB name and CSV input folder, e.g. initDB DB in.
		if (PRM_MIN_INITDB == strParam.length) {
			SN2MsgCtrlMain mainCtrl = SN2MsgCtrlMain.getInstance();

			try {
				System.out.println("initDB() start");
				mainCtrl.initDB(
						strParam[IDX_INITDB_PATH],		//csv(txt)input folder
						strParam[IDX_DB_NAME]);			//DB name
				//ログ出力（成功）
				SN2MsgLogger.getLogger().info(
						strParam[IDX_CMD] + " command has succeeded.");
			} catch (SN2MsgCtrlException e) {
				// A false result lets cmdExecuteAll stop before makeCSV.
				bRet = false;
				e.printStackTrace();
				//ログ出力（失敗）
				System.out.println(
						strParam[IDX_CMD]
						+ " command has failed:"
						+ strParam[IDX_DB_NAME] + " "
						+ strParam[IDX_INITDB_PATH]);
				SN2MsgLogger.getLogger().log(
						Level.SEVERE,
						strParam[IDX_CMD]
						+ " command has failed:"
						+ strParam[IDX_DB_NAME] + " "
						+ strParam[IDX_INITDB_PATH],
					e);
			}
		}
		else {
			bRet = false;
			System.out.println("Invalid parameter. length:" + strParam.length);
			SN2MsgLogger.getLogger().severe(
					"Invalid parameter. length:"
					+ strParam.length);
		}
		return (bRet);
	}

	/**
	 * XML出力コマンド
	 */
	public boolean cmdMakeXML(String[] strParam) {
		boolean bRet = true;
		try {
			// Needs exactly four arguments: command, DB name, output folder and revision mark,
			// e.g. makeXML DB out 0; the revision string is passed on as given.
			if (PRM_MIN_MAKEXML == strParam.length) {
				System.out.println("makeXML() start");
				SN2MsgCtrlMain mainCtrl = SN2MsgCtrlMain.getInstance();

				mainCtrl.makeXML(
						strParam[IDX_MAKEXML_PATH],
						strParam[IDX_DB_NAME],
						strParam[IDX_MAKEXML_OUTREV]);
				//ログ出力（成功）
				SN2MsgLogger.getLogger().info(
						strParam[IDX_CMD] + " command has succeeded.");
			}
			else {
				bRet = false;
				SN2MsgLogger.getLogger().severe(
						"Invalid parameter. length:"
						+ strParam.length);
				System.out.println("Invalid parameter. length:"
								+ strParam.length);
			}
		}
		catch (SN2MsgCtrlException e) {
			// The controller's error code goes to both the log and the console, so a failed run
			// shows the reason.
			bRet = false;
			e.printStackTrace();
			SN2MsgLogger.getLogger().log(
					Level.SEVERE,
					("Command has failed:"
					+ e.getIErrorCode()), e);
			System.out.println("Command has failed:"
					+ e.getIErrorCode());
		}

		return (bRet);
	}

	/**
	 * 
	 * RSV指定からboolean変換
	 */
	boolean getReserve(String strRsv) {
		boolean bRet = false;
		// Only the exact string "1" gives true. "0", null or any other value gives false, because
		// equals is called on the constant.
		if (MAKECSV_RSV_ON.equals(strRsv)) {
			bRet = true;
		}
		return (bRet);
	}

	/**
	 * CSV出力コマンド
	 */
	public boolean cmdMakeCSV(String[] strParam) {
		boolean bRet = true;
		try {
			//パラメータ数チェック
			if (PRM_MIN_MAKECSV <= strParam.length) {
				System.out.println("makeCSV() start");
				String strRsv = MAKECSV_RSV_OFF;
				if (IDX_MAKECSV_RSV + 1 == strParam.length) {
					strRsv = strParam[IDX_MAKECSV_RSV];
				}
				SN2MsgCtrlMain mainCtrl = SN2MsgCtrlMain.getInstance();

				mainCtrl.makeCSV(
						strParam[IDX_MAKECSV_PATH],
						strParam[IDX_DB_NAME],
						strParam[IDX_MAKECSV_OUTREV],
						getReserve(strRsv));

				//ログ出力（成功）
				SN2MsgLogger.getLogger().info(
						strParam[IDX_CMD] + " command has succeeded.");
			}
			else {
				bRet = false;
				SN2MsgLogger.getLogger().severe(
						"Invalid parameter. length:"
						+ strParam.length);
				System.out.println("Invalid parameter. length:"
								+ strParam.length);			}
		}
		catch (SN2MsgCtrlException e) {
			bRet = false;
			e.printStackTrace();
			SN2MsgLogger.getLogger().log(
					Level.SEVERE,
					("Command has failed:"
					+ e.getIErrorCode()), e);
			System.out.println("Command has failed:"
					+ e.getIErrorCode());
		}

		return (bRet);
	}

	/**
	 * 指定ID削除コマンド
	 */
	public boolean cmdDeleteMsg(String[] strParam) {
		boolean bRet = true;
		try {
			//パラメータ数チェック
			if (PRM_MIN_DELMSG == strParam.length) {
				SN2MsgCtrlMain mainCtrl = SN2MsgCtrlMain.getInstance();

				mainCtrl.deleteMessage(
						strParam[IDX_DB_NAME],
						strParam[IDX_DELMSG_ID]);
				//ログ出力（成功）
				SN2MsgLogger.getLogger().info(
						strParam[IDX_CMD] + " command has succeeded.");
			}
			else {
				bRet = false;
				SN2MsgLogger.getLogger().severe(
						"Invalid parameter. length:"
						+ strParam.length);
			}
		}
		catch (SN2MsgCtrlException e) {
			bRet = false;
			e.printStackTrace();
			SN2MsgLogger.getLogger().log(
					Level.SEVERE,
					("Command has failed:"
					+ e.getIErrorCode()), e);
		}

		return (bRet);
	}

	/**
	 * ExecuteAll コマンド
	 */
	public boolean cmdExecuteAll(String[] strParam) {
		boolean bRet = true;
		//パラメータチェック
		if (checkExecuteAllPrm(strParam)) {
			//initDB
			String[] strInitDb = new String[PRM_MIN_INITDB];
			// Each sub-command array uses the same index layout its command method reads, e.g.
			// {"initDB", DB, inCsv} has length PRM_MIN_INITDB = 3 and passes cmdInitDB's
			// exact-length check.
			strInitDb[IDX_CMD] = STR_CMD_INITDB;					// コマンド文字列
			strInitDb[IDX_DB_NAME] = strParam[IDX_DB_NAME];			// DB名
			strInitDb[IDX_INITDB_PATH] = strParam[IDX_EXEALL_IN_CSV_PATH];	// CSVインポートフォルダ
			bRet = cmdInitDB(strInitDb);
			if (bRet) {
				//makeCsv
				String[] strMakeCsv = new String[PRM_MIN_MAKECSV + 1];
				// The length is PRM_MIN_MAKECSV + 1 = 5, so cmdMakeCSV reads index 4, here "0",
				// and makes no reserve output.
				strMakeCsv[IDX_CMD] = STR_CMD_MAKECSV;					// コマンド文字列
				strMakeCsv[IDX_DB_NAME] = strParam[IDX_DB_NAME];		// DB名
				strMakeCsv[IDX_MAKECSV_PATH] = strParam[IDX_EXEALL_OUT_CSV_PATH];	// CSV出力フォルダ
				strMakeCsv[IDX_MAKECSV_OUTREV] = "0";					// 改訂マーク無し
				strMakeCsv[IDX_MAKECSV_RSV] = MAKECSV_RSV_OFF;			// Rsv出力しない
				bRet = cmdMakeCSV(strMakeCsv);
				if (bRet) {
					//makeXml
					String[] strMakeXml = new String[PRM_MIN_MAKEXML];
					// The length is 4, matching PRM_MIN_MAKEXML exactly.
					strMakeXml[IDX_CMD] = STR_CMD_MAKEXML;					// コマンド文字列
					strMakeXml[IDX_DB_NAME] = strParam[IDX_DB_NAME];		// DB名
					strMakeXml[IDX_MAKEXML_PATH] = strParam[IDX_EXEALL_OUT_XML_PATH];	// XML出力フォルダ
					strMakeXml[IDX_MAKEXML_OUTREV] = "0";					// 改訂マーク無し
					bRet = cmdMakeXML(strMakeXml);
					if (bRet) {
						//ログ出力（成功）
						SN2MsgLogger.getLogger().info(
								strParam[IDX_CMD] + " command has succeeded.");
					}
					else {
						// Each failing step is logged by name here as well as in the step's own
						// log.
						SN2MsgLogger.getLogger().severe(
								strMakeXml[IDX_CMD] + " command has failed.");
					}
				}
				else {
					SN2MsgLogger.getLogger().severe(
							strMakeCsv[IDX_CMD] + " command has failed.");
				}
			}
			else {
				SN2MsgLogger.getLogger().severe(
						strInitDb[IDX_CMD] + " command has failed.");
			}
		}
		else {
			bRet = false;
			SN2MsgLogger.getLogger().severe(
					"Invalid parameter.");
		}
	return (bRet);
	}

	/**
	 * ExecuteAll パラメータチェック
	 */
	boolean checkExecuteAllPrm(String[] strParam){
		// Starts true and is cleared by the first failed check. It needs exactly five arguments,
		// and the path checks form an else-if chain, so only the first missing path is reported.
		boolean bRet = true;
		//パラメータ数チェック
		if (PRM_MIN_EXEALL != strParam.length) {
			bRet = false;
			System.out.println("Invalid parameter. length:"
					+ strParam.length);
			SN2MsgLogger.getLogger().severe(
					"Invalid parameter. length:"
					+ strParam.length);
		}
		else {
			//パス存在チェック
			if (!isValidPath(strParam[IDX_EXEALL_IN_CSV_PATH])) {
				bRet = false;
				System.out.println("Invalid parameter. Input path:"
						+ strParam[IDX_EXEALL_IN_CSV_PATH]);
				SN2MsgLogger.getLogger().severe(
						"Invalid parameter. Input path:"
						+ strParam[IDX_EXEALL_IN_CSV_PATH]);
			}
			else if (!isValidPath(strParam[IDX_EXEALL_OUT_CSV_PATH])) {
				bRet = false;
				System.out.println("Invalid parameter. CSV path:"
						+ strParam[IDX_EXEALL_OUT_CSV_PATH]);
				SN2MsgLogger.getLogger().severe(
						"Invalid parameter. CSV path:"
						+ strParam[IDX_EXEALL_OUT_CSV_PATH]);
			}
			else if (!isValidPath(strParam[IDX_EXEALL_OUT_XML_PATH])) {
				bRet = false;
				System.out.println("Invalid parameter. XML path:"
						+ strParam[IDX_EXEALL_OUT_XML_PATH]);
				SN2MsgLogger.getLogger().severe(
						"Invalid parameter. XML path:"
						+ strParam[IDX_EXEALL_OUT_XML_PATH]);
			}
		}
		return (bRet);
	}

	/**
	 * パス存在チェック
	 * @param	strPath	ファイルパス
	 * @return	boolean ファイルパス正否
	 */
	static boolean isValidPath(String strPath){
		boolean bRet = true;
		try {
			// Checks existence only: a file and a directory both pass, and nothing is created.
			if (null != strPath) {
				File tmpFile = new File(strPath);
				bRet = tmpFile.exists();
				if (!bRet) {
					SN2MsgLogger.getLogger().warning(
							"Invalid file path:" + strPath);
				}
			}
			else {
				SN2MsgLogger.getLogger().warning(
						"Invalid file path(null).");
				bRet = false;
			}
		}
		catch (Exception e) {
			// Any exception while checking counts as an invalid path instead of stopping
			// executeAll.
			e.printStackTrace();
			SN2MsgLogger.getLogger().log(
					Level.WARNING,
					"Invalid Path", e);
			bRet = false;
		}
		return (bRet);
	}

}
