/*
 * Holds tools by id and forwards each input event to the selected one, so the stage needs only
 * this listener. selectTool deactivates the current tool, passes the switcher's color to the new
 * one and falls back to a shared idle tool for ids with no registered tool. update and draw also
 * serve tools that report themselves active in the background, then the selected tool last. A
 * callback given at construction runs whenever the selected tool accepts a touch-down.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.HashMap;
import java.util.Map;

public final class ToolSwitcher extends Tool {
    /**
     * Shared by every switcher, and never disposed here, because dispose walks only registered
     * tools.
     */
    static Tool idleTool = new NoCommand();
    private final Map<ToolId, Tool> tools = new HashMap();
    /**
     * activeId stays null until the first selectTool call, while activeTool starts as the idle
     * tool so forwarding never meets null.
     */
    private ToolId activeId = null;
    private Tool activeTool = idleTool;
    private Runnable onToolUse;

    public enum ToolId {
        FLOOD,
        PEN,
        STICKER,
        ERASER,
        GIFT,
        LETTER
    }

    public ToolSwitcher(Runnable runnable) {
        this.onToolUse = runnable;
    }

    public final void putTool(ToolId toolId, Tool tool) {
        // Registering an id again replaces the entry without disposing the old tool or changing
        // the current selection.
        this.tools.put(toolId, tool);
    }

    public final Tool selectTool(ToolId toolId) {
        Tool tool = this.tools.get(toolId);
        if (tool == null) {
            tool = idleTool;
        }
        // The outgoing tool is deactivated before the switch, which for the pen stops its sound.
        this.activeTool.deactivate();
        this.activeTool = tool;
        tool.setColor(this.color);
        // The requested id is recorded even when the idle fallback was chosen.
        this.activeId = toolId;
        return tool;
    }

    public final ToolId getActiveId() {
        return this.activeId;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        boolean handled = this.activeTool.touchDown(inputEvent, f, f2, i, i2);
        // The callback runs only for accepted presses; the flood tool, for example, returns false
        // when no fill starts.
        if (handled) {
            this.onToolUse.run();
        }
        return handled;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        this.activeTool.touchUp(inputEvent, f, f2, i, i2);
    }

    @Override
    public final void touchDragged(InputEvent inputEvent, float f, float f2, int i) {
        this.activeTool.touchDragged(inputEvent, f, f2, i);
    }

    @Override
    public final boolean mouseMoved(InputEvent inputEvent, float f, float f2) {
        return this.activeTool.mouseMoved(inputEvent, f, f2);
    }

    @Override
    public final void enter(InputEvent inputEvent, float f, float f2, int i, Actor actor) {
        this.activeTool.enter(inputEvent, f, f2, i, actor);
    }

    @Override
    public final void exit(InputEvent inputEvent, float f, float f2, int i, Actor actor) {
        this.activeTool.exit(inputEvent, f, f2, i, actor);
    }

    @Override
    public final boolean scrolled(InputEvent inputEvent, float f, float f2, float f3, float f4) {
        return this.activeTool.scrolled(inputEvent, f, f2, f3, f4);
    }

    @Override
    public final boolean keyDown(InputEvent inputEvent, int i) {
        return this.activeTool.keyDown(inputEvent, i);
    }

    @Override
    public final boolean keyUp(InputEvent inputEvent, int i) {
        return this.activeTool.keyUp(inputEvent, i);
    }

    @Override
    public final boolean keyTyped(InputEvent inputEvent, char c) {
        return this.activeTool.keyTyped(inputEvent, c);
    }

    @Override
    public final void dispose() {
        for (Tool tool : this.tools.values()) {
            tool.dispose();
        }
    }

    // Tools still busy in the background keep updating; the selected one updates last
    @Override
    public final void update() {
        // HashMap order decides the order among background tools. The selected tool is skipped
        // here so that it updates exactly once per call.
        for (Tool tool : this.tools.values()) {
            if (tool.isActive() && tool != this.activeTool) {
                tool.update();
            }
        }
        this.activeTool.update();
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final void draw(Batch batch) {
        for (Tool tool : this.tools.values()) {
            if (tool.isActive() && tool != this.activeTool) {
                tool.draw(batch);
            }
        }
        // Drawn last so its output lands on top of the background tools in the batch.
        this.activeTool.draw(batch);
    }

    @Override
    public final void setColor(Color color) {
        // The color is stored so that the next selected tool receives it as well.
        super.setColor(color);
        this.activeTool.setColor(color);
    }

    @Override
    public final boolean isActive() {
        return this.activeTool.isActive();
    }

    @Override
    public final void clear() {
        // Clears every registered tool, not only the selected one; the idle fallback is left
        // untouched.
        for (Tool tool : this.tools.values()) {
            tool.clear();
        }
    }
}
