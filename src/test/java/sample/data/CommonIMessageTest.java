/*
 * Checks that CommonIMessageComparator orders rows by numeric ID, then icon, then level, and that
 * toString gives back the original tab-separated line.
 */
package sample.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CommonIMessageTest {

	@Test
	public void ordersByIdThenIconThenLevel() {
		List<String> lines = Arrays.asList(
				"20\t3\t1\tb", "10\t5\t2\tc", "10\t5\t1\td", "10\t1\t9\te", "x\t1\t1\tf");
		List<CommonIMessage> msgs = new ArrayList<CommonIMessage>();
		for (String l : lines) {
			String[] cs = l.split("\t");
			// Each line is split into four columns, which are passed to the constructor in order.
			msgs.add(new CommonIMessage(cs[0], cs[1], cs[2], cs[3]));
		}
		Collections.sort(msgs, new CommonIMessageComparator());

		List<String> sorted = new ArrayList<String>();
		for (CommonIMessage m : msgs) {
			sorted.add(m.toString());
		}
		// 数値でない ID は -1 として先頭。toString は元の行を返す
		assertEquals(Arrays.asList("x\t1\t1\tf", "10\t1\t9\te", "10\t5\t1\td", "10\t5\t2\tc", "20\t3\t1\tb"), sorted);
	}
}
