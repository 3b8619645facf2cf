/*
 * Runs the comparator viewer as a standalone window. On the Swing event thread it builds the two
 * input settings and two initializers, constructs the viewer, loads initializer 0 into it, then
 * adds a printing listener and a window. The listener is added after the values are loaded, so
 * only later changes are printed.
 */
package dalvalio;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.Setting;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Does the host program's part: builds the panel with its settings and initializers, shows it in
 * a window, prints every setting event it sends, and cleans the panel up when the window closes.
 */
public class ComparatorExample {

    public static void main(final String[] args) {
        // Swing components must be built and changed on the event dispatch thread, hence the
        // queued Runnable.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                Setting posInput = new Setting("C1IN+_pin", "C12IN+_pin", "CVREF", "FVR");
                Setting negInput = new Setting("C12IN0-_pin", "C12IN1-_pin", "C12IN2-_pin", "C12IN3-_pin");
                List<Initializer> initializers = Arrays.asList(new Initializer(), new Initializer());
                // The booleans follow the order of the tests' open helper; the last one, false, is
                // hasCVREFModule, so the routing button is labelled DAC rather than CVREF.
                final Comparatorv4defaultModeViewer panel = new Comparatorv4defaultModeViewer(initializers, posInput, negInput,
                        true, true, true, true, true, true, true, false);
                panel.displayCurrentInitializerSettings(0, "enabled", "COUT_pin", "inverted", "lo_speed", "enabled",
                        "synchronous", "intFlag_pos", "no_intFlag", "CVREF", "C12IN1-_pin", "filtered", "DAC");
                panel.addViewerListener((type, name, value) -> System.out.println(type + " " + name + " = " + value));
                JFrame frame = new JFrame("Comparator");
                // windowClosed fires only once the frame is disposed, so this close operation is
                // what lets cleanUp run.
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosed(final WindowEvent e) {
                        panel.cleanUp();
                    }
                });
                frame.add(panel);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
