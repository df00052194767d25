/*
 * Tests SN2MsgApp end to end by running its commands against a database path and input and output
 * folders inside a temporary root. setUp writes four tab-separated MS932 CSV files (message,
 * measures, icon and behavior) for each OEM code, each holding the same three IDs. Most tests load
 * these with initDB, write them back with makeCSV or makeXML, and compare the output files.
 * Several tests keep one SN2MsgApp open and call the SN2MsgMdlMain singleton directly between two
 * commandHandler calls, so the inserts land in the same database the commands read.
 */
package lanvivan.sn2msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lanvivan.sn2msg.model.SN2MsgMdlException;
import lanvivan.sn2msg.model.SN2MsgMdlMain;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

/**
 * SN2MsgApp を main と同じ順（コンストラクタ、commandHandler、destroyObject）で動かす。
 */
public class SN2MsgAppTest {

	/**
	 * Output files are read in the same encoding the inputs are written in.
	 */
	static final Charset MS932 = Charset.forName("MS932");
	/**
	 * Each code gets its own set of four input files, and codes ending in JA get Japanese message
	 * text.
	 */
	static final String[] OEMS = {"HIE_EN", "HIE_JA", "HIJ_EN", "HIJ_JA", "HPE_EN", "HPE_JA", "HPJ_EN", "HPJ_JA"};

	/**
	 * The rule gives each test a fresh root and deletes it afterwards, so the database never
	 * carries over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String strDb;
	File inDir;
	File outDir;

	@Before
	public void setUp() throws Exception {
		// main と同じくログフォルダを用意する
		new File("log").mkdir();
		// Only a path is built here; the test creates nothing at it before initDB runs.
		strDb = new File(tmp.getRoot(), "db").getPath();
		inDir = tmp.newFolder("in");
		outDir = tmp.newFolder("out");
		// MakeMessage の tmp/ と同じ形式の入力
		for (String strOem : OEMS) {
			String strText = strOem.endsWith("JA") ? "サーバに接続できません。" : "Cannot connect.";
			// Input IDs have no leading zero; makeCSV is expected to write "12/05/3" back as
			// "012/05/3".
			writeCsv("Message_", strOem, "12/05/3\t" + strText, "12/10/1\tSee the Message Tool User Guide.",
					"20/525/1\tContact the Example Vendor Support Center.");
			writeCsv("Measures_", strOem, "12/05/3\tRetry.", "12/10/1\tNone.",
					"20/525/1\tPlease contact Example Partner Technical Support.");
			writeCsv("IconID_", strOem, "12/05/3\tERROR", "12/10/1\tINFORMATION", "20/525/1\tWARNING");
			writeCsv("Behavior_", strOem, "12/05/3\t1", "12/10/1\t2", "20/525/1\t1");
		}
	}

	/**
	 * Each call replaces the whole file, one line per argument.
	 */
	void writeCsv(String strHead, String strOem, String... lines) throws Exception {
		FileUtils.writeLines(new File(inDir, strHead + strOem + ".csv"), "MS932", Arrays.asList(lines));
	}

	/** 全 OEM の4ファイルに1行ずつ追記する */
	void appendCsv(String strMsg, String strMsr) throws Exception {
		for (String strOem : OEMS) {
			// The icon and behavior lines reuse the ID part of strMsg, so "12/05/4\t-one..." gives
			// "12/05/4\tERROR" and "12/05/4\t1".
			String[] strLines = {strMsg, strMsr, strMsg.split("\t")[0] + "\tERROR", strMsg.split("\t")[0] + "\t1"};
			String[] strHeads = {"Message_", "Measures_", "IconID_", "Behavior_"};
			for (int i = 0; i < strHeads.length; i++) {
				// The final true appends to the files setUp wrote instead of replacing them.
				FileUtils.writeLines(new File(inDir, strHeads[i] + strOem + ".csv"), "MS932", Arrays.asList(strLines[i]), true);
			}
		}
	}

	/**
	 * The same SN2MsgMdlMsgData object serves as message, measure, icon and behavior, and only its
	 * HIE_EN text is set. The method is public because the makeXML output test builds its records
	 * here too.
	 */
	public static SN2MsgMdlAllData record(String strId, String strText, boolean bRsv) {
		SN2MsgMdlAllData rec = new SN2MsgMdlAllData();
		SN2MsgMdlMsgIdxData idx = new SN2MsgMdlMsgIdxData();
		idx.setStrMsgId(strId);
		idx.setBRsv(bRsv);
		rec.setMsgIdx(idx);
		SN2MsgMdlMsgData msg = new SN2MsgMdlMsgData();
		msg.setStrMsgId(strId);
		msg.setStrHie_en(strText);
		rec.setMessage(msg);
		rec.setMeasure(msg);
		rec.setIcon(msg);
		rec.setBehavior(msg);
		return rec;
	}

