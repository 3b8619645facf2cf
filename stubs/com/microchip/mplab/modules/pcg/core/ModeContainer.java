/*
 * Stand-in for the host program's ModeContainer. The peripheral code configurator that loads this
 * panel is not here; this plain JPanel does only what the panel, the example and the tests call.
 */
package com.microchip.mplab.modules.pcg.core;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class ModeContainer extends JPanel {

    /**
     * What the host registers to receive the setting events that the panel fires.
     */
    public interface ViewerListener {
        void viewerEvent(String type, String name, String value);
    }

    private final List<ViewerListener> listeners = new ArrayList<ViewerListener>();
    private List<Initializer> initializers;
    private int selectedInitializer;

    public JPanel getIt() {
        return this;
    }

    public void relayout() {
        revalidate();
        repaint();
    }

    public void setInitializers(final List<Initializer> initList) {
        initializers = initList;
    }

    public void setSelectedInitializer(final int index) {
        selectedInitializer = index;
    }

    public Initializer getSelectedInitializer() {
        return initializers.get(selectedInitializer);
    }

    public void addViewerListener(final ViewerListener listener) {
        listeners.add(listener);
    }

    protected void fireViewerEvent(final String type, final String name, final String value) {
        for (ViewerListener listener : listeners) {
            listener.viewerEvent(type, name, value);
        }
    }

    protected void cleanUp() {
        listeners.clear();
    }
}
