package lanvivan.sn2msg.controller;

/**
 * @brief Contains common definitions.
 *
 */
public interface SN2MsgCtrlMacro {

    /**
     * Message filenamehead.
     */
    public static final String STR_FILETYPE_MSG = "Message_";
    /**
     * Measure filenamehead.
     */
    public static final String STR_FILETYPE_MSR = "Measures_";
    /**
     * ICon filenamehead.
     */
    public static final String STR_FILETYPE_ICN = "IconID_";

    /**
     * Behavior filenamehead.
     */
    public static final String STR_FILETYPE_BHV = "Behavior_";

    /**
     * CSV filename tail (HIE, EN).
     */
    public static final String STR_OEM_HIE_EN = "HIE_EN.csv";
    /**
     * CSV filename tail (HIE, JA).
     */
    public static final String STR_OEM_HIE_JA = "HIE_JA.csv";
    /**
     * CSV filename tail (HIJ, EN).
     */
    public static final String STR_OEM_HIJ_EN = "HIJ_EN.csv";
    /**
     * CSV filename tail (HIJ, JA).
     */
    public static final String STR_OEM_HIJ_JA = "HIJ_JA.csv";
    /**
     * CSV filename tail (HPE, EN).
     */
    public static final String STR_OEM_HPE_EN = "HPE_EN.csv";
    /**
     * CSV filename tail (HPE, JA).
     */
    public static final String STR_OEM_HPE_JA = "HPE_JA.csv";
    /**
     * CSV filename tail (HPJ, EN).
     */
    public static final String STR_OEM_HPJ_EN = "HPJ_EN.csv";
    /**
     * CSV filename tail (HPJ, JA).
     */
    public static final String STR_OEM_HPJ_JA = "HPJ_JA.csv";

    /**
     * Revision 00.
     */
    public static final int REV_00 = 0x00800000;

    /**
     * Delimiter string on CSVfile.
     */
    public static final String STR_DELIMITER_CSV = "\t";

    /**
     * Message ID prefixes (hh + mm) of annotation messages.
     */
    public static final String[] STR_JA_ANNOTATION = {"20525", "20825"};

    /**
     * Index number of the key when deleting a message.
     */
    public static final int KEY_NUM_DELMSG = 2;

}