	/**
	 * Runs in the same order as main, and destroyObject sits in finally so it still runs when
	 * commandHandler throws.
	 */
	static void command(String... args) throws Exception {
		SN2MsgApp app = new SN2MsgApp(args);
		try {
			app.commandHandler(args);
		} finally {
			app.destroyObject();
		}
	}

	List<String> out(String strName) throws Exception {
		return FileUtils.readLines(new File(outDir, strName), MS932);
	}

	@Test
	public void initDbThenMakeCsvWritesTheRowsBack() throws Exception {
		command("initDB", strDb, inDir.getPath());
		command("makeCSV", strDb, outDir.getPath(), "0");

		// Each HIE_EN message row comes back in input order, with a zero added in front of the
		// first ID part.
		assertEquals(Arrays.asList("012/05/3\tCannot connect.", "012/10/1\tSee the Message Tool User Guide.",
				"020/525/1\tContact the Example Vendor Support Center."), out("Message_HIE_EN.csv"));
		assertEquals("012/05/3\tサーバに接続できません。", out("Message_HPJ_JA.csv").get(0));
		assertEquals("012/10/1\tINFORMATION", out("IconID_HPE_JA.csv").get(1));
		// 20/525 は追記メッセージ：JA には英語を、HIE と HPE はサポート窓口を置き換えて書く
		assertEquals("020/525/1\tContact the HSSC.", out("Message_HIE_JA.csv").get(2));
		assertEquals("020/525/1\tPlease call the HSSC.", out("Measures_HPE_JA.csv").get(2));

		for (String strOem : OEMS) {
			// Each OEM also gets a serialized map from ID to behavior value; its keys carry the
			// leading zero, and it holds one entry for each of the three IDs.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(outDir, "Behavior_" + strOem + ".bin")));
			HashMap<?, ?> map = (HashMap<?, ?>) in.readObject();
			in.close();
			assertEquals("2", map.get("012/10/1"));
			assertEquals(3, map.size());
		}
	}

	@Test
	public void makeCsvWritesReservedRowsOnlyWithRsv1() throws Exception {
		command("initDB", strDb, inDir.getPath());

		SN2MsgApp app = new SN2MsgApp(new String[] {"makeCSV", strDb});
		try {
			// Adds reserved record 12/10/9 through the model, while the app opened above is still
			// alive.
			SN2MsgMdlMain.getInstance().makeRecords(strDb, new ArrayList<SN2MsgMdlAllData>(Arrays.asList(record("12/10/9", "Reserved.", true))));

			// With a fifth argument of "1" the reserved row is written; with "0" below, only the
			// three rows loaded from the CSV files remain.
			app.commandHandler(new String[] {"makeCSV", strDb, outDir.getPath(), "0", "1"});
			assertTrue(out("Message_HIE_EN.csv").contains("012/10/9\tReserved."));
			app.commandHandler(new String[] {"makeCSV", strDb, outDir.getPath(), "0", "0"});
			assertEquals(3, out("Message_HIE_EN.csv").size());
		} finally {
			app.destroyObject();
		}
	}

	@Test
	public void storedRowsSurviveAFailedInsert() throws Exception {
		command("initDB", strDb, inDir.getPath());
		SN2MsgApp app = new SN2MsgApp(new String[] {"makeCSV", strDb});
		try {
			app.commandHandler(new String[] {"makeCSV", strDb, outDir.getPath(), "0"});
			// This snapshot of the stored rows is the reference that both failed inserts below
			// must leave unchanged.
			List<String> stored = out("Message_HIE_EN.csv");
			// 既存IDの1件登録は失敗し、既存のレコードは消さない
			assertFalse(SN2MsgMdlMain.getInstance().makeRecord(strDb, record("12/10/1", "Again.", false)));
			app.commandHandler(new String[] {"makeCSV", strDb, outDir.getPath(), "0"});
			assertEquals(stored, out("Message_HIE_EN.csv"));
			// 一括登録の失敗は、この登録分だけを取り消す
			try {
				SN2MsgMdlMain.getInstance().makeRecords(strDb, new ArrayList<SN2MsgMdlAllData>(
						Arrays.asList(record("12/10/8", "New.", false), record("12/10/1", "Again.", false))));
				fail();
			} catch (SN2MsgMdlException e) {
				// 重複ID
			}
			app.commandHandler(new String[] {"makeCSV", strDb, outDir.getPath(), "0"});
			assertEquals(stored, out("Message_HIE_EN.csv"));
		} finally {
			app.destroyObject();
		}
	}

