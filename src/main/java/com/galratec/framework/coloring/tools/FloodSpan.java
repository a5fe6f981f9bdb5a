/*
 * Plain holder for one filled row: its start column, its end column plus one, and its row plus
 * one.
 */
package com.galratec.framework.coloring.tools;

final class FloodSpan {
    int endY;
    int endX;
    int start;
}
