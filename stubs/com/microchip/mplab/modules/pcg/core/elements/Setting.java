/*
 * Stand-in for the host program's Setting: one device setting with the names of its options.
 */
package com.microchip.mplab.modules.pcg.core.elements;

import java.util.Arrays;
import java.util.List;

public class Setting {

    private final List<String> options;

    public Setting(final String... options) {
        this.options = Arrays.asList(options);
    }

    public List<String> getOptions() {
        return options;
    }
}
