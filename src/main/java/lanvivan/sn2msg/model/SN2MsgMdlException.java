package lanvivan.sn2msg.model;

/**
 * 共通部のエラー処理.
 * Mdl共通のエラー制御クラス
 *
 */
public class SN2MsgMdlException extends Exception {

    /**
     * エラーコード.
     */
    private int m_ErrCode = 0;
    /**
     * Error codes are set through setErrCode, not by any constructor.
     */
    public static final int ERR_MDL_INTERNAL_ERR = -1;              // 理由不明のエラー
    /**
     * A new exception keeps error code 0 until setErrCode is called, and 0 matches none of these
     * constants, so callers should set a code explicitly.
     */
    public static final int ERR_MDL_SQL = 1;                        // SQLエラー
    public static final int ERR_MDL_JAVA = 2;                       // JAVAエラー
    public static final int ERR_MDL_DATA_NOTEXIST = 3;              // データが存在しない
    public static final int ERR_MDL_CANNOT_CLOSE_STATEMENT = 4;     // ステートメントをクローズできない
    public static final int ERR_MDL_INVALID_PARAM = 5;              // パラメータが不正

    /**
     * コンストラクタ.
     */
    public SN2MsgMdlException() {
    }

    /**
     * コンストラクタ.
     * 詳細なメッセージ処理を行う
     * @param message : メッセージ内容
     */
    public SN2MsgMdlException(String message) {
        super(message);
    }

    /**
     * コンストラクタ.
     * @param cause : スロウされたオブジェクト
     */
    public SN2MsgMdlException(Throwable cause) {
        super(cause);
    }

    /**
     * コンストラクタ.
     * @param message : メッセージ内容
     * @param cause : スロウされたオブジェクト
     */
    public SN2MsgMdlException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * エラーコードを取得します.
     * @return  エラーコード
     */
    public int getErrCode() {
        return m_ErrCode;
    }

    /**
     * エラーコードを設定します.
     * @param errCode : エラーコード
     */
    public void setErrCode(int errCode) {
        this.m_ErrCode = errCode;
    }

}
