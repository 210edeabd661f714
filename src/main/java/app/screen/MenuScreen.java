/*
 * Runs the main menu. The constructor builds a pool-backed pair of scrolling panels, the title
 * logo and nine buttons, starts a connectivity probe and fades the shared stage in from
 * transparent. Each render clears the screen, acts and draws game.stage, and plays the entry
 * animations on the first frame. It swaps to a new GameScreen once the start button's fade-out
 * sequence has set startRequested. The settings button toggles between the primary set (start,
 * leaderboard) and a secondary set (audio, info, connection, privacy, exit), and settingsOpen
 * tracks which is shown. Stage, camera, login service and the busy guards all live on MainGame, so
 * every screen works on the same stage.
 */
package app.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import actors.ScrollPair;
import actors.TitleActor;
import app.assets.AudioPrefs;
import app.assets.BestScorePrefs;
import app.assets.GameAssets;
import app.assets.InternetPrefs;
import app.assets.WallBestScorePrefs;
import buttons.CenterFadeButton;
import buttons.LeftDoubleSlideButton;
import buttons.LeftFadeAltButton;
import buttons.LeftSlideAltButton;
import buttons.LeftSlideButton;
import buttons.LowerCenterSlideButton;
import buttons.LowerLeftSlideButton;
import buttons.LowerRightSlideButton;
import buttons.RightSlideButton;
import ui.dialogs.InternetDialog;
import ui.dialogs.LeaderboardDialog;
import ui.dialogs.NoNetworkDialog;
import ui.dialogs.PrivacyDialog;

public class MenuScreen implements Screen {
	
	/**
	 * Owning game; every button, dialog and screen switch here goes through its stage and flags.
	 */
	private MainGame game;
    private boolean needsLayout = true; 	// True until layout has run once
    /**
     * Builds ScrollPairs on demand through the anonymous newObject below; fillPool obtains exactly
     * two.
     */
    private final Pool<ScrollPair> pool;				// Pool instance
    /**
     * Holds the two pairs obtained by fillPool so they stay referenced by this screen.
     */
    private final Array<ScrollPair> items;				// Accumulates pooled items
    /**
     * Static, so the logo built by the latest MenuScreen replaces any earlier one; the info
     * button's runnable hides it before leaving.
     */
    public static TitleActor logo;			// Instance of Title Actor
    private LowerLeftSlideButton startButton;
    private LowerCenterSlideButton leaderboardButton;
    private LeftFadeAltButton settingsButton;
    private LeftSlideAltButton audioOnButton;
    private LeftSlideButton audioOffButton; 
    private LeftDoubleSlideButton infoButton;
    private CenterFadeButton exitButton;
    private RightSlideButton connectionCheck;
    private LowerRightSlideButton privacyButton;
    /**
     * Set from the start button's delayed runnable and read in render, so the screen switch
     * happens in render rather than inside the stage's action update.
     */
    private boolean startRequested = false; // Start game request flag
	private boolean busy = false; // Fading switch
	private boolean exiting = false;
	private boolean settingsOpen = false;
	private boolean pendingShare = false;
	private boolean leaderboardOpen = false;
	private boolean achievementsOpen = false;
	private GameScreen gameScreen; // game screen instance
	/**
	 * Last no-network dialog shown by either connectivity probe; each failure replaces the
	 * reference.
	 */
	private NoNetworkDialog errorDialog;
	
	// Sets up the pool of ScrollPairs, the logo, the buttons and the connection check
	// Shows the internet dialog if internet use was not accepted
	public MenuScreen(MainGame game) {
		// instance of pool
		pool = new Pool<ScrollPair>() {	
			@Override
			protected ScrollPair newObject() {
				// Each pooled pair gets the game so it can work with the shared stage.
				return new ScrollPair(game);
			}
		};
		// instance of items
		items = new Array<>();
		this.game = game;
		if(gameScreen != null) {
			gameScreen.dispose();
		}
		// Routes input to the shared stage, since every button here is added to game.stage.
		Gdx.input.setInputProcessor(game.stage); 
		logo = new TitleActor(game);
		fillPool();
		createButtons();
		checkConnection();
		// Shows the consent dialog each time a MenuScreen is built while InternetPrefs has not
		// recorded acceptance.
		if(!InternetPrefs.getInstance().isAccepted()) {
			new InternetDialog(GameAssets.getInstance().getBundle().get("internet_dialog_advise_title"), GameAssets.getInstance().createDefaultSkin(), game).show(game.stage);
		}
		// Root alpha goes to zero so the whole stage fades in over 0.5 s, covering anything the
		// previous screen left on it.
		this.game.stage.getRoot().setColor(0, 0, 0, 0);
		this.game.stage.getRoot().addAction(Actions.fadeIn(0.5f));
	}
	
