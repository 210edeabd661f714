/*
 * Loads and holds the game's shared graphics, sounds, fonts and text bundle, and works out
 * per-device sizes for UI and trail elements. Construction, usually through getInstance, reads the
 * screen size. It then fills the static size arrays and trail settings from a 320x480 reference
 * scale plus per-platform tables. loadAssets must run next: it creates the AssetManager, loads the
 * sounds and calls loadAtlas, which fills the static regions and button frame arrays from one
 * texture atlas. The skin builders and createButtonPatch read those frame arrays, so they work
 * only after loading. Two pools hand out scrolling tyre and wall actors placed at the top of the
 * screen.
 */
package app.assets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Pool;

import app.screen.MainGame;

import actors.ScrollingActor;
import actors.PooledScrollingActor;

/**
 * Static state, read directly by any code that uses the GameAssets fields, sits next to
 * per-instance state such as the bundle, trail settings and pools. Constructing another instance
 * rewrites the static sizes.
 */
public class GameAssets {

	/**
	 * Created lazily by getInstance; loadOthersGamesFrames also reaches the bundle through it.
	 */
	private static GameAssets instance;
	/**
	 * Created fresh by each loadAssets call. loadSound, loadAtlas and getExplosionSound all use
	 * it, so they need loadAssets to have created it first.
	 */
	private static AssetManager assetManager;

	// all the graphics
	public static TextureRegion splashLogoFirst, splashLogoSecond;
	/**
	 * Looked up by exact region name in loadAtlas, separately from the frame array below.
	 */
	public static TextureRegion playButtonUp, playButtonDown;
	/**
	 * Raw Array of TextureRegion from the atlas regions named play_button. createButtonPatch uses
	 * index 0 as the up frame and index 1 as the down frame.
	 */
	public static Array playButtonFrames;

	/**
	 * Picked once in loadAtlas through findBackground.
	 */
	public static TextureRegion randomBackground;

	public static TextureRegion logo;

	/**
	 * These five regions are the set randomCarRegion draws from.
	 */
	public static TextureRegion blueCar;
	public static TextureRegion yellowCar;
	public static TextureRegion greenCar;
	public static TextureRegion violetCar;
	public static TextureRegion redCar;

	public static TextureRegion tyre;
	public static TextureRegion border;
	public static TextureRegion secondBorder;
	public static TextureRegion tyresWindow;
	public static TextureRegion fullScreenWalls;
	public static TextureRegion gameOverText;
	public static TextureRegion startGameText;
	public static TextureRegion newRecord;
	public static TextureRegion rankingButtonUp, rankingButtonDown;
	public static TextureRegion trackGameMode;
	public static TextureRegion wallsGameMode ;
	public static TextureRegion getReadyText ;
	public static TextureRegion tiltImage;
	public static TextureRegion resultBoard;

	// Buttons Frames
	public static Array rankingButtonFrames;
	/**
	 * Each frame array follows the same layout as playButtonFrames (index 0 up, index 1 down) and
	 * is filled in loadAtlas.
	 */
	public static Array retryButtonFrames;
	public static Array returnButtonFrames;
	public static Array settingsButtonFrames;
	public static Array audioOnButtonFrames;
	public static Array audioOffButtonFrames;
	public static Array infoButtonFrames;
	public static Array othersGamesButtonFrames;
	/**
	 * Unlike the other arrays, its atlas region name is not fixed: it is the bundle's other_games
	 * text, so it can change with the locale.
	 */
	public static Array othersGamesFrames;
	public static Array	tcfButtonFrames;
	public static Array	privacyButtonFrames;
	public static Array	returnSmallButtonFrames;
	public static Array cloudOnButtonFrames;
	public static Array cloudOffButtonFrames;

	/**
	 * Null until loadAtlas assigns it from the manager.
	 */
	private I18NBundle bundle;// bundle text

	/**
	 * Frame indexes for the up and down states in every frame array.
	 */
	private final int zeroIndex = 0;
	private final int oneIndex = 1;

	/**
	 * Assigned in loadAtlas. findBackground and every frame loader dereference it, so they must
	 * not run before loadAtlas.
	 */
	private static TextureAtlas atlas;
	/**
	 * Both fonts are built in loadAtlas from a .fnt file plus an atlas region, so they are null
	 * before it.
	 */
	public static BitmapFont whiteFont;
	public static BitmapFont font;

	// all sounds
	public static Sound scourSound ;

	/**
	 * Passed to every new tyre and wall actor, so it must be set before the first obtainTyre or
	 * obtainWall.
	 */
	public static MainGame gameContext;
	/**
	 * Set only by the device branches of initSizes. If no branch matches, they stay 0 and
	 * trailEffectPath stays null.
	 */
	private float trailStartX, trailStartY, trailEndX, trailSpeed;
	private String trailEffectPath;
	/**
	 * Ratio of the screen size to the 320x480 reference. For example, a 640x960 screen gives 2.0
	 * for both.
	 */
	public static float widthScale, heightScale;
	public static float screenHeight, screenWidth;
	/**
	 * Per-device pixel values from initSizes. tyreWidth gets a default of 32, but trailWidth and
	 * trailLength keep their previous value (0 at first) when no branch matches.
	 */
	public static int trailWidth, trailLength, tyreWidth;

