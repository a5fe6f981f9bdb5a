package com.galratec.framework.coloring.palette;

/**
 * Listener for when the user selects a choice.
 *
 */
public interface SelectionListener {
    /**
     * This choice was selected.
     * @param index Choice index, 0..2
     */
    void onChoiceSelected(int index);
}
