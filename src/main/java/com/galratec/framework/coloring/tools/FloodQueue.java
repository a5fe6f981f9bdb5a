/*
 * Collects the horizontal pixel runs reported by a flood fill into a concurrent queue, which the
 * flood tool drains and paints. The concurrent queue lets spans be added and polled from different
 * threads without extra locking. Each run is stored with exclusive end coordinates.
 */
package com.galratec.framework.coloring.tools;

import com.galratec.framework.coloring.floodfill.SpanListener;

import java.util.concurrent.ConcurrentLinkedQueue;

final class FloodQueue implements SpanListener {
    private final ConcurrentLinkedQueue<FloodSpan> spans;
    final FloodTool owner;

    private FloodQueue(FloodTool floodTool) {
        this.owner = floodTool;
        this.spans = new ConcurrentLinkedQueue();
    }

    FloodQueue(FloodTool floodTool, byte b) {
        this(floodTool);
    }

    @Override
    public final void onSpan(int x0, int x1, int y) {
        FloodSpan floodSpan = new FloodSpan();
        floodSpan.start = x0;
        // x1 and y are stored plus one. For x0=3, x1=7, y=10, the tool later draws a row 5 pixels
        // wide at y=10.
        floodSpan.endX = x1 + 1;
        floodSpan.endY = y + 1;
        this.spans.add(floodSpan);
    }

    public final boolean isEmpty() {
        return this.spans.isEmpty();
    }

    public final FloodSpan poll() {
        return this.spans.poll();
    }
}
