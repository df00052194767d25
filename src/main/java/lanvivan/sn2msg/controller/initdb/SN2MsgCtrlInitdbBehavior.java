/*
 * Supplies the behavior CSV file names to the loading code inherited from SN2MsgCtrlInitdbMessage
 * by overriding its eight path getters, one per OEM and language pair. SN2MsgCtrlInitdbMain builds
 * it from the shared CSV directory, calls getMessageData and looks up each message ID in the map;
 * an ID with no behavior entry gets a record holding only the ID.
 */
package lanvivan.sn2msg.controller.initdb;

import java.io.File;

/**
 * @brief Initialize the DB "behavior".
 *
 */
public class SN2MsgCtrlInitdbBehavior extends SN2MsgCtrlInitdbMessage {

    /**
     * @param strPath CSV File Path.
     */
    public SN2MsgCtrlInitdbBehavior(String strPath) {
        // The getters below build their paths from m_Path.
        super(strPath);
    }

    @Override
    String getPath_Hie_en() {
        // The path is m_Path, File.separator, "Behavior_" and the tail, so an m_Path of "csv" on
        // Unix gives "csv/Behavior_HIE_EN.csv"; the other seven getters differ only in the tail.
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_BHV).concat(STR_OEM_HIE_EN);
    }

    @Override
    String getPath_Hie_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_BHV).concat(STR_OEM_HIE_JA);
    }

    @Override
    String getPath_Hij_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_BHV).concat(STR_OEM_HIJ_EN);
    }

    @Override
    String getPath_Hij_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_BHV).concat(STR_OEM_HIJ_JA);
    }

    @Override
    String getPath_Hpe_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_BHV).concat(STR_OEM_HPE_EN);
    }

    @Override
    String getPath_Hpe_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_BHV).concat(STR_OEM_HPE_JA);
    }

    @Override
    String getPath_Hpj_en() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_BHV).concat(STR_OEM_HPJ_EN);
    }

    @Override
    String getPath_Hpj_ja() {
        return String.valueOf(m_Path).concat(File.separator).concat(STR_FILETYPE_BHV).concat(STR_OEM_HPJ_JA);
    }

}
