package paint.stroke;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * The pen's stroke: each chain of points is drawn as one band, width wide, mitred at the points
 * and rounded at both ends. The texture bound to unit 0 is sampled at u 0 over the band's inner
 * part and from u 0 to u 0.5 across its outer part, and tinted with color, so a gradient that fades
 * from u 0 to u 0.5 gives soft edges. Points wait until draw, which draws them into whatever
 * buffer is bound, in that camera's coordinates, with the caller's blending.
 */
public final class Stroker implements Disposable {
    /** Width of the stroke in camera units. */
    public int width = 15;

    /** Tint of the stroke; only read, never changed. */
    public Color color = Color.BLACK;

    /** Share of the half width that is solid; the rest fades out. */
    private static final float SOLID = 0.6f;

    /** Triangles per half of a round end. */
    private static final int ROUND_STEPS = 8;

    private final ImmediateModeRenderer20 renderer = new ImmediateModeRenderer20(
            6 * 1024, false, true, 1);

    /** Points added since the last draw; a null entry ends a chain. */
    private final Array<Vector2> pending = new Array<Vector2>();

    /** The last two points of the chain being drawn (beforeLast before last), or null. */
    private Vector2 beforeLast, last;

    /** Unit normal at beforeLast, fixed once the point after it was known. */
    private final Vector2 beforeLastNormal = new Vector2();

    private boolean chainOpen = false;

    /**
     * Adds a point to the current chain.
     * @param point The new point.
     * @param previous The raw touch before it; a new chain starts there when it lies elsewhere.
     */
    public void add(Vector2 point, Vector2 previous) {
        if (!chainOpen && previous != null && !previous.equals(point)) {
            pending.add(new Vector2(previous));
        }
        pending.add(new Vector2(point));
        chainOpen = true;
    }

    /** Ends the current chain; points not drawn yet are still drawn by the next draw. */
    public void reset() {
        if (chainOpen) {
            pending.add(null);
        }
        chainOpen = false;
    }

    /**
     * Draws the points added since the last call with the camera's projection.
     * @param camera Camera whose coordinates the points are in.
     */
    public void draw(OrthographicCamera camera) {
        if (pending.size == 0) {
            return;
        }
        final float bits = color.toFloatBits();
        final float half = width / 2f;
        renderer.begin(camera.combined, GL20.GL_TRIANGLES);
        for (int i = 0; i < pending.size; i++) {
            final Vector2 point = pending.get(i);
            if (point == null) {
                endChain(half, bits);
            } else if (last == null) {
                last = point;
            } else if (!point.equals(last)) {
                next(point, half, bits);
            }
        }
        renderer.end();
        pending.clear();
    }

    /** Draws the band up to last, now that the point after it is known. */
    private void next(Vector2 point, float half, float bits) {
        final Vector2 out = new Vector2(point).sub(last).nor().rotate90(1);
        if (beforeLast == null) {
            beforeLastNormal.set(out);
            cap(last, beforeLastNormal, -1, half, bits);
        } else {
            final Vector2 in = new Vector2(last).sub(beforeLast).nor().rotate90(1);
            // The mitre keeps the band's width through the turn, up to twice the half width.
            final Vector2 mitre = new Vector2(in).add(out).nor();
            mitre.scl(1 / Math.max(0.5f, mitre.dot(in)));
            band(beforeLast, beforeLastNormal, last, mitre, half, bits);
            beforeLastNormal.set(mitre);
        }
        beforeLast = last;
        last = point;
    }

    private void endChain(float half, float bits) {
        if (beforeLast != null) {
            final Vector2 end = new Vector2(last).sub(beforeLast).nor().rotate90(1);
            band(beforeLast, beforeLastNormal, last, end, half, bits);
            cap(last, end, 1, half, bits);
        } else if (last != null) {
            // A single point: both halves of a round dot.
            final Vector2 any = new Vector2(0, 1);
            cap(last, any, 1, half, bits);
            cap(last, any, -1, half, bits);
        }
        beforeLast = null;
        last = null;
    }

    /** The band from p (offset normal np) to q (offset normal nq), both sides. */
    private void band(Vector2 p, Vector2 np, Vector2 q, Vector2 nq, float half, float bits) {
        room(24);
        for (int side = -1; side <= 1; side += 2) {
            final float s = side * half;
            quad(p, np.x * s, np.y * s, q, nq.x * s, nq.y * s, 0, SOLID, 0, bits);
            quad(p, np.x * s, np.y * s, q, nq.x * s, nq.y * s, SOLID, 1, 0.5f, bits);
        }
    }

    /** The part of the band between the offsets from and to (shares of the normals), u 0 to u. */
    private void quad(Vector2 p, float px, float py, Vector2 q, float qx, float qy, float from,
            float to, float u, float bits) {
        vertex(p.x + px * from, p.y + py * from, 0, bits);
        vertex(p.x + px * to, p.y + py * to, u, bits);
        vertex(q.x + qx * to, q.y + qy * to, u, bits);
        vertex(q.x + qx * to, q.y + qy * to, u, bits);
        vertex(q.x + qx * from, q.y + qy * from, 0, bits);
        vertex(p.x + px * from, p.y + py * from, 0, bits);
    }

    /**
     * Half a round dot at c, from +normal to -normal, bulging along the band's direction (forward 1)
     * or against it (forward -1): solid inside, soft towards the rim.
     */
    private void cap(Vector2 c, Vector2 normal, int forward, float half, float bits) {
        room(9 * ROUND_STEPS);
        final float dx = normal.y * forward;
        final float dy = -normal.x * forward;
        final float in = half * SOLID;
        for (int i = 0; i < ROUND_STEPS; i++) {
            final float angle1 = MathUtils.PI * i / ROUND_STEPS;
            final float angle2 = MathUtils.PI * (i + 1) / ROUND_STEPS;
            final float x1 = normal.x * MathUtils.cos(angle1) + dx * MathUtils.sin(angle1);
            final float y1 = normal.y * MathUtils.cos(angle1) + dy * MathUtils.sin(angle1);
            final float x2 = normal.x * MathUtils.cos(angle2) + dx * MathUtils.sin(angle2);
            final float y2 = normal.y * MathUtils.cos(angle2) + dy * MathUtils.sin(angle2);
            vertex(c.x, c.y, 0, bits);
            vertex(c.x + x1 * in, c.y + y1 * in, 0, bits);
            vertex(c.x + x2 * in, c.y + y2 * in, 0, bits);
            vertex(c.x + x1 * in, c.y + y1 * in, 0, bits);
            vertex(c.x + x1 * half, c.y + y1 * half, 0.5f, bits);
            vertex(c.x + x2 * half, c.y + y2 * half, 0.5f, bits);
            vertex(c.x + x2 * half, c.y + y2 * half, 0.5f, bits);
            vertex(c.x + x2 * in, c.y + y2 * in, 0, bits);
            vertex(c.x + x1 * in, c.y + y1 * in, 0, bits);
        }
    }

    /** Flushes the renderer when the next vertices would not fit. */
    private void room(int count) {
        if (renderer.getNumVertices() + count > renderer.getMaxVertices()) {
            renderer.flush();
        }
    }

    private void vertex(float x, float y, float u, float bits) {
        renderer.color(bits);
        renderer.texCoord(u, 0.5f);
        renderer.vertex(x, y, 0);
    }

    @Override
    public void dispose() {
        renderer.dispose();
    }
}
