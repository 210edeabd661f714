package app.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.TimeUtils;

import app.assets.BestScorePrefs;
import app.assets.GameAssets;
import app.assets.WallBestScorePrefs;

import actors.FadingIconActor;
import actors.HudActor;
import actors.PanelImage;
import actors.PlayerActor;
import actors.PooledActor;
import actors.PooledScrollingActor;
import actors.ScrollPair;
import actors.ScrollingActor;
import actors.ScrollingPool;
import actors.SecondBackgroundActor;

import buttons.LowerCenterAltButton;
import buttons.LowerLeftAltButton;

import app.ui.overlay.GameOverLabel;
import app.ui.overlay.NewRecordLabel;
import app.ui.overlay.ReadyLabel;
import app.ui.overlay.ScoreTitleLabel;
import app.ui.overlay.TapToStartLabel;

import java.util.Iterator;

import static com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class GameScreen implements Screen {
    private HudActor trackModeIcon;
    private SecondBackgroundActor wallsModeIcon;
    private FadingIconActor tiltIcon;
    private TapToStartLabel tapToStartLabel;
    private ReadyLabel readyLabel;
    private ScoreTitleLabel scoreTitleLabel;
    private NewRecordLabel newRecordLabel;
    private PanelImage resultBoard;
    private GameOverLabel gameOverLabel;

    private PlayerActor player;
    private Label scoreLabel;
    private LowerLeftAltButton restartButton;
    private LowerCenterAltButton menuButton;
    private float scrollOffset = 0;
    private MainGame game;
    private float frameTime;
    private BitmapFont scoreFont;
    private boolean firstRun = true;
    private final Pool<ScrollPair> borderPool = new Pool<ScrollPair>() {
        @Override
        protected ScrollPair newObject() {
            return new ScrollPair(game);
        }
    };
    private final Pool<ScrollingPool> particlePool = new Pool<ScrollingPool>() {
        @Override
        protected ScrollingPool newObject() {
            return new ScrollingPool();
        }
    };
    private final Pool<PooledActor> tyreWindowPool = new Pool<PooledActor>() {
        @Override
        protected PooledActor newObject() {
            PooledActor tyreWindow = new PooledActor(game);
            tyreWindow.resetBounds();
            return tyreWindow;
        }
    };
    private float speedScale = 1;
    private long resetTime;
    private long elapsedMillis;
    private boolean awaitingInput = false;
    private boolean endingGame = false;
    private long lastScoreTime;

    private long lastSpawnTime;
    private long lastBorderTime;
    private long lastTyreWindowTime;
    private final Array<ScrollPair> borders = new Array<>();
    private final Array<ScrollingActor> unusedList = new Array<ScrollingActor>();
    private Array<ScrollingActor> tyres, tyreRow;//tyreRow only used in track mode
    private final Array<PooledActor> tyreWindows = new Array<>();
    private final Array<PooledScrollingActor> walls = new Array<>();
    private int score; //walls mode score
    private boolean spawnEnabled = false;
    private boolean startRowReached = false;
    private boolean firstWallReached = false;
    private boolean reportGameStart = true;
    private boolean showFade = true;
    private boolean scoreSubmitted = false;
    private boolean recordSaved = false;
    private boolean restarting = false;
    private boolean transitioning = false;
    private boolean firstFrame = false;
    private boolean stateRequest = false;
    private boolean trackMode = false;
    private boolean wallsMode = false;
    private int gameOverCount = 0;
    private int tickCounter = 0;
    private long pauseStart, previousPauseStart, startDelay;
    private long elapsedMinutes;
    private long elapsedSeconds;
    private long elapsedCentis;
    private int nextGap;

    public GameScreen(MainGame game) {
        this.game = game;
        // The best-score stores are only initialised on Android.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            BestScorePrefs.getInstance().attach(game);
            WallBestScorePrefs.getInstance().attach(game);
        }
        Gdx.input.setInputProcessor(this.game.stage);
        initStage();
    }

    private int randomSpacing() {
        return MathUtils.random(3,20);
    }
    private int randomSway() {
        int i = GameAssets.getInstance().getTyreWidth(); //sideways offset range
        return MathUtils.random(-i,i);
    }
    private String formatTime() {
        long elapsedTime = elapsedMillis;
        // Minutes are only recomputed once at least 60 s have elapsed. Below that, elapsedMinutes
        // keeps whatever value it already had, which setUpGame resets to 0.
        if(elapsedTime/1000>59) {
            elapsedMinutes = elapsedTime/1000/60;
            elapsedSeconds = (elapsedTime/1000)%60;
        }else{
            elapsedSeconds = elapsedTime/1000;
        }

        // Centiseconds are the milliseconds below one second divided by 10. Example: 63457 ms
        // gives 457 / 10 = 45, so the text reads 01:03:45.
        elapsedCentis = (elapsedTime-(elapsedTime/1000)*1000)/10;

        String minutesText = elapsedMinutes<10 ? "0"+String.valueOf(elapsedMinutes) : String.valueOf(elapsedMinutes);
        String secondsText = elapsedSeconds<10 ? "0"+String.valueOf(elapsedSeconds) : String.valueOf(elapsedSeconds);
        String centisText = elapsedCentis<10 ? "0"+String.valueOf(elapsedCentis) : String.valueOf(elapsedCentis);
        return minutesText+":"+secondsText+":"+centisText;
    }
    /**
     * For a screen width of 900, the positive range is 300 to 600 and the negative range is -300
     * to -600.
     */
    private int randomWallX(boolean isPositive) {
        return isPositive
                ? (int) MathUtils.random(game.screenWidth / 3, game.screenWidth - game.screenWidth / 3)
                : (int) MathUtils.random(-(game.screenWidth / 3), -(game.screenWidth-game.screenWidth / 3));
    }
    private void hideTrackModeIcon() {
        if(trackModeIcon.isVisible())trackModeIcon.setVisible(false);
    }
    private void hideWallsModeIcon() {
        if(wallsModeIcon.isVisible())wallsModeIcon.setVisible(false);
    }
    private void setUpGame() {
        // The player is placed in the middle of its half for the previous mode. On first launch
        // neither direction is set, so it starts centred.
        player = new PlayerActor(game);
        if(trackMode&&!wallsMode ) {
            player.setX(game.screenWidth/2/2+GameAssets.getInstance().getTrailPartDimensions()[0]-player.getWidth());
        }else if(!trackMode&&wallsMode ) {
            player.setX(game.screenWidth-game.screenWidth/2/2-GameAssets.getInstance().getTrailPartDimensions()[0]);
        }else {
            player.setX(game.screenWidth/2-player.getWidth()/2);//place in centre

        }
        // The tyre arrays are recreated on every setup. The tyre window, border and wall arrays
        // are only cleared, and pooled objects are not freed here.
        tyreRow = new Array<>();//used only in track mode
        tyres = new Array<>();
        tyres.clear();
        tyreWindows.clear();
        borders.clear();
        walls.clear();


        tyreRow.clear();

        spawnInitialBorders();//two stacked scrolling background parts

        spawnTyre();//single tyre in the centre
        fillTyreRow();//row across the screen
        spawnTyreWindow();
        spawnWall();

        restarting = false;
        transitioning = false;
        endingGame = false;
        spawnEnabled = true;
        startRowReached = false;
        firstWallReached = false;
        scoreSubmitted = false;
        recordSaved = false;
        firstFrame = true;

        loadFont();
        createResultBoard();
        toggleResultBoard();

        createScoreLabel();
        createNewRecordLabel();
        createScoreTitleLabel();

        // General reset of all variables
        elapsedMillis = 0;
        score = 0;
        startDelay = 0;
        pauseStart = 0;
        previousPauseStart = 0;
        elapsedMinutes = 0;
        elapsedSeconds = 0;
        elapsedCentis = 0;
        lastScoreTime = 0;
        nextGap = 0;
        tickCounter = 0;
        // The root is made fully transparent first, so the fade-in starts from black.
        if(showFade)
        {game.stage.getRoot().setColor(0, 0, 0, 0f);
            game.stage.getRoot().addAction(fadeIn(0.5f));}

        if (reportGameStart) {
            game.platform.onGameStart();
            reportGameStart = false;
        }
        // awaitingInput keeps updateLogic on the menu path until the player taps.
        awaitingInput = true;// Player must tap to start

        setState(1);
    }
    private void loadFont() {
        scoreFont = GameAssets.getInstance().getWhiteFont();

    }

    private void initStage() {
        // initStage clears the stage and then rebuilds everything through setState(0). Both the
        // constructor and restart go through this path.
        game.stage.clear();//clear out any existing actors

        createTrackModeIcon();
        createWallsModeIcon();
        createTiltIcon();
        createTapToStartLabel();
        createReadyLabel();
        Gdx.app.setLogLevel (Application.LOG_DEBUG);
        setState(0);

    }
    private void layoutScoreLabel() {
        scoreLabel.setPosition((GameAssets.screenWidth/2) - (scoreLabel.getWidth()/2),
                (GameAssets.screenHeight-scoreLabel.getHeight()*2));
    }


    private void updateTrackModeIcon() {
        showTrackModeIcon();
        if (trackModeIcon.getY() + trackModeIcon.getHeight() < 0) {
            trackModeIcon.setY(game.screenHeight);//wrap back to the top
        } else {
            trackModeIcon.moveDown();
        }
    }
    private void updateWallsModeIcon() {
        showWallsModeIcon();
        if (wallsModeIcon.getY() + wallsModeIcon.getHeight() < 0) {
            wallsModeIcon.setY(game.screenHeight);//wrap back to the top
        } else {
            wallsModeIcon.scroll();
        }
    }
    private void spawnInitialBorders() {
        for (int i = 0; i < 2; i++) {
            ScrollPair border = borderPool.obtain();
            border.createPanels();
            // The two initial pairs are stacked one panel height apart, at 0 and at one height, so
            // together they cover the screen from the bottom up.
            border.setAllY(i * border.getFirstHeight()); // Stack them correctly
            borders.add(border);
        }
    }
    private void refreshLayout() {
        restoreLayout();
    }
    private void restoreLayout() {
        scoreLabel.setPosition((GameAssets.screenWidth/2) - (scoreLabel.getWidth()/2),
                (GameAssets.screenHeight-scoreLabel.getHeight()));
        fadeInLabel();
        tapToStartLabel.moveOffLeft();
        tiltIcon.placeIcon();
        readyLabel.hideBelow();
    }
    private void toggleResultBoard() {
        if (resultBoard.isVisible()) {
            resultBoard.setVisible(false);
        } else {
            resultBoard.setVisible(true);
        }
    }
    private void updateBorderVisibility() {
        // Blending is switched off around the flag updates and switched back on afterwards.
        game.stage.getBatch().disableBlending();

        for (ScrollPair border : borders) {
            if (border.ready) {
                border.getPanel(0).setFlag(true);
                border.getPanel(1).setFlag(true);
            } else {
                border.getPanel(0).setFlag(false);
                border.getPanel(1).setFlag(false);
            }
        }

        game.stage.getBatch().enableBlending();
    }
    private void updateRunning() {
    updateBorderVisibility();
        // For 2000 ms after the start tap, only the intro labels animate. No visibility updates or
        // score text happen until it ends.
        if(TimeUtils.millis() - resetTime < 2000) {
            tiltIcon.fadeOutAndSlide();
            tapToStartLabel.slideOutRight();
            readyLabel.fadeInCenter();
            return;
        }
        readyLabel.fadeOutUp();
        if(firstFrame)firstFrame=false;

        if(trackMode&&!wallsMode ) {
            for (int i = tyreWindows.size; --i >= 0; ) {
                PooledActor tyreWindow = tyreWindows.get(i);
                if(tyreWindow.active) {
                    tyreWindow.getSelf().setFlag(true);
                } else {
                    tyreWindow.getSelf().setFlag(false);
                }
                }
            for (ScrollingActor tyre : tyreRow) {
                if(tyre.getBounds().getY()<game.screenHeight+1
                        && tyre.getBounds().getY() > -tyre.getBounds().getHeight() ) {//only show tyres within screen range
                    tyre.setFlag(true);
                }else{
                    tyre.setFlag(false);
                }
            }
            showTimeText();//show the elapsed time on screen
        }else if(!trackMode&&wallsMode ) {
            for (int i = walls.size; --i >= 0;) {
                PooledScrollingActor wall = walls.get(i);
                if (wall.getBounds().getY() < game.screenHeight+1
                        && wall.getBounds().getY() > -wall.getBounds().getHeight()) {//only show walls within screen range
                    wall.setFlag(true);
                }else{
                    wall.setFlag(false);
                }
            }
            showWallScore();
        }
    }
    /**
     * This runs every frame once the game is over. The player is deactivated and the tutorial
     * label created only on the first pass, while isActive is still true.
     */
    private void handleGameOver() {
        if(player.isActive())
        {
            player.setActive(false);

            player.stopSound();
            createGameOverLabel();
        }
        updateGameOverLabel();

        if(trackMode&&!wallsMode ) {
            // recordSaved stops the record check from repeating every frame once a save has gone
            // through.
            if (!recordSaved) {
                scoreTitleLabel.showLabel();
                // Elapsed time is rounded down to whole centiseconds before comparing, matching
                // the displayed precision. Example: 12349 ms compares as 12340.
                if (((elapsedMillis/10)*10) > BestScorePrefs.getBestScore()) {
                    newRecordLabel.showLabel();
                    recordSaved = BestScorePrefs.saveBestScore(elapsedMillis);
                }
            }
            if (!scoreSubmitted) {
                scoreSubmitted = BestScorePrefs.getInstance().trySave(game, elapsedMillis, scoreSubmitted);
            }
        }else if(!trackMode&&wallsMode ) {
            if (!recordSaved) {
                scoreTitleLabel.showLabel();
                if (score > WallBestScorePrefs.getBestScore()) {
                    newRecordLabel.showLabel();
                    recordSaved = WallBestScorePrefs.saveBestScore(score);
                }
            }
            if (!scoreSubmitted) {
                scoreSubmitted = WallBestScorePrefs.getInstance().trySave(game, score, scoreSubmitted);
            }
        }



    }
    private void setLabelVisible(boolean i) {
        scoreLabel.setVisible(i);
    }
    private void showTimeText() {
        setLabelText(formatTime());
    }
    private void showWallScore() {
        setLabelText(String.valueOf(score));
    }
    private void showTrackModeIcon() {
        if(!trackModeIcon.isVisible()) {
            trackModeIcon.setVisible(true);
            trackModeIcon.toBack();
        }
    }
    private void updateMenuTyres() {
        updateBorderVisibility();
        for (ScrollingActor tyre : tyres) {
            if(tyre.getBounds().getY()<game.screenHeight+1
                    && tyre.getBounds().getY() > -tyre.getBounds().getHeight() ) {//only show tyres within screen range
                tyre.setFlag(true);
            }else{
                tyre.setFlag(false);
            }
        }
        tiltIcon.fadeInAndSlide();
        tapToStartLabel.fadeInCenter();
    }
    private void showWallsModeIcon() {
        if(!wallsModeIcon.isVisible()) {
            wallsModeIcon.setVisible(true);
            wallsModeIcon.toBack();
        }
    }
    private void spawnBorder() {
        ScrollPair border = borderPool.obtain();
        border.createPanels();
        borders.add(border);
        lastBorderTime = TimeUtils.millis();
    }
    private void spawnTyre() {
        ScrollingActor tyre = new ScrollingActor(game);
        tyre.resetBounds();
        tyre.setX(game.screenWidth/2 - tyre.getWidth()/2);//center tyre
        tyre.setY(game.screenHeight); //start at the top edge
        tyres.add(tyre);
        lastSpawnTime = TimeUtils.millis();
    }

    private void spawnTyreWindow() {
        PooledActor tyreWindow = tyreWindowPool.obtain();
        if (tyreWindow.getStage() == null) game.stage.addActor(tyreWindow); // pooled before a restart cleared the stage

        // The first tyre window of a run is centred. Every later one is offset from the previous
        // tyre window's X by a random sway of up to plus or minus the tyre width.
        if (tyreWindows.size==0) {
            tyreWindow.setX((game.screenWidth/2)-(tyreWindow.getSelf().getBounds().getWidth()/2)); //first tyre window is centred
        } else {
            // nextGap is drawn once and then kept until setUpGame resets it to 0.
            if (nextGap == 0) {
                nextGap = randomSpacing();
            }
            float random = randomSway();
            float nextX;
            float lastX = tyreWindows.get(tyreWindows.size-1).getBounds().getX();

            // keep the chain from drifting too far off either side
            if (lastX<GameAssets.getInstance().getTrailPartDimensions()[0]*-2&& random<0) {
                nextX = lastX - random;

            }else if ((lastX+tyreWindows.get(tyreWindows.size-1).getBounds().getWidth())>game.screenWidth+GameAssets.getInstance().getTrailPartDimensions()[0]*2 && random>0) {
                nextX = lastX - random;

            }else {
                nextX = lastX + random;
            }
            tyreWindow.setX(nextX);

        }

        tyreWindow.setY(game.screenHeight + 1); //start just above the screen
        tyreWindow.active = true;
        tyreWindows.add(tyreWindow);
        lastTyreWindowTime = TimeUtils.millis();
    }

    private void fillTyreRow() {
        // row of tyres across the screen, leaving a gap around the centre
        for (int i = 0; i < game.screenWidth; ) {
            ScrollingActor tyre = new ScrollingActor(game);

            tyre.resetBounds();
            tyre.setX(i);//align left to start
            tyre.setY(game.screenHeight);
            // A tyre is kept only if its left edge lies more than one trail length from the
            // centre. This leaves an opening in the middle of the row. Tyres inside the gap
            // are created but never stored.
            if((i < game.screenWidth/2-GameAssets.getInstance().getTrailLength()||i>game.screenWidth/2+GameAssets.getInstance().getTrailLength())
            )
                tyreRow.add(tyre);

            // Each step advances by the tyre width, so the tyres tile the row edge to
            // edge. This assumes a width above zero; a zero width would never end the loop.
            i += tyre.getBounds().getWidth();
        }
    }
    private void spawnWall() {
        PooledScrollingActor wall = GameAssets.getInstance().obtainWall();
        if (wall.getStage() == null) game.stage.addActor(wall); // pooled before a restart cleared the stage

        // alternate sides relative to the previous wall
        if (walls.size==0) {
            wall.setX(randomWallX(true));

        }else if (walls.get(walls.size-1).getBounds().getX()>0){
            wall.setX(randomWallX(false));

        }else{
            wall.setX(randomWallX(true));

        }
        wall.setY(game.screenHeight);//start at the top edge
        walls.add(wall);
        lastSpawnTime = TimeUtils.millis();
    }

    // 0 = set up, 1 = menu, 2 = running, 5 = game over
    private void setState(int state) {
        switch (state) {
            case 0: {
                setUpGame();
                break;
            }
            case 1:
                updateMenuTyres();
                break;

            case 2: {
                updateRunning();
                break;
            }
            case 5: {
                handleGameOver();
                break;
            }
        }
    }

    private void updateBordersAndInput() {
        Application.ApplicationType appType = Gdx.app.getType();
        if (appType == Application.ApplicationType.Android || appType == Application.ApplicationType.iOS) {
            player.move(Gdx.input.getAccelerometerX());
        }
        else
        {
            float speed = 0;
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT)){
                speed=5f;}
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)){
                speed=-5f;}
            player.move(speed);
        }
        if (borders.size > 0) {

            float yBottom = borders.get(borders.size - 1).getFirstY();
            float height = borders.get(borders.size - 1).getFirstHeight();
            // The next background pair is added before the top of the last one drops below the
            // screen top plus a margin. This stops a gap from showing.
            if (yBottom + height < game.screenHeight+GameAssets.getInstance().getTrailPartDimensions()[2]) {
                spawnBorder();
            }


        }
        // The loop walks backwards so that removeIndex does not skip the next element.
        for (int i = borders.size; --i >= 0; ) {

            ScrollPair border = borders.get(i);


            // A pair is recycled once its first panel is fully below the screen. ready is cleared
            // before it returns to the pool, so updateBorderVisibility hides it.
            if (border.getFirstY()<-border.getFirstHeight()) {
                border.ready = false;
                borders.removeIndex(i);
                borderPool.free(border);
            }else{
                if(!player.isDead())
                    border.moveDown();
            }


        }
    }

    private void updateGameplay() {

        updateBordersAndInput();
        if(!startRowReached)
            startDelay = TimeUtils.millis()-resetTime;

        // During the first 2000 ms after the start tap nothing scrolls or collides. This matches
        // the window in which updateRunning shows the ready label.
        if(TimeUtils.millis() - resetTime > 2000)
        {
        if (!player.isActive()) {
            player.setActive(true);
        }


        if(trackMode&&!wallsMode ) {
            if (tyreWindows.size>0) {
                float bottom = tyreWindows.get(tyreWindows.size-1).getBounds().getY();
                float height = tyreWindows.get(tyreWindows.size-1).getBounds().getHeight();
                // A new tyre window is spawned once the newest one is a fifth of its height below the
                // top. This keeps the chain nearly continuous.
                if (bottom+height < game.screenHeight-(tyreWindows.get(tyreWindows.size-1).getBounds().getHeight()/5f) ) {
                    spawnTyreWindow();
                }
            }

            for (int i = tyreWindows.size; --i >= 0; ) {//reversed index loop to remove items from arrays if needed.
                PooledActor tyreWindow = tyreWindows.get(i);
                if (tyreWindow.getY() + tyreWindow.getHeight() < 0) {
                    tyreWindow.active = false;
                    tyreWindows.removeIndex(i);
                    tyreWindowPool.free(tyreWindow);
                }else{

                    // Collision is only tested when the tyre window's Y is less than two player
                    // heights above the player. This check also includes every tyre window below the
                    // player.
                    if(tyreWindow.getY()-player.getY()<player.getHeight()*2) { //player is near
                        player.collidesWith(tyreWindow.getSelf().getBounds(),false);
                    }
                    if (!player.isDead()) {
                        tyreWindow.scroll();
                    }
                }

                }

            if(tyreRow.size!=0)
            for (ScrollingActor tyre : tyreRow) {
                if (tyre.getBounds().getY() <= game.screenHeight/4+player.getHeight()/3 && !player.isDead() && !startRowReached) {//a quarter of the way up
                    startRowReached = true;
                }

                if (tyre.getBounds().getY() < game.screenHeight + 1 &&tyre.getBounds().getY() > -tyre.getBounds().getHeight()) {//if still onscreen
                    if(!player.isDead()) {
                        tyre.scroll();
                    }
                    player.collidesWith(tyre.getBounds(),false);
                } else {
                    // As soon as any tyre in the row leaves the screen, the whole row is
                    // dropped. Iteration continues over the now-cleared array.
                    tyreRow.removeValue(tyre,true);
                    tyreRow.clear();

                }


            }

            if (startRowReached) {
                if (player.isDead()) {
                    GameAssets.offsetX = 0;
                    // The shared horizontal offset goes back to zero on death, so the next run
                    // starts unshifted. Elapsed time stops updating from here on.
                    return;
                }
                // Elapsed run time excludes the wait before the start row reached the car (startDelay) and the
                // paused time (pauseStart). Example: 30000 ms since reset, a 4000 ms start delay
                // and 1000 ms paused give 25000.
                elapsedMillis = (TimeUtils.millis() - resetTime)-startDelay - pauseStart;
                // Scoring only fires inside a 100 ms window around each ten-second mark, so a
                // frame that misses the window by lag skips that step. lastScoreTime moves only
                // when the window is hit.
                if(elapsedMillis-lastScoreTime>9950 && elapsedMillis-lastScoreTime<10050 ) {//roughly every ten seconds
                    // Each step adds 5% of getTrailX() to the shared offset. For example, a trail
                    // X of 200 adds 10 per step.
                    GameAssets.offsetX += (GameAssets.getInstance().getTrailX() / 100f) * 5;
                    lastScoreTime = elapsedMillis;
                }
            }
        }else if(!trackMode&&wallsMode ) {
            if (walls.size>0) {
                float bottom = walls.get(walls.size-1).getBounds().getY();
                float height = walls.get(walls.size-1).getBounds().getHeight();
                // A new wall is spawned only after the newest one has dropped eight of its own
                // heights below the top edge. This gives the spacing between walls.
                if (bottom+height < game.screenHeight-(walls.get(walls.size-1).getBounds().getHeight()*8) ) {
                    spawnWall();
                }
            }

            // Recycle & Collision Detection
            for (int i = walls.size; --i >= 0;) {//reversed index loop to remove items from arrays if needed.
                PooledScrollingActor wall = walls.get(i);

                // Only the oldest wall, at index 0, can mark the point where the walls reached the car.
                if(i == 0) {
                    if (wall.getBounds().getY() <= game.screenHeight / 4 + player.getHeight() / 3 && !player.isDead() && !firstWallReached) {//a quarter of the way up
                        firstWallReached = true;
                    }
                }

                if (wall.getBounds().getY() + wall.getBounds().getHeight() < 0) {
                    wall.reset();
                    walls.removeIndex(i);
                    GameAssets.getInstance().getWallPool().free(wall);
                }else{

                    if(wall.getBounds().getY()-player.getY()<player.getHeight()*2) { //player is near
                        player.collidesWith(wall.getSelf().getBounds(),true);
                    }
                    if (!player.isDead()) {
                        wall.scroll();
                        // Each wall adds one point at most. The done flag stops a second count
                        // once the player is half a player height above it.
                        if(!wall.done && player.getY()>wall.getY()+player.getHeight()/2) {//count each wall once the player has passed it
                            wall.done = true;
                            score++;
                        }
                    }
                }
            }
        }
        }
    }




    private void setLabelText(String scoreText) {
        scoreLabel.toFront();
        scoreLabel.setText(scoreText);
    }
    private void updateMenu() {
        if (player.isActive()) {
            player.setActive(false);
        }
        updateBordersAndInput();
        if (tyres.size>0) {
            float bottom = tyres.get(tyres.size-1).getBounds().getY();
            float height = tyres.get(tyres.size-1).getBounds().getHeight();
            if (bottom+height < game.screenHeight-(tyres.get(tyres.size-1).getBounds().getHeight()*6f) ) {
                spawnTyre();
            }
        }
        // The iterator is used so that off-screen tyres can be removed while scrolling the
        // rest.
        Iterator<ScrollingActor> iterator = tyres.iterator();
        while (iterator.hasNext()) {
            ScrollingActor tyre = iterator.next();

            if (tyre.getBounds().getY() < game.screenHeight + 1 &&tyre.getBounds().getY() > -tyre.getBounds().getHeight()) {//if still onscreen
                tyre.scroll();
            } else {
                iterator.remove();
            }


        }
        if (awaitingInput && Gdx.input.isTouched()) {

            // The side of the screen the player is on when the start tap comes picks the mode. The
            // left half selects track mode, which is timed; otherwise walls mode, which counts
            // walls, is used.
            if(player.getX()<game.screenWidth/2) {
                trackMode = true;
                wallsMode = false;
            }else if(player.getX()>=game.screenWidth/2) {
                trackMode = false;
                wallsMode = true;
            }


            hideTrackModeIcon();
            hideWallsModeIcon();
            awaitingInput = false;
            for (ScrollingActor tyre : tyres) {
                if (tyre.getBounds().getY() < game.screenHeight + 1 &&tyre.getBounds().getY() > -tyre.getBounds().getHeight()) {//if still onscreen
                    tyre.remove();
                }
            }
            // resetTime marks the start tap. The 2000 ms ready window and all elapsed-time maths
            // count from here.
            resetTime=TimeUtils.millis();
        }else{
            updateTrackModeIcon();
            updateWallsModeIcon();

        }
    }
    private void createButtons() {
        restartButton = new LowerLeftAltButton(game.stage);
        restartButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true; // return true to indicate we handle the touch
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The restarting flag ignores repeated taps while the fade is running. setUpGame
                // clears it again.
                if (restarting) return;
                restarting = true;
                showFade = true;

                // Animate buttons
                restartButton.fadeOutLeftLower();
                menuButton.fadeOutToAnchor();
                resultBoard.fadeOut();
               fadeOutLabel();
                newRecordLabel.fadeOut();
                scoreTitleLabel.fadeOut();

                // Run fade sequence
                game.stage.getRoot().addAction(sequence(
                        delay(0.4f),
                        fadeOut(0.5f),
                        fadeIn(.5f)
                ));
                // The rebuild runs inside the fade action, after the 0.4 s delay and the 0.5 s
                // fade-out, so the stage is cleared while it is invisible.
                game.stage.getRoot().addAction(sequence(
                        delay(0.4f),
                        fadeOut(0.5f),
                        run(() -> {
                            // Both transition flags are cleared before initStage, so the new
                            // game's logic and game-over handling can run.
                            game.transitionLocked = false;
                            game.transitionDone = false;
                            gameOverLabel.removeLabel();
                            initStage();
                        })
                ));
                game.stage.getRoot().addAction(fadeIn(0.5f));
            }
        });
        menuButton = new LowerCenterAltButton(game.stage);
        menuButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                restarting = false;
                showFade = true;

                // Animate buttons
                restartButton.fadeOutLeftLower();
                menuButton.fadeOutToAnchor();
                resultBoard.fadeOut();
                fadeOutLabel();
               newRecordLabel.fadeOut();
               scoreTitleLabel.fadeOut();

                // Run fade sequence
                game.stage.getRoot().addAction(sequence(
                        delay(0.4f),
                        fadeOut(0.5f),
                        fadeIn(.5f)
                ));
                game.stage.getRoot().addAction(sequence(
                        delay(0.4f),
                        fadeOut(0.5f),
                        run(() -> {
                            gameOverLabel.removeLabel();
                            game.gameActive = false;
                            game.menuActive = true;
                            refreshLayout();
                            // The stage is cleared before the screen switches, so none of this
                            // screen's actors carry over into the menu.
                            game.stage.clear();
                            game.setScreen(new MenuScreen(game));
                        })
                ));
                game.stage.getRoot().addAction(fadeIn(0.5f));
            }
        });
    }
    private void updateLogic() {
        if (awaitingInput) {
            updateMenu();
        } else {
            // Gameplay stops once the explosion is complete, and also while transitionLocked holds
            // after game over.
            if (!player.isExplosionComplete()&&!awaitingInput) {
                if (!game.transitionLocked) {
                    updateGameplay();
                }
            }
        }

    }
    private void createGameOverLabel() {
        gameOverLabel = new GameOverLabel(game);
    }
    private void createReadyLabel() {
        readyLabel = new ReadyLabel(game);
    }
    private void createTiltIcon() {
        tiltIcon = new FadingIconActor(game);
    }
    private void createNewRecordLabel() {
        newRecordLabel = new NewRecordLabel(game);
        newRecordLabel.setLabelPosition((GameAssets.screenWidth/2) - (newRecordLabel.getLabelWidth()/2),
                (resultBoard.getY()+newRecordLabel.getLabelHeight()*2.7f));    }
    private void createResultBoard() {
        resultBoard = new PanelImage(game);
    }
    private void createTapToStartLabel() {
        tapToStartLabel = new TapToStartLabel(game);
    }
    private void createTrackModeIcon() {
        trackModeIcon = new HudActor(game);
        trackModeIcon.setX(game.screenWidth / 4 - trackModeIcon.getBounds().getWidth() / 2);
    }
    private void createWallsModeIcon() {
        wallsModeIcon = new SecondBackgroundActor(game);
        wallsModeIcon.setX(game.screenWidth / 2+game.screenWidth / 4 - wallsModeIcon.getBounds().getWidth() / 2);
    }

    private void createScoreTitleLabel() {
        scoreTitleLabel = new ScoreTitleLabel(game);
        scoreTitleLabel.setLabelPosition((GameAssets.screenWidth/2) - (scoreTitleLabel.getLabelWidth()/2),
                (resultBoard.getY()+resultBoard.getHeight())-scoreTitleLabel.getLabelHeight());
    }
    private void createScoreLabel() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameAssets.whiteFont;
        scoreLabel = new Label("", style);
        scoreLabel.setBounds(110*GameAssets.widthScale,355*GameAssets.heightScale,585*GameAssets.widthScale,90*GameAssets.heightScale);
        scoreLabel.setFontScale(GameAssets.widthScale,GameAssets.heightScale);
        scoreLabel.setAlignment(Align.top);
        scoreLabel.setPosition((GameAssets.screenWidth/2) - (scoreLabel.getWidth()/2),
                (GameAssets.screenHeight-scoreLabel.getHeight()*2));
        setLabelVisible(true);
        game.stage.addActor(scoreLabel);
    }
    private void updateGameOverLabel() {

        if(!gameOverLabel.isAnimating())
        {
            gameOverLabel.animateIn();

            return;//animate label then return

        }
        // transitionLocked is set only after the label animation finishes. This stops state 5 in
        // renderState and hands over to resumeGame once.
        if(gameOverLabel.isAnimationDone() && !game.transitionDone)
        {
            game.transitionLocked = true;
            resumeGame();
        }

    }
    private void drawStage() {
        game.stage.act(Gdx.graphics.getDeltaTime());
        game.stage.draw();
    }
    private void renderState() {
        updateBorderVisibility();
        // A pending state request takes priority and rebuilds the game through setState(0).
        // Otherwise the state is derived each frame from awaitingInput and the player's explosion
        // state.
        if (stateRequest)
        {
            stateRequest = false;
            setState(0);
        }else if (awaitingInput) {
            setState(1);//still waiting on the start screen
        } else if (!player.isExplosionComplete()&&!awaitingInput) {
            setState(2);//game ongoing
        } else if (player.isExplosionComplete()&&!game.transitionLocked) {
            setState(5);//game over
        }
    }
    public void fadeOutLabel() {
        scoreLabel.addAction(Actions.fadeOut(0.4f));
    }
    public void fadeInLabel() {
        scoreLabel.addAction(Actions.fadeIn(0.4f));
    }
    public void resumeGame() {
        createButtons();

        // transitionDone guards the end-of-game buttons, title and game-over hook so they happen once
        // per game over. The restart path clears it again.
        if(!game.transitionDone)
        {
            restartButton.fadeInCenterLower();
            menuButton.fadeInFromCenter();
            toggleResultBoard();
            resultBoard.fadeIn();
            layoutScoreLabel();
            game.transitionDone = true;
            // The game-over hook is only called if the game-start call has already consumed
            // reportGameStart. Setting it again makes the next setUpGame call onGameStart.
            if(!reportGameStart) {
                // every fifth game over takes the other path
                if(gameOverCount==4) {
                    game.platform.onFifthGameOver();
                    gameOverCount=0;
                }
                else{
                    game.platform.onGameOver();
                    gameOverCount++;
                }
                reportGameStart=true;
            }
        }

    }

    @Override
    public void resize(int width, int height) {
        game.stage.getViewport().update(width, height, true);

    }
    @Override
    public void show() {}

    @Override
    public void hide() {}

    @Override
    public void pause() {
        // Paused time is only tracked once the start row has reached the car. Before that, startDelay absorbs
        // any waiting.
        if (startRowReached) {
            // The accumulated duration is saved before pauseStart is overwritten with the current
            // timestamp. resume() needs both values.
            previousPauseStart = pauseStart;
            pauseStart = TimeUtils.millis();
        }
    }
    @Override
    public void resume() {
        if (startRowReached) {
            // This turns pauseStart from a timestamp back into a total paused duration. It adds
            // the time spent paused to the total saved in pause(). Example: 500 ms already paused,
            // paused at t=10000 and resumed at t=12000 gives 2000 + 500 = 2500.
            pauseStart = TimeUtils.millis() - pauseStart + previousPauseStart;
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void render(float delta) {
        // Clears screen
        Gdx.gl.glClearColor(0.6F, 0.6F, 0.6F, 1.0F);

        Gdx.gl.glClear(GL_COLOR_BUFFER_BIT);
        frameTime = delta;
        GameAssets.unitScale = delta;
        game.camera.update();
        game.stage.getBatch().setProjectionMatrix(game.camera.combined);
        updateLogic();  // Handle game logic and updates
        renderState();  // Check state transitions
        drawStage();
    }
}
