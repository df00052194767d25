/*
 * Reads XML files into ordered sets of maps, with one map for each element under the root, keyed
 * by child tag name and holding that child's text. readXMLs picks the files in a folder whose
 * names start with the given prefix and end in .xml, sorts them by path and merges their records
 * in that order. readGuidanceXML reads a single path. A missing folder or any parse failure prints
 * a message or stack trace and ends the process with status 2; neither case throws.
 */
package sample;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * メッセージ・ガイダンスXMLの読み込み。
 * ルート要素の子要素が1レコード、レコードの子要素が1カラム（タグ名 -> テキスト）となる。
 */
public class XMLReader {

    /**
     * dir 中の name で始まり .xml で終わるファイルを名前順に全て読み込む。
     * dir が空文字の場合は作業フォルダを読む。
     */
    public static LinkedHashSet<HashMap<String, String>> readXMLs(String dir, String name) {
	LinkedHashSet<HashMap<String, String>> sets = new LinkedHashSet<>();
	// listFiles returns null when the path is not a readable directory, and that case is handled
	// just below; an existing folder with no matching files gives an empty array and an empty
	// result.
	File[] files = new File(dir.isEmpty() ? "." : dir).listFiles(
	    (d, fileName) -> fileName.startsWith(name) && fileName.endsWith(".xml"));
	if(files == null) {
	    System.err.println("Not found directory : " + dir);
	    System.exit(2);
	}
	// File compares by pathname, so records from "a_1.xml" come before those from "a_2.xml".
	Arrays.sort(files);
	for(File f : files) {
	    // Because the set holds maps, a record whose tags and texts equal an earlier one's, even
	    // from another file, is not added again.
	    sets.addAll(readXML(f));
	}
	return sets;
    }

    /**
     * ガイダンスXMLを1ファイル読み込む。
     */
    public static LinkedHashSet<HashMap<String, String>> readGuidanceXML(String path) {
	return readXML(new File(path));
    }

    private static LinkedHashSet<HashMap<String, String>> readXML(File file) {
	LinkedHashSet<HashMap<String, String>> sets = new LinkedHashSet<>();
	try {
	    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	    NodeList records = doc.getDocumentElement().getChildNodes();
	    for(int i = 0; i < records.getLength(); i++) {
		// Whitespace text and comments between record elements are skipped; only element children
		// become records.
		if(records.item(i).getNodeType() != Node.ELEMENT_NODE) {
		    continue;
		}
		HashMap<String, String> m = new HashMap<>();
		NodeList columns = records.item(i).getChildNodes();
		for(int j = 0; j < columns.getLength(); j++) {
		    Node column = columns.item(j);
		    if(column.getNodeType() == Node.ELEMENT_NODE) {
			// A tag repeated inside one record keeps the last text, and getTextContent joins the
			// text of any nested elements.
			m.put(column.getNodeName(), column.getTextContent());
		    }
		}
		// An element with no child elements still yields an empty map, and all such empty records
		// collapse into one set entry.
		sets.add(m);
	    }
	} catch(Exception e) {
	    e.printStackTrace();
	    System.exit(2);
	}
	return sets;
    }
}
