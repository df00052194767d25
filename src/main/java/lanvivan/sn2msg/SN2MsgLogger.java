/*
 * Holds one shared java.util.logging logger, created when the class loads. If logout.properties
 * exists on the classpath, it is applied to the global LogManager; otherwise the default logging
 * setup stays in place.
 */
package lanvivan.sn2msg;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
<PRE>
  処理名  : SAN2009 Message Tool
  処理説明  : SAN2009Messageテーブルの管理、インポートを実行する
  ロガー。Lv関連の初期化やログ出力を担当する
</PRE>
*/
public class SN2MsgLogger {
	static Logger m_Logger = null;
	static {
		m_Logger = Logger.getLogger("MSG_R801");

		InputStream inStream = SN2MsgLogger.class.getClassLoader().getResourceAsStream("logout.properties");
		if (null != inStream) {
			try {
				// Read failures are only printed, so loading the class never fails because of this
				// file.
				LogManager.getLogManager().readConfiguration(inStream);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (null != inStream) {
						inStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * コンストラクタ
	 */
	public SN2MsgLogger() {
		super();
	}

	/**
	 * Logger取得メソッド
	 */
	public static Logger getLogger() {
		return m_Logger;
	}
}
