/*
 * Redirects the CSV loading code inherited from SN2MsgCtrlInitdbMessage to the measure files by
 * overriding its eight OEM and language path getters. SN2MsgCtrlInitdbMain builds it from the
 * common CSV directory, reads getMessageData into a map keyed by message ID and attaches each
 * entry to the matching record; when an ID is absent, a measure record holding only the ID is
 * stored instead.
 */
package lanvivan.sn2msg.controller.initdb;

import java.io.File;

/**
 * @brief Initialize the DB "Measure".
 *
 */
public class SN2MsgCtrlInitdbMeasure extends SN2MsgCtrlInitdbMessage {

    /**
     * @param strPath CSV File Path.
     */
    public SN2MsgCtrlInitdbMeasure(String strPath) {
        // All eight getters take their directory from m_Path.
        super(strPath);
    }

    @Override
    String getPath_Hie_en() {
        // The directory, File.separator, "Measures_" and the tail are joined, so an m_Path of
        // "csv" on Unix yields "csv/Measures_HIE_EN.csv"; the remaining getters differ only in the
        // tail.
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_MSR).concat(STR_OEM_HIE_EN);
    }

    @Override
    String getPath_Hie_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_MSR).concat(STR_OEM_HIE_JA);
    }

    @Override
    String getPath_Hij_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_MSR).concat(STR_OEM_HIJ_EN);
    }

    @Override
    String getPath_Hij_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_MSR).concat(STR_OEM_HIJ_JA);
    }

    @Override
    String getPath_Hpe_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_MSR).concat(STR_OEM_HPE_EN);
    }

    @Override
    String getPath_Hpe_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_MSR).concat(STR_OEM_HPE_JA);
    }

    @Override
    String getPath_Hpj_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_MSR).concat(STR_OEM_HPJ_EN);
    }

    @Override
    String getPath_Hpj_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_MSR).concat(STR_OEM_HPJ_JA);
    }

}
