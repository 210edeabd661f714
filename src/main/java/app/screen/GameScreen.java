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
    private HudActor leftBanner;
    private SecondBackgroundActor rightPanel;
    private FadingIconActor effectBar;
    private TapToStartLabel hintBar;
    private ReadyLabel chargeBar;
    private ScoreTitleLabel comboBar;
    private NewRecordLabel progressBar;
    private PanelImage titleBanner;
    private GameOverLabel tutorialBar;

    private PlayerActor player;
    private Label scoreLabel;
    private LowerLeftAltButton restartButton;
    private LowerCenterAltButton menuButton;
    private float scrollOffset = 0;
    private MainGame game;
    private float frameTime;
    private BitmapFont scoreFont;
    private boolean firstRun = true;
    private final Pool<ScrollPair> coinPool = new Pool<ScrollPair>() {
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
    private final Pool<PooledActor> obstaclePool = new Pool<PooledActor>() {
        @Override
        protected PooledActor newObject() {
            PooledActor pooledScrollingActor = new PooledActor(game);
            pooledScrollingActor.resetBounds();
            return pooledScrollingActor;
        }
    };
    private float speedScale = 1;
    private long resetTime;
    private long elapsedMillis;
    private boolean awaitingInput = false;
    private boolean endingGame = false;
    private long lastScoreTime;

    private long lastSpawnTime;
    private long lastCoinTime;
    private long lastPlatformTime;
    private final Array<ScrollPair> coins = new Array<>();
    private final Array<ScrollingActor> unusedList = new Array<ScrollingActor>();
    private Array<ScrollingActor> platforms, leftPlatforms;//leftPlatforms only used in left mode
    private final Array<PooledActor> obstacles = new Array<>();
    private final Array<PooledScrollingActor> springs = new Array<>();
    private int score; //right mode score
    private boolean spawnEnabled = false;
    private boolean reachedTop = false;
    private boolean reachedTopAlt = false;
    private boolean needsMusicChange = true;
    private boolean showFade = true;
    private boolean bonusAwarded = false;
    private boolean bonusPending = false;
    private boolean restarting = false;
    private boolean transitioning = false;
    private boolean firstFrame = false;
    private boolean stateRequest = false;
    private boolean facingLeft = false;
    private boolean facingRight = false;
    private int musicStep = 0;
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
        return String.valueOf(minutesText+":"+secondsText+":"+centisText);
    }
    /**
     * For a screen width of 900, the positive range is 300 to 600 and the negative range is -300
     * to -600.
     */
    private int randomPlatformX(boolean isPositive) {
        return isPositive
                ? (int) MathUtils.random(game.screenWidth / 3, game.screenWidth - game.screenWidth / 3)
                : (int) MathUtils.random(-(game.screenWidth / 3), -(game.screenWidth-game.screenWidth / 3));
    }
    private void hideLeftBanner() {
        if(leftBanner.isVisible())leftBanner.setVisible(false);
    }
    private void hideRightPanel() {
        if(rightPanel.isVisible())rightPanel.setVisible(false);
    }
    private void setUpGame() {
        // The player is placed in the middle of its half for the previous mode. On first launch
        // neither direction is set, so it starts centred.
        player = new PlayerActor(game);
        if(facingLeft&&!facingRight ) {
            player.setX(game.screenWidth/2/2+GameAssets.getInstance().getTrailPartDimensions()[0]-player.getWidth());
        }else if(!facingLeft&&facingRight ) {
            player.setX(game.screenWidth-game.screenWidth/2/2-GameAssets.getInstance().getTrailPartDimensions()[0]);
        }else {
            player.setX(game.screenWidth/2-player.getWidth()/2);//place in centre

        }
        // The platform arrays are recreated on every setup. The obstacle, coin and spring arrays
        // are only cleared, and pooled objects are not freed here.
        leftPlatforms = new Array<>();//used only in left mode
        platforms = new Array<>();
        platforms.clear();
        obstacles.clear();
        coins.clear();
        springs.clear();


        leftPlatforms.clear();

        spawnInitialCoins();//two stacked scrolling background parts

        spawnPlatform();//single platform in the centre
        fillPlatforms();//row across the screen
        spawnObstacle();
        spawnSpring();

        restarting = false;
        transitioning = false;
        endingGame = false;
        spawnEnabled = true;
        reachedTop = false;
        reachedTopAlt = false;
        bonusAwarded = false;
        bonusPending = false;
        firstFrame = true;

        loadFont();
        createScoreboard();
        toggleTitle();

        createScoreLabel();
        createProgressBar();
        createBottomBar();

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

        if (needsMusicChange) {
            game.platform.onGameStart();
            needsMusicChange = false;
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

        createLeftBanner();
        createRightPanel();
        createEffectBar();
        createHintBar();
        createComboBar();
        Gdx.app.setLogLevel (Application.LOG_DEBUG);
        setState(0);

    }
    private void layoutScoreLabel() {
        scoreLabel.setPosition((GameAssets.screenWidth/2) - (scoreLabel.getWidth()/2),
                (GameAssets.screenHeight-scoreLabel.getHeight()*2));
    }


    private void updateLeftBanner() {
        showLeftBanner();
        if (leftBanner.getY() + leftBanner.getHeight() < 0) {
            leftBanner.setY(game.screenHeight);//wrap back to the top
        } else {
            leftBanner.moveDown();
        }
    }
    private void updateRightPanel() {
        showRightPanel();
        if (rightPanel.getY() + rightPanel.getHeight() < 0) {
            rightPanel.setY(game.screenHeight);//wrap back to the top
        } else {
            rightPanel.scroll();
        }
    }
    private void spawnInitialCoins() {
        for (int i = 0; i < 2; i++) {
            ScrollPair coin = coinPool.obtain();
            coin.createPanels();
            // The two initial pairs are stacked one panel height apart, at 0 and at one height, so
            // together they cover the screen from the bottom up.
            coin.setAllY(i * coin.getFirstHeight()); // Stack them correctly
            coins.add(coin);
        }
    }
    private void refreshLayout() {
        restoreLayout();
    }
    private void restoreLayout() {
        scoreLabel.setPosition((GameAssets.screenWidth/2) - (scoreLabel.getWidth()/2),
                (GameAssets.screenHeight-scoreLabel.getHeight()));
        fadeInLabel();
        hintBar.moveOffLeft();
        effectBar.placeIcon();
        chargeBar.hideBelow();
    }
    private void toggleTitle() {
        if (titleBanner.isVisible()) {
            titleBanner.setVisible(false);
        } else {
            titleBanner.setVisible(true);
        }
    }
    private void updateCoinVisibility() {
        // Blending is switched off around the flag updates and switched back on afterwards.
        game.stage.getBatch().disableBlending();

        for (ScrollPair coin : coins) {
            if (coin.ready) {
                coin.getPanel(0).setFlag(true);
                coin.getPanel(1).setFlag(true);
            } else {
                coin.getPanel(0).setFlag(false);
                coin.getPanel(1).setFlag(false);
            }
        }

        game.stage.getBatch().enableBlending();
    }
    private void updateRunning() {
    updateCoinVisibility();
        // For 2000 ms after the start tap, only the intro labels animate. No visibility updates or
        // score text happen until it ends.
        if(TimeUtils.millis() - resetTime < 2000) {
            effectBar.fadeOutAndSlide();
            hintBar.slideOutRight();
            chargeBar.fadeInCenter();
            return;
        }
        chargeBar.fadeOutUp();
        if(firstFrame)firstFrame=false;

        if(facingLeft&&!facingRight ) {
            for (int i = obstacles.size; --i >= 0; ) {
                PooledActor obstacle = obstacles.get(i);
                if(obstacle.active) {
                    obstacle.getSelf().setFlag(true);
                } else {
                    obstacle.getSelf().setFlag(false);
                }
                }
            for (ScrollingActor platform : leftPlatforms) {
                if(platform.getBounds().getY()<game.screenHeight+1
                        && platform.getBounds().getY() > -platform.getBounds().getHeight() ) {//only show platforms within screen range
                    platform.setFlag(true);
                }else{
                    platform.setFlag(false);
                }
            }
            showTimeText();//show the elapsed time on screen
        }else if(!facingLeft&&facingRight ) {
            for (int i = springs.size; --i >= 0;) {
                PooledScrollingActor spring = springs.get(i);
                if (spring.getBounds().getY() < game.screenHeight+1
                        && spring.getBounds().getY() > -spring.getBounds().getHeight()) {//only show springs within screen range
                    spring.setFlag(true);
                }else{
                    spring.setFlag(false);
                }
            }
            showBounceScore();
        }
    }
    /**
     * This runs every frame once the game is over. The player is deactivated and the tutorial
     * label created only on the first pass, while isActive is still true.
     */
    private void handleStateFive() {
        if(player.isActive())
        {
            player.setActive(false);

            player.stopSound();
            createTutorialBar();
        }
        updateTutorial();

        if(facingLeft&&!facingRight ) {
            // bonusPending stops the record check from repeating every frame once a save has gone
            // through.
            if (!bonusPending) {
                comboBar.showLabel();
                // Elapsed time is rounded down to whole centiseconds before comparing, matching
                // the displayed precision. Example: 12349 ms compares as 12340.
                if (((elapsedMillis/10)*10) > BestScorePrefs.getBestScore()) {
                    progressBar.showLabel();
                    bonusPending = BestScorePrefs.saveBestScore(elapsedMillis);
                }
            }
            if (!bonusAwarded) {
                bonusAwarded = BestScorePrefs.getInstance().trySave(game, elapsedMillis, bonusAwarded);
            }
        }else if(!facingLeft&&facingRight ) {
            if (!bonusPending) {
                comboBar.showLabel();
                if (score > WallBestScorePrefs.getBestScore()) {
                    progressBar.showLabel();
                    bonusPending = WallBestScorePrefs.saveBestScore(score);
                }
            }
            if (!bonusAwarded) {
                bonusAwarded = WallBestScorePrefs.getInstance().trySave(game, score, bonusAwarded);
            }
        }



    }
    private void setLabelVisible(boolean i) {
        scoreLabel.setVisible(i);
    }
    private void showTimeText() {
        setLabelText(formatTime());
    }
    private void showBounceScore() {
        setLabelText(String.valueOf(score));
    }
    private void showLeftBanner() {
        if(!leftBanner.isVisible()) {
            leftBanner.setVisible(true);
            leftBanner.toBack();
        }
    }
    private void updateMenuPlatforms() {
        updateCoinVisibility();
        for (ScrollingActor platform : platforms) {
            if(platform.getBounds().getY()<game.screenHeight+1
                    && platform.getBounds().getY() > -platform.getBounds().getHeight() ) {//only show platforms within screen range
                platform.setFlag(true);
            }else{
                platform.setFlag(false);
            }
        }
        effectBar.fadeInAndSlide();
        hintBar.fadeInCenter();
    }
    private void showRightPanel() {
        if(!rightPanel.isVisible()) {
            rightPanel.setVisible(true);
            rightPanel.toBack();
        }
    }
    private void spawnCoin() {
        ScrollPair coin = coinPool.obtain();
        coin.createPanels();
        coins.add(coin);
        lastCoinTime = TimeUtils.millis();
    }
    private void spawnPlatform() {
        ScrollingActor platform = new ScrollingActor(game);
        platform.resetBounds();
        platform.setX(game.screenWidth/2 - platform.getWidth()/2);//center platform
        platform.setY(game.screenHeight); //start at the top edge
        platforms.add(platform);
        lastSpawnTime = TimeUtils.millis();
    }

    private void spawnObstacle() {
        PooledActor platform = obstaclePool.obtain();
        if (platform.getStage() == null) game.stage.addActor(platform); // pooled before a restart cleared the stage

        // The first obstacle of a run is centred. Every later one is offset from the previous
        // obstacle's X by a random sway of up to plus or minus the tyre width.
        if (obstacles.size==0) {
            platform.setX((game.screenWidth/2)-(platform.getSelf().getBounds().getWidth()/2)); //first obstacle is centred
        } else {
            // nextGap is drawn once and then kept until setUpGame resets it to 0.
            if (nextGap == 0) {
                nextGap = randomSpacing();
            }
            float random = randomSway();
            float nextX;
            float lastX = obstacles.get(obstacles.size-1).getBounds().getX();

            // keep the chain from drifting too far off either side
            if (lastX<GameAssets.getInstance().getTrailPartDimensions()[0]*-2&& random<0) {
                nextX = (float) lastX - random;

            }else if ((lastX+obstacles.get(obstacles.size-1).getBounds().getWidth())>game.screenWidth+GameAssets.getInstance().getTrailPartDimensions()[0]*2 && random>0) {
                nextX = (float) lastX - random;

            }else {
                nextX = lastX + random;
            }
            platform.setX(nextX);

        }

        platform.setY(game.screenHeight + 1); //start just above the screen
        platform.active = true;
        obstacles.add(platform);
        lastPlatformTime = TimeUtils.millis();
    }

    private void fillPlatforms() {
        // row of platforms across the screen, leaving a gap around the centre
        for (int i = 0; i < game.screenWidth; ) {
            ScrollingActor platform = new ScrollingActor(game);

            platform.resetBounds();
            platform.setX(i);//align left to start
            platform.setY(game.screenHeight);
            // A platform is kept only if its left edge lies more than one trail length from the
            // centre. This leaves an opening in the middle of the row. Platforms inside the gap
            // are created but never stored.
            if((i < game.screenWidth/2-GameAssets.getInstance().getTrailLength()||i>game.screenWidth/2+GameAssets.getInstance().getTrailLength())
            )
                leftPlatforms.add(platform);

            // Each step advances by the platform width, so the platforms tile the row edge to
            // edge. This assumes a width above zero; a zero width would never end the loop.
            i += platform.getBounds().getWidth();
        }
    }
    private void spawnSpring() {
        PooledScrollingActor trail = GameAssets.getInstance().obtainTrail();
        if (trail.getStage() == null) game.stage.addActor(trail); // pooled before a restart cleared the stage

        // alternate sides relative to the previous spring
        if (springs.size==0) {
            trail.setX(randomPlatformX(true));

        }else if (springs.get(springs.size-1).getBounds().getX()>0){
            trail.setX(randomPlatformX(false));

        }else{
            trail.setX(randomPlatformX(true));

        }
        trail.setY(game.screenHeight);//start at the top edge
        springs.add(trail);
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
                updateMenuPlatforms();
                break;

            case 2: {
                updateRunning();
                break;
            }
            case 5: {
                handleStateFive();
                break;
            }
        }
    }

    private void updateCoinsAndInput() {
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
        if (coins.size > 0) {

            float yBottom = coins.get(coins.size - 1).getFirstY();
            float height = coins.get(coins.size - 1).getFirstHeight();
            // The next background pair is added before the top of the last one drops below the
            // screen top plus a margin. This stops a gap from showing.
            if (yBottom + height < game.screenHeight+GameAssets.getInstance().getTrailPartDimensions()[2]) {
                spawnCoin();
            }


        }
        // The loop walks backwards so that removeIndex does not skip the next element.
        for (int i = coins.size; --i >= 0; ) {

            ScrollPair coin = coins.get(i);


            // A pair is recycled once its first panel is fully below the screen. ready is cleared
            // before it returns to the pool, so updateCoinVisibility hides it.
            if (coin.getFirstY()<-coin.getFirstHeight()) {
                coin.ready = false;
                coins.removeIndex(i);
                coinPool.free(coin);
            }else{
                if(!player.isDead())
                    coin.moveDown();
            }


        }
    }

    private void updateGameplay() {

        updateCoinsAndInput();
        if(!reachedTop)
            startDelay = TimeUtils.millis()-resetTime;

        // During the first 2000 ms after the start tap nothing scrolls or collides. This matches
        // the window in which updateRunning shows the ready label.
        if(TimeUtils.millis() - resetTime > 2000)
        {
        if (!player.isActive()) {
            player.setActive(true);
        }


        if(facingLeft&&!facingRight ) {
            if (obstacles.size>0) {
                float bottom = obstacles.get(obstacles.size-1).getBounds().getY();
                float height = obstacles.get(obstacles.size-1).getBounds().getHeight();
                // A new obstacle is spawned once the newest one is a fifth of its height below the
                // top. This keeps the chain nearly continuous.
                if (bottom+height < game.screenHeight-(obstacles.get(obstacles.size-1).getBounds().getHeight()/5f) ) {
                    spawnObstacle();
                }
            }

            for (int i = obstacles.size; --i >= 0; ) {//reversed index loop to remove items from arrays if needed.
                PooledActor platform = obstacles.get(i);
                if (platform.getY() + platform.getHeight() < 0) {
                    platform.active = false;
                    obstacles.removeIndex(i);
                    obstaclePool.free(platform);
                }else{

                    // Collision is only tested when the obstacle's Y is less than two player
                    // heights above the player. This check also includes every obstacle below the
                    // player.
                    if(platform.getY()-player.getY()<player.getHeight()*2) { //player is near
                        player.collidesWith(platform.getSelf().getBounds(),false);
                    }
                    if (!player.isDead()) {
                        platform.scroll();
                    }
                }

                }

            if(leftPlatforms.size!=0)
            for (ScrollingActor platform : leftPlatforms) {
                if (platform.getBounds().getY() <= game.screenHeight/4+player.getHeight()/3 && !player.isDead() && !reachedTop) {//a quarter of the way up
                    reachedTop = true;
                }

                if (platform.getBounds().getY() < game.screenHeight + 1 &&platform.getBounds().getY() > -platform.getBounds().getHeight()) {//if still onscreen
                    if(!player.isDead()) {
                        platform.scroll();
                    }
                    player.collidesWith(platform.getBounds(),false);
                } else {
                    // As soon as any platform in the row leaves the screen, the whole row is
                    // dropped. Iteration continues over the now-cleared array.
                    leftPlatforms.removeValue(platform,true);
                    leftPlatforms.clear();

                }


            }

            if (reachedTop) {
                if (player.isDead()) {
                    GameAssets.offsetX = 0;
                    // The shared horizontal offset goes back to zero on death, so the next run
                    // starts unshifted. Elapsed time stops updating from here on.
                    return;
                }
                // Elapsed run time excludes the wait before the climb began (startDelay) and the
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
        }else if(!facingLeft&&facingRight ) {
            if (springs.size>0) {
                float bottom = springs.get(springs.size-1).getBounds().getY();
                float height = springs.get(springs.size-1).getBounds().getHeight();
                // A new spring is spawned only after the newest one has dropped eight of its own
                // heights below the top edge. This gives the spacing between springs.
                if (bottom+height < game.screenHeight-(springs.get(springs.size-1).getBounds().getHeight()*8) ) {
                    spawnSpring();
                }
            }

            // Recycle & Collision Detection
            for (int i = springs.size; --i >= 0;) {//reversed index loop to remove items from arrays if needed.
                PooledScrollingActor spring = springs.get(i);

                // Only the oldest spring, at index 0, can mark the point where the climb began.
                if(i == 0) {
                    if (spring.getBounds().getY() <= game.screenHeight / 4 + player.getHeight() / 3 && !player.isDead() && !reachedTopAlt) {//a quarter of the way up
                        reachedTopAlt = true;
                    }
                }

                if (spring.getBounds().getY() + spring.getBounds().getHeight() < 0) {
                    spring.reset();
                    springs.removeIndex(i);
                    GameAssets.getInstance().getTrailPool().free(spring);
                }else{

                    if(spring.getBounds().getY()-player.getY()<player.getHeight()*2) { //player is near
                        player.collidesWith(spring.getSelf().getBounds(),true);
                    }
                    if (!player.isDead()) {
                        spring.scroll();
                        // Each spring adds one point at most. The done flag stops a second count
                        // once the player is half a player height above it.
                        if(!spring.done && player.getY()>spring.getY()+player.getHeight()/2) {//count each spring once the player has passed it
                            spring.done = true;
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
        updateCoinsAndInput();
        if (platforms.size>0) {
            float bottom = platforms.get(platforms.size-1).getBounds().getY();
            float height = platforms.get(platforms.size-1).getBounds().getHeight();
            if (bottom+height < game.screenHeight-(platforms.get(platforms.size-1).getBounds().getHeight()*6f) ) {
                spawnPlatform();
            }
        }
        // The iterator is used so that off-screen platforms can be removed while scrolling the
        // rest.
        Iterator<ScrollingActor> iterator = platforms.iterator();
        while (iterator.hasNext()) {
            ScrollingActor platform = iterator.next();

            if (platform.getBounds().getY() < game.screenHeight + 1 &&platform.getBounds().getY() > -platform.getBounds().getHeight()) {//if still onscreen
                platform.scroll();
            } else {
                iterator.remove();
            }


        }
        if (awaitingInput && Gdx.input.isTouched()) {

            // The side of the screen the player is on when the start tap comes picks the mode. The
            // left half selects left mode, which is timed; otherwise right mode, which counts
            // springs, is used.
            if(player.getX()<game.screenWidth/2) {
                facingLeft = true;
                facingRight = false;
            }else if(player.getX()>=game.screenWidth/2) {
                facingLeft = false;
                facingRight = true;
            }


            hideLeftBanner();
            hideRightPanel();
            awaitingInput = false;
            for (ScrollingActor platform : platforms) {
                if (platform.getBounds().getY() < game.screenHeight + 1 &&platform.getBounds().getY() > -platform.getBounds().getHeight()) {//if still onscreen
                    platform.remove();
                }
            }
            // resetTime marks the start tap. The 2000 ms ready window and all elapsed-time maths
            // count from here.
            resetTime=TimeUtils.millis();
        }else{
            updateLeftBanner();
            updateRightPanel();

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
                titleBanner.fadeOut();
               fadeOutLabel();
                progressBar.fadeOut();
                comboBar.fadeOut();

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
                            tutorialBar.removeLabel();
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
                titleBanner.fadeOut();
                fadeOutLabel();
               progressBar.fadeOut();
               comboBar.fadeOut();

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
                            tutorialBar.removeLabel();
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
    private void createTutorialBar() {
        tutorialBar = new GameOverLabel(game);
    }
    private void createComboBar() {
        chargeBar = new ReadyLabel(game);
    }
    private void createEffectBar() {
        effectBar = new FadingIconActor(game);
    }
    private void createProgressBar() {
        progressBar = new NewRecordLabel(game);
        progressBar.setLabelPosition((GameAssets.screenWidth/2) - (progressBar.getLabelWidth()/2),
                (titleBanner.getY()+progressBar.getLabelHeight()*2.7f));    }
    private void createScoreboard() {
        titleBanner = new PanelImage(game);
    }
    private void createHintBar() {
        hintBar = new TapToStartLabel(game);
    }
    private void createLeftBanner() {
        leftBanner = new HudActor(game);
        leftBanner.setX(game.screenWidth / 4 - leftBanner.getBounds().getWidth() / 2);
    }
    private void createRightPanel() {
        rightPanel = new SecondBackgroundActor(game);
        rightPanel.setX(game.screenWidth / 2+game.screenWidth / 4 - rightPanel.getBounds().getWidth() / 2);
    }

    private void createBottomBar() {
        comboBar = new ScoreTitleLabel(game);
        comboBar.setLabelPosition((GameAssets.screenWidth/2) - (comboBar.getLabelWidth()/2),
                (titleBanner.getY()+titleBanner.getHeight())-comboBar.getLabelHeight());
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
    private void updateTutorial() {

        if(!tutorialBar.isAnimating())
        {
            tutorialBar.animateIn();

            return;//animate label then return

        }
        // transitionLocked is set only after the label animation finishes. This stops state 5 in
        // renderState and hands over to resumeGame once.
        if(tutorialBar.isAnimationDone() && !game.transitionDone)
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
        updateCoinVisibility();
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

        // transitionDone guards the end-of-game buttons, title and music call so they happen once
        // per game over. The restart path clears it again.
        if(!game.transitionDone)
        {
            restartButton.fadeInCenterLower();
            menuButton.fadeInFromCenter();
            toggleTitle();
            titleBanner.fadeIn();
            layoutScoreLabel();
            game.transitionDone = true;
            // Game-over music is only triggered if the game-start call has already consumed
            // needsMusicChange. Setting it again makes the next setUpGame call onGameStart.
            if(!needsMusicChange) {
                // every fifth game over takes the other path
                if(musicStep==4) {
                    game.platform.onFifthGameOver();
                    musicStep=0;
                }
                else{
                    game.platform.onGameOver();
                    musicStep++;
                }
                needsMusicChange=true;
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
        // Paused time is only tracked once the climb has started. Before that, startDelay absorbs
        // any waiting.
        if (reachedTop) {
            // The accumulated duration is saved before pauseStart is overwritten with the current
            // timestamp. resume() needs both values.
            previousPauseStart = pauseStart;
            pauseStart = TimeUtils.millis();
        }
    }
    @Override
    public void resume() {
        if (reachedTop) {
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
