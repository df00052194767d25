/*
 * Runs MakeMessage and other main classes as child Java processes in copies of the example
 * folders, because their errors end with System.exit. Each mode (default, -hm, -fm, -o, -s, -h) is
 * checked through the files it leaves under tmp, out_guid, out_msgold and replacementDefine. Error
 * cases are checked through the exit code 2 and the text captured from the child.
 */
package sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MakeMessage をユーザと同じく子プロセスとして作業フォルダで実行する（エラー時は System.exit で終わるため）。
 */
public class MakeMessageTest {

    static final Charset MS932 = Charset.forName("MS932");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File newDir;

    @Before
    public void copyExample() throws Exception {
	// 入力だけを写す（作業ツリーに残った出力は写さない）
	FileUtils.copyDirectory(new File("example"), tmp.getRoot(), f -> !f.getName().endsWith(".properties")
				&& !Arrays.asList("tmp", "out_guid", "out_msgold").contains(f.getName()));
	// Most tests run in this copied folder.
	newDir = new File(tmp.getRoot(), "New-GUI(SN2)_File");
    }

    /** 子プロセスで main を実行し、終了コードを返す。標準出力は out に入る。 */
    public static int run(File dir, List<String> out, String mainClass, String... args) throws Exception {
	// The child uses the same Java installation and classpath as the test, with MS932 as its
	// default encoding.
	List<String> cmd = new ArrayList<>(Arrays.asList(
	    System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
	    "-Dfile.encoding=MS932", "-cp", System.getProperty("java.class.path"), mainClass));
	cmd.addAll(Arrays.asList(args));
	// stderr is merged into stdout so that error messages reach out, and the child's working
	// directory is the given folder.
	Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
	// Reading all output before waitFor keeps the child from blocking on a full pipe.
	out.addAll(IOUtils.readLines(p.getInputStream(), MS932));
	return p.waitFor();
    }

    static List<String> lines(File dir, String path) throws Exception {
	return FileUtils.readLines(new File(dir, path), MS932);
    }

    @Test
    public void newModeWritesEveryOutput() throws Exception {
	assertEquals(0, run(newDir, new ArrayList<>(), "sample.MakeMessage"));

	// KISYUID 0 と 1 の行だけが出る（2 は HM モード用）
	assertEquals(Arrays.asList("12/05/1\tCannot connect to the server %s.",
				   "12/10/1\tThe file {0} was not saved.",
				   "20/525/1\tContact the Example Vendor Support Center."),
		     lines(newDir, "tmp/Message_HIE_EN.csv"));
	assertEquals("12/10/1\tもう一度保存してください。", lines(newDir, "tmp/Measures_HIJ_JA.csv").get(1));
	assertEquals("12/10/1\tWARNING", lines(newDir, "tmp/IconID_HPE_EN.csv").get(1));
	assertEquals("12/10/1\t2", lines(newDir, "tmp/Behavior_HPJ_JA.csv").get(1));
	assertEquals(Arrays.asList("", "D001/P01\tSelect a server.", "D001/P02\tEnter a file name."),
		     lines(newDir, "out_guid/guidlist_HIE_EN.csv"));

	// サーバ行はメッセージと対処を \\n で繋ぎ、クライアント行は LEVEL_OLD が無いので VIEW を使う
	int iServer = "12/05/1".hashCode();
	int iClient = "12/10/1".hashCode();
	// The server row's columns are the hash, then 1 and 2, then the message and measures joined by
	// a literal \\n.
	assertEquals(Arrays.asList(iServer + "\t1\t2\tCannot connect to the server %s.\\\\nCheck the network. See the Message Tool User Guide."),
		     lines(newDir, "out_msgold/ServerIMessage_en.csv"));
	assertEquals(Arrays.asList(iClient + "\t5\t2\tThe file {0} was not saved."),
		     lines(newDir, "out_msgold/ClientIMessage_en.csv"));
	// 20/525 はファイルタイプが無いので索引に載らない。分類が無い行は 6000
	assertEquals(Arrays.asList("1205\t1\t0\t" + iServer + "\t1000", "1210\t1\t1\t" + iClient + "\t6000"),
		     lines(newDir, "out_msgold/MsgIndex.csv"));

	Properties prop = new Properties();
	prop.load(new FileInputStream(new File(newDir, "replacementDefine/replacement_HIE_JA.properties")));
	assertEquals("メッセージツール", prop.getProperty("PRODUCT_NAME"));
    }

