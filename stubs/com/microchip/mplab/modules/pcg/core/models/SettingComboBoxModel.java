/*
 * Stand-in for the host program's SettingComboBoxModel: a combo box model whose items are the
 * setting's option names.
 */
package com.microchip.mplab.modules.pcg.core.models;

import com.microchip.mplab.modules.pcg.core.elements.Setting;

import javax.swing.DefaultComboBoxModel;

public class SettingComboBoxModel extends DefaultComboBoxModel<String> {

    public SettingComboBoxModel(final Setting setting) {
        super(setting.getOptions().toArray(new String[0]));
    }
}
