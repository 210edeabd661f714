/*
 * Runs the libGDX game in a full-screen Android activity and answers the game's requests for Play
 * Games sign-in, two leaderboards, a banner ad and analytics. onCreate sets up the window, builds
 * the GameHelper and wraps the game view in a root layout. The game-facing methods for "track" and
 * "walls" pass straight to the first and second board methods. Score loads block, so they run on
 * new threads. Sign-in results from GameHelper reach whatever callback the last signIn(callback)
 * stored.
 */
package com.dralelin.holoracer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;

import java.util.HashMap;

import app.screen.Authenticator;
import app.screen.MainGame;
import app.screen.PlatformServices;
import app.screen.Preferences2;
import games.GamesService;
import games.ScoreCallback;
import games.SignInCallback;

/**
 * Activity that hosts the libGDX game view and backs the game's leaderboard, ad and sign-in
 * callbacks; the game is built with this instance passed as all four of its service interfaces.
 */
public class MainActivity extends AndroidApplication implements GameHelperListener, ActionResolver, PlatformServices, GamesService, Authenticator, Preferences2 {
	AdView secondAdView;
	/**
	 * Every use checks for null first; when set, it follows the activity's pause, resume and
	 * destroy, and onCreate places the game view below it.
	 */
	protected AdView bannerAd;
	protected View gameView;
	RelativeLayout secondaryLayout;
	RelativeLayout rootLayout;
	/**
	 * Filled lazily by getTracker, one entry per name; a name with no tracker is stored with a
	 * null value.
	 */
	HashMap<TrackerName, Tracker> trackers = new HashMap<>();
	/**
	 * Set only by signIn(SignInCallback); the no-argument signIn keeps any earlier callback, so
	 * later results still reach it.
	 */
	private SignInCallback signInCallback;
	/**
	 * A plain flag changed only through setOnline; nothing here ties it to real network state.
	 */
	private boolean online;
	private boolean muted;

	public MainActivity()
	{
		
	}
	
    /**
     * Built in onCreate; the leaderboard, sign-in and lifecycle methods all use it, so they assume
     * onCreate has run.
     */
    GameHelper gameHelper;
    
    public static int launchCount = 0;
	
	/**
	 * Synchronized so two first requests for one name cannot both build a tracker. Only
	 * APP_TRACKER yields one; any other name caches null, and because containsKey is then true,
	 * later calls return null without trying again.
	 */
	private synchronized Tracker getTracker(TrackerName trackerId) {
		if (!trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.setDryRun(false);
			analytics.getLogger().setLogLevel(Logger.LogLevel.INFO);
			
			Tracker t;
			
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker(R.xml.app_tracker);
			} else {
				t = null;
			}
		
		if (t!=null) {
			t.enableAdvertisingIdCollection(true);
		}
		
		trackers.put(trackerId,t);
		}
	return trackers.get(trackerId);
	}

	// Loads a banner ad request into the given view
	private static void requestBannerAd(AdView view) {
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.setGender(1);
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		builder.addTestDevice("17D62D48B6F4D8E0268D4D674F444220");
		view.loadAd(builder.build());
	}
	
    @Override
     public final void submitFirstBoardScore(int newScore) {
        Games.Leaderboards.submitScore(gameHelper.getApiClient(), "CgkIpNHz4IEMEAIQDA", newScore);
    }
   
    @Override
    public final void submitSecondBoardScore(int newScore) {
        Games.Leaderboards.submitScore(gameHelper.getApiClient(), "CgkIpNHz4IEMEAIQDQ", newScore);
    }
    
    @Override
    public final void showFirstLeaderboard() {
        // Request code 100. The result comes back through onActivityResult, which passes it to
        // gameHelper.
        this.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),"CgkIpNHz4IEMEAIQDA" ), 100);
    }

    @Override
    public final boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    @Override
    public final long getFirstBoardScore() {
        PendingResult<Leaderboards.LoadPlayerScoreResult> score = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gameHelper.getApiClient(), "CgkIpNHz4IEMEAIQDA", 2, 1);
        Leaderboards.LoadPlayerScoreResult scoreResult = score.await();
        StringBuffer scoreText = new StringBuffer();
        scoreText.append(scoreResult.getScore());
        String scorevalue = "0";

        // pull the raw score out of the result's string form
        if (scoreText.toString().contains("Score=")) {
            String holderdata = scoreText.substring(scoreText.indexOf("Score="), scoreText.length());
            scorevalue = holderdata.substring(holderdata.indexOf("=") + 1, holderdata.indexOf(","));
        }


        return Long.decode(scorevalue);
    }
    
	 @Override
	 public final long getSecondBoardScore() {
        PendingResult<Leaderboards.LoadPlayerScoreResult> score = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gameHelper.getApiClient(), "CgkIpNHz4IEMEAIQDQ", 2, 1);
        Leaderboards.LoadPlayerScoreResult scoreResult = score.await();


        StringBuffer scoreText = new StringBuffer();
        scoreText.append(scoreResult.getScore());
        String scorevalue = "0";
        if (scoreText.toString().contains("Score=")) {
            String holderdata = scoreText.substring(scoreText.indexOf("Score="), scoreText.length());
            scorevalue = holderdata.substring(holderdata.indexOf("=") + 1, holderdata.indexOf(","));
        }


        return Long.decode(scorevalue);
    }

    @Override
    public final void showSecondLeaderboard() {
        this.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),"CgkIpNHz4IEMEAIQDQ" ), 100);
    }

  @Override
  public final void loadAds() {
  		try {
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
        } catch (Exception e) {
        }
    }
    
      @Override
      public final boolean hideAds() {
        runOnUiThread(new Runnable() {

            public void run() {
                if (bannerAd != null) {
                    bannerAd.setVisibility(AdView.INVISIBLE);
                    requestBannerAd(bannerAd);
                }
            }
        });
        return false;
    }
    
     @Override
     public final void showAds() {

        runOnUiThread(new Runnable() {
            public void run() {
                if (bannerAd != null) {
                    bannerAd.setVisibility(AdView.VISIBLE);
                    requestBannerAd(bannerAd);
                }
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        gameHelper.onActivityResult(requestCode, responseCode, intent);

    }
    
    @Override
    public void onBackPressed()
    {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button quitButton = new Button(this);
		quitButton.setText("Quit");
		quitButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view) {
				finish();
			}
		});
		layout.addView(quitButton);
		
		Button moreGamesButton = new Button(this);
		moreGamesButton.setText("More Free Games");
		moreGamesButton.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		layout.addView(moreGamesButton);
		dialog.setContentView(layout);
		dialog.show();
	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
 		// Window features have to be requested before any content is set, so this comes before
 		// super.onCreate and setContentView.
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        
        

		// Keeps an existing helper instead of replacing it.
		if (gameHelper == null) {

            gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			
            gameHelper.enableDebugLog(true);
        }

        // With zero automatic attempts, sign-in only starts through the signIn methods.
        gameHelper.setMaxAutoSignInAttempts(0);

        // Registers this activity as the listener, so onSignInSucceeded and onSignInFailed are
        // called here.
        gameHelper.setup(this);

 		
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        config.useWakelock = true;
        config.useAccelerometer = true;

		// Builds and caches the app tracker early; the result is not used here.
		getTracker(TrackerName.APP_TRACKER);

        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        
        gameView = initializeForView(new MainGame(this, this, this, this), config);

        // Despite the name, these params position the game view: bottom-aligned and centred, and
        // below the banner only if one exists at this point.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

       	adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        if (bannerAd != null) 
        {
        	adParams.addRule(RelativeLayout.BELOW, bannerAd.getId());
        }
        
        gameView.setLayoutParams(adParams);
        rootLayout.addView(gameView);
        setContentView(rootLayout);
    }
    
  

    
    @Override
    public void onDestroy() {
    				// The banner is released before the superclass tears down the activity.
    				if (bannerAd != null) {
                    bannerAd.destroy();
                    }

                    super.onDestroy();

                }

    @Override
    public void onPause() {
    				if (bannerAd != null) {
                    bannerAd.pause();
                    }


                    super.onPause();

                }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();

        }
    }

