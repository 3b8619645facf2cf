/*
 * Shows and edits one comparator's settings as a Swing panel built on ModeContainer. The
 * constructor builds the controls, lays them out, hides those the device lacks and fills both
 * input lists from two Setting objects. Each user action on a control becomes a
 * fireViewerEvent("setting", key, value) call with a string value.
 * displayCurrentInitializerSettings goes the other way and maps the same strings back onto control
 * states. initComponents has to run before any other method, because every control field is null
 * until it does.
 */
package dalvalio;

import com.microchip.mplab.modules.pcg.core.ModeContainer;
import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.Setting;
import com.microchip.mplab.modules.pcg.core.models.SettingComboBoxModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * No field mirrors the setting values; the current configuration exists only as the state of the
 * Swing controls, so every read and write goes through a control.
 */
public class Comparatorv4defaultModeViewer extends ModeContainer {

	Color unpressed;	
	public final static String INTERRUPT_CHANGED = "interrupt";
	/**
	 * Holds the FVR and DAC radio buttons, so selecting one of them deselects the other.
	 */
	private ButtonGroup compCVREF;
    private JCheckBox compEnable;
    private JCheckBox compHysteresis;
    private JCheckBox compNegGoingEdge;
    /**
     * Its items come from the negInput Setting through a SettingComboBoxModel set in the
     * constructor, not from initComponents.
     */
    private JComboBox compNegativeInputBox;
    /**
     * Holds the Inverted and Not Inverted buttons, so exactly one polarity stays selected once
     * either has been chosen.
     */
    private ButtonGroup compPolarity;
    private JRadioButton compPolarityInverted;
    private JRadioButton compPolarityNotInverted;
    private JCheckBox compPosGoingEdge;
    private JComboBox compPositiveInputBox;
    private JCheckBox compZLF;
    private JRadioButton cvrefDAC;
    private JRadioButton cvrefFVR;
    private JCheckBox interruptEnable;
    private JLabel cvrefRoutedToLabel;
    private JLabel positiveInputLabel;
    private JLabel negativeInputLabel;
    private JLabel polarityLabel;
    private JLabel interruptFlagLabel;
    private JCheckBox lowPowerEnable;
    private JCheckBox pinOutput;
    /**
     * Inner panel that holds every control except interruptEnable, which the outer layout places
     * below it.
     */
    private JPanel settings;
    private JCheckBox syncMode;
    
	
	/**
	 * Each has* and use* flag only shows or hides a control; hidden controls still exist and can
	 * still be set by displayCurrentInitializerSettings.
	 */
	public Comparatorv4defaultModeViewer(final List<Initializer> initList, final Setting posInput, final Setting negInput,
            final boolean interruptState, final boolean hasOE, final boolean hasZLF, final boolean hasCINT, final boolean hasCVREF,
            final boolean useCHYS, final boolean useCSYNC, final boolean hasCVREFModule) {
		// Creates every control field. Every later step dereferences these fields, so it must come
		// first or those steps throw NullPointerException.
		initComponents();
		relayout();
		setInitializers(initList);
		// The colour is looked up under the "PCG.backgroundColor" key. If no such key is set, get
		// returns null and each component's background falls back to its parent's, per
		// Component.setBackground.
		Color color = (Color)UIManager.getDefaults().get("PCG.backgroundColor");
		setBackground(color);
        settings.setBackground(color);
		// Visibility follows device capabilities. For example, hasOE false hides the pin output
		// box, while its checked state and event wiring remain.
		hasOutputEnable(hasOE);
        hasZLFEnable(hasZLF);
        hasCINTEnable(hasCINT);
        setUseInterrupt(interruptState);
        useCVREFEnable(hasCVREF);
        // Models are set only after initComponents; the prototype display values set there keep
        // the box width fixed whatever the item lengths.
        compPositiveInputBox.setModel(new SettingComboBoxModel(posInput));
        compNegativeInputBox.setModel(new SettingComboBoxModel(negInput));
        hasHysteresisEnable(useCHYS);
        hasSyncEnable(useCSYNC);
        // Only the button's label changes. Its action handler still sends the value "DAC" for
        // RSEL.
        if (hasCVREFModule) {
            cvrefDAC.setText("CVREF");
        }
      
	}
	
