/*
 * Checks that makeFuncIdMessage still writes well-formed XML when one record in a function group
 * fails. The record with the two-part ID "12/10" fails, and the three-part record after it must
 * still be written and be the only one counted.
 */
package lanvivan.sn2msg.controller.makexml;

import static org.junit.Assert.assertEquals;

import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

import lanvivan.sn2msg.SN2MsgAppTest;
import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlFuncIdData;

public class SN2MsgCtrlMakexmlOutput_HIJTest {

	@Test
	public void aMessageThatFailsLeavesNoOpenTags() throws Exception {
		// The constructor takes an empty string, null and an empty list here; only the message
		// writing is exercised.
		SN2MsgCtrlMakexmlOutput_HIJ outHij = new SN2MsgCtrlMakexmlOutput_HIJ("", null, new ArrayList<String[]>());
		SN2MsgCtrlMakexmlFuncIdData funcId = new SN2MsgCtrlMakexmlFuncIdData();
		// 3つに分かれないIDはコード行で失敗する
		funcId.addMsgList(SN2MsgAppTest.record("12/10", "Bad.", false));
		funcId.addMsgList(SN2MsgAppTest.record("12/10/1", "Good.", false));
		StringWriter strWr = new StringWriter();
		// Output goes to memory. The flush after the call is needed, or buffered text would be
		// missing from the StringWriter.
		BufferedWriter bufWr = new BufferedWriter(strWr);
		outHij.makeFuncIdMessage(bufWr, funcId);
		bufWr.flush();

		// The parse throws if any tag from the failed record is left open, or if the text is not a
		// single well-formed element.
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(strWr.toString())));
		assertEquals(1, outHij.m_OutputMsgCnt);
	}
}
