/*
 * Writes each message record as one tab-separated line into eight MS932 text files, one per
 * pairing of the Hie, Hij, Hpe and Hpj text groups with the EN and JA languages, and then passes
 * those file paths to SerialObjectOutput.main. The constructor stores the record list, the output
 * directory and the reserved flag. The eight path getters are shared by outputCSV and outputBIN,
 * so the second step reads exactly the files the first step wrote. makeCSV runs the two steps in
 * that order, and if outputCSV throws, outputBIN never runs.
 */
package lanvivan.sn2msg.controller.makecsv;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Level;

import lanvivan.sn2msg.SN2MsgLogger;
import lanvivan.sn2msg.controller.SN2MsgCtrlException;
import lanvivan.sn2msg.controller.SN2MsgCtrlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgData;
import lanvivan.sn2msg.model.data.SN2MsgMdlMsgIdxData;

import zero.soo.SerialObjectOutput;

/**
 * メッセージファイルをコントロールするクラス。
 */
public class SN2MsgCtrlMakecsvMessage implements SN2MsgCtrlMacro,SN2MsgCtrlMakecsvMacro
{
	ArrayList<SN2MsgMdlAllData> m_AlMsgData = null;	//	全メッセージデータ
	String m_StrPath = null;						//	出力パス
	/**
	 * When false, outputCSV drops every record whose index reports getBRsv() as true.
	 */
	boolean m_BRsv = false;							//	RSVも含めるか

