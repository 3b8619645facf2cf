/*
 * Drives the comparator viewer through its Swing tree the way a user or host would, and checks
 * which controls are visible and selected and which setting events reach the listener. Each test
 * builds a fresh viewer through open, which records every event as "type name=value" in the shared
 * events list. Widgets are located by their visible text or, for the two input combo boxes, by
 * tool tip, using the recursive find. No window is shown: buttons are clicked with doClick and
 * combo selections are set directly, so the listener runs synchronously and the list can be
 * compared right after.
 */
package dalvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.Setting;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.Test;

public class Comparatorv4defaultModeViewerTest {

    private static final String POS_BOX = "Comparator Positive Input Channel Select";
    private static final String NEG_BOX = "Comparator Negative Input Channel Select";
    /** The buttons that an initializer's "on" values select. */
    private static final String[] SET_BY_ON_VALUES = {"Enable Comparator", "Enable Pin Output", "Inverted",
        "Enable Low Power", "Enable Comparator Hysteresis", "Synchronous Mode", "rising edge", "falling edge",
        "Enable Comparator Zero Latency Filter", "DAC"};

    /**
     * Two initializers let index 1 and index 0 pick different objects, so getSelectedInitializer
     * can be checked with assertSame.
     */
    private final List<Initializer> initializers = Arrays.asList(new Initializer(), new Initializer());
    /**
     * JUnit creates a new test instance per test method, so this list starts empty in each test;
     * every viewer made by open appends to it.
     */
    private final List<String> events = new ArrayList<String>();

    /**
     * The single flags value fills the six feature booleans after the first constructor boolean,
     * which is false here; the negative input offers two pins.
     */
    private Comparatorv4defaultModeViewer open(final boolean flags, final boolean hasCVREFModule, final String... posOptions) {
        Comparatorv4defaultModeViewer panel = new Comparatorv4defaultModeViewer(initializers, new Setting(posOptions),
                new Setting("C12IN0-_pin", "C12IN1-_pin"), false, flags, flags, flags, flags, flags, flags, hasCVREFModule);
        panel.addViewerListener((type, name, value) -> events.add(type + " " + name + "=" + value));
        return panel;
    }

    private Comparatorv4defaultModeViewer open() {
        // All features on, no CVREF module, and positive options that include CVREF and FVR, so
        // the routing and FVR paths can be exercised.
        return open(true, false, "C1IN+_pin", "CVREF", "FVR");
    }

    /**
     * Loads initializer 1 with the values that select each control's on state; only sync mode and
     * the positive input vary, so tests can probe those two.
     */
    private static void show(final Comparatorv4defaultModeViewer panel, final String sync, final String posInput) {
        panel.displayCurrentInitializerSettings(1, "enabled", "COUT_pin", "inverted", "lo_speed", "enabled", sync,
                "intFlag_pos", "intFlag_neg", posInput, "C12IN1-_pin", "filtered", "DAC");
    }

    /** Finds a widget by its text, or a combo box by its tool tip. */
    private static <T extends Component> T find(final Container parent, final Class<T> type, final String text) {
        // Depth-first: a match at this level wins before descending into the child, so the first
        // match in component order is returned, or null if none matches. Visibility is not
        // checked, so hidden widgets are found too.
        for (Component child : parent.getComponents()) {
            // Buttons and labels match on their text and other components on their tool tip, since
            // the combo boxes carry no text.
            String shown = child instanceof AbstractButton ? ((AbstractButton) child).getText()
                    : child instanceof JLabel ? ((JLabel) child).getText()
                    : child instanceof JComponent ? ((JComponent) child).getToolTipText() : null;
            if (type.isInstance(child) && text.equals(shown)) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AbstractButton button(final Container panel, final String text) {
        return find(panel, AbstractButton.class, text);
    }

    /**
     * Copies the model's items in order, so option lists can be compared by plain list equality.
     */
    private static List<Object> items(final JComboBox<?> box) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < box.getItemCount(); ++i) {
            items.add(box.getItemAt(i));
        }
        return items;
    }

    @Test
    public void openShowsTheInputOptionsAndWhatTheFlagsAllow() {
        Comparatorv4defaultModeViewer on = open(true, true, "C1IN+_pin", "CVREF");
        assertEquals(Arrays.asList("C1IN+_pin", "CVREF"), items(find(on, JComboBox.class, POS_BOX)));
        assertEquals(Arrays.asList("C12IN0-_pin", "C12IN1-_pin"), items(find(on, JComboBox.class, NEG_BOX)));
        String[] flagged = {"Enable Pin Output", "Enable Comparator Zero Latency Filter", "rising edge", "falling edge",
            "FVR (1.2V)", "CVREF", "Enable Comparator Hysteresis", "Synchronous Mode"};
        for (String text : flagged) {
            assertTrue(text, button(on, text).isVisible());
        }
        assertTrue(find(on, JLabel.class, "Interrupt Flag is set on:").isVisible());
        assertTrue(find(on, JLabel.class, "routed to:").isVisible());
        // With hasCVREFModule true the routing button is labelled CVREF instead of DAC, yet
        // clicking it still sends the RSEL value DAC.
        assertNull(button(on, "DAC"));
        button(on, "CVREF").doClick();
        // Only the click is recorded: building the viewer sends no events.
        assertEquals(Arrays.asList("setting RSEL=DAC"), events);

        Comparatorv4defaultModeViewer off = open(false, false, "C1IN+_pin");
        // Without the CVREF module the same routing button reads DAC, so slot 5 is swapped before
        // checking that every flagged control exists but is hidden.
        flagged[5] = "DAC";
        for (String text : flagged) {
            assertFalse(text, button(off, text).isVisible());
        }
        assertFalse(find(off, JLabel.class, "Interrupt Flag is set on:").isVisible());
        assertFalse(find(off, JLabel.class, "routed to:").isVisible());
    }

