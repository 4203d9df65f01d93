/*
 * Hosts a Unity player as the full-screen content view and links it to Google Play Games sign-in,
 * leaderboards, achievements and a +1 button. onCreate chooses the sign-in clients when Utils
 * reports the services usable, builds the Unity view, starts the BxAds and BxLanguage helpers, and
 * then overlays the +1 button. Lifecycle, focus, configuration and key callbacks are passed on to
 * the player. The googleServices methods act at once when _googlePlayConnected is true. Otherwise
 * the show methods record a pending request and start sign-in; onSignInSucceeded opens that screen
 * and onSignInFailed clears it. Score and achievement calls made while signed out are dropped.
 */
package com.galvenor;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bx.googleplayservices.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.unity3d.player.UnityPlayer;

public class BxActivity
extends BaseGameActivity
implements IGooglePlayServices {
	
	protected UnityPlayer mUnityPlayer;
	
	/**
	 * Empty until SetGooglePlusOne builds the store details link from the package name, and
	 * UpdateGooglePlusOne does nothing while it is empty.
	 */
	private static String URL = ""; 
	/**
	 * Request code handed to the +1 button when it is initialized.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 0; 
	public PlusOneButton _mPlusOneMediumButton = null;
	
	public boolean _googlePlayConnected = false;
	/**
	 * Pending requests recorded while signed out. onSignInSucceeded opens the matching screen and
	 * clears the flag, and a pending leaderboard request takes precedence over achievements.
	 */
	public boolean _googlePlayLeaderboardRequested = false;
	/**
	 * An empty id means the all-leaderboards screen was requested rather than a single board.
	 */
	public String _googlePlayLeaderboardRequestedId = "";
	public boolean _googlePlayAchievementsRequested = false;
	
	public GoogleApiClient _client = null;
	
	/**
	 * Starts false, so SetGooglePlusOne hides the button until googleServicesShowPlusOne is
	 * called.
	 */
	public boolean _googlePlayPlusOneVisible = false;

	/**
	 * Default margins passed to BxAds.getBXvalues when positioning the +1 button.
	 */
	private int _gpBtnMarginLeft = 10;
	private int _gpBtnMarginTop = 10;
	
    protected void onCreate (Bundle savedInstanceState)
    {
    	//Google Play Services: request the games, plus and app state clients
    	Utils.checkAvaiability(this);
        // setRequestedClients is called only when Utils reports the services usable, and it must
        // come before super.onCreate so the base class sees the choice.
        if (Utils.canUseServices())
        {
        	setRequestedClients(CLIENT_ALL);
        }
       
    	
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGB_565);

        mUnityPlayer = new UnityPlayer(this);
        // The Unity setting "hide_status_bar" decides whether the window goes fullscreen, and it
        // defaults to true when the setting is absent.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // gles_mode defaults to 1, and 32-bit colour stays off to match the RGB_565 window format
        // set above.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        boolean trueColor8888 = false;
        mUnityPlayer.init(glesMode, trueColor8888);
        View playerView = mUnityPlayer.getView();
        setContentView(playerView);
        playerView.requestFocus();
        
        // The ad and language helpers start only after the player view exists, and BxAds receives
        // both the activity and the player.
        BxAds.OnCreate(this, mUnityPlayer);
        BxLanguage.Initialize(this);
        
        BxAds.NotificationReward_Init("Hey! there are some scary mummies around. Lets run!", 72, 100, 50, 0);
        BxAds.NotificationReward_GetRewardAmount();
        
        // The +1 overlay is added last, so addContentView places it above the Unity view.
        SetGooglePlusOne();
    }
	
    protected void onDestroy ()
    {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    protected void onPause()
    {
    	super.onPause();
        mUnityPlayer.pause();
    }

    protected void onResume()
    {
    	super.onResume();
        // The +1 button is initialized again on every resume, before the player resumes.
        UpdateGooglePlusOne();
        mUnityPlayer.resume();
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events go to the player; every other key event takes the normal
        // dispatch path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
        return super.dispatchKeyEvent(event);
    }
    

    @Override
    public void onSignInFailed() {
    	// Pending requests are cleared so that a later successful sign-in does not open screens
    	// requested before this failure.
    	_googlePlayConnected = false;
    	_googlePlayLeaderboardRequested = false;
    	_googlePlayLeaderboardRequestedId = "";
    	_googlePlayAchievementsRequested = false;
    }

    @Override
    public void onSignInSucceeded() {
    	_googlePlayConnected = true;

    	// Open whatever screen was requested before the sign-in completed
    	if (_googlePlayLeaderboardRequested == true)
    	{
    		// A stored id opens that single board with request code 22222, and an empty id opens
    		// all boards with 33333. These are the same codes the direct paths use.
    		if (_googlePlayLeaderboardRequestedId != "")
    		{
    			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), _googlePlayLeaderboardRequestedId),22222);
    		}
    		else
    		{
    			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),33333);
    		}
    		// The flags are cleared after launching, so each request opens its screen only once.
    		_googlePlayLeaderboardRequested = false;
			_googlePlayLeaderboardRequestedId = "";
    	}
    	else if (_googlePlayAchievementsRequested == true)
    	{
    		startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),11111); 
    		_googlePlayAchievementsRequested = false;
    	}
    }
    
    void SetGooglePlusOne()
    {
    	URL = "https://market.android.com/details?id=" + BxAds.GetPackageName();

    	RelativeLayout rl = new RelativeLayout(this);
        rl.setId(123123);
    	
        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Margins come back from BxAds.getBXvalues as strings with the field values as defaults.
        // Integer.parseInt throws NumberFormatException if a value is not an integer string.
        lay.leftMargin = Integer.parseInt(BxAds.getBXvalues("gpBtnMarginLeft", Integer.toString(_gpBtnMarginLeft)));
        lay.topMargin = Integer.parseInt(BxAds.getBXvalues("gpBtnMarginTop", Integer.toString(_gpBtnMarginTop)));
        
        LayoutInflater inflater = (LayoutInflater)getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
        
        // The layout and button are found by name at runtime, and getIdentifier returns 0 when no
        // resource has that name.
        int baseLayoutId = getResources().getIdentifier("fragment_main","layout",getPackageName());
        View plusOneLayout = inflater.inflate(baseLayoutId, null);
        
        rl.addView(plusOneLayout, lay);
    	
        // The wrapper goes over the Unity view with the same parameters, so the button sits at the
        // top-left, offset by the margins.
        addContentView(rl, lay);
        
        int plusOneButtonId = getResources().getIdentifier("plus_one_medium_button","id",getPackageName());
        // The lookup works only after addContentView, because the inflated layout is not part of
        // the activity's views before that.
        _mPlusOneMediumButton = findViewById(plusOneButtonId);
        
        UpdateGooglePlusOne();
        
        if (_googlePlayPlusOneVisible == false)
        {
        	_mPlusOneMediumButton.setVisibility(View.INVISIBLE);
        }
    }

    
    void UpdateGooglePlusOne()
    {
    	// Guards calls from onResume and from the show and hide methods, which can run before
    	// SetGooglePlusOne has set the URL and found the button.
    	if (URL != "" && _mPlusOneMediumButton != null)
		{
            _mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
		}
    }
    
    
    public void googleServicesShowLeaderboard(String leaderboardId)
    {
    	if (_googlePlayConnected)
        {
    		Log.i("BxAdsActivity", "googleServicesShowLeaderboard");
    		Log.i("BxAdsActivity", "googleServicesShowLeaderboard - " + Boolean.toString(mHelper.getApiClient().isConnected()));
    		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardId),22222);
        }
    	else
    	{
    		// While signed out, the leaderboard id is stored and sign-in starts only when services
    		// are usable. If they are not, the request stays pending for any later sign-in.
    		_googlePlayLeaderboardRequested = true;
    		_googlePlayLeaderboardRequestedId = leaderboardId;
    		if (Utils.canUseServices())
    		{
    			beginUserInitiatedSignIn();
    		}
    	}
    }
    
    public void googleServicesShowLeaderboards()
    {
    	if (_googlePlayConnected)
        {
    		startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),33333);
        }
    	else
    	{
    		_googlePlayLeaderboardRequested = true;
    		_googlePlayLeaderboardRequestedId = "";
    		if (Utils.canUseServices())
    		{
    			beginUserInitiatedSignIn();
    		}
    	}
    }
    
    public void googleServicesSubmitScore(String leaderboardId, long score) 
    {
    	// Scores submitted while signed out are discarded, not queued.
    	if (_googlePlayConnected)
        {
            Games.Leaderboards.submitScore(getApiClient(), leaderboardId, score);
        }
    }
    
    public void googleServicesShowAchievements()
    {
    	if (_googlePlayConnected)
        {
    		startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),11111);
        }
    	else
    	{
    		_googlePlayAchievementsRequested = true;
    		if (Utils.canUseServices())
    		{
    			beginUserInitiatedSignIn();
    		}
    	}
    }
    
    public void googleServicesUnlockAchievement(String achievementId)
    {
    	if (_googlePlayConnected)
        {
    		Games.Achievements.unlock(getApiClient(), achievementId);
        }
    }
    
    public void googleServicesUnlockIncrementalAchievement(String achievementId, int number)
    {
    	if (_googlePlayConnected)
        {
    		Games.Achievements.increment(getApiClient(), achievementId, number);
        }
    }
    
    
    public void googleServicesShowPlusOne()
    {
    	UpdateGooglePlusOne();
    	_googlePlayPlusOneVisible = true;
    	_mPlusOneMediumButton.setVisibility(View.VISIBLE);
    }
    
    public void googleServicesHidePlusOne()
    {
    	UpdateGooglePlusOne();
    	_googlePlayPlusOneVisible = false;
    	// INVISIBLE keeps the button's layout space, unlike GONE.
    	_mPlusOneMediumButton.setVisibility(View.INVISIBLE);
    }
    
    /**
     * BxAdsGoogleLoginRunnable calls this on the UI thread.
     */
    public void googleServicesSignIn()
    {
    	if (Utils.canUseServices())
        {
			beginUserInitiatedSignIn();
        }
    }

    /**
     * Reports the flag set by the sign-in callbacks, not the API client's live connection state.
     */
    public boolean isGoogleServicesSignedIn()
    {
    	return _googlePlayConnected;
    }
}
