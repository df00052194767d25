package sample.data;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Holds one tab-separated record, keeping each numeric field both parsed and as the original text.
 */
public class CommonIMessage {

	private int id;
	private int iconid;
	private int level;

	private String idStr;
	private String iconidStr;
	private String levelStr;
	private String msg;

	public CommonIMessage(String idStr, String iconidStr, String levelStr,
			String msg) {
		// Text that is null, blank or not an integer becomes -1, so such records sort before any
		// non-negative value.
		id = NumberUtils.toInt(idStr, -1);
		iconid = NumberUtils.toInt(iconidStr, -1);
		level = NumberUtils.toInt(levelStr, -1);

		// The raw strings are kept so toString reproduces the input exactly, even where parsing
		// fell back to -1.
		this.idStr = idStr;
		this.iconidStr = iconidStr;
		this.levelStr = levelStr;
		this.msg = msg;
	}

	/**
	 * @return id を取得します
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param pId
	 *            id を設定します
	 */
	public void setId(int pId) {
		this.id = pId;
	}

	/**
	 * @return iconid を取得します
	 */
	public int getIconid() {
		return iconid;
	}

	/**
	 * @param pIconid
	 *            iconid を設定します
	 */
	public void setIconid(int pIconid) {
		this.iconid = pIconid;
	}

	/**
	 * @return level を取得します
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param pLevel
	 *            level を設定します
	 */
	public void setLevel(int pLevel) {
		this.level = pLevel;
	}

	/**
	 * @return idStr を取得します
	 */
	public String getIdStr() {
		return idStr;
	}

	/**
	 * @param pIdStr
	 *            idStr を設定します
	 */
	public void setIdStr(String pIdStr) {
		this.idStr = pIdStr;
	}

	/**
	 * @return iconidStr を取得します
	 */
	public String getIconidStr() {
		return iconidStr;
	}

	/**
	 * @param pIconidStr
	 *            iconidStr を設定します
	 */
	public void setIconidStr(String pIconidStr) {
		this.iconidStr = pIconidStr;
	}

	/**
	 * @return levelStr を取得します
	 */
	public String getLevelStr() {
		return levelStr;
	}

	/**
	 * @param pLevelStr
	 *            levelStr を設定します
	 */
	public void setLevelStr(String pLevelStr) {
		this.levelStr = pLevelStr;
	}

	/**
	 * @return msg を取得します
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param pMsg
	 *            msg を設定します
	 */
	public void setMsg(String pMsg) {
		this.msg = pMsg;
	}

	/**
	 * Writes the raw strings, not the parsed ints, so setters on id, iconid or level do not change
	 * this output.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(idStr);
		sb.append("\t");
		sb.append(iconidStr);
		sb.append("\t");
		sb.append(levelStr);
		sb.append("\t");
		sb.append(msg);
		return sb.toString();
	}

}