	/**
	 * Every string argument must be non-null, since each test calls equals on it. None of the
	 * check box or radio calls here fire ActionEvents, so they send no viewer events back.
	 */
	public void displayCurrentInitializerSettings(final int selectedInitializer, final String enable, final String pinOuput, final String polarity,
            final String powerMode, final String hysteresis, final String sync, final String posEdge, final String negEdge,
            final String posInput, final String negInput, final String zlf, final String cvref) {
        // Inherited from ModeContainer and called before any control is changed, so the
        // initializer index is set first.
        setSelectedInitializer(selectedInitializer);
        // Any value other than exactly "enabled" clears the box, including a different case such
        // as "Enabled".
        if (enable.equals("enabled")) {
            compEnable.setSelected(true);
        } else {
            compEnable.setSelected(false);
        }
        if (pinOuput.equals("COUT_pin")) {
            pinOutput.setSelected(true);
        } else {
            pinOutput.setSelected(false);
        }
        // Setting one button inside the compPolarity group deselects the other, so any value
        // except "inverted" ends up as Not Inverted.
        if (polarity.equals("inverted")) {
            compPolarityInverted.setSelected(true);
        } else {
            compPolarityNotInverted.setSelected(true);
        }
        if (powerMode.equals("lo_speed")) {
            lowPowerEnable.setSelected(true);
        } else {
            lowPowerEnable.setSelected(false);
        }
        if (hysteresis.equals("enabled")) {
            compHysteresis.setSelected(true);
        } else {
            compHysteresis.setSelected(false);
        }
        // Accepts two vocabularies. "synchronous" and "enabled" check the box, "asynchronous" and
        // "disabled" clear it, and any other value leaves the box as it was.
        if (sync.equals("synchronous")) {
            syncMode.setSelected(true);
        } else if (sync.equals("asynchronous")) {
            syncMode.setSelected(false);
        } else if (sync.equals("enabled")) {
            syncMode.setSelected(true);
        } else if (sync.equals("disabled")) {
            syncMode.setSelected(false);
        }
        // Both edges are independent. For example, "intFlag_neg" with "intFlag_pos" checks both
        // boxes, and "no_intFlag" clears one.
        compNegGoingEdge.setSelected(negEdge.equals("intFlag_neg"));
        compPosGoingEdge.setSelected(posEdge.equals("intFlag_pos"));
        // Unlike the check boxes, JComboBox.setSelectedItem notifies item listeners when the
        // selection really changes, so this can emit a CPCH or CNCH viewer event. A value that
        // matches no item leaves the selection unchanged.
        compPositiveInputBox.setSelectedItem(posInput);
        compNegativeInputBox.setSelectedItem(negInput);
        // Only the exact value "filtered" checks the ZLF box.
        if (zlf.equals("filtered")) {
            compZLF.setSelected(true);
        } else {
            compZLF.setSelected(false);
        }
        // Any value other than "DAC" selects FVR, because the two buttons share compCVREF.
        if (cvref.equals("DAC")) {
            cvrefDAC.setSelected(true);
        } else {
            cvrefFVR.setSelected(true);
        }
        // This replaces the visibility set by the constructor's hasCVREF flag. For example,
        // posInput "cvref" shows the routing buttons, while "C1IN+_pin" hides them.
        useCVREFEnable(posInput.equalsIgnoreCase("CVREF"));
    }
	
	/**
	 * AbstractButton.setSelected fires no ActionEvent, so this changes the box without sending an
	 * "interrupt" viewer event.
	 */
	public void setUseInterrupt(final boolean use) {
        interruptEnable.setSelected(use);
    }
	