	public SN2MsgCtrlMakecsvMessage(final String strPath, final ArrayList<SN2MsgMdlAllData> alMdlData, final boolean bRsv) throws SN2MsgCtrlException
	{
		super();
		// Both values are checked before any field is set. An empty list is accepted and later
		// produces eight empty files.
		if(strPath == null || alMdlData == null)
		{
			final SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException("Invalid Parameter(null)");
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INVALID_PARAM);
			throw ctrlExp;
		}
		m_AlMsgData = alMdlData;
		m_StrPath = strPath;
		m_BRsv = bRsv;
	}
	
	/**
	 * Each getter joins the output directory, the platform separator, the message file-type
	 * constant and one language constant from the implemented interfaces.
	 */
	public String getFilePathHIE_EN() {
		return m_StrPath + File.separator + STR_FILETYPE_MSG + STR_OEM_HIE_EN;
	}
	public String getFilePathHIE_JA() {
		return m_StrPath + File.separator + STR_FILETYPE_MSG + STR_OEM_HIE_JA;
	}
	public String getFilePathHIJ_EN() {
		return m_StrPath + File.separator + STR_FILETYPE_MSG + STR_OEM_HIJ_EN;
	}
	public String getFilePathHIJ_JA() {
		return m_StrPath + File.separator + STR_FILETYPE_MSG + STR_OEM_HIJ_JA;
	}
	public String getFilePathHPE_EN() {
		return m_StrPath + File.separator + STR_FILETYPE_MSG + STR_OEM_HPE_EN;
	}
	public String getFilePathHPE_JA() {
		return m_StrPath + File.separator + STR_FILETYPE_MSG + STR_OEM_HPE_JA;
	}
	public String getFilePathHPJ_EN() {
		return m_StrPath + File.separator + STR_FILETYPE_MSG + STR_OEM_HPJ_EN;
	}
	public String getFilePathHPJ_JA() {
		return m_StrPath + File.separator + STR_FILETYPE_MSG + STR_OEM_HPJ_JA;
	}

	/**
	 * outputCSV calls this once for each record it keeps, to read that record's message texts.
	 */
	public SN2MsgMdlMsgData getStringData(final SN2MsgMdlAllData allData)
	{
		return allData.getMessage();
	}

	// テキストファイル作成
	public void outputCSV() throws SN2MsgCtrlException
	{
		// Counts only the records written to all eight files. Skipped reserved records and records
		// with an empty id are not counted.
		int iOutCnt = 0;
		FileOutputStream fos_HIE_EN = null;
		BufferedWriter bw_HIE_EN = null;
		final String path_HIE_EN = getFilePathHIE_EN();
		FileOutputStream fos_HIE_JA = null;
		BufferedWriter bw_HIE_JA = null;
		final String path_HIE_JA = getFilePathHIE_JA();
		FileOutputStream fos_HIJ_EN = null;
		BufferedWriter bw_HIJ_EN = null;
		final String path_HIJ_EN = getFilePathHIJ_EN();
		FileOutputStream fos_HIJ_JA = null;
		BufferedWriter bw_HIJ_JA = null;
		final String path_HIJ_JA = getFilePathHIJ_JA();
		FileOutputStream fos_HPE_EN = null;
		BufferedWriter bw_HPE_EN = null;
		final String path_HPE_EN = getFilePathHPE_EN();
		FileOutputStream fos_HPE_JA = null;
		BufferedWriter bw_HPE_JA = null;
		final String path_HPE_JA = getFilePathHPE_JA();
		FileOutputStream fos_HPJ_EN = null;
		BufferedWriter bw_HPJ_EN = null;
		final String path_HPJ_EN = getFilePathHPJ_EN();
		FileOutputStream fos_HPJ_JA = null;
		BufferedWriter bw_HPJ_JA = null;
		final String path_HPJ_JA = getFilePathHPJ_JA();
		try
		{
			// FileOutputStream creates or truncates each file. If a later open fails, the files
			// opened before it stay non-null and are closed in finally, but they are left empty.
			fos_HIE_EN = new FileOutputStream(path_HIE_EN);
			bw_HIE_EN = new BufferedWriter(new OutputStreamWriter(fos_HIE_EN, Charset.forName("MS932")));
			fos_HIE_JA = new FileOutputStream(path_HIE_JA);
			bw_HIE_JA = new BufferedWriter(new OutputStreamWriter(fos_HIE_JA, Charset.forName("MS932")));
			fos_HIJ_EN = new FileOutputStream(path_HIJ_EN);
			bw_HIJ_EN = new BufferedWriter(new OutputStreamWriter(fos_HIJ_EN, Charset.forName("MS932")));
			fos_HIJ_JA = new FileOutputStream(path_HIJ_JA);
			bw_HIJ_JA = new BufferedWriter(new OutputStreamWriter(fos_HIJ_JA, Charset.forName("MS932")));
			fos_HPE_EN = new FileOutputStream(path_HPE_EN);
			bw_HPE_EN = new BufferedWriter(new OutputStreamWriter(fos_HPE_EN, Charset.forName("MS932")));
			fos_HPE_JA = new FileOutputStream(path_HPE_JA);
			bw_HPE_JA = new BufferedWriter(new OutputStreamWriter(fos_HPE_JA, Charset.forName("MS932")));
			fos_HPJ_EN = new FileOutputStream(path_HPJ_EN);
			bw_HPJ_EN = new BufferedWriter(new OutputStreamWriter(fos_HPJ_EN, Charset.forName("MS932")));
			fos_HPJ_JA = new FileOutputStream(path_HPJ_JA);
			bw_HPJ_JA = new BufferedWriter(new OutputStreamWriter(fos_HPJ_JA, Charset.forName("MS932")));

			for(int iMsg = 0;iMsg < m_AlMsgData.size();iMsg++)
			{
				final SN2MsgMdlAllData allData = m_AlMsgData.get(iMsg);
				final SN2MsgMdlMsgIdxData idxData = allData.getMsgIdx();
				// A record is kept when reserved output is on or the record is not reserved. For
				// example, with bRsv false, a reserved record writes nothing and leaves iOutCnt
				// unchanged.
				if(m_BRsv == true || idxData.getBRsv() == false)
				{
					final SN2MsgMdlMsgData msgData = getStringData(allData);		// 情報を一旦クラスにセット

					final String strErrCode = msgData.getStrMsgId();
					// An empty id skips the record before any write, so all eight files keep the
					// same line count and order. A null id throws here, and the catch below
					// rethrows it as ERR_INTERNAL_ERR.
					if(strErrCode.length() == 0)
					{
						continue;
					}
					// Each line is the id, a tab, the text and CRLF, with the text written as it
					// is.
					bw_HIE_EN.write(strErrCode);
					bw_HIE_EN.write("\t");
					bw_HIE_EN.write(msgData.getStrHie_en());
					bw_HIE_EN.write("\r\n");

					bw_HIE_JA.write(strErrCode);
					bw_HIE_JA.write("\t");
					// For annotation messages, the Hie JA file gets the Hie English text after the
					// support-center replacement, not the Hie Japanese text.
					if(idxData.isAnnotationMsg() == true)
					{
						bw_HIE_JA.write(convertHieHssc(msgData.getStrHie_en()));
					}
					else
					{
						bw_HIE_JA.write(msgData.getStrHie_ja());
					}
					bw_HIE_JA.write("\r\n");

					bw_HIJ_EN.write(strErrCode);
					bw_HIJ_EN.write("\t");
					bw_HIJ_EN.write(msgData.getStrHij_en());
					bw_HIJ_EN.write("\r\n");

					bw_HIJ_JA.write(strErrCode);
					bw_HIJ_JA.write("\t");
					// For annotation messages, the Hij JA file repeats the Hij English text
					// unchanged.
					if(idxData.isAnnotationMsg() == true)
					{
						bw_HIJ_JA.write(msgData.getStrHij_en());
					}
					else
					{
						bw_HIJ_JA.write(msgData.getStrHij_ja());
					}
					bw_HIJ_JA.write("\r\n");

					bw_HPE_EN.write(strErrCode);
					bw_HPE_EN.write("\t");
					bw_HPE_EN.write(msgData.getStrHpe_en());
					bw_HPE_EN.write("\r\n");

					bw_HPE_JA.write(strErrCode);
					bw_HPE_JA.write("\t");
					// For annotation messages, the Hpe JA file gets the Hpe English text after
					// convertHpeHssc.
					if(idxData.isAnnotationMsg() == true)
					{
						bw_HPE_JA.write(convertHpeHssc(msgData.getStrHpe_en()));
					}
					else
					{
						bw_HPE_JA.write(msgData.getStrHpe_ja());
					}
					bw_HPE_JA.write("\r\n");

					bw_HPJ_EN.write(strErrCode);
					bw_HPJ_EN.write("\t");
					bw_HPJ_EN.write(msgData.getStrHpj_en());
					bw_HPJ_EN.write("\r\n");

					bw_HPJ_JA.write(strErrCode);
					bw_HPJ_JA.write("\t");
					// For annotation messages, the Hpj JA file repeats the Hpj English text
					// unchanged.
					if(idxData.isAnnotationMsg() == true)
					{
						bw_HPJ_JA.write(msgData.getStrHpj_en());
					}
					else
					{
						bw_HPJ_JA.write(msgData.getStrHpj_ja());
					}
					bw_HPJ_JA.write("\r\n");
					iOutCnt++;
				}
			}

			// Buffered text is pushed to the streams before the count is logged, so a write error
			// surfaces as a failure rather than after a success message.
			bw_HIE_EN.flush();
			bw_HIE_JA.flush();
			bw_HIJ_EN.flush();
			bw_HIJ_JA.flush();
			bw_HPE_EN.flush();
			bw_HPE_JA.flush();
			bw_HPJ_EN.flush();
			bw_HPJ_JA.flush();
			SN2MsgLogger.getLogger().info("Number of output messages:" + iOutCnt);
		}
		catch(final Exception jvExp)
		{
			jvExp.printStackTrace();
			// Only the cause of the caught exception is wrapped. An exception with no cause gives
			// a wrapper with a null cause, and the original survives only in the stack trace and
			// the log.
			final SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(jvExp.getCause());
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
			SN2MsgLogger.getLogger().log(Level.WARNING, "outputCSV failed.", jvExp);
			throw ctrlExp;
		}
		finally
		{
			// Errors raised while closing are only logged, so they never replace an exception
			// already thrown from the try. A failure on one writer skips the remaining writers in
			// this block, but the second block still closes every stream.
			try
			{
				if(bw_HIE_EN != null) { bw_HIE_EN.flush();bw_HIE_EN.close(); }
				if(bw_HIE_JA != null) { bw_HIE_JA.flush();bw_HIE_JA.close(); }
				if(bw_HIJ_EN != null) { bw_HIJ_EN.flush();bw_HIJ_EN.close(); }
				if(bw_HIJ_JA != null) { bw_HIJ_JA.flush();bw_HIJ_JA.close(); }
				if(bw_HPE_EN != null) { bw_HPE_EN.flush();bw_HPE_EN.close(); }
				if(bw_HPE_JA != null) { bw_HPE_JA.flush();bw_HPE_JA.close(); }
				if(bw_HPJ_EN != null) { bw_HPJ_EN.flush();bw_HPJ_EN.close(); }
				if(bw_HPJ_JA != null) { bw_HPJ_JA.flush();bw_HPJ_JA.close(); }
			}
			catch(final Exception bufExp)
			{
				bufExp.printStackTrace();
				SN2MsgLogger.getLogger().warning(bufExp.getMessage());
			}
			try
			{
				if(fos_HIE_EN != null) { fos_HIE_EN.close(); }
				if(fos_HIE_JA != null) { fos_HIE_JA.close(); }
				if(fos_HIJ_EN != null) { fos_HIJ_EN.close(); }
				if(fos_HIJ_JA != null) { fos_HIJ_JA.close(); }
				if(fos_HPE_EN != null) { fos_HPE_EN.close(); }
				if(fos_HPE_JA != null) { fos_HPE_JA.close(); }
				if(fos_HPJ_EN != null) { fos_HPJ_EN.close(); }
				if(fos_HPJ_JA != null) { fos_HPJ_JA.close(); }
			}
			catch(final Exception flExp)
			{
				flExp.printStackTrace();
				SN2MsgLogger.getLogger().warning(flExp.getMessage());
			}
		}
	}

	//	BINファイル作成
	void outputBIN() throws SN2MsgCtrlException
	{
		// The order matches the order in which outputCSV opens and writes the files.
		final String[] csvFiles = { getFilePathHIE_EN(), getFilePathHIE_JA(), getFilePathHIJ_EN(), getFilePathHIJ_JA(),
				getFilePathHPE_EN(), getFilePathHPE_JA(), getFilePathHPJ_EN(), getFilePathHPJ_JA() };
		try
		{
			// The paths are passed as a command-line style argument array. Any exception is
			// wrapped with its cause as ERR_INTERNAL_ERR.
			SerialObjectOutput.main(csvFiles);
		}
		catch(final Exception jvExp)
		{
			jvExp.printStackTrace();
			SN2MsgLogger.getLogger().warning("Make Message BIN file failed.");
			final SN2MsgCtrlException ctrlExp = new SN2MsgCtrlException(jvExp.getCause());
			ctrlExp.setIErrorCode(SN2MsgCtrlException.ERR_INTERNAL_ERR);
			throw ctrlExp;
		}
	}

	//	ファイル作成
	public void makeCSV() throws SN2MsgCtrlException
	{
		// The binary step runs second because it reads the text files this step writes.
		outputCSV();
		outputBIN();
	}

	//	HSSCを置換
	public String convertHieHssc(final String strSrc)
	{
		// replaceAll treats the first constant as a regular expression and the second as a
		// replacement string, in which $ and \ are special. Both the current and the old Hie
		// support-center text become the Hij support-center text, with the current text replaced
		// first.
		String strRet = strSrc.replaceAll(STR_HIE_SUPPORT_CEN, STR_HIJ_SUPPORT_CEN);
		strRet = strRet.replaceAll(STR_HIE_SUPPORT_CEN_OLD, STR_HIJ_SUPPORT_CEN);
		return strRet;
	}

	//	HPEのHSSCを置換
	public String convertHpeHssc(final String strSrc)
	{
		// Each match of the Hpe support-center pattern becomes the Hij call constant followed by
		// the Hij support-center text, again with regex semantics.
		return strSrc.replaceAll(STR_HPE_SUPPORT_CEN, STR_HIJ_SUPPORT_CEN_CALL + STR_HIJ_SUPPORT_CEN);
	}
}
