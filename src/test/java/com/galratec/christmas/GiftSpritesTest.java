/*
 * Starts the game on its main screen and swaps Gdx.audio for a proxy that records the path of each
 * sound played. It then builds the gift strip once into shared static fields. The first test
 * places each gift's sprite at the screen centre, acts five steps of 0.05 s and checks its idle
 * motion against GIFTS. The second unloads each gift's sound so that the tap loads it again
 * through the recording proxy, taps once and waits for that path in played, then double taps the
 * tree to check its size toggle. Row i of GIFTS must match button i of the strip.
 */
package com.galratec.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.sprites.AmbulanceSprite;
import app.sprites.BalloonSprite;
import app.sprites.BeeSprite;
import app.sprites.BubblesSprite;
import app.sprites.CatSprite;
import app.sprites.ChristmasSprite;
import app.sprites.CymbalsSprite;
import app.sprites.DogSprite;
import app.sprites.ExcavatorSprite;
import app.sprites.F1Sprite;
import app.sprites.GiggleSprite;
import app.sprites.JingleBellsSprite;
import app.sprites.LaughSprite;
import app.sprites.WindChimeSprite;
import app.sprites.YupiSprite;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.GameHarness;
import com.galratec.framework.coloring.PictureButton;
import com.galratec.framework.coloring.SoundManager;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.screen.MainScreen;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import sprites.TreeSprite;

/**
 * The gift strip of the running game: every button that ChristmasActors.loadRegions builds shows its
 * face and places its animated sprite; a tap on a placed sprite plays its sound and starts its
 * animation, a double tap toggles its size.
 */
public class GiftSpritesTest {
	/** Sprite class per button, in strip order, and its idle motion: Left, Right, Up, Down, Turn, Scale, - none. */
	static final Object[][] GIFTS = {{ChristmasSprite.class, 'L'}, {TreeSprite.class, '-'}, {CymbalsSprite.class, 'D'},
			{JingleBellsSprite.class, 'L'}, {LaughSprite.class, '-'}, {WindChimeSprite.class, 'T'}, {BalloonSprite.class, 'U'},
			{YupiSprite.class, 'S'}, {F1Sprite.class, 'L'}, {BubblesSprite.class, 'L'}, {GiggleSprite.class, '-'},
			{CatSprite.class, 'R'}, {AmbulanceSprite.class, 'L'}, {DogSprite.class, '-'}, {BeeSprite.class, '-'},
			{ExcavatorSprite.class, '-'}};
	/** Paths of the sound files whose play() was called since the recording audio was set. */
	static final List<String> played = new CopyOnWriteArrayList<>();
	/**
	 * Created in startGame with a ScreenViewport; both tests add actors to it, act and tap through
	 * it, and clear it after each gift.
	 */
	static Stage stage;
	/**
	 * Filled once from loadRegions in startGame; button i is checked against row i of GIFTS.
	 */
	static Array<PictureButton> buttons;