    @Test
    public void hmAndForceModes() throws Exception {
	assertEquals(0, run(newDir, new ArrayList<>(), "sample.MakeMessage", "-hm"));
	List<String> msg = lines(newDir, "tmp/Message_HIE_EN.csv");
	assertTrue(msg.contains("12/10/2\tThe HM setting was applied."));
	assertFalse(msg.contains("12/10/1\tThe file {0} was not saved."));
	assertEquals("1210\t2\t1\t" + "12/10/2".hashCode() + "\t6000", lines(newDir, "out_msgold/MsgIndex.csv").get(1));

	assertEquals(0, run(newDir, new ArrayList<>(), "sample.MakeMessage", "-fm"));
	// In -fm mode the hash comes from the zero-padded ID "012/05/1" rather than "12/05/1".
	int iForce = "012/05/1".hashCode();
	assertEquals("1205\t1\t0\t" + iForce + "\t1000", lines(newDir, "out_msgold/MsgIndex.csv").get(0));
	assertTrue(lines(newDir, "out_msgold/ServerIMessage_en.csv").get(0).startsWith(iForce + "\t"));
    }

    @Test
    public void helpPrintsUsageOnly() throws Exception {
	List<String> out = new ArrayList<>();
	assertEquals(0, run(newDir, out, "sample.MakeMessage", "-h"));
	assertTrue(out.get(0).startsWith("usage: MakeMessage"));
	// The usage text must appear without any processing, so no tmp folder may be created.
	assertFalse(new File(newDir, "tmp").exists());
    }

    @Test
    public void oldMode() throws Exception {
	File oldDir = new File(tmp.getRoot(), "Old-GUI(SN)_File");
	assertEquals(0, run(oldDir, new ArrayList<>(), "sample.MakeMessage", "-o"));
	// 見出し行（機能）は出力しない
	assertEquals(Arrays.asList("Login\tuser\tユーザIDを入力してください。\tblack"),
		     lines(oldDir, "out_guid/guidlist_J_ja.csv"));
	assertEquals(Arrays.asList("Login\tuser\tEnter the user ID.\tblue"),
		     lines(oldDir, "out_guid/guidlist_HP_en.csv"));
	// The old-mode run is also expected to leave replacement properties in the New-GUI folder, not
	// only in its own.
	assertTrue(new File(newDir, "replacementDefine/replacement_HPJ_EN.properties").isFile());
    }

    @Test
    public void supervisorMode() throws Exception {
	File supDir = new File(tmp.getRoot(), "Supervisor_New-GUI(SN2)_File");
	assertEquals(0, run(supDir, new ArrayList<>(), "sample.MakeMessage", "-s"));
	assertEquals(Arrays.asList("30/01/1\tThe supervisor session ended."), lines(supDir, "tmp/Message_HIE_EN.csv"));
	// Supervisor mode writes .properties.original files whose keys come from the ID, as "30/01/1"
	// becomes "3001-1".
	assertEquals(Arrays.asList("3001-1=スーパバイザセッションが終了しました。"),
		     lines(supDir, "tmp/Message_HPJ_JA.properties.original"));
	assertEquals(Arrays.asList("3001-1=Log in again."), lines(supDir, "tmp/Measures_HIE_EN.properties.original"));
	assertTrue(new File(supDir, "replacementDefine/replacement_HIE_EN.properties").isFile());
    }

    @Test
    public void unreadableXmlAndDuplicateInternalIdExitWith2() throws Exception {
	File xml = new File(newDir, "master_msg/newMsg.xml");
	// An unterminated document makes parsing fail, and the run must exit with 2.
	FileUtils.writeStringToFile(xml, "<messages><message>", "UTF-8");
	assertEquals(2, run(newDir, new ArrayList<>(), "sample.MakeMessage"));

	// "Aa" と "BB" は String.hashCode が同じなので内部IDが重複する
	String strRec = "<message><KISYUID>0</KISYUID><FID_MID>12/05</FID_MID><ID>%s</ID><ICONID>ERROR</ICONID>"
	    + "<VIEW>1</VIEW><HIE_EN>m</HIE_EN></message>";
	FileUtils.writeStringToFile(xml, "<messages>" + String.format(strRec, "Aa") + String.format(strRec, "BB")
				    + "</messages>", "UTF-8");
	List<String> out = new ArrayList<>();
	assertEquals(2, run(newDir, out, "sample.MakeMessage"));
	// The captured output must name both colliding IDs together.
	assertTrue(out.toString().contains("12/05/Aa, 12/05/BB"));
    }

    @Test
    public void msgIndexMainSortsTheFile() throws Exception {
	File dir = tmp.newFolder("msgindex");
	FileUtils.writeLines(new File(dir, "MsgIndex_in.txt"), Arrays.asList(
	    "1210\t2\t1\t-5\t6000", "1205\t1\t0\t7\t1000", "1210\t1\t1\t3\t6000", "x\t1\t1\t3\t6000"));
	// Sorting goes by the numeric part code and then by the second column: 1205 comes before 1210,
	// and within 1210 the row with 1 comes before the row with 2.
	assertEquals(0, run(dir, new ArrayList<>(), "sample.data.MsgIndex"));
	// 数値でない部位コードは -1 として先頭に並び、読んだとおりに書き出される
	assertEquals(Arrays.asList("x\t1\t1\t3\t6000", "1205\t1\t0\t7\t1000", "1210\t1\t1\t3\t6000", "1210\t2\t1\t-5\t6000"),
		     lines(dir, "MsgIndex_out.txt"));
    }
}