	private void createButtons() {
		startButton = new LowerLeftSlideButton(game.stage);
		startButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch so that touchUp is delivered to this listener;
				// every button below uses the same pattern.
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Ignore clicks while fading out
				if (busy) return;
				// busy is never cleared on this screen, so the start button accepts one tap per
				// MenuScreen instance.
				busy = true;
				// Update screen flags
				game.showingMenu = false;
				game.showingGame = false;
				// Hide the menu
				startButton.fadeOutLeftLower();
				leaderboardButton.fadeOutToAnchor();
				settingsButton.fadeOutLeft();
				
				// The runnable fires after 0.4 s delay plus 0.5 s fade, 0.9 s in all; it only sets
				// a flag, leaving the switch to render.
				game.stage.getRoot().addAction(Actions.sequence(Actions.delay(0.4f), 
						Actions.fadeOut(0.5f), 
						Actions.run(new Runnable() {
				public void run() {
					startRequested = true;
				}})));	
			}
		});
		
		leaderboardButton = new LowerCenterSlideButton(game.stage);
		leaderboardButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Both branches attach the score prefs to the game; the else branch first signs
				// out of the login service. The next block attaches WallBestScorePrefs again the
				// same way.
				if(game.isLoggedIn()) {
					BestScorePrefs.getInstance().attach(game);
					WallBestScorePrefs.getInstance().attach(game);
				}
				else
				{
					game.getLoginService().signOut();
					BestScorePrefs.getInstance().attach(game);
					WallBestScorePrefs.getInstance().attach(game);
				}
				
				if(game.isLoggedIn()) {
					WallBestScorePrefs.getInstance().attach(game);
				}
				else
				{
					game.getLoginService().signOut();
					WallBestScorePrefs.getInstance().attach(game);
				}
				
				// The leaderboard dialog opens only when the sign-in callback in MainGame has set
				// loggedIn; otherwise the tap just attaches the prefs.
				if(game.isLoggedIn()) {
					new LeaderboardDialog(GameAssets.getInstance().getBundle().get("leaderboard_dialog_title"), GameAssets.getInstance().createDefaultSkin(), game).show(game.stage);
				}	
				
			}
		});
		settingsButton = new LeftFadeAltButton(game.stage);
		settingsButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// settingsOpen tracks which button set is shown. AudioPrefs decides whether
				// audioOnButton or audioOffButton represents the audio state in the secondary
				// set.
				if (!settingsOpen) {
					startButton.fadeOutLeftLower();
					leaderboardButton.fadeOutToAnchor();
					if(AudioPrefs.getInstance().isEnabled()) {
						audioOnButton.fadeInRight();
					}
					else {
						audioOffButton.fadeInRight();
					}					
					infoButton.fadeInFarRight();
					connectionCheck.fadeInLeft();
					privacyButton.fadeInLeftLower();
					exitButton.fadeInCenter();
					settingsOpen = true;
				} else { 
					// Closing restores the primary set with the same animations layoutOnce uses
					// for the first entry.
					startButton.fadeIn();
					leaderboardButton.fadeInFromCenter();
					if(AudioPrefs.getInstance().isEnabled()) {
						audioOnButton.fadeOutLeft();
					}
					else {
						audioOffButton.fadeOutLeft();
					}					
					infoButton.fadeOutLeft();
					connectionCheck.fadeOutRight();
					privacyButton.fadeOutRightLower();
					exitButton.fadeOutToCenter();
					settingsOpen = false;
				}				
			}
		});
		createMoreButtons();
		
	}
	
	private void createMoreButtons() {
				
		audioOnButton = new LeftSlideAltButton(game.stage);
		audioOnButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Tapping audioOnButton disables audio and swaps it for audioOffButton. The
				// audio-off handler does the reverse.
				AudioPrefs.getInstance().disable();
				audioOffButton.snapRight();
				audioOnButton.snapLeft();
			}
		});
		
		audioOffButton = new LeftSlideButton(game.stage);
		audioOffButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				AudioPrefs.getInstance().enable();	
				audioOnButton.snapRight();
				audioOffButton.snapLeft();
			}
		});
		
		infoButton = new LeftDoubleSlideButton(game.stage);
		infoButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Shared guard, set here and cleared by StartScreen's play button, so further taps
				// during the fade are ignored.
				if (game.busy) return;
				game.busy = true;
				game.busy2 = false;
				// Two sequences run in parallel on the root: this one fades out and back in, while
				// the next fades out and then switches screens at 0.9 s.
				game.stage.getRoot().addAction(Actions.sequence(Actions.delay(0.4f), 
						Actions.fadeOut(0.5f), Actions.fadeIn(0.5f)));
				game.stage.getRoot().addAction(Actions.sequence(Actions.delay(0.4f), 
						Actions.fadeOut(0.5f), Actions.run(new Runnable() {
				public void run () {
					// Menu actors are hidden before the switch because StartScreen builds on the
					// same stage without clearing it.
					logo.setVisible(false);
					audioOffButton.setVisible(false);
					audioOnButton.setVisible(false);
					startButton.setVisible(false);
					settingsButton.setVisible(false);
					infoButton.setVisible(false);
					exitButton.setVisible(false);
					connectionCheck.setVisible(false);
					privacyButton.setVisible(false);
					game.setScreen(new StartScreen(game));}}) ));	
				game.stage.getRoot().addAction(Actions.fadeIn(0.5f));
			}
		});
		connectionCheck = new RightSlideButton(game.stage);
		connectionCheck.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				
							
				// Manual probe: any HTTP response marks the storage online, whatever its status
				// code.
				HttpRequest httpGet = new HttpRequest(HttpMethods.GET);
				httpGet.setUrl("http://google.com");
				Gdx.net.sendHttpRequest (httpGet, new HttpResponseListener() {
					
				    @Override
				    public void handleHttpResponse(HttpResponse httpResponse) {
				    	game.storage.setOnline(true);
				    }
				   
				    @Override
				    public void failed(Throwable t) {
				    	// A transport failure shows the no-network dialog, on the render thread. A
				    	// cancelled request changes nothing.
				    	Gdx.app.postRunnable(new Runnable() {
				    		@Override
				    		public void run() {
				    			// Built inside postRunnable because scene2d actors belong to the
				    			// render thread, while libGDX delivers HTTP callbacks on another
				    			// thread.
				    			errorDialog = new NoNetworkDialog(GameAssets.getInstance().getBundle().get("no_network_error_title"), GameAssets.getInstance().createDefaultSkin(), game);
				    			errorDialog.show(game.stage);
				    		}
				    	});
				    }
				   
				    @Override
				    public void cancelled() {
				         
				    }
				});
				
			}
		});
		privacyButton = new LowerRightSlideButton(game.stage);
		privacyButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				new PrivacyDialog(GameAssets.getInstance().getBundle().get("privacy_dialog_title"), GameAssets.getInstance().createDefaultSkin(), game).show(game.stage);
			}
		});
		exitButton = new CenterFadeButton(game.stage);
		exitButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Only Desktop and Android sign out through the navigator; on other platforms the
				// tap does nothing.
				Application.ApplicationType app = Gdx.app.getType();
			     switch(app)
			     {
			          case Desktop:
			        	  game.signOut();
			        	  break;
			          case Android:
			        	  game.signOut();
			        	  break;
			          default:
			        	  break;
			     }
			}
		});
	}
	
	private void checkConnection() {
		// Startup probe: unlike the button, success leaves storage unchanged here, while failure
		// shows the same no-network dialog.
		HttpRequest httpGet = new HttpRequest(HttpMethods.GET);
		httpGet.setUrl("http://google.com");
		Gdx.net.sendHttpRequest (httpGet, new HttpResponseListener() {			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
			    	
			    }
			@Override
			public void failed(Throwable t) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						errorDialog = new NoNetworkDialog(GameAssets.getInstance().getBundle().get("no_network_error_title"), GameAssets.getInstance().createDefaultSkin(), game);
						errorDialog.show(game.stage);
					}
				});
			}		   
			@Override
			public void cancelled() {			         
			}
		});
		
	}
	
	// Acts upon the stage and draws stage
	private void drawStage() {
		// Acting before drawing applies this frame's fades and slides before anything is rendered.
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();  
	}
	
	// Creates two ScrollPairs and sets their positions
	private void fillPool() {
		// Stacks two pairs vertically: pair 0 at y 0 and pair 1 at one panel height, e.g. y 800
		// for an 800-pixel panel.
		int fill = 0;
		while (fill < 2) {
			ScrollPair sp = pool.obtain();
			// Panels are created before their height is read for placement.
			sp.createPanels();
			sp.setAllY(fill * sp.getFirstHeight());
			items.add(sp);
			fill++;
		}
	}

	/**
	 * Nothing to free here: the stage, camera and assets are held by MainGame.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}
	
	// Clears the screen's color
	// Performs actions on the stage
	// Draws the stage
	// Runs layout once
	// Switches to the GameScreen when a start was requested
	@Override
	public void render(float delta) {
		// clear the screen
		Gdx.gl.glClearColor(0.6f, 0.6f, 0.6f, 1f);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
	    // camera, sprite batch and draw the stage
	    game.camera.update();
	    // Uses the shared camera, which MainGame.resize resets to the new width and height.
	    game.stage.getBatch().setProjectionMatrix(game.camera.combined);
	    drawStage();
		// force a layout
		layoutOnce();
		// game start function
		if (startRequested) {
    		// Cleared before switching so that a later render of this screen does not build a
    		// second GameScreen.
    		startRequested = false;
    		this.gameScreen = new GameScreen(game); // screen instance
	    	game.setScreen(gameScreen); // switch to GameScreen screen
    	}
	}

	@Override
	public void resize(int width, int height) {
		// ensures viewport is in correct dimensions
		game.stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
	}
	
	@Override
	public void show() {
	}

	// One-time layout:
    // start enter animations.
    public void layoutOnce() {	
        // The logo, start, leaderboard and settings buttons form the initial set; the secondary
        // buttons wait for the settings toggle.
        if (needsLayout) {
        	logo.fadeInAndRise();
        	startButton.fadeIn();
        	leaderboardButton.fadeInFromCenter();
        	settingsButton.fadeIn();
        	needsLayout = false;
        }
    }

}