	// Game Dimensions
	public static int[] explosionSize, sparkSize, blueCarSize, yellowCarSize, greenCarSize, violetCarSize, redCarSize,
	wallSize, tyreButtonSize, scoreButtonSize, pauseButtonSize, bannerSize,
	arrowSize, smokeSize, splashSize, logoSize, settingsWindowSize, rankingWindowSize,
	retryWindowSize, backgroundSize, startButtonSize, carRampSize, roadSize, stripeSize, borderSize,
	wallSegmentSize, infoSize, trailDimensions, tyreDimensions, trailPartDimensions, cornerSize, gameOverSize;
	/**
	 * Chosen per device bucket. tyreTexturePath and borderTexturePath start with defaults;
	 * tyresWindowTexturePath is only set inside a branch.
	 */
	private String tyreTexturePath, borderTexturePath, tyresWindowTexturePath, tyreImageName;
	/**
	 * Each new tyre starts with reset bounds at y = screenHeight, the top edge of the screen. It
	 * enters from there before scrolling.
	 */
	private final Pool<ScrollingActor> tyrePool = new Pool<ScrollingActor>() {
		@Override
		protected ScrollingActor newObject() {
			// gameContext and screenHeight are read when the actor is created, not when the pool
			// is built, so both must be set before the first obtain. newObject runs only when the
			// pool has no freed actor to hand back.
			ScrollingActor tyre = new ScrollingActor(gameContext);
			tyre.resetBounds();
			tyre.setY(screenHeight);
			return tyre;
		}
	};

	/**
	 * Each new wall starts reset, marked active and placed at y = screenHeight. A wall is ready
	 * to use the moment it leaves the pool.
	 */
	private final Pool<PooledScrollingActor> wallPool = new Pool<PooledScrollingActor>() {
		@Override
		protected PooledScrollingActor newObject() {
			PooledScrollingActor wall = new PooledScrollingActor(gameContext);
			wall.resetBounds();
			// Set only on creation; an actor that is freed and reused does not pass through this
			// line again.
			wall.active = true;
			wall.setY(screenHeight);
			return wall;
		}
	};

	/**
	 * Reset to 0 in initSizes and added to the trail x in getTrailX.
	 */
	public static float offsetX;
	/**
	 * Multiplies the trail start coordinates in getTrailX and getTrailY; this class only reads it.
	 */
	public static float unitScale;

