package com.galratec.framework.coloring.tools;

final class FloodSpan {
    int end;
    int row;
    int start;
}
