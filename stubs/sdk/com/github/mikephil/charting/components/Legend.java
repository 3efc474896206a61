/*
 * Stand-in for MPAndroidChart 2.x's Legend (charting library, not served). The stand-in charts
 * draw no legend; only the enabled flag (from ComponentBase) is kept.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
