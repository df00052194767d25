/*
 * Tests PropertiesChanger, which turns a ".properties.original" file into a ".properties" file in
 * the same folder. The rejected-name case runs in a child process through this class's main,
 * because that path ends the process with status 2.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sample.MakeMessageTest;

public class PropertiesChangerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 子プロセス用：引数のファイルで PropertiesChanger を作る */
	public static void main(String[] args) {
		// This is the child-process entry point used by nameWithoutOriginalExitsWith2; it takes
		// the file path as its first argument.
		new PropertiesChanger(new File(args[0])).makeProperties();
	}

	@Test
	public void originalBecomesProperties() throws Exception {
		File org = tmp.newFile("a.properties.original");
		// The input covers a comment line, a line without '=', an empty line, and a value that
		// itself contains '='.
		FileUtils.writeLines(org, "MS932", Arrays.asList("# comment", "KEY=値=1", "no equal sign", "", "KEY2=x"));
		assertTrue(new PropertiesChanger(org).makeProperties());

		Properties prop = new Properties();
		prop.load(new FileInputStream(new File(tmp.getRoot(), "a.properties")));
		// Only the first '=' separates the key, so the value keeps "値=1".
		assertEquals("値=1", prop.getProperty("KEY"));
		assertEquals("x", prop.getProperty("KEY2"));
		// A size of 2 shows that the comment, blank and no-'=' lines produced no entries.
		assertEquals(2, prop.size());
	}

	@Test
	public void nameWithoutOriginalExitsWith2() throws Exception {
		File plain = tmp.newFile("a.properties");
		List<String> out = new ArrayList<String>();
		// A name without the .original suffix is rejected, and the child's output starts with the
		// error text.
		assertEquals(2, MakeMessageTest.run(tmp.getRoot(), out, "util.PropertiesChangerTest", plain.getPath()));
		assertTrue(out.get(0).startsWith("replacement:Invalid parameter="));
		// No file named "a" may appear in the folder.
		assertFalse(new File(tmp.getRoot(), "a").exists());
	}
}