	@Test
	public void makeXmlWritesFourFilesWithUserGuideTitles() throws Exception {
		// 箇条書きの後の "-" だけの要素、空白だけのメッセージと対処
		appendCsv("12/05/4\t-one\\\\n-", "12/05/4\tNone.");
		appendCsv("12/05/5\t ", "12/05/5\t ");
		command("initDB", strDb, inDir.getPath());
		command("makeXML", strDb, outDir.getPath(), "0");

		// The user guide title is read from lib/UserGuideName.csv under the working directory,
		// taking the first column of the first line.
		String strUgName = FileUtils.readLines(new File("lib/UserGuideName.csv"), MS932).get(0).split("\t")[0];
		// makeXML must produce all four of these files, and each must be well-formed and end with
		// a closing book tag and a newline.
		for (String strFile : new String[] {"pdf-hds.xml", "pdf-hp.xml", "pdf-hitachi.xml", "pdf-hp-reoem.xml"}) {
			String strXml = FileUtils.readFileToString(new File(outDir, strFile), "UTF-8");
			assertTrue(strFile, strXml.contains("See the <citetitle>" + strUgName + "</citetitle>."));
			assertTrue(strFile, strXml.endsWith("</book>\n"));
			// 整形式の XML であること（DTD は読まない）
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.newDocumentBuilder().parse(new File(outDir, strFile));
		}
	}

	@Test
	public void deleteMessageRemovesOnlyTheNamedPart() throws Exception {
		// 同じ数字で始まる別のモジュールID 12/100 は消さない
		appendCsv("12/100/1\tOther part.", "12/100/1\tNone.");
		command("initDB", strDb, inDir.getPath());
		// 不正なID（モジュールID 0）は何も消さない
		command("deleteMessage", strDb, "12/0");
		// The ID written with a leading zero still matches module 12/10, so only 12/10/1 is
		// deleted; 12/100/1 and the rows from the first call's invalid ID survive.
		command("deleteMessage", strDb, "012/10");
		command("makeCSV", strDb, outDir.getPath(), "0");

		// The measures rows that remain are 12/05/3, 12/100/1 and 20/525/1, in that order.
		assertEquals(Arrays.asList("012/05/3\tRetry.", "012/100/1\tNone.", "020/525/1\tPlease contact Example Partner Technical Support."),
				out("Measures_HIE_EN.csv"));
	}

	@Test
	public void executeAllRunsEveryStepAndRefusesAMissingPath() throws Exception {
		File xmlDir = tmp.newFolder("xml");
		// The input path does not exist, so executeAll must write nothing to either output folder.
		command("executeAll", strDb, new File(tmp.getRoot(), "none").getPath(), outDir.getPath(), xmlDir.getPath());
		assertArrayEquals(new String[0], outDir.list());
		assertArrayEquals(new String[0], xmlDir.list());

		command("executeAll", strDb, inDir.getPath(), outDir.getPath(), xmlDir.getPath());
		// The second run uses the real input folder; the output folder is expected to hold 64
		// files and the XML folder 4.
		assertEquals(64, outDir.list().length);
		assertEquals(4, xmlDir.list().length);
		// The behavior CSV for each OEM holds the value from Behavior_ input with the leading zero
		// added to the ID.
		assertEquals("012/05/3\t1", out("Behavior_HPJ_EN.csv").get(0));
	}

	@Test
	public void tooShortOrWrongCommandLines() throws Exception {
		try {
			// The constructor itself rejects a single argument, before commandHandler is reached.
			new SN2MsgApp(new String[] {"initDB"});
			fail();
		} catch (SN2MsgAppException e) {
			// 引数が2個未満
		}
		// 引数の数が違うコマンドは何も書かない
		command("initDB", strDb, inDir.getPath());
		// makeXML and makeCSV are given one argument too few here, and both must leave outDir
		// empty.
		command("makeXML", strDb, outDir.getPath());
		command("makeCSV", strDb, outDir.getPath());
		assertArrayEquals(new String[0], outDir.list());
	}
}
