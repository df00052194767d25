/*
 * Orders CommonIMessage objects by their parsed id, then icon id, then level, returning the first
 * nonzero difference; text that failed to parse compares as -1.
 */
package sample.data;

import java.util.Comparator;

public class CommonIMessageComparator implements Comparator<CommonIMessage> {

	public int compare(CommonIMessage a, CommonIMessage b) {

		int x = a.getId();
		int y = b.getId();

		int ret = x - y;

		if (ret != 0) {
			return ret;
		}

		x = a.getIconid();
		y = b.getIconid();

		ret = x - y;

		if (ret != 0) {
			return ret;
		}

		x = a.getLevel();
		y = b.getLevel();

		ret = x - y;

		if (ret != 0) {
			return ret;
		}

		return 0;

	}

}