	/**
	 * Scans the positive input items' toString text and stops at the first one that contains "12".
	 * For example, "C12IN+_pin" returns true. An empty list returns false.
	 */
	public boolean posRefRegUses12() {
        for (int i = 0; i < compPositiveInputBox.getItemCount(); ++i) {
            if (compPositiveInputBox.getItemAt(i).toString().contains("12")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the text "C" + instance + "IN+" and searches for it in each item. For example,
     * instance "2" matches "C2IN+_pin" but not "C12IN+_pin", because there "1" sits between C and
     * 2.
     */
    public boolean posRefRegUsesInstance(final String instance) {
        for (int i = 0; i < compPositiveInputBox.getItemCount(); ++i) {
            if (compPositiveInputBox.getItemAt(i).toString().contains("C" + instance + "IN+")) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any item contains "IN0+". For example, "C1IN0+_pin" matches. An empty list returns
     * false.
     */
    public boolean posRefRegUsesPinNumber() {
        for (int i = 0; i < compPositiveInputBox.getItemCount(); ++i) {
            if (compPositiveInputBox.getItemAt(i).toString().contains("IN0+")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches only a literal "CIN+", with nothing between C and IN. For example, "C1IN+_pin" does
     * not match, while "CIN+_pin" does.
     */
    public boolean posRefRegUsesNone() {
        for (int i = 0; i < compPositiveInputBox.getItemCount(); ++i) {
            if (compPositiveInputBox.getItemAt(i).toString().contains("CIN+")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * This goes through JComboBox.setSelectedItem, so a real change reaches the item listener and
     * sends CPCH.
     */
    public void setPosInputOption(final String option) {
        compPositiveInputBox.setSelectedItem(option);
    }
    
    /**
     * Sends CNCH the same way when the selection changes. An option that matches no item is
     * ignored.
     */
    public void setNegInputOption(final String option) {
        compNegativeInputBox.setSelectedItem(option);
    }
    
    /**
     * This only updates the box. No COE event is sent, because setSelected fires no ActionEvent.
     */
    public void setOutput(final boolean enable) {
        if (enable) {
            pinOutput.setSelected(true);
        } else {
            pinOutput.setSelected(false);
        }
    }
    
    /**
     * Visibility only; the COE value already chosen is left untouched.
     */
    public void hasOutputEnable(final boolean enable) {
        pinOutput.setVisible(enable);
    }

    /**
     * Hides the ZLF box when the device lacks it. displayCurrentInitializerSettings still sets its
     * state.
     */
    private void hasZLFEnable(final boolean enable) {
        compZLF.setVisible(enable);
     
    }

    /**
     * The label and both edge boxes are shown or hidden together, so the interrupt-edge row
     * appears complete or not at all.
     */
    private void hasCINTEnable(final boolean enable) {
        interruptFlagLabel.setVisible(enable);
        compNegGoingEdge.setVisible(enable);
        compPosGoingEdge.setVisible(enable);
        
    }

    /**
     * Hides or shows the whole "routed to" group. displayCurrentInitializerSettings calls this
     * again with its own positive input.
     */
    public void useCVREFEnable(final boolean enable) {
        cvrefRoutedToLabel.setVisible(enable);
        cvrefDAC.setVisible(enable);
        cvrefFVR.setVisible(enable);
        
    }
    
    /**
     * Visibility only; the CHYS checked state is kept while hidden.
     */
    public void hasHysteresisEnable(final boolean hasCHYS) {
        compHysteresis.setVisible(hasCHYS);
        
    }

    /**
     * Visibility only; the CSYNC checked state is kept while hidden.
     */
    public void hasSyncEnable(final boolean hasCSYNC) {
        syncMode.setVisible(hasCSYNC);
    }
    
    /**
     * The superclass cleanup runs first, then removeAll detaches this container's child
     * components. The control fields still reference the detached controls afterwards.
     */
    @Override
    protected void cleanUp() {
        super.cleanUp();
        removeAll();
    }
    
	/**
	 * All controls are created before any is configured, because the listener wiring and the
	 * layout refer to several fields at once.
	 */
	private void initComponents() {
        compPolarity = new ButtonGroup();
        compCVREF = new ButtonGroup();
        settings = new JPanel();
        polarityLabel = new JLabel();
        compPolarityInverted = new JRadioButton();
        compPolarityNotInverted = new JRadioButton();
        interruptFlagLabel = new JLabel();
        positiveInputLabel = new JLabel();
        compPositiveInputBox = new JComboBox();
        negativeInputLabel = new JLabel();
        compNegativeInputBox = new JComboBox();
        compPosGoingEdge = new JCheckBox();
        compNegGoingEdge = new JCheckBox();
        compEnable = new JCheckBox();
        pinOutput = new JCheckBox();
        syncMode = new JCheckBox();
        compHysteresis = new JCheckBox();
        lowPowerEnable = new JCheckBox();
        compZLF = new JCheckBox();
        cvrefRoutedToLabel = new JLabel();
        cvrefFVR = new JRadioButton();
        cvrefDAC = new JRadioButton();
        interruptEnable = new JCheckBox();
        // The matte border has a top thickness of 0 and 1 on the other sides, so the panel has no
        // top edge line.
        settings.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, new Color(0, 0, 0)));
        // Caps the inner panel at 370 by 376 pixels; the outer layout still asks it to stretch up
        // to Short.MAX_VALUE.
        settings.setMaximumSize(new Dimension(370, 376));
        polarityLabel.setText("Output Polarity:");
        // The button is added to the group before its listener is wired; once a button is
        // selected, the group keeps one polarity selected.
        compPolarity.add(compPolarityInverted);
        compPolarityInverted.setText("Inverted");
        compPolarityInverted.setToolTipText("Comparator output is inverted");
        compPolarityInverted.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compPolarityInvertedActionPerformed(evt);
            }
        });
        compPolarity.add(compPolarityNotInverted);
        compPolarityNotInverted.setText("Not Inverted");
        compPolarityNotInverted.setToolTipText("Comparator output is not inverted");
        compPolarityNotInverted.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compPolarityNotInvertedActionPerformed(evt);
            }
        });
        interruptFlagLabel.setText("Interrupt Flag is set on:");
        positiveInputLabel.setText("Positive Input: ");
        compPositiveInputBox.setToolTipText("Comparator Positive Input Channel Select");
        compPositiveInputBox.setPreferredSize(null);
        // Clearing the preferred size just above lets the box compute its own width from this
        // prototype text instead of from its longest item.
        compPositiveInputBox.setPrototypeDisplayValue("C12IN+_pin");
        // Item events carry the selection changes. The action listener registered next calls a
        // handler with an empty body.
        compPositiveInputBox.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                compPositiveInputBoxItemStateChanged(evt);
            }
        });
        // JComboBox fires action events on every setSelectedItem call, even without a change.
        // Because this handler is empty, only real changes produce CPCH.
        compPositiveInputBox.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compPositiveInputBoxActionPerformed(evt);
            }
        });
        negativeInputLabel.setText("Negative Input:");
        compNegativeInputBox.setToolTipText("Comparator Negative Input Channel Select");
        compNegativeInputBox.setPreferredSize(null);
        compNegativeInputBox.setPrototypeDisplayValue("C12IN3-_pin");
        compNegativeInputBox.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                compNegativeInputBoxItemStateChanged(evt);
            }
        });
        compNegativeInputBox.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compNegativeInputBoxActionPerformed(evt);
            }
        });
        compPosGoingEdge.setText("rising edge");
        compPosGoingEdge.setToolTipText("The CxIF interrupt flag will be set upon a positive going edge of the CxOUT bit");
        compPosGoingEdge.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        compPosGoingEdge.setHorizontalTextPosition(SwingConstants.LEADING);
        compPosGoingEdge.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compPosGoingEdgeActionPerformed(evt);
            }
        });
        compNegGoingEdge.setText("falling edge");
        compNegGoingEdge.setToolTipText("The CxIF interrupt flag will be set upon a negative going edge of the CxOUT bit");
        compNegGoingEdge.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        compNegGoingEdge.setHorizontalTextPosition(SwingConstants.LEADING);
        compNegGoingEdge.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compNegGoingEdgeActionPerformed(evt);
            }
        });
        compEnable.setText("Enable Comparator");
        compEnable.setToolTipText("Enable the Comparator module");
        compEnable.setBorder(null);
        compEnable.setHorizontalAlignment(SwingConstants.CENTER);
        compEnable.setHorizontalTextPosition(SwingConstants.LEFT);
        compEnable.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compEnableActionPerformed(evt);
            }
        });
        pinOutput.setText("Enable Pin Output");
        pinOutput.setToolTipText("CxOUT is present on the CxOUT pin. Requires that the associated TRIS bit be cleared to actually drive the pin. Not affected by CxON.");
        pinOutput.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        pinOutput.setHorizontalTextPosition(SwingConstants.LEADING);
        pinOutput.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                pinOutputActionPerformed(evt);
            }
        });
        syncMode.setText("Synchronous Mode");
        syncMode.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        syncMode.setHorizontalTextPosition(SwingConstants.LEADING);
        syncMode.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                syncModeActionPerformed(evt);
            }
        });
        compHysteresis.setText("Enable Comparator Hysteresis");
        compHysteresis.setToolTipText("Comparator output to Timer1 and I/O pin is synchronous to changes on Timer1 clock source. Output updated on the falling edge of Timer1 clock source.");
        compHysteresis.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        compHysteresis.setHorizontalTextPosition(SwingConstants.LEADING);
        compHysteresis.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compHysteresisActionPerformed(evt);
            }
        });
        lowPowerEnable.setText("Enable Low Power");
        lowPowerEnable.setToolTipText("Comparator operates in low-power, low-speed mode");
        lowPowerEnable.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        lowPowerEnable.setHorizontalTextPosition(SwingConstants.LEADING);
        lowPowerEnable.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                lowPowerEnableActionPerformed(evt);
            }
        });
        compZLF.setText("Enable Comparator Zero Latency Filter");
        compZLF.setToolTipText("Comparator output is filtered");
        compZLF.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        compZLF.setHorizontalTextPosition(SwingConstants.LEADING);
        compZLF.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                compZLFActionPerformed(evt);
            }
        });
        cvrefRoutedToLabel.setText("routed to:");
        // The group is filled here, before the layout is built, so the FVR/DAC exclusion holds
        // from the first click.
        compCVREF.add(cvrefFVR);
        cvrefFVR.setText("FVR (1.2V)");
        cvrefFVR.setToolTipText("FVR BUF1 routed to CVREF");
        cvrefFVR.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                cvrefFVRActionPerformed(evt);
            }
        });
        compCVREF.add(cvrefDAC);
        cvrefDAC.setText("DAC");
        cvrefDAC.setToolTipText("DAC routed to CVREF");
        cvrefDAC.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                cvrefDACActionPerformed(evt);
            }
        });
        // The inner layout has a left column of four check boxes, a 60-pixel gap, then a right
        // column. The interrupt-edge row and the ZLF box sit below, spanning both columns.
        GroupLayout settingsLayout = new GroupLayout(settings);
        settings.setLayout(settingsLayout);
        // The trailing container gap of 76 that can grow to Short.MAX_VALUE takes up extra width,
        // so the controls stay packed to the left.
        settingsLayout.setHorizontalGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(settingsLayout.createSequentialGroup()
                .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(settingsLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(settingsLayout.createSequentialGroup()
                                .addComponent(interruptFlagLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(compPosGoingEdge)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(compNegGoingEdge))
                            .addGroup(settingsLayout.createSequentialGroup()
                                .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(compEnable)
                                    .addComponent(pinOutput)
                                    .addComponent(syncMode)
                                    .addComponent(lowPowerEnable))
                                .addGap(60, 60, 60)
                                .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(settingsLayout.createSequentialGroup()
                                        .addComponent(negativeInputLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(compNegativeInputBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(compHysteresis)
                                    .addGroup(settingsLayout.createSequentialGroup()
                                        .addComponent(polarityLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(compPolarityInverted)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(compPolarityNotInverted))
                                    .addGroup(settingsLayout.createSequentialGroup()
                                        .addComponent(positiveInputLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(compPositiveInputBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cvrefRoutedToLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cvrefFVR)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cvrefDAC))))))
                    .addGroup(settingsLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(compZLF)))
                .addContainerGap(76, Short.MAX_VALUE))
        );
        // There are five rows 10 pixels apart, each baseline-aligned: enable with positive input,
        // pin output with negative input, sync with polarity, low power with hysteresis, then
        // interrupt edges, and ZLF last.
        settingsLayout.setVerticalGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(settingsLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(compEnable)
                    .addComponent(positiveInputLabel)
                    .addComponent(compPositiveInputBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cvrefRoutedToLabel)
                    .addComponent(cvrefFVR)
                    .addComponent(cvrefDAC))
                .addGap(10, 10, 10)
                .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(negativeInputLabel)
                        .addComponent(compNegativeInputBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pinOutput))
                .addGap(10, 10, 10)
                .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(polarityLabel)
                    .addComponent(compPolarityInverted, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(compPolarityNotInverted)
                    .addComponent(syncMode))
                .addGap(10, 10, 10)
                .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lowPowerEnable)
                    .addComponent(compHysteresis))
                .addGap(10, 10, 10)
                .addGroup(settingsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(interruptFlagLabel)
                    .addComponent(compPosGoingEdge)
                    .addComponent(compNegGoingEdge))
                .addGap(10, 10, 10)
                .addComponent(compZLF)
                .addContainerGap())
        );
        // interruptEnable lives outside the settings panel, so it stays visible below the panel's
        // border.
        interruptEnable.setText("Enable Comparator Interrupt");
        interruptEnable.setToolTipText("Enable the Comparator Interrupt");
        interruptEnable.setBorder(null);
        interruptEnable.setHorizontalTextPosition(SwingConstants.LEADING);
        interruptEnable.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                interruptEnableActionPerformed(evt);
            }
        });
        // The outer layout is installed on getIt() rather than on this. The settings panel fills
        // the width, and interruptEnable sits 10 pixels below it with 9 pixels underneath.
        GroupLayout layout = new GroupLayout(getIt());
        getIt().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(settings, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(interruptEnable)
                .addContainerGap())
        );
        // The trailing alignment pins the panel and check box to the bottom when extra height is
        // available.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(settings, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10)
                .addComponent(interruptEnable)
                .addGap(9, 9, 9))
        );
    }
	
	/**
	 * Sends under key "interrupt", the same text as INTERRUPT_CHANGED. setUseInterrupt changes the
	 * box without reaching this handler.
	 */
	private void interruptEnableActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "interrupt", interruptEnable.isSelected() ? "enabled" : "disabled");
    }

    /**
     * "enabled"/"disabled" are the same two values displayCurrentInitializerSettings tests for
     * hysteresis.
     */
    private void compHysteresisActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "CHYS", compHysteresis.isSelected() ? "enabled" : "disabled");
    }

    /**
     * Writes "synchronous"/"asynchronous"; the display method also accepts "enabled"/"disabled"
     * for this setting.
     */
    private void syncModeActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "CSYNC", syncMode.isSelected() ? "synchronous" : "asynchronous");
    }

    /**
     * Unchecked sends "COUT_internal". The display method treats anything other than "COUT_pin" as
     * unchecked.
     */
    private void pinOutputActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "COE", pinOutput.isSelected() ? "COUT_pin" : "COUT_internal");
    }

    /**
     * The value written here is read back by the display method, which checks the box only for
     * exactly "enabled".
     */
    private void compEnableActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "CON", compEnable.isSelected() ? "enabled" : "disabled");
    }

    /**
     * Both edge handlers use "no_intFlag" for off, so CINTN and CINTP are set separately.
     */
    private void compNegGoingEdgeActionPerformed(final ActionEvent evt) {
        if (compNegGoingEdge.isSelected()) {
            fireViewerEvent("setting", "CINTN", "intFlag_neg");
        } else {
            fireViewerEvent("setting", "CINTN", "no_intFlag");
        }
    }

    /**
     * Sends "intFlag_pos" under CINTP, the exact value displayCurrentInitializerSettings tests for
     * posEdge.
     */
    private void compPosGoingEdgeActionPerformed(final ActionEvent evt) {
        if (compPosGoingEdge.isSelected()) {
            fireViewerEvent("setting", "CINTP", "intFlag_pos");
        } else {
            fireViewerEvent("setting", "CINTP", "no_intFlag");
        }
    }

    private void compNegativeInputBoxItemStateChanged(final ItemEvent evt) {
        // Switching items also fires a DESELECTED event for the old item, and skipping it sends
        // one CNCH event per change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            fireViewerEvent("setting", "CNCH", compNegativeInputBox.getSelectedItem().toString());
        }
    }

    /**
     * Intentionally empty; compPositiveInputBoxItemStateChanged sends CPCH instead.
     */
    private void compPositiveInputBoxActionPerformed(final ActionEvent evt) {
    }

    /**
     * As with the negative box, only SELECTED events pass. The sent value is the selected item's
     * toString text, which is what setPosInputOption and the display method pass back.
     */
    private void compPositiveInputBoxItemStateChanged(final ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            fireViewerEvent("setting", "CPCH", compPositiveInputBox.getSelectedItem().toString());
        }
    }

    /**
     * Sends "not inverted", with a space. The display method keys only on "inverted", so any other
     * value reads back as Not Inverted.
     */
    private void compPolarityNotInvertedActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "CPOL", "not inverted");
    }

    private void compPolarityInvertedActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "CPOL", "inverted");
    }

    /**
     * "lo_speed" checks the low-power box on display; any other value, including "hi_speed",
     * clears it.
     */
    private void lowPowerEnableActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "CSP", lowPowerEnable.isSelected() ? "lo_speed" : "hi_speed");
    }

    /**
     * Sends "filtered"/"unfiltered" under CZLF; only "filtered" checks the box on display.
     */
    private void compZLFActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "CZLF", compZLF.isSelected() ? "filtered" : "unfiltered");
    }

    /**
     * Intentionally empty; CNCH is sent from the item listener, so it is not duplicated on every
     * action event.
     */
    private void compNegativeInputBoxActionPerformed(final ActionEvent evt) {
    }

    /**
     * Sends "FVR Buf1" under RSEL when the FVR button is selected. The display method sees only
     * "DAC" as DAC, so "FVR Buf1" reads back as FVR.
     */
    private void cvrefFVRActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "RSEL", cvrefFVR.isSelected() ? "FVR Buf1" : "DAC");
    }

    /**
     * Sends "DAC" even when the button's label was changed to "CVREF" in the constructor.
     */
    private void cvrefDACActionPerformed(final ActionEvent evt) {
        fireViewerEvent("setting", "RSEL", cvrefDAC.isSelected() ? "DAC" : "FVR Buf1");
    }
}