	/**
	 * Reads the live screen size, so it needs a running libGDX application, and all sizes are
	 * computed from it immediately.
	 */
	public GameAssets() {

		// retrieve the width and height of screen.
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		System.out.println("Assets Manager Width: " + screenWidth);
		System.out.println("Assets Manager Height: " + screenHeight);

		// Must follow the size reads, because initSizes divides screenWidth and screenHeight by
		// the reference size.
		initSizes();
	}
	/**
	 * Fills every size field in two layers. First come scaled defaults. Then, for Android, Desktop
	 * and iOS, fixed pixel values overwrite the trail settings and the ranking, retry and settings
	 * window sizes. Other application types keep only the defaults.
	 */
	private void initSizes(){

		// defaults, kept when no device branch below matches
		tyreImageName = "17.png";
		// The three-value trail arrays start as zeros; only the device branches fill them.
		trailDimensions = new int[3];
		tyreTexturePath = "gfx/tyre16.png";
		tyreDimensions = new int[2];
		borderTexturePath = "gfx/border21.png";
		trailPartDimensions = new int[3];
		tyreWidth = 32;
		offsetX = 0.0f;

		// scale factors against a 320x480 reference layout
		widthScale = screenWidth/ 320.0f;
		heightScale = screenHeight/ 480.0f;

		// Both values scale by width, which keeps the aspect ratio. At widthScale 1.5 (480 px
		// wide), gameOverSize is {225, 141}, since 94 * 1.5 = 141. The (int) cast truncates toward
		// zero.
		gameOverSize = new int[] {(int)(150 * widthScale), (int)(94 * widthScale)};
		startButtonSize = new int[] {(int)(300 * widthScale), (int)(59 * widthScale)};
		// These use heightScale for the second value, so their height follows the screen height
		// rather than its width.
		infoSize = new int[] {(int)(256 * widthScale), (int)(81 * heightScale)}; // 256x81
		roadSize = new int[] {(int)(227 * widthScale), (int)(25 * heightScale)}; // 227x25
		rankingWindowSize = new int[] {(int)(146 * widthScale), (int)(27 * heightScale)}; // 146x27
		retryWindowSize = new int[] {(int)(163 * widthScale), (int)(35 * heightScale)}; // 163x35
		settingsWindowSize = new int[] {(int)(214 * widthScale), (int)(16 * heightScale)}; // 214x16
		logoSize = new int[] {(int)(110 * widthScale), (int)(16 * heightScale)}; // 110X16
		arrowSize = new int[] {(int)(100 * widthScale), (int)(100 * widthScale)};
		splashSize = new int[] {(int)(100 * widthScale), (int)(100 * widthScale)};
		smokeSize = new int[] {(int)(100 * widthScale), (int)(100 * widthScale)};
		sparkSize = new int[] {(int)(100 * widthScale), (int)(100 * widthScale)};
		blueCarSize = new int[] {(int)(50 * widthScale), (int)(50 * widthScale)};
		yellowCarSize = new int[] {(int)(50 * widthScale), (int)(50 * widthScale)};
		greenCarSize = new int[] {(int)(50 * widthScale), (int)(50 * widthScale)};
		violetCarSize = new int[] {(int)(50 * widthScale), (int)(50 * widthScale)};
		redCarSize = new int[] {(int)(50 * widthScale), (int)(36 * widthScale)};
		wallSize = new int[] {(int)(250 * widthScale), (int)(250 * widthScale)};
		tyreButtonSize = new int[] {(int)(50 * widthScale), (int)(36 * widthScale)};
		scoreButtonSize = new int[]{(int)(50 * widthScale), (int)(36 * widthScale)};;
		explosionSize = new int[]{(int)(50 * widthScale), (int)(50 * widthScale)};
		pauseButtonSize = new int[]{(int)(50 * widthScale), (int)(50 * widthScale)};;
		bannerSize = new int[]{(int)(50 * widthScale), (int)(50 * widthScale)};

		// At 1.5 reference pixels these stay small: widthScale 1.0 truncates 1.5 to 1, and
		// widthScale 2.0 gives 3.
		borderSize = new int[] {(int)(1.5f * widthScale), (int)(1.5f * widthScale)};
		cornerSize = new int[] {(int)(1.5f * widthScale), (int)(1.5f * widthScale)};
		stripeSize = new int[] {(int)(1.5f * widthScale), (int)(1.5f * widthScale)};
		wallSegmentSize = new int[] {(int)(1.5f * widthScale), (int)(1.5f * widthScale)};
		backgroundSize = new int[] {(int)(256 * widthScale), (int)(128 * heightScale)};
		carRampSize = new int[] {(int)(128 * widthScale), (int)(128 * widthScale)};

		// Read once to choose between the width buckets used on Android and Desktop and the height
		// cases used on iOS.
		Application.ApplicationType application = Gdx.app.getType();

		// Android and Desktop are bucketed by screen width. Each bucket is an upper-inclusive
		// range: 320, 540, 800 and 1200; the last takes every wider screen.
		if ((application == Application.ApplicationType.Android) ||
				(application == Application.ApplicationType.Desktop)){

			// Example: a 720-wide Android screen fails this test and the next, then lands in the
			// (540, 800] bucket with tyreWidth 48 and trail24.p. The lower bounds in the later
			// tests repeat what the earlier failures already imply.
			if(screenWidth <= 320){
				// trailLength equals trailPartDimensions[1] in this bucket (53) but not in the
				// others; the next bucket, for example, has 80 against 89.
				trailDimensions = new int[] {17, 28, 2};
				trailStartX = 240.0f;
				trailStartY = 60.0f;
				// trailEndX is 1.75 times trailStartX in every branch, Android, Desktop and iOS
				// alike: here 420 = 240 * 1.75.
				trailEndX = 420.0f;
				trailSpeed = 10.0f;
				trailEffectPath = "effects/trail11.p";

				tyreImageName = "17.png";
				tyreDimensions = new int[] {14, 14};
				tyreTexturePath = "gfx/tyre14.png";

				trailPartDimensions = new int[] {19, 53, 4};
				borderTexturePath = "gfx/border19.png";
				// These fixed pixel sizes replace the scaled defaults set above for the ranking,
				// retry and settings windows.
				rankingWindowSize = new int[] {171, 29}; // 171x29
				retryWindowSize = new int[] {171, 29}; // 171x29
				settingsWindowSize = new int[] {171, 12}; // 171x12
				trailLength = 53;
				tyresWindowTexturePath = "gfx/tyres_window14.png";

				tyreWidth = 19;
				trailWidth = 29;
			}else if(screenWidth > 320 && screenWidth <= 540){
				trailDimensions = new int[] {25, 46, 3};
				trailStartX = 400.0f;
				trailStartY = 60.0f;
				trailEndX = 700.0f;
				trailSpeed = 16.0f;
				trailEffectPath = "effects/trail16.p";

				tyreImageName = "25.png";

				tyreDimensions = new int[] {24, 24};
				tyreTexturePath = "gfx/tyre24.png";

				trailPartDimensions = new int[] {28, 89, 8};
				borderTexturePath = "gfx/border28.png";
				rankingWindowSize = new int[] {256, 48}; // 256x48
				retryWindowSize = new int[] {256, 48}; // 256x48
				settingsWindowSize = new int[] {256, 20}; // 256x20
				trailLength = 80;
				tyresWindowTexturePath = "gfx/tyres_window24.png";

				tyreWidth = 32;
				trailWidth = 48;
			}else if (screenWidth > 540 && screenWidth <= 800){
				trailDimensions = new int[] {37, 75, 4};
				trailStartX = 640.0f;
				trailStartY = 60.0f;
				trailEndX = 1120.0f;
				trailSpeed = 26.0f;
				trailEffectPath = "effects/trail24.p";

				tyreImageName = "37.png";
				tyreDimensions = new int[] {39, 39};
				tyreTexturePath = "gfx/tyre39.png";

				trailPartDimensions = new int[] {42, 142, 10};
				borderTexturePath = "gfx/border42.png";
				rankingWindowSize = new int[] {379, 75}; // 379x75
				retryWindowSize = new int[] {379, 75}; // 379x75
				settingsWindowSize = new int[] {384, 32}; // 384x32
				trailLength = 120;
				tyresWindowTexturePath = "gfx/tyres_window39.png";

				tyreWidth = 48;
				trailWidth = 80;
			}else if (screenWidth > 800 && screenWidth <= 1200){
				trailDimensions = new int[] {56, 113, 7};
				trailStartX = 960.0f;
				trailStartY = 60.0f;
				trailEndX = 1680.0f;
				trailSpeed = 38.0f;
				trailEffectPath = "effects/trail36.p";

				tyreImageName = "56.png";
				tyreDimensions = new int[] {58, 58};
				tyreTexturePath = "gfx/tyre58.png";

				trailPartDimensions = new int[] {64, 213, 14};
				borderTexturePath = "gfx/border64.png";
				rankingWindowSize = new int[] {576, 113}; // 576x113
				retryWindowSize = new int[] {576, 113}; // 576x113
				settingsWindowSize = new int[] {576, 48}; // 576x48
				trailLength = 180;
				tyresWindowTexturePath = "gfx/tyres_window58.png";

				tyreWidth = 64;
				trailWidth = 120;
			}else if (screenWidth > 1200){
				trailDimensions = new int[] {75, 151, 10};
				trailStartX = 1280.0f;
				trailStartY = 60.0f;
				trailEndX = 2240.0f;
				trailSpeed = 51.0f;
				trailEffectPath = "effects/trail48.p";

				tyreImageName = "75.png";

				tyreDimensions = new int[] {76, 76};
				tyreTexturePath = "gfx/tyre76.png";

				trailPartDimensions = new int[] {85, 284, 19};
				borderTexturePath = "gfx/border85.png";
				rankingWindowSize = new int[] {758, 151}; // 758x151
				retryWindowSize = new int[] {758, 151}; // 758x151
				settingsWindowSize = new int[] {758, 64}; // 758x64
				trailLength = 240;
				tyresWindowTexturePath = "gfx/tyres_window76.png";

				tyreWidth = 85;
				trailWidth = 160;
			}				
		}else if(application == Application.ApplicationType.iOS){
			if(screenHeight >= 480 && screenHeight <= 700){
				trailDimensions = new int[] {17, 28, 2};
				trailStartX = 240.0f;
				trailStartY = 60.0f;
				trailEndX = 420.0f;
				trailSpeed = 10.0f;
				trailEffectPath = "effects/trail11.p";

				tyreImageName = "17.png";
				tyreDimensions = new int[] {14, 14};
				tyreTexturePath = "gfx/tyre14.png";

				trailPartDimensions = new int[] {19, 53, 4};
				borderTexturePath = "gfx/border19.png";
				rankingWindowSize = new int[] {171, 29}; // 171x29
				retryWindowSize = new int[] {171, 29}; // 171x29
				settingsWindowSize = new int[] {171, 12}; // 171x12
				trailLength = 53;
				tyresWindowTexturePath = "gfx/tyres_window14.png";

				tyreWidth = 19;
				trailWidth = 29;
			}else if(screenHeight == 1136){
				trailDimensions = new int[] {34, 66, 4};
				trailStartX = 568.0f;
				trailStartY = 60.0f;
				trailEndX = 994.0f;
				trailSpeed = 24.0f;
				trailEffectPath = "effects/trail22.p";

				tyreImageName = "17.png";
				tyreDimensions = new int[] {28, 28};
				tyreTexturePath = "gfx/tyre14.png";

				trailPartDimensions = new int[] {38, 126, 9};
				borderTexturePath = "gfx/border19.png";
				rankingWindowSize = new int[] {342, 58}; // 342x58
				retryWindowSize = new int[] {342, 58}; // 342x58
				settingsWindowSize = new int[] {342, 24}; // 342x24
				trailLength = 106;
				tyresWindowTexturePath = "gfx/tyres_window14.png";

				tyreWidth = 45;
				trailWidth = 67;
			}else if(screenHeight == 960){
				trailDimensions = new int[] {34, 56, 4};
				trailStartX = 480.0f;
				trailStartY = 60.0f;
				trailEndX = 840.0f;
				trailSpeed = 20.0f;
				trailEffectPath = "effects/trail22.p";

				tyreImageName = "17.png";
				tyreDimensions = new int[] {28, 28};
				tyreTexturePath = "gfx/tyre14.png";

				trailPartDimensions = new int[] {38, 106, 8};
				borderTexturePath = "gfx/border19.png";
				rankingWindowSize = new int[] {342, 58}; // 342x58
				retryWindowSize = new int[] {342, 58}; // 342x58
				settingsWindowSize = new int[] {342, 24}; // 342x24
				trailLength = 106;
				tyresWindowTexturePath = "gfx/tyres_window14.png";

				tyreWidth = 38;
				trailWidth = 58;
			}else if(screenHeight == 1024){
				trailDimensions = new int[] {41, 60, 4};
				trailStartX = 512.0f;
				trailStartY = 60.0f;
				trailEndX = 896.0f;
				trailSpeed = 21.0f;
				trailEffectPath = "effects/trail26.p";

				tyreImageName = "17.png";
				tyreDimensions = new int[] {33, 33};
				tyreTexturePath = "gfx/tyre14.png";

				trailPartDimensions = new int[] {46, 114, 9};
				borderTexturePath = "gfx/border19.png";
				rankingWindowSize = new int[] {410, 62}; // 410x62
				retryWindowSize = new int[] {410, 62}; // 410x62
				settingsWindowSize = new int[] {410, 27}; // 410x27
				trailLength = 127;
				tyresWindowTexturePath = "gfx/tyres_window14.png";

				tyreWidth = 41;
				trailWidth = 62;
			}else if(screenHeight > 1136){
				trailDimensions = new int[] {82, 120, 8};
				trailStartX = 1024.0f;
				trailStartY = 60.0f;
				trailEndX = 1792.0f;
				trailSpeed = 42.0f;
				trailEffectPath = "effects/trail52.p";

				tyreImageName = "17.png";
				tyreDimensions = new int[] {66, 66};
				tyreTexturePath = "gfx/tyre14.png";

				trailPartDimensions = new int[] {92, 228, 18};
				borderTexturePath = "gfx/border19.png";
				rankingWindowSize = new int[] {820, 124}; // 820x124
				retryWindowSize = new int[] {820, 124}; // 820x124
				settingsWindowSize = new int[] {820, 54}; // 820x54
				trailLength = 254;
				tyresWindowTexturePath = "gfx/tyres_window14.png";

				tyreWidth = 82;
				trailWidth = 124;
			}			
		}
	}

