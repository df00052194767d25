/*
 * Tests SerialObjectOutput, which turns a tab-separated CSV into a serialized HashMap .bin file
 * and rewrites the CSV sorted by key, and which turns a .bin back into a .txt file with -reverse.
 * The SOOFrame test drives the GUI: a background thread approves the folder dialog, the file list
 * then shows that folder's contents, and only selected files are serialized.
 */
package zero.soo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SerialObjectOutputTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File makeCsv() throws Exception {
		File csv = tmp.newFile("a.csv");
		// The keys are not in order, k3 has no value and k4 has an extra column, so sorting and
		// the empty-value cases are both exercised.
		FileUtils.writeLines(csv, Arrays.asList("k2\tv2", "k1\tv1", "k3", "k4\tx\ty"));
		return csv;
	}

	static HashMap<?, ?> readBin(File bin) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(bin));
		try {
			// Each .bin file holds a single serialized HashMap, read as one object.
			return (HashMap<?, ?>) in.readObject();
		} finally {
			in.close();
		}
	}

	@Test
	public void csvBecomesBinAndIsRewrittenSorted() throws Exception {
		File csv = makeCsv();
		SerialObjectOutput.main(new String[] {csv.getPath()});

		HashMap<?, ?> map = readBin(new File(tmp.getRoot(), "a.bin"));
		assertEquals("v1", map.get("k1"));
		assertEquals("v2", map.get("k2"));
		// 値の無い行、列が多すぎる行は空文字になる
		assertEquals("", map.get("k3"));
		assertEquals("", map.get("k4"));
		// The CSV is rewritten in MS932, sorted by key, with CRLF line ends and an empty value for
		// k3 and k4.
		assertEquals("k1\tv1\r\nk2\tv2\r\nk3\t\r\nk4\t\r\n", FileUtils.readFileToString(csv, "MS932"));
	}

	@Test
	public void reverseWritesTheMapAsText() throws Exception {
		SerialObjectOutput.main(new String[] {makeCsv().getPath()});
		SerialObjectOutput.main(new String[] {"-reverse", new File(tmp.getRoot(), "a.bin").getPath()});

		assertEquals(Arrays.asList("k1\tv1", "k2\tv2", "k3\t", "k4\t"),
				FileUtils.readLines(new File(tmp.getRoot(), "a.txt"), "MS932").stream().sorted().toList());
	}

	@Test
	public void frameListsTheChosenFolderAndSerializesTheSelectedFiles() throws Exception {
		File dir = tmp.newFolder("dir");
		FileUtils.moveFileToDirectory(makeCsv(), dir, false);
		SOOFrame frame = new SOOFrame();
		try {
			// 開くダイアログで dir を選んで承認する
			Thread approve = new Thread(() -> {
				// This waits until the chooser is on screen; approval has to come from this
				// separate thread while act_MItem_File_Open waits on the dialog.
				while (!frame.DirChooser.isShowing()) {
					Thread.onSpinWait();
				}
				// The chooser is changed on the Swing event thread.
				SwingUtilities.invokeLater(() -> {
					frame.DirChooser.setSelectedFile(dir);
					frame.DirChooser.approveSelection();
				});
			});
			// As a daemon thread it cannot keep the JVM running if the dialog never appears.
			approve.setDaemon(true);
			approve.start();
			frame.act_MItem_File_Open(null);
			assertEquals("a.csv", frame.jList_File.getModel().getElementAt(0));
			assertEquals(1, frame.jList_File.getModel().getSize());
			// 未選択なら何もしない
			frame.act_jBtn_ExeSOO(null);
			assertFalse(new File(dir, "a.bin").exists());

			frame.jList_File.setSelectedIndex(0);
			frame.act_jBtn_ExeSOO(null);
			assertTrue(new File(dir, "a.bin").exists());
		} finally {
			// The frame is disposed even when an assertion fails.
			frame.dispose();
		}
	}
}
