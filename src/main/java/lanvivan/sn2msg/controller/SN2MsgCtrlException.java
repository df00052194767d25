package lanvivan.sn2msg.controller;

/**
 * @brief Exception class.
 *
 */
public class SN2MsgCtrlException extends Exception {

    /**
     * Leaves the error code at 0, which matches none of the ERR_ constants; callers are expected
     * to set it with setIErrorCode.
     */
    public SN2MsgCtrlException() {
    }

    /**
     * @param message Detail message.
     */
    public SN2MsgCtrlException(String message) {
        // Like the other constructors, this one does not set the error code, so it stays 0 until
        // setIErrorCode is called.
        super(message);
    }

    /**
     * @param cause Cause of the exception.
     */
    public SN2MsgCtrlException(Throwable cause) {
        super(cause);
    }

    /**
     * @param message Detail message.
     * @param cause Cause of the exception.
     */
    public SN2MsgCtrlException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Error reason.
     */
    public static final int ERR_DATA_NOTEXIST = 1;
    /**
     * Error reason.
     */
    public static final int ERR_DATA_PART_NOTEXIST = 2;
    /**
     * Error reason.
     */
    public static final int ERR_INVALID_PARAM = 3;
    /**
     * Error reason.
     */
    public static final int ERR_INVALID_PATH = 4;
    /**
     * Error reason.
     */
    public static final int ERR_OPEN_DB = 5;
    /**
     * Error reason.
     */
    public static final int ERR_CTRL_DB = 6;
    /**
     * Error reason.
     */
    public static final int ERR_CTRL_DELMSGID = 7;

    /**
     * Error reason.
     */
    public static final int ERR_INTERNAL_ERR = -1;
    /**
     * Error reason.
     */
    private int m_IErrorCode = 0;

    /**
     * @brief     get an error reason code.
     * @return     integer:ERR_XXX
     */
    public int getIErrorCode() {
        // Returns 0 if no code was set; ERR_INTERNAL_ERR is the only negative value.
        return m_IErrorCode;
    }

    /**
     * @brief     set an error reason code.
     * @param IErrorCode  integer:ERR_XXX
     */
    public void setIErrorCode(int IErrorCode) {
        // Any int is accepted; the value is not checked against the ERR_ constants.
        m_IErrorCode = IErrorCode;
    }

}
