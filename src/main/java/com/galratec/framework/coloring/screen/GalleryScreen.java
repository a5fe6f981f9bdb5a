/*
 * Lists saved drawings as pages of thumbnails, four at a time. The constructor scans the image
 * folder for .cim files, deletes any whose source picture can't be found as an internal asset, and
 * builds the first page. page holds the index in files of the first file shown; the page listeners
 * move it and call updateNavButtons and reloadGrid, while ThumbnailActionListener edits files and
 * grid in place. The textures of the shown page are kept in thumbnails and freed when the page is
 * rebuilt or the screen is hidden.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.galratec.framework.coloring.AssetCache;

public final class GalleryScreen extends ScreenAdapter {
    /**
     * perPage = rows * cols = 4 is both the page size and the step by which page moves.
     */
    final int rows;
    final int cols;
    final int perPage;
    private final Skin skin;
    private final Stage stage;
    private final Table root;
    /**
     * Starts at 0 and is moved only in steps of perPage (or reset to 0), so it stays a multiple of
     * 4.
     */
    int page;
    Table grid;
    Array<FileHandle> files;
    Array<Texture> thumbnails;
    String galleryPath;
    ImageButton backButton;
    ImageButton prevButton;
    ImageButton nextButton;
    private Game game;

    public GalleryScreen(final Game mainClass, final String name) {
        page = 0;
        rows = 2;
        cols = 2;
        perPage = rows * cols;
        this.files = new Array<>();
        this.thumbnails = new Array<>();
        Gdx.input.setCatchBackKey(false);
        game = mainClass;
        galleryPath = name;
        skin = AssetCache.getSkin();
        stage = new Stage();
        grid = new Table();
        root = new Table();
        stage.addActor(root);
        root.setBackground(new TextureRegionDrawable(new TextureRegion(
                (AssetCache.getBackgroundTexture()))));
        root.setFillParent(true);
        Image buttonImage = new Image(AssetCache.getBackTexture());
        Image buttonImagePressed = new Image(
                AssetCache.getBackPressedTexture());
        final ImageButtonStyle style = new ImageButtonStyle();
        style.imageUp = buttonImage.getDrawable();
        style.imageDown = buttonImagePressed.getDrawable();
        backButton = new ImageButton(style);
        // Buttons are sized from the screen height by integer division: the back button takes a
        // tenth and the arrows a fifteenth, e.g. 1280 px gives 128 and 85.
        root.add(backButton).left().height(Gdx.graphics.getHeight() / 10)
                .width(Gdx.graphics.getHeight() / 10);
        final ImageButton draw = new ImageButton(new ImageButtonStyle());
        root.add(draw).expandX();
        root.add(draw).right().height(Gdx.graphics.getHeight() / 10)
                .width(Gdx.graphics.getHeight() / 10).row();
        Image prevButtonImage = new Image(AssetCache.getPrevPageTexture());
        ImageButtonStyle buttonStyle = new ImageButtonStyle();
        buttonStyle.imageUp = prevButtonImage.getDrawable();
        buttonStyle.imageDown = prevButtonImage.getDrawable();
        prevButton = new ImageButton(buttonStyle);
        root.add(prevButton).height(Gdx.graphics.getHeight() / 15)
                .width(Gdx.graphics.getHeight() / 15).left().expandX();
        prevButton.setVisible(false);
        prevButton.addListener(new PrevPageListener(this));
        root.add(grid).expandY();
        final String imageFolder = AssetCache.getImageFolder();
        FileHandle dir;
        // The external folder is used when that storage is mounted, otherwise the app-local one,
        // under the same folder name.
        if (Gdx.files.isExternalStorageAvailable())
            dir = Gdx.files.external(imageFolder);
        else
            dir = Gdx.files.local(imageFolder);
        if (dir.exists()) {
            for (final FileHandle door : dir.list()) {
                // Only .cim files are listed; getTitle and deleteIfMissing drop and delete any
                // file whose source picture can't be found.
                if (door.extension().equals("cim")) {
                    final String title = getTitle(door);
                    if (!deleteIfMissing(door, title))
                        files.add(door);
                }
            }
        }
        reloadGrid();
        Image nextButtonImage = new Image(AssetCache.getNextPageTexture());
        buttonStyle = new ImageButtonStyle();
        buttonStyle.imageUp = nextButtonImage.getDrawable();
        buttonStyle.imageDown = nextButtonImage.getDrawable();
        nextButton = new ImageButton(buttonStyle);
        root.add(nextButton).height(Gdx.graphics.getHeight() / 15)
                .width(Gdx.graphics.getHeight() / 15).right().expandX();
        if (perPage < files.size) {
            nextButton.setVisible(true);
        }
        nextButton.addListener(new NextPageListener(this));
        backButton.addListener(new GalleryExitListener(this));
        // Sets both arrows from page and files.size after reloadGrid has removed any unreadable
        // files.
        updateNavButtons();
        Gdx.input.setCatchBackKey(true);
        // The stage comes first so on-screen buttons get touches; a key-up the stage does not
        // handle falls through to GalleryBackListener.
        final InputMultiplexer input = new InputMultiplexer();
        input.addProcessor(stage);
        input.addProcessor(new GalleryBackListener(this));
        Gdx.input.setInputProcessor(input);
    }

    @Override
    public final void render(final float delta) {
        // stage.act gets the frame delta capped at 1/30 s, so a long stall doesn't jump actions
        // forward.
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            Gdx.gl.glClearColor(0.16471F, 0.76078F, 0.78431F, 1.0F);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            stage.act(Math.min(
                    Gdx.graphics.getDeltaTime(), 0.033333335F));
            stage.draw();
        }
    }

    @Override
    public final void show() {
        ColoringGame.getInstance().showBanner();
    }

    @Override
    public final void resize(final int width, final int height) {
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            stage.getViewport().update(width, height);
            root.setSize(width, height);
        }
    }

    @Override
    public final void hide() {
        // Game.setScreen calls hide() on the way out, so the stage and this page's textures are
        // freed then.
        stage.dispose();
        disposeThumbnails();
    }

    private void disposeThumbnails() {
        if (thumbnails != null) {
            for (Texture texture : thumbnails) {
                texture.dispose();
            }
            thumbnails.clear();
        }
    }

    /**
     * The style starts as a copy of the skin's "picture" ButtonStyle, so every thumbnail button
     * shares its background, and the given regions are laid over it for the up and down states.
     */
    private ImageButtonStyle makeButtonStyle(final TextureRegion image, final TextureRegion imagePressedTexture) {
        TextureRegion buttonImageTexture = new TextureRegion(image);
        TextureRegion buttonImagePressedTexture = new TextureRegion(
                imagePressedTexture);
        final ImageButtonStyle buttonStyle = new ImageButtonStyle(skin.get("picture",
                ButtonStyle.class));
        buttonStyle.imageUp = new TextureRegionDrawable(buttonImageTexture);
        buttonStyle.imageDown = new TextureRegionDrawable(
                buttonImagePressedTexture);
        return buttonStyle;
    }

    /**
     * Returns true, after deleting the file, when the title is empty or names no internal asset; a
     * GdxRuntimeException from the lookup also deletes the file and counts as missing.
     */
    private static boolean deleteIfMissing(final FileHandle door,
                                           final String title) {
        boolean missing = true;
        try {
            if (!title.isEmpty() && Gdx.files.getFileHandle(title, FileType.Internal).exists())
                missing = false;
            else
                door.delete();
        } catch (final GdxRuntimeException ex) {
            door.delete();
        }
        return missing;
    }

    // A saved file name encodes its source image path: '@' stands for '/', everything from '^' on is dropped.
    static String getTitle(final FileHandle door) {
        String name = door.name();
        name = name.replace('@', '/');
        final int pos = name.indexOf('^');
        if (pos > 0)
            name = name.substring(0, pos);
        else
            name = "";
        return name;
    }

    /**
     * Builds one grid cell: the saved image fills the cell as a button that opens it for editing,
     * a share button sits at the lower left and a delete button at the lower right, each a quarter
     * of the cell's size. The texture is recorded in thumbnails so the next reloadGrid or hide()
     * frees it; an unreadable file makes new Texture throw GdxRuntimeException, which the callers
     * catch.
     */
    final Actor createThumbnail(final FileHandle door, final int cellWidth,
                                final int cellHeight) {
        Texture thumbnail = new Texture(door);
        thumbnails.add(thumbnail);
        TextureRegion thumbnailRegion = new TextureRegion(thumbnail);
        final ImageButton canvas = new ImageButton(makeButtonStyle(
                thumbnailRegion, thumbnailRegion));
        canvas.setColor(Color.WHITE);
        canvas.setSize(cellWidth, cellHeight);
        final int pictureRelWidth = cellWidth / 4;
        final int pictureRelHeight = cellHeight / 4;
        TextureRegion texturePlayRegion = new TextureRegion(
                (AssetCache.getApplyTexture()));
        final ImageButton play = new ImageButton(makeButtonStyle(
                texturePlayRegion, texturePlayRegion));
        play.setColor(Color.OLIVE);
        play.setSize(pictureRelWidth, pictureRelHeight);
        TextureRegion textureRemoveRegion = new TextureRegion(
                (AssetCache.getDeleteTexture()));
        final ImageButton remove = new ImageButton(makeButtonStyle(
                textureRemoveRegion, textureRemoveRegion));
        remove.setColor(Color.OLIVE);
        remove.setSize(pictureRelWidth, pictureRelHeight);
        remove.setPosition(cellWidth - remove.getWidth(), 0);
        final Group group = new Group();
        group.setSize(cellWidth, cellHeight);
        group.addActor(canvas);
        group.addActor(play);
        group.addActor(remove);
        canvas.addListener(new ThumbnailSelectListener(this, door));
        play.addListener(new ThumbnailHighlightListener(this, play, door));
        remove.addListener(new ThumbnailActionListener(this, remove, group, door,
                cellWidth, cellHeight));
        return group;
    }

    final void reloadGrid() {
        // E.g. a 720x1280 screen gives cells 180 wide and 256 high, spaced 18 apart.
        final int rowHeight = Gdx.graphics.getHeight() / 5;
        final int cellWidth = Gdx.graphics.getWidth() / 4;
        disposeThumbnails();
        grid.reset();
        final int gridSpacing = Gdx.graphics.getWidth() / 40;
        // x starts at 1, so the first row breaks after the 2nd cell and later rows after every
        // 3rd; with perPage 4 a page comes out as two rows of two.
        int x = 1;
        int maxPage = page + perPage;
        if (files.size > 0) {
            for (int i = page; i < maxPage; i++) {
                FileHandle file = null;
                Actor thumbnail = null;
                try {
                    // The bound is checked inside the loop because files shrinks whenever an
                    // unreadable entry is removed below.
                    if (i >= files.size)
                        break;
                    file = files.get(i);
                    thumbnail = createThumbnail(file, cellWidth, rowHeight);
                    final Cell<Actor> cell = grid.add(thumbnail).bottom().width(cellWidth)
                            .height(rowHeight).space(gridSpacing);
                    if (x == 2) {
                        cell.row();
                        x = 0;
                    } else
                        x++;
                } catch (final GdxRuntimeException ex1) {
                    // an unreadable file is removed from storage and from the list; the next file
                    // takes its place
                    if (file != null && file.exists()) {
                        try {
                            file.delete();
                        } catch (final GdxRuntimeException ex) {
                            // continue
                        }
                    }
                    files.removeIndex(i--);
                }
            }
        }
    }

    /**
     * E.g. with 9 files, page 4 shows both arrows (4 >= 4 and 8 < 9) and page 8 shows only Prev
     * (12 is not below 9).
     */
    final void updateNavButtons() {
        if (page >= perPage)
            prevButton.setVisible(true);
        else {
            prevButton.setVisible(false);
        }
        if (page + perPage < files.size)
            nextButton.setVisible(true);
        else
            nextButton.setVisible(false);
    }

    final void openDrawing(final String title, final FileHandle door) {
        ColoringGame.postScreen(new DrawingScreen(title, game, galleryPath, door));
    }

    /**
     * The image is read fully from disk on each call and passed to the game's savePixmap.
     */
    static void applyPixmap(FileHandle door) {
        final Pixmap pixmap = PixmapIO.readCIM(door);
        ColoringGame.getInstance().savePixmap(pixmap);
    }

    /**
     * Posted rather than set at once, so the gallery's stage is disposed only after the current
     * input event has finished.
     */
    final void goBack() {
        ColoringGame.postScreen(new MainScreen(game));
    }

    @Override
    public final String toString() {
        return "GalleryScreen";
    }
}