	@BeforeClass
	public static void startGame() {
		GameHarness.game();
		GameHarness.screen(MainScreen.class);
		GameHarness.run(() -> {
			Audio audio = Gdx.audio;
			// Forwards every Audio call to the original; only the result of newSound is wrapped,
			// in a Sound proxy that keeps the path of its first argument.
			Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class}, (p, m, args) -> {
				Object made = invoke(m, audio, args);
				if (!m.getName().equals("newSound")) return made;
				String path = ((FileHandle) args[0]).path();
				return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (s, sm, sargs) -> {
					// Any play overload or loop counts; the path is added before the call is
					// forwarded, so it is recorded even if the real call throws.
					if (sm.getName().startsWith("play") || sm.getName().equals("loop")) played.add(path);
					return invoke(sm, made, sargs);
				});
			});
			// Sound is switched on when it is off, because the second test waits for each tap's
			// sound to appear in played.
			if (!SoundManager.isEnabled()) SoundManager.setEnabled(true);
			stage = new Stage(new ScreenViewport());
			// As GiftTable builds the strip.
			buttons = GameHarness.game().getSettings().loadRegions(null, 64);
		});
	}

	@Test
	public void everyGiftButtonShowsAndPlacesItsAnimatedSprite() {
		// The strip must hold exactly one button per GIFTS row.
		assertEquals(GIFTS.length, buttons.size);
		GameHarness.run(() -> {
			// Each sprite is placed centred at the screen middle, and its centre may be off by at
			// most 1.
			float cx = Gdx.graphics.getWidth() / 2f, cy = Gdx.graphics.getHeight() / 2f;
			for (int i = 0; i < GIFTS.length; i++) {
				PictureButton button = buttons.get(i);
				// The button's up face must be a region backed by a texture.
				assertNotNull(((TextureRegionDrawable) button.getStyle().imageUp).getRegion().getTexture());
				Actor actor = button.createActor(cx, cy);
				assertEquals(GIFTS[i][0], actor.getClass());
				assertTrue(actor.getWidth() > 0 && actor.getHeight() > 0);
				assertEquals(cx, actor.getX() + actor.getWidth() / 2, 1);
				assertEquals(cy, actor.getY() + actor.getHeight() / 2, 1);
				String sound = ((AnimatedActor) actor).getTitle();
				// getTitle gives the sound path here (TreeSprite returns sounds/tree.ogg), and
				// that internal file must exist.
				assertTrue(sound, Gdx.files.internal(sound).exists());
				stage.addActor(actor);
				// The values before 0.25 s of acting (five steps of 0.05 s) are the baseline for
				// the motion checks.
				float x = actor.getX(), y = actor.getY(), scale = actor.getScaleX();
				for (int frame = 0; frame < 5; frame++) stage.act(0.05f);
				stage.draw();
				char motion = (Character) GIFTS[i][1];
				String gift = actor.getClass().getSimpleName();
				// Only the sign counts: x must drop for 'L', rise for 'R' and stay put otherwise;
				// the next line does the same for y with 'U' and 'D'.
				assertEquals(gift, motion == 'L' ? -1 : motion == 'R' ? 1 : 0, (int) Math.signum(actor.getX() - x));
				assertEquals(gift, motion == 'U' ? 1 : motion == 'D' ? -1 : 0, (int) Math.signum(actor.getY() - y));
				// Rotation must leave exactly 0 only for 'T', 'D' and 'U'; the next line allows a
				// scale change only for 'S', so '-' means no move, turn or scale.
				assertEquals(gift, motion == 'T' || motion == 'D' || motion == 'U', actor.getRotation() != 0);
				assertEquals(gift, motion == 'S', actor.getScaleX() != scale);
				// Removed so that the next gift starts on an empty stage.
				actor.remove();
			}
		});
	}

	@Test
	public void tapPlaysSoundAndStartsAnimationDoubleTapTogglesSize() throws Exception {
		// AssetCache's static assetManager is read by reflection (get(null), since it is static),
		// because this test sits in another package.
		Field field = AssetCache.class.getDeclaredField("assetManager");
		field.setAccessible(true);
		AssetManager manager = (AssetManager) field.get(null);
		// Each centre coordinate is read in its own GameHarness.call.
		float cx = GameHarness.call(() -> Gdx.graphics.getWidth() / 2f), cy = GameHarness.call(() -> Gdx.graphics.getHeight() / 2f);
		for (int i = 0; i < GIFTS.length; i++) {
			Actor actor = place(i, cx, cy);
			String sound = ((AnimatedActor) actor).getTitle();
			// Loaded again on the tap, through the recording audio.
			GameHarness.run(() -> {
				if (manager.isLoaded(sound)) manager.unload(sound);
			});
			float w = actor.getWidth(), rotation = actor.getRotation();
			tap(actor, 1);
			// Each poll acts the stage so that a delayed load or play can happen, and the wait
			// ends once this gift's path is in played.
			GameHarness.waitFor(() -> {
				stage.act(1 / 60f);
				return played.contains(sound);
			}, 5000);
			// Ten more frames of 1/60 s let the tap's effect run before the gift-specific checks.
			for (int frame = 0; frame < 10; frame++) GameHarness.run(() -> stage.act(1 / 60f));
			// The balloon leaves the stage, the F1 sprite doubles its width within 0.5, and the
			// Yupi sprite's rotation must move by more than 0.5.
			if (actor instanceof BalloonSprite) assertFalse("the balloon pops", stage.getActors().contains(actor, true));
			if (actor instanceof F1Sprite) assertEquals("the snail races", 2 * w, actor.getWidth(), 0.5f);
			if (actor instanceof YupiSprite) assertNotEquals("the sun spins", rotation, actor.getRotation(), 0.5f);
			GameHarness.run(stage::clear);
		}
		// Index 1 is TreeSprite, whose createAnimation returns the animation it is already
		// playing.
		Actor tree = place(1, cx, cy);
		float w = tree.getWidth(), h = tree.getHeight();
		// Cleared so that any sound started by the double taps below would show up.
		played.clear();
		tap(tree, 2);
		// After a double tap both sides double, and the tree stays centred horizontally.
		assertEquals(2 * w, tree.getWidth(), 0.5f);
		assertEquals(2 * h, tree.getHeight(), 0.5f);
		assertEquals(cx, tree.getX() + tree.getWidth() / 2, 1);
		// Past the tap count interval, so the next two taps count 1 and 2 again.
		Thread.sleep(500);
		tap(tree, 2);
		// The second double tap brings the width back to w.
		assertEquals(w, tree.getWidth(), 0.5f);
		// The wait of 600 ms and one more act give a delayed single-tap sound its chance before
		// played must be empty.
		Thread.sleep(600);
		GameHarness.run(() -> stage.act(1 / 60f));
		assertTrue("a double tap starts nothing", played.isEmpty());
		GameHarness.run(stage::clear);
	}

	/**
	 * Reflection wraps exceptions thrown by the real call; rethrowing the cause lets the proxies
	 * pass on the original exception.
	 */
	static Object invoke(Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * Builds the gift's sprite centred at (x, y), adds it to the stage and acts one frame of 1/60
	 * s before handing it back.
	 */
	static Actor place(int gift, float x, float y) {
		return GameHarness.call(() -> {
			Actor actor = buttons.get(gift).createActor(x, y);
			stage.addActor(actor);
			stage.act(1 / 60f);
			return actor;
		});
	}

	/** Taps the centre of the actor the given number of times in quick succession, through the stage. */
	static void tap(Actor actor, int count) {
		GameHarness.run(() -> {
			// The centre goes from local to stage to screen coordinates, because Stage.touchDown
			// takes screen coordinates with y pointing down.
			Vector2 at = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			for (int i = 0; i < count; i++) {
				// Each tap is a down and an up of pointer 0 at the same point, with no pause
				// between taps.
				stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
				stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
			}
		});
	}
}