@Override
public void onStart() {
    super.onStart();
    // Analytics start and stop reports are paired with onStart and onStop, alongside the helper's
    // connect and disconnect.
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
    gameHelper.onStart(this);
}

@Override
public void onStop() {
    super.onStop();
    GoogleAnalytics.getInstance(this).reportActivityStop(this);
    gameHelper.onStop();
}
	 @Override
     public void onSignInFailed() {
         if (signInCallback != null) signInCallback.onSignInFailed();
     }
     @Override
     public void onSignInSucceeded() {
         if (signInCallback != null) signInCallback.onSignedIn();
     }

    @Override
    public void signIn(SignInCallback callback) {
        signInCallback = callback;
        // Begins the interactive flow; the outcome arrives later through onSignInSucceeded or
        // onSignInFailed.
        gameHelper.beginUserInitiatedSignIn();
    }

    @Override
    public void signIn() {
        gameHelper.beginUserInitiatedSignIn();
    }

    @Override
    public void signOut() {
        gameHelper.signOut();
    }

    @Override
    public void submitTrackScore(long score) {
        // The long score is narrowed with an int cast to match the board method's parameter.
        submitFirstBoardScore((int) score);
    }

    @Override
    public void submitWallsScore(long score) {
        submitSecondBoardScore((int) score);
    }

    // The loads block on await(), so they run off the UI thread.
    @Override
    public void loadTrackScore(ScoreCallback callback) {
        // The callback runs on this new thread, not on the UI or render thread, so it must hand
        // off any view or game-state work itself.
        new Thread(() -> callback.onScore(getFirstBoardScore())).start();
    }

    @Override
    public void loadWallsScore(ScoreCallback callback) {
        new Thread(() -> callback.onScore(getSecondBoardScore())).start();
    }

    @Override
    public void showTrackLeaderboard() {
        showFirstLeaderboard();
    }

    @Override
    public void showWallsLeaderboard() {
        showSecondLeaderboard();
    }

    @Override
    public void showInterstitial() {
        loadAds();
    }

    @Override
    public void onGameStart() {
        // Hides the banner while a race is in progress; onGameOver shows it again.
        hideAds();
    }

    @Override
    public void onGameOver() {
        showAds();
    }

    @Override
    public void onFifthGameOver() {
        showInterstitial();
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean setOnline(boolean online) {
        // The assignment's value is returned, so the caller gets back the state it set.
        return this.online = online;
    }

    @Override
    public boolean setMuted(boolean mute) {
        return muted = mute;
    }
}