	/**
	 * Creates the instance on the first call and returns the same object afterwards. The first
	 * call therefore runs the constructor and its screen-size reads.
	 */
	public static GameAssets getInstance(){
		if (instance == null) {
			instance = new GameAssets();
		}
		return instance;
	}

	/**
	 * Maps a button name to a NinePatch from the matching frame array. A name equal to the key
	 * plus _up gets frame 0; any other name containing the key gets frame 1. The tests use
	 * contains and run in order, so others_games_button must come before others_games, which every
	 * others_games_button name also contains. A frame array with fewer than two entries makes get
	 * throw.
	 */
	private NinePatch createButtonPatch(String buttonName) {
		if(buttonName.contains("play_button")){
			if(buttonName.contentEquals("play_button_up"))
				return new NinePatch((TextureRegion) playButtonFrames.get(zeroIndex));
			else
				return new NinePatch((TextureRegion) playButtonFrames.get(oneIndex));
		} else
			if(buttonName.contains("ranking_button")){
				if(buttonName.contentEquals("ranking_button_up"))
					return new NinePatch((TextureRegion) rankingButtonFrames.get(zeroIndex));
				else
					return new NinePatch((TextureRegion) rankingButtonFrames.get(oneIndex));
			}
			else
				if(buttonName.contains("retry_button")){
					if(buttonName.contentEquals("retry_button_up"))
						return new NinePatch((TextureRegion) retryButtonFrames.get(zeroIndex));
					else
						return new NinePatch((TextureRegion) retryButtonFrames.get(oneIndex));
				}
				else
					if(buttonName.contains("return_button")){
						if(buttonName.contentEquals("return_button_up"))
							return new NinePatch((TextureRegion) returnButtonFrames.get(zeroIndex));
						else
							return new NinePatch((TextureRegion) returnButtonFrames.get(oneIndex));
					}
					else
						if(buttonName.contains("settings_button")){
							if(buttonName.contentEquals("settings_button_up"))
								return new NinePatch((TextureRegion) settingsButtonFrames.get(zeroIndex));
							else
								return new NinePatch((TextureRegion) settingsButtonFrames.get(oneIndex));
						}
						else
							if(buttonName.contains("audio_on_button")){
								if(buttonName.contentEquals("audio_on_button_up"))
									return new NinePatch((TextureRegion) audioOnButtonFrames.get(zeroIndex));
								else
									return new NinePatch((TextureRegion) audioOnButtonFrames.get(oneIndex));
							}
							else
								if(buttonName.contains("audio_off_button")){
									if(buttonName.contentEquals("audio_off_button_up"))
										return new NinePatch((TextureRegion) audioOffButtonFrames.get(zeroIndex));
									else
										return new NinePatch((TextureRegion) audioOffButtonFrames.get(oneIndex));
								}
								else
									if(buttonName.contains("info_button")){
										if(buttonName.contentEquals("info_button_up"))
											return new NinePatch((TextureRegion) infoButtonFrames.get(zeroIndex));
										else
											return new NinePatch((TextureRegion) infoButtonFrames.get(oneIndex));
									}
									else
										if(buttonName.contains("others_games_button")){
											if(buttonName.contentEquals("others_games_button_up"))
												return new NinePatch((TextureRegion) othersGamesButtonFrames.get(zeroIndex));
											else
												return new NinePatch((TextureRegion) othersGamesButtonFrames.get(oneIndex));
										}
										else
											if(buttonName.contains("others_games")){
												if(buttonName.contentEquals("others_games_up"))
													return new NinePatch((TextureRegion) othersGamesFrames.get(zeroIndex));
												else
													return new NinePatch((TextureRegion) othersGamesFrames.get(oneIndex));
											}
											else
												if(buttonName.contains("tcf_button")){
													if(buttonName.contentEquals("tcf_button_up"))
														return new NinePatch((TextureRegion) tcfButtonFrames.get(zeroIndex));
													else
														return new NinePatch((TextureRegion) tcfButtonFrames.get(oneIndex));
												}
												else
													if(buttonName.contains("privacy_button")){
														if(buttonName.contentEquals("privacy_button_up"))
															return new NinePatch((TextureRegion) privacyButtonFrames.get(zeroIndex));
														else
															return new NinePatch((TextureRegion) privacyButtonFrames.get(oneIndex));
													}
													else
														if(buttonName.contains("return_small_button")){
															if(buttonName.contentEquals("return_small_button_up"))
																return new NinePatch((TextureRegion) returnSmallButtonFrames.get(zeroIndex));
															else
																return new NinePatch((TextureRegion) returnSmallButtonFrames.get(oneIndex));
														}
														else
															if(buttonName.contains("cloud_on_button")){
																if(buttonName.contentEquals("cloud_on_button_up"))
																	return new NinePatch((TextureRegion) cloudOnButtonFrames.get(zeroIndex));
																else
																	return new NinePatch((TextureRegion) cloudOnButtonFrames.get(oneIndex));
															}
															else
																if(buttonName.contains("cloud_off_button")){
																	if(buttonName.contentEquals("cloud_off_button_up"))
																		return new NinePatch((TextureRegion) cloudOffButtonFrames.get(zeroIndex));
																	else
																		return new NinePatch((TextureRegion) cloudOffButtonFrames.get(oneIndex));
																}
		// Returned when the name contains none of the keys.
		return null;
	}

