package lanvivan.sn2msg.controller.makexml;

import java.util.ArrayList;

import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlGrpData;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;

/**
 * Create English HPE message XML file.
 */
public class SN2MsgCtrlMakexmlOutput_HPE extends SN2MsgCtrlMakexmlOutput_HIE {
    /**
     * Constructor.
     * 
     * @param strPath
     *            Path for output.
     * @param alGrp
     *            Group data.
     * @param alUgNameRow
     *            Product list.
     */
    public SN2MsgCtrlMakexmlOutput_HPE(String strPath, ArrayList<SN2MsgCtrlMakexmlGrpData> alGrp,
            ArrayList<String[]> alUgNameRow) {
        super(strPath, alGrp, alUgNameRow);
    }

    /**
     * Map number of column from the product list.
     * 
     * @return Column.
     */
    @Override
    int getUgNameColumn() {
        // HPE reads product names from column 1 of each row.
        return COL_UG_NAME_LIST_HPE;
    }

    /**
     * Set output file name.
     * 
     * @return File name.
     */
    @Override
    String getFileName() {
        // The HPE variant writes its own file, so it never overwrites the English file of the
        // parent class.
        return "pdf-hp.xml";
    }

    /**
     * Map message column.
     * 
     * @param mdlData
     *            Data.
     * @return Message.
     */
    @Override
    String getMessageString(SN2MsgMdlAllData mdlData) {
        // Message and measure text come from the HPE column instead of the parent's.
        return mdlData.getMessage().getStrHpe_en();
    }

    /**
     * Map measure column.
     * 
     * @param mdlData
     *            Data.
     * @return Measure.
     */
    @Override
    String getMeasureString(SN2MsgMdlAllData mdlData) {
        return mdlData.getMeasure().getStrHpe_en();
    }

    /**
     * Map Icon column.
     * 
     * @param mdlData
     *            Data.
     * @return Icon.
     */
    @Override
    String getIconString(SN2MsgMdlAllData mdlData) {
        return mdlData.getIcon().getStrHpe_en();
    }

    /**
     * Map position for OEM check.
     * 
     * @return OEM check position.
     */
    @Override
    int getOemChkPos() {
        // OEM bit 2 decides which messages the HPE document leaves out.
        return SN2MsgMdlMacro.DSRG_OEM_IDX_HPE;
    }
}
