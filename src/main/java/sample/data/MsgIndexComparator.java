/*
 * Orders MsgIndex records by their parsed ints, comparing buicode, errorcode, filetype, internalid
 * and bunrui in turn and returning the first nonzero difference, so ascending order results and 0
 * comes only when all five match.
 */
package sample.data;

import java.util.Comparator;

public class MsgIndexComparator implements Comparator<MsgIndex> {

	public int compare(MsgIndex a, MsgIndex b) {

		int x = a.getBuicode();
		int y = b.getBuicode();

		int ret = x - y;

		if (ret != 0) {
			return ret;
		}

		x = a.getErrorcode();
		y = b.getErrorcode();

		ret = x - y;

		if (ret != 0) {
			return ret;
		}

		x = a.getFiletype();
		y = b.getFiletype();

		ret = x - y;

		if (ret != 0) {
			return ret;
		}

		x = a.getInternalid();
		y = b.getInternalid();

		ret = x - y;

		if (ret != 0) {
			return ret;
		}
		
		x = a.getBunrui();
		y = b.getBunrui();

		ret = x - y;

		if (ret != 0) {
			return ret;
		}

		return 0;

	}

}
