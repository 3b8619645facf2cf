/*
 * Stand-in for the host program's Initializer: the panel only passes a list of them through to
 * its container.
 */
package com.microchip.mplab.modules.pcg.core.elements;

public class Initializer {
}
