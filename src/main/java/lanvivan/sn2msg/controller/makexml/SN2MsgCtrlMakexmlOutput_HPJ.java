package lanvivan.sn2msg.controller.makexml;

import java.util.ArrayList;

import lanvivan.sn2msg.controller.makexml.data.SN2MsgCtrlMakexmlGrpData;
import lanvivan.sn2msg.model.SN2MsgMdlMacro;
import lanvivan.sn2msg.model.data.SN2MsgMdlAllData;

/**
 * Create Japanese HPJ message XML file.
 */
public class SN2MsgCtrlMakexmlOutput_HPJ extends SN2MsgCtrlMakexmlOutput_HIJ {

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
    public SN2MsgCtrlMakexmlOutput_HPJ(String strPath, ArrayList<SN2MsgCtrlMakexmlGrpData> alGrp,
            ArrayList<String[]> alUgNameRow) {
        // The parent constructor builds the product-name table using the HPJ overrides below, so
        // columns 3 and 5 apply already at construction.
        super(strPath, alGrp, alUgNameRow);
    }

    /**
     * Map number of column from the product list.
     * 
     * @return Column for English.
     */
    @Override
    int getUgNameColumn_EN() {
        // Column 3 supplies the English product names for HPJ; every row must therefore have at
        // least 6 columns, because column 5 is read as well.
        return COL_UG_NAME_LIST_HPJ_EN;
    }

    /**
     * Map number of column from the product list.
     * 
     * @return Column for Japanese.
     */
    @Override
    int getUgNameColumn_JA() {
        return COL_UG_NAME_LIST_HPJ_JA;
    }

    /**
     * Set output file name.
     * 
     * @return File name.
     */
    @Override
    String getFileName() {
        // Distinct file name so the HPJ output sits beside the HIJ file in the same folder without
        // replacing it.
        return "pdf-hp-reoem.xml";
    }

    /**
     * Map English message column.
     * 
     * @param mdlData
     *            Data.
     * @return English message.
     */
    @Override
    String getMessageString_EN(SN2MsgMdlAllData mdlData) {
        // All four message and measure getters switch to the HPJ columns together; overriding only
        // some would mix variants in one entry.
        return mdlData.getMessage().getStrHpj_en();
    }

    /**
     * Map English measure column.
     * 
     * @param mdlData
     *            Data.
     * @return English measure.
     */
    @Override
    String getMeasureString_EN(SN2MsgMdlAllData mdlData) {
        return mdlData.getMeasure().getStrHpj_en();
    }

    /**
     * Map Japanese message column.
     * 
     * @param mdlData
     *            Data.
     * @return Japanese message.
     */
    @Override
    String getMessageString_JA(SN2MsgMdlAllData mdlData) {
        return mdlData.getMessage().getStrHpj_ja();
    }

    /**
     * Map Japanese measure column.
     * 
     * @param mdlData
     *            Data.
     * @return Japanese measure.
     */
    @Override
    String getMeasureString_JA(SN2MsgMdlAllData mdlData) {
        return mdlData.getMeasure().getStrHpj_ja();
    }

    /**
     * Map Icon column.
     * 
     * @param mdlData
     *            Data.
     * @return English icon.
     */
    @Override
    String getIconString(SN2MsgMdlAllData mdlData) {
        // The icon still comes from an English column, as in the parent, because only its first
        // letter is shown.
        return mdlData.getIcon().getStrHpj_en();
    }

    /**
     * Map position for OEM check.
     * 
     * @return OEM check position.
     */
    @Override
    int getOemChkPos() {
        // OEM bit 3 controls which messages the HPJ document leaves out, independent of the HIJ
        // bit 1.
        return SN2MsgMdlMacro.DSRG_OEM_IDX_HPJ;
    }
}
