package lanvivan.sn2msg.controller.initdb;

/**
 * @brief Define macros for database initialization.
 *
 */
public interface SN2MsgCtrlInitdbMacro {

    /**
     * Maximum number of CSV files.
     */
    public static final int MAX_CSVFILE_NUM = 8;
    /**
     * Number of records to be bulk update.
     */
    public static final int MAX_REC_NUM = 100;
    /**
     * Index of the file array (HIE_EN).
     */
    public static final int INDEX_HIE_EN = 0;
    /**
     * Index of the file array (HIE_JA).
     */
    public static final int INDEX_HIE_JA = 1;
    /**
     * Index of the file array (HIJ_EN).
     */
    public static final int INDEX_HIJ_EN = 2;
    /**
     * Index of the file array (HIJ_JA).
     */
    public static final int INDEX_HIJ_JA = 3;
    /**
     * Index of the file array (HPE_EN).
     */
    public static final int INDEX_HPE_EN = 4;
    /**
     * Index of the file array (HPE_JA).
     */
    public static final int INDEX_HPE_JA = 5;
    /**
     * Index of the file array (HPJ_EN).
     */
    public static final int INDEX_HPJ_EN = 6;
    /**
     * Index of the file array (HPJ_JA).
     */
    public static final int INDEX_HPJ_JA = 7;

    /**
     * Index of the CSV column to seach message ID.
     */
    public static final int INDEX_CSV_MSGID = 0;
    /**
     * Index of the CSV column to seach message string.
     */
    public static final int INDEX_CSV_STR = 1;

    /**
     * Number of CSV elements.
     */
    public static final int CSV_ELM_NUM = 2;

}
