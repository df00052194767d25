/*
 * Points the CSV loading code inherited from SN2MsgCtrlInitdbMessage at the IconID files by
 * overriding all eight OEM and language path getters. SN2MsgCtrlInitdbMain creates it with the
 * same directory as the message, measure and behavior loaders and takes getMessageData as a map
 * keyed by message ID; an ID missing from that map still gets an icon record that holds only the
 * ID.
 */
package lanvivan.sn2msg.controller.initdb;

import java.io.File;

/**
 * @brief Initialize the DB "IconID".
 *
 */
public class SN2MsgCtrlInitdbIcon extends SN2MsgCtrlInitdbMessage {

    /**
     * @param strPath CSV File Path.
     */
    public SN2MsgCtrlInitdbIcon(String strPath) {
        // Each getter below reads the directory back from m_Path.
        super(strPath);
    }

    @Override
    String getPath_Hie_en() {
        // The directory, File.separator, "IconID_" and the tail are joined, so an m_Path of "csv"
        // gives "csv/IconID_HIE_EN.csv" on Unix; the getters below change only the tail.
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_ICN).concat(STR_OEM_HIE_EN);
    }

    @Override
    String getPath_Hie_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_ICN).concat(STR_OEM_HIE_JA);
    }

    @Override
    String getPath_Hij_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_ICN).concat(STR_OEM_HIJ_EN);
    }

    @Override
    String getPath_Hij_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_ICN).concat(STR_OEM_HIJ_JA);
    }

    @Override
    String getPath_Hpe_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_ICN).concat(STR_OEM_HPE_EN);
    }

    @Override
    String getPath_Hpe_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_ICN).concat(STR_OEM_HPE_JA);
    }

    @Override
    String getPath_Hpj_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_ICN).concat(STR_OEM_HPJ_EN);
    }

    @Override
    String getPath_Hpj_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_ICN).concat(STR_OEM_HPJ_JA);
    }

}