	/**
	 * Only queues the file; it is loaded by the next finishLoading, which loadAssets calls.
	 */
	private void loadSound(String soundPath) {
		assetManager.load(soundPath, Sound.class);
	}

	private void loadExplosionSound() {
		// This path must stay identical to the key getExplosionSound fetches.
		loadSound("sfx/explosion.mp3");
	}

	/**
	 * Loaded directly through Gdx.audio, not through the AssetManager, so the manager neither
	 * tracks nor disposes it. The .wav is tried first; a GdxRuntimeException switches to the .mp3,
	 * and a failure there propagates.
	 */
	private void loadScourSound() {
		try{
			scourSound = Gdx.audio.newSound(Gdx.files.internal("sfx/scoured_2.wav"));
		}catch (GdxRuntimeException e){
			scourSound = Gdx.audio.newSound(Gdx.files.internal("sfx/scoured_2.mp3"));
		}
		scourSound.stop();
	}

	/**
	 * Returns a new Skin read from the JSON file on every call.
	 */
	public Skin createDefaultSkin()
	{
		return new Skin(Gdx.files.internal("skin/uiskin.json"));
	}

	/**
	 * Every skin builder follows this pattern: a fresh Skin with a default BitmapFont, plus an
	 * ImageButtonStyle whose up and down drawables wrap frames 0 and 1. Skin.add without a type
	 * stores the style under its runtime class, ImageButtonStyle. The frame arrays must already be
	 * loaded.
	 */
	public Skin createPlaySkin()
	{
		Skin playSkin = new Skin();

		playSkin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("play_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("play_button_down"));

		playSkin.add("default", style);

		return playSkin;
	}

	public Skin createRankingSkin()
	{
		Skin rankingSkin = new Skin();

		rankingSkin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("ranking_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("ranking_button_down"));

		rankingSkin.add("default", style);

		return rankingSkin;
	}

	public Skin createRetrySkin()
	{
		Skin retrySkin = new Skin();

		retrySkin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("retry_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("retry_button_down"));

		retrySkin.add("default", style);

		return retrySkin;
	}

	public Skin createReturnSkin()
	{
		Skin returnSkin = new Skin();

		returnSkin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("return_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("return_button_down"));

		returnSkin.add("default", style);

		return returnSkin;
	}

	public Skin createReturnSmallSkin()
	{
		Skin skin = new Skin();

		skin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("return_small_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("return_small_button_down"));

		skin.add("default", style);

		return skin;
	}

	public Skin createSettingsSkin()
	{
		Skin settingsSkin = new Skin();

		settingsSkin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("settings_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("settings_button_down"));

		settingsSkin.add("default", style);

		return settingsSkin;
	}

	public Skin createAudioOnSkin()
	{
		Skin skin = new Skin();

		skin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("audio_on_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("audio_on_button_down"));

		skin.add("default", style);

		return skin;
	}

	public Skin createAudioOffSkin()
	{
		Skin skin = new Skin();

		skin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("audio_off_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("audio_off_button_down"));

		skin.add("default", style);

		return skin;
	}

	public Skin createInfoSkin()
	{
		Skin skin = new Skin();

		skin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("info_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("info_button_down"));

		skin.add("default", style);

		return skin;
	}

	/**
	 * others_games_up and others_games_down lack _button, so they select the bundle-named
	 * othersGamesFrames rather than othersGamesButtonFrames.
	 */
	public Skin createOthersGamesSkin()
	{
		Skin skin = new Skin();

		skin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("others_games_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("others_games_down"));

		skin.add("default", style);

		return skin;
	}

	public Skin createTcfSkin()
	{
		Skin skin = new Skin();

		skin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("tcf_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("tcf_button_down"));

		skin.add("default", style);

		return skin;
	}

	public Skin createPrivacySkin()
	{
		Skin skin = new Skin();

		skin.add("default", new BitmapFont());
		Button.ButtonStyle style = new ImageButton.ImageButtonStyle();

		style.up = new NinePatchDrawable(this.createButtonPatch("privacy_button_up"));
		style.down = new NinePatchDrawable(this.createButtonPatch("privacy_button_down"));

		skin.add("default", style);

		return skin;
	}

	/**
	 * Copies every atlas region named play_button into a new Array. An absent name gives an empty
	 * Array, and createButtonPatch then throws on get.
	 */
	private static Array loadPlayFrames(){
		Array playFrames = new Array();

		playFrames.addAll(atlas.findRegions("play_button"));

		return playFrames;
	}
	/**
	 * Works like loadPlayFrames for its own region name; the loaders below differ only in that
	 * name, apart from loadOthersGamesFrames.
	 */
	private static Array loadRankingFrames(){
		Array rankingFrames = new Array();
		rankingFrames.addAll(atlas.findRegions("ranking_button"));
		return rankingFrames;
	}
	private static Array loadRetryFrames(){
		Array retryFrames = new Array();
		retryFrames.addAll(atlas.findRegions("retry_button"));
		return retryFrames;
	}
	private static Array loadReturnFrames(){
		Array returnFrames = new Array();
		returnFrames.addAll(atlas.findRegions("return_button"));
		return returnFrames;
	}

	private static Array loadReturnSmallFrames(){
		Array returnSmallFrames = new Array();
		returnSmallFrames.addAll(atlas.findRegions("return_small_button"));
		return returnSmallFrames;
	}

	private static Array loadSettingsFrames(){
		Array settingsFrames = new Array();
		settingsFrames.addAll(atlas.findRegions("settings_button"));
		return settingsFrames;
	}
	private static Array loadAudioOnFrames(){
		Array audioOnFrames = new Array();
		audioOnFrames.addAll(atlas.findRegions("audio_on_button"));
		return audioOnFrames;
	}
	private static Array loadAudioOffFrames(){
		Array audioOffFrames = new Array();
		audioOffFrames.addAll(atlas.findRegions("audio_off_button"));
		return audioOffFrames;
	}
	private static Array loadInfoFrames(){
		Array infoFrames = new Array();
		infoFrames.addAll(atlas.findRegions("info_button"));
		return infoFrames;
	}
	private static Array loadOthersGamesButtonFrames(){
		Array othersGamesButtonFrames = new Array();
		othersGamesButtonFrames.addAll(atlas.findRegions("others_games_button"));
		return othersGamesButtonFrames;
	}
	/**
	 * Reads the bundle through getInstance, so loadAtlas must have set the bundle on that
	 * singleton before this runs.
	 */
	private static Array loadOthersGamesFrames(){
		Array othersGamesFrames = new Array();
		String path = GameAssets.getInstance().getBundle().get("other_games");
		othersGamesFrames.addAll(atlas.findRegions(path));
		return othersGamesFrames;
	}
	private static Array loadTcfFrames(){
		Array tcfFrames = new Array();
		tcfFrames.addAll(atlas.findRegions("tcf_button"));
		return tcfFrames;
	}
	private static Array loadPrivacyFrames(){
		Array privacyFrames = new Array();
		privacyFrames.addAll(atlas.findRegions("privacy_button"));
		return privacyFrames;
	}
	private static Array loadCloudOnFrames(){
		Array cloudOnFrames = new Array();
		cloudOnFrames.addAll(atlas.findRegions("cloud_on_button"));
		return cloudOnFrames;
	}
	private static Array loadCloudOffFrames(){
		Array cloudOffFrames = new Array();
		cloudOffFrames.addAll(atlas.findRegions("cloud_off_button"));
		return cloudOffFrames;
	}

	/**
	 * Every index, whether 5 or any other, returns the back_0_white region, so the argument does
	 * not change the result.
	 */
	public static TextureRegion findBackground( int i) {
		switch (i) {
		default:
			return atlas.findRegion("back_0_white");
		case 5:
			return atlas.findRegion("back_0_white");
		}
	}

	// more stuff
	public int[] getTrailDimensions() {
		// Returns the field itself, so callers share the same array that initSizes assigned.
		return trailDimensions;
	}

	public int[] getTrailPartDimensions() {
		return trailPartDimensions;
	}

	/**
	 * Example: trailStartX 640 with unitScale 0.5 and offsetX 20 gives 320 + 20 = 340.
	 */
	public float getTrailX() {
		return trailStartX * unitScale + offsetX;
	}

	/**
	 * Unlike getTrailX, no offsetX is added. trailStartY is 60 in every branch, so unitScale 2
	 * gives 120.
	 */
	public float getTrailY() {
		return trailStartY * unitScale;
	}

	/**
	 * 32 by default, overwritten by whichever device branch matches.
	 */
	public int getTyreWidth() {
		return tyreWidth;
	}

	public int getTrailLength() {
		return trailLength;
	}


	public String getTrailEffectPath() {
		return trailEffectPath;
	}

	/**
	 * Needs the sound loaded by loadAssets; AssetManager.get throws for a key that is not loaded.
	 */
	public Sound getExplosionSound() {
		return assetManager.get("sfx/explosion.mp3", Sound.class);
	}
	
	/**
	 * Null until loadAtlas builds it.
	 */
	public BitmapFont getWhiteFont() {
		return whiteFont;
	}
	
	/**
	 * MathUtils.random(0, 4) includes both ends, so each of the five cars has equal chance. The
	 * default label shares case 0's return and is not reached.
	 */
	public TextureRegion randomCarRegion() {
		
		switch(MathUtils.random(0,4)){
		default:
		case 0:
			return GameAssets.redCar;
		case 1:
			return GameAssets.blueCar ;
		case 2:
			return GameAssets.greenCar;
		case 3:
			return GameAssets.violetCar ;
		case 4:
			return GameAssets.yellowCar;
		}
	}

	/**
	 * Queues the bundle and the atlas, then blocks in finishLoading until both are loaded. update
	 * then reports the queue as done, so the block below runs at once.
	 */
	public void loadAtlas() {
		assetManager.load("i18n/MyBundle", I18NBundle.class);
		assetManager.load("textures_pack/speeding_cars.pack", TextureAtlas.class);
		assetManager.finishLoading();

		if (assetManager.update()) {
			// An internationalizing bundle.
			bundle = assetManager.get("i18n/MyBundle",I18NBundle.class);
			// The atlas must be assigned before any region lookup below, and the bundle before
			// loadOthersGamesFrames.
			atlas = assetManager.get("textures_pack/speeding_cars.pack", TextureAtlas.class);
			
			whiteFont = new BitmapFont(Gdx.files.internal("fonts/font_white.fnt"), atlas.findRegion("font_white"), false);
			font = new BitmapFont(Gdx.files.internal("fonts/font.fnt"), atlas.findRegion("font"), false);

			logo = atlas.findRegion("logo2");
			// splash_logo needs at least two regions, or Array.get throws.
			splashLogoFirst = (TextureRegion) atlas.findRegions("splash_logo").get(zeroIndex);
			splashLogoSecond = (TextureRegion) atlas.findRegions("splash_logo").get(oneIndex);
			
			// random(0, 4) is inclusive at both ends, but findBackground gives the same region for
			// each value.
			randomBackground = findBackground(MathUtils.random(0, 4));
			
			blueCar = atlas.findRegion("car_blue");
			yellowCar = atlas.findRegion("car_yell");
			greenCar = atlas.findRegion("car_green");
			violetCar = atlas.findRegion("car_viol");
			redCar = atlas.findRegion("car_red");
			
			tyre = atlas.findRegion("tyre");
			border = atlas.findRegion("border");
			secondBorder = atlas.findRegion("border1");
			tyresWindow = atlas.findRegion("tyres_window");

			fullScreenWalls = atlas.findRegion("walls_full_screen");
			gameOverText = atlas.findRegion("gameover_text");
			startGameText = atlas.findRegion("startgame_text");
			newRecord = atlas.findRegion("new_record");
			getReadyText = atlas.findRegion("getready_text");
			trackGameMode = atlas.findRegion("track_game_mode");
			wallsGameMode = atlas.findRegion("walls_game_mode");

			rankingButtonUp = atlas.findRegion("ranking_button_up");
			rankingButtonDown = atlas.findRegion("ranking_button_down");
			playButtonUp = atlas.findRegion("play_button_up");
			playButtonDown = atlas.findRegion("play_button_down");
			
			// The frame arrays must be filled before any skin builder or createButtonPatch runs.
			playButtonFrames = loadPlayFrames();
			rankingButtonFrames = loadRankingFrames();
			retryButtonFrames = loadRetryFrames();
			returnButtonFrames = loadReturnFrames();
			settingsButtonFrames = loadSettingsFrames();
			audioOnButtonFrames = loadAudioOnFrames();
			audioOffButtonFrames = loadAudioOffFrames();
			infoButtonFrames = loadInfoFrames();
			othersGamesButtonFrames = loadOthersGamesButtonFrames();
			// Runs after the bundle is set above, because it reads the other_games key.
			othersGamesFrames = loadOthersGamesFrames();
			tcfButtonFrames = loadTcfFrames();
			privacyButtonFrames = loadPrivacyFrames();
			returnSmallButtonFrames = loadReturnSmallFrames();
			cloudOnButtonFrames = loadCloudOnFrames();
			cloudOffButtonFrames = loadCloudOffFrames();
			tiltImage = atlas.findRegion("tilt1");
			resultBoard = atlas.findRegion("result_board_blue");
		}

	}
	// Load all assets for the game context
	public void loadAssets() {
		// Creates the manager and registers it with Texture in one step. This must come first:
		// loadExplosionSound queues into this manager, and loadAtlas reuses it.
		Texture.setAssetManager(assetManager = new AssetManager(new InternalFileHandleResolver()));
		loadExplosionSound();
		// Loads at once outside the manager, so it finishes before finishLoading is reached.
		loadScourSound();
		// Completes the queued explosion sound before loadAtlas queues more and blocks again.
		assetManager.finishLoading();
		loadAtlas();
	}

	/**
	 * Returns a freed wall if the pool holds one, otherwise a new active wall at the top of the
	 * screen.
	 */
	public PooledScrollingActor obtainWall() {
		return wallPool.obtain();
	}

	/**
	 * Exposed so callers can free walls back; freed walls are what obtainWall hands out again.
	 */
	public Pool<PooledScrollingActor> getWallPool() {
		return wallPool;
	}
	
	/**
	 * Returns a freed tyre if one is pooled, otherwise a new one placed at y = screenHeight.
	 */
	public ScrollingActor obtainTyre() {
		return tyrePool.obtain();
	}

	/**
	 * Null until loadAtlas has run.
	 */
	public I18NBundle getBundle() {
		return bundle;
	}
}
