/*
 * Sorts a tab-separated file of five-column records. main reads each line of MsgIndex_in.txt,
 * builds one MsgIndex per line, sorts them with MsgIndexComparator and writes them to
 * MsgIndex_out.txt. Each record keeps both the raw text of every column and its int parse, which
 * is -1 when the text is not a number. The comparator reads only the ints, while toString rebuilds
 * the line from the raw text.
 */
package sample.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.math.NumberUtils;

public class MsgIndex {
	
	private int buicode;
	private int errorcode;
	private int filetype;
	private int internalid;
	private int bunrui;
	
	private String buicodeStr;
	private String errorcodeStr;
	private String filetypeStr;
	private String internalidStr;
	private String bunruiStr;

	public static void main(String[] args) throws IOException {
		
		List<MsgIndex> mis = new ArrayList<MsgIndex>();
		
		// Uses the platform default encoding; an empty input gives an empty output file.
		List<String> lines = FileUtils.readLines(new File("MsgIndex_in.txt"));
		
		for (String l : lines) {
			
			// Each line needs at least five columns with a non-empty fifth, since split drops
			// trailing empty strings; extra columns are ignored and do not reach the output.
			String[] cs = l.split("\t");
			
			MsgIndex mi = new MsgIndex(cs[0], cs[1], cs[2], cs[3], cs[4]);
			
			mis.add(mi);
			
		}
		
		// The sort is stable, so lines whose five ints tie keep their input order, e.g. "01" and
		// "1" both parse to 1.
		Collections.sort(mis, new MsgIndexComparator());
		
		// Each record is written through its toString and ended with the platform line separator.
		FileUtils.writeLines(new File("MsgIndex_out.txt"), mis);
		
	}

	public MsgIndex(String buicodeStr, String errorcodeStr, String filetypeStr,
			String internalidStr, String bunruiStr) {

		// toInt gives -1 for null or non-numeric text such as "abc" or " 5" with a leading space,
		// so such records sort together at -1.
		buicode = NumberUtils.toInt(buicodeStr, -1);
		errorcode = NumberUtils.toInt(errorcodeStr, -1);
		filetype = NumberUtils.toInt(filetypeStr, -1);
		internalid = NumberUtils.toInt(internalidStr, -1);
		bunrui = NumberUtils.toInt(bunruiStr, -1);

		this.buicodeStr = buicodeStr;
		this.errorcodeStr = errorcodeStr;
		this.filetypeStr = filetypeStr;
		this.internalidStr = internalidStr;
		this.bunruiStr = bunruiStr;
	}

	/**
	 * @return buicode を取得します
	 */
	public int getBuicode() {
		return buicode;
	}

	/**
	 * @param pBuicode buicode を設定します
	 */
	public void setBuicode(int pBuicode) {
		this.buicode = pBuicode;
	}

	/**
	 * @return errorcode を取得します
	 */
	public int getErrorcode() {
		return errorcode;
	}

	/**
	 * @param pErrorcode errorcode を設定します
	 */
	public void setErrorcode(int pErrorcode) {
		this.errorcode = pErrorcode;
	}

	/**
	 * @return filetype を取得します
	 */
	public int getFiletype() {
		return filetype;
	}

	/**
	 * @param pFiletype filetype を設定します
	 */
	public void setFiletype(int pFiletype) {
		this.filetype = pFiletype;
	}

	/**
	 * @return internalid を取得します
	 */
	public int getInternalid() {
		return internalid;
	}

	/**
	 * @param pInternalid internalid を設定します
	 */
	public void setInternalid(int pInternalid) {
		this.internalid = pInternalid;
	}

	/**
	 * @return bunrui を取得します
	 */
	public int getBunrui() {
		return bunrui;
	}

	/**
	 * @param pBunrui bunrui を設定します
	 */
	public void setBunrui(int pBunrui) {
		this.bunrui = pBunrui;
	}

	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();		
		// Every column keeps its raw text; the parsed ints are only used for sorting.
		sb.append(buicodeStr);
		sb.append("\t");
		sb.append(errorcodeStr);
		sb.append("\t");
		sb.append(filetypeStr);
		sb.append("\t");
		sb.append(internalidStr);
		sb.append("\t");
		sb.append(bunruiStr);
		
		return sb.toString();
		
	}

}