    @Test
    public void showingAnInitializerSetsEveryControlFromItsValues() {
        Comparatorv4defaultModeViewer panel = open();
        // CVREF differs from the positive combo's first item, so loading it changes that
        // selection.
        show(panel, "synchronous", "CVREF");
        assertSame(initializers.get(1), panel.getSelectedInitializer());
        for (String text : SET_BY_ON_VALUES) {
            assertTrue(text, button(panel, text).isSelected());
        }
        assertEquals("CVREF", find(panel, JComboBox.class, POS_BOX).getSelectedItem());
        assertEquals("C12IN1-_pin", find(panel, JComboBox.class, NEG_BOX).getSelectedItem());
        // Loading the buttons from an initializer sends nothing; only a combo whose selection
        // changes sends one event each.
        assertEquals(Arrays.asList("setting CPCH=CVREF", "setting CNCH=C12IN1-_pin"), events);

        panel.displayCurrentInitializerSettings(0, "disabled", "COUT_internal", "not inverted", "hi_speed", "disabled",
                "asynchronous", "no_intFlag", "no_intFlag", "FVR", "C12IN1-_pin", "unfiltered", "FVR Buf1");
        assertSame(initializers.get(0), panel.getSelectedInitializer());
        for (String text : SET_BY_ON_VALUES) {
            assertFalse(text, button(panel, text).isSelected());
        }
        // Not Inverted and FVR (1.2V) are the partners selected by the not inverted and FVR Buf1
        // values.
        assertTrue(button(panel, "Not Inverted").isSelected());
        assertTrue(button(panel, "FVR (1.2V)").isSelected());
        // The negative input was already C12IN1-_pin, so no second CNCH event appears; only CPCH
        // changing to FVR is added.
        assertEquals(Arrays.asList("setting CPCH=CVREF", "setting CNCH=C12IN1-_pin", "setting CPCH=FVR"), events);
    }

    @Test
    public void editingByHandSendsEachSetting() {
        Comparatorv4defaultModeViewer panel = open();
        // Events follow click order; Inverted then Not Inverted gives two CPOL events, and Enable
        // Comparator is clicked twice so the second click sends CON=disabled.
        for (String text : new String[] {"Enable Comparator", "Enable Pin Output", "Inverted", "Not Inverted",
            "Enable Low Power", "Enable Comparator Hysteresis", "Synchronous Mode", "rising edge", "falling edge",
            "Enable Comparator Zero Latency Filter", "FVR (1.2V)", "DAC", "Enable Comparator Interrupt", "Enable Comparator"}) {
            button(panel, text).doClick();
        }
        find(panel, JComboBox.class, POS_BOX).setSelectedItem("FVR");
        find(panel, JComboBox.class, NEG_BOX).setSelectedItem("C12IN1-_pin");
        assertEquals(Arrays.asList("setting CON=enabled", "setting COE=COUT_pin", "setting CPOL=inverted",
                "setting CPOL=not inverted", "setting CSP=lo_speed", "setting CHYS=enabled", "setting CSYNC=synchronous",
                "setting CINTP=intFlag_pos", "setting CINTN=intFlag_neg", "setting CZLF=filtered", "setting RSEL=FVR Buf1",
                "setting RSEL=DAC", "setting interrupt=enabled", "setting CON=disabled", "setting CPCH=FVR",
                "setting CNCH=C12IN1-_pin"), events);
        // The second round clicks the check boxes again, and each now sends its off value.
        events.clear();
        for (String text : new String[] {"Enable Pin Output", "Enable Low Power", "Enable Comparator Hysteresis",
            "Synchronous Mode", "rising edge", "falling edge", "Enable Comparator Zero Latency Filter",
            "Enable Comparator Interrupt"}) {
            button(panel, text).doClick();
        }
        assertEquals(Arrays.asList("setting COE=COUT_internal", "setting CSP=hi_speed", "setting CHYS=disabled",
                "setting CSYNC=asynchronous", "setting CINTP=no_intFlag", "setting CINTN=no_intFlag",
                "setting CZLF=unfiltered", "setting interrupt=disabled"), events);
    }

    @Test
    public void theHostSetsControlsAndSendsOneEventPerInputChange() {
        Comparatorv4defaultModeViewer panel = open();
        // These host setters select the boxes but, unlike clicks, add no events, as the final
        // assertion shows.
        panel.setUseInterrupt(true);
        panel.setOutput(true);
        assertTrue(button(panel, "Enable Comparator Interrupt").isSelected());
        assertTrue(button(panel, "Enable Pin Output").isSelected());
        panel.setOutput(false);
        assertFalse(button(panel, "Enable Pin Output").isSelected());
        panel.setPosInputOption("CVREF");
        // Repeating the current value sends nothing, and an option missing from the list leaves
        // CVREF selected and sends nothing.
        panel.setPosInputOption("CVREF");
        panel.setPosInputOption("C99IN+_pin");
        panel.setNegInputOption("C12IN1-_pin");
        assertEquals("CVREF", find(panel, JComboBox.class, POS_BOX).getSelectedItem());
        assertEquals(Arrays.asList("setting CPCH=CVREF", "setting CNCH=C12IN1-_pin"), events);
    }

    @Test
    public void positiveInputNamesAreMatchedBySubstring() {
        Comparatorv4defaultModeViewer single = open(true, false, "C1IN+_pin", "CVREF");
        // With C1IN+_pin and CVREF, only the instance 1 check holds.
        assertFalse(single.posRefRegUses12());
        assertTrue(single.posRefRegUsesInstance("1"));
        assertFalse(single.posRefRegUsesInstance("2"));
        assertFalse(single.posRefRegUsesPinNumber());
        assertFalse(single.posRefRegUsesNone());

        Comparatorv4defaultModeViewer shared = open(true, false, "C12IN+_pin", "C1IN0+", "CIN+");
        // With this list every check holds except instance 1, while instance 12 holds.
        assertTrue(shared.posRefRegUses12());
        assertFalse(shared.posRefRegUsesInstance("1"));
        assertTrue(shared.posRefRegUsesInstance("12"));
        assertTrue(shared.posRefRegUsesPinNumber());
        assertTrue(shared.posRefRegUsesNone());

        // With no positive options every check is false rather than failing on the empty list.
        Comparatorv4defaultModeViewer empty = open(true, false);
        assertFalse(empty.posRefRegUses12() || empty.posRefRegUsesInstance("1") || empty.posRefRegUsesPinNumber()
                || empty.posRefRegUsesNone());
    }

    @Test
    public void featuresCanBeShownLater() {
        Comparatorv4defaultModeViewer panel = open(false, false, "C1IN+_pin");
        // Starting with every flag off, these setters reveal their controls later; useCVREFEnable
        // also shows the FVR and DAC routing buttons and their label, though the positive input is
        // not CVREF.
        panel.hasOutputEnable(true);
        panel.useCVREFEnable(true);
        panel.hasHysteresisEnable(true);
        panel.hasSyncEnable(true);
        for (String text : new String[] {"Enable Pin Output", "FVR (1.2V)", "DAC", "Enable Comparator Hysteresis",
            "Synchronous Mode"}) {
            assertTrue(text, button(panel, text).isVisible());
        }
        assertTrue(find(panel, JLabel.class, "routed to:").isVisible());
    }

    @Test
    public void cleanUpStopsEventsAndEmptiesThePanel() {
        Comparatorv4defaultModeViewer panel = open();
        // The button is taken before cleanUp because cleanUp removes every child, after which find
        // would return null; clicking the detached button shows no listener remains.
        AbstractButton enable = button(panel, "Enable Comparator");
        panel.cleanUp();
        assertEquals(0, panel.getComponentCount());
        enable.doClick();
        assertEquals(new ArrayList<String>(), events);
    }

    @Test
    public void syncAcceptsTwoVocabulariesAndKeepsItsStateOtherwise() {
        Comparatorv4defaultModeViewer panel = open();
        AbstractButton sync = button(panel, "Synchronous Mode");
        // Sync accepts enabled here as well as synchronous in the show helper.
        show(panel, "enabled", "CVREF");
        assertTrue(sync.isSelected());
        // An unknown word leaves the check box as it was instead of clearing it.
        show(panel, "garbage", "CVREF");
        assertTrue(sync.isSelected());
        show(panel, "disabled", "CVREF");
        assertFalse(sync.isSelected());
    }

    @Test
    public void routingShowsOnlyWhileThePositiveInputIsCvrefInAnyCase() {
        // The CVREF option is lowercase to show the routing check ignores case.
        Comparatorv4defaultModeViewer panel = open(true, false, "C1IN+_pin", "cvref", "FVR");
        // With FVR as the positive input the routing buttons and label stay hidden even though the
        // flags enable them.
        show(panel, "enabled", "FVR");
        assertFalse(button(panel, "DAC").isVisible());
        assertFalse(find(panel, JLabel.class, "routed to:").isVisible());
        show(panel, "enabled", "cvref");
        assertTrue(button(panel, "DAC").isVisible());
        assertTrue(button(panel, "FVR (1.2V)").isVisible());
        assertTrue(find(panel, JLabel.class, "routed to:").isVisible());
    }
}
