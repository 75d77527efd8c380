/*
 * Acts as the app's launcher screen: it sets up preferences, the song database, the navigation
 * drawer, the category tabs, deep links, casting, Firebase sign-in and two billing paths. onCreate
 * runs these steps in a fixed order, because later steps read state that earlier ones store in
 * shared statics such as Prefs, AppData and AppUtils. updateUserUi is called from onCreate,
 * onResume and the sign-in result, and it reads views inside headerView. A purchase started from
 * the drawer comes back through onActivityResult with request code 32459, and a successful one
 * ends in restartAfterPurchase, which relaunches this activity.
 */
package sam.songbook.english;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.songbook.core.TabPageListener;
import app.songbook.core.adapters.DrawerAdapter;
import app.songbook.core.adapters.TabPagerAdapter;
import app.util.AppData;
import app.util.AppUtils;
import app.songbook.core.utils.DatabaseHelper;
import app.util.ImageLoader;
import app.songbook.core.utils.Prefs;
import app.util.ThemeColors;
import app.songbook.core.utils.UserDataListener;

import c.e.c.m.m;
import com.google.firebase.database.core.ValueEventRegistration;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sam.songbook.english.util.WebServer;
import sam.songbook.english.view.PagerSlidingTabStrip;

/**
 * Passes itself as the handler argument to BillingProcessor and as the purchases listener to
 * BillingClientImpl, both in onCreate.
 */
public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler, PurchasesUpdatedListener
{
	/**
	 * Assigned in onCreate; the state listener defined there uses it to query purchases once setup
	 * succeeds.
	 */
	public BillingClient billingClient;
	/**
	 * Stays null until onCreate builds it, which is why onDestroy checks for null before releasing
	 * it.
	 */
	public BillingProcessor billingProcessor = null;
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public ActionBarDrawerToggle drawerToggle;

	/**
	 * Static, so it outlives this instance. onCreate resets it to 0, onResume copies the pager's
	 * current page into it, and a video deep link sets it to 2.
	 */
	public static int selectedTab;
	public LinearLayout tabContainer;
	public PagerSlidingTabStrip tabStrip;
	public ViewPager viewPager;

	/**
	 * Both statics are set to this activity in onCreate. appContext is therefore an Activity, not
	 * the application context, which is what lets onResume build an AlertDialog with it.
	 */
	public static Activity currentActivity;
	public static Context appContext;

	/**
	 * Inflated in onCreate and added as the drawer list header. updateUserUi looks up the name,
	 * email and picture views inside it, so it must not run before that inflation.
	 */
	public View headerView;

	/**
	 * Shows either the sign-in button or the user's details, then sets the sign-in background from
	 * the app theme. A signed-in user also gets a data listener on users/<uid>, and this happens
	 * on every call, including each onResume.
	 */
	public final void updateUserUi(@Nullable FirebaseUser user)
	{
		LinearLayout btnSignInContainer = (LinearLayout) findViewById(R.id.btnSignInContainer);
		LinearLayout userInfo = (LinearLayout) findViewById(R.id.userInfo);

		if (user != null)
		{
			btnSignInContainer.setVisibility(View.GONE);
			userInfo.setVisibility(View.VISIBLE);

			TextView txtUsername = (TextView)headerView.findViewById(R.id.userName);
			TextView txtUserEmail = (TextView)headerView.findViewById(R.id.userEmail);
			// A non-empty "username" preference wins over the account display name. If the
			// preference is "" and getDisplayName returns null, the phone number is shown instead.
			String username = Prefs.prefs.getString("username", "");
			username = username.equals("") ? user.getDisplayName() : username;
			String email = user.getEmail();
			// This fixed default picture is used only when the account has no photo URL.
			String userPicture = "http://app-home.example";

			txtUsername.setText(username == null || username.equals("") ? user.getPhoneNumber() : username);
			txtUserEmail.setText(email);
			if (user.getPhotoUrl() != null)
				userPicture = user.getPhotoUrl().toString();

			ImageView imageView = (ImageView)headerView.findViewById(R.id.header_navigation_drawer_media_image);
			ImageLoader.loadImage(imageView, userPicture, null);

			// The name is drawn 4 units larger than the email. For example, a base font size of 16
			// gives a name at 20 and an email at 16.
			txtUsername.setTextSize(AppUtils.getFontSize() + 4);
			txtUserEmail.setTextSize(AppUtils.getFontSize());
			txtUsername.setTextColor(getResources().getColor(ThemeColors.getPrimaryTextColor()));
			txtUserEmail.setTextColor(getResources().getColor(ThemeColors.getSecondaryTextColor()));

			// The stored flag is handed to UserDataListener unchanged; this method never writes
			// it.
			final boolean doItOnce = Prefs.defaultPrefs.getBoolean("doItOnce", false);
			// The reference points at the users/<uid> node, and the value listener registered
			// below is attached to it.
			DatabaseReference playlistRef = FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid());

			UserDataListener listener = new UserDataListener(user, doItOnce);
			// Listen for a single value of the user's data
			playlistRef.addEventRegistration(new ValueEventRegistration(playlistRef.repo, new m(playlistRef, listener), playlistRef.getSpec()));
		}
		else
		{
			btnSignInContainer.setVisibility(View.VISIBLE);
			userInfo.setVisibility(View.GONE);
		}

		View signInBg = findViewById(R.id.signInBg);
		String theme = AppUtils.getAppTheme();
		// Any theme other than "Light" or "Dark", including an empty string, takes the default
		// gradient. The default label sits first, but switch still tests the named cases before
		// falling back.
		switch (theme)
		{
			default: signInBg.setBackgroundResource(R.drawable.gradient_default_bg); break;
			case "Light": signInBg.setBackgroundResource(R.drawable.gradient_light_bg); break;
			case "Dark": signInBg.setBackgroundResource(R.drawable.gradient_dark_bg); break;
		}
	}

	/**
	 * Acts on the adapter id, not the list position, so the header row does not shift the mapping.
	 * Ids 0 to 5 open screens, a web page or the subscription flow. Any other id only closes the
	 * drawer.
	 */
	public class DrawerItemClickListener implements ListView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView parent, View view, final int position, final long id)
		{
			// Close the drawer
			drawerLayout.closeDrawer(drawerList, true);

			DatabaseHelper db = Prefs.db;
			if (id == 0)
			{
				final Intent intent = new Intent(MainActivity.this, SongGroupActivity.class);
				startActivity(intent);
			}
			else if (id == 1)
			{
				final Intent intent = new Intent(MainActivity.this, PresenterActivity.class);
				startActivity(intent);
			}
			else if (id == 2)
			{
				final Intent intent = new Intent(MainActivity.this, MeetingActivity.class);
				startActivity(intent);
			}
			else if (id == 3)
			{
				final Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
				startActivity(intent);
			}
			else if (id == 4)
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/app"));
				startActivity(browserIntent);
			}
			else if (id == 5)
			{
				// Check that the in-app billing service is available on the device
				PackageManager packageManager = getApplicationContext().getPackageManager();
				// Asks the package manager whether the store's billing service resolves. When it
				// does not, item 5 closes the drawer and does nothing else.
				Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
				serviceIntent.setPackage("com.android.vending");
				List<ResolveInfo> services = packageManager.queryIntentServices(serviceIntent, 0);
				boolean isInstalled = services != null && services.size() > 0;
				if (isInstalled)
				{
					billingProcessor.f.j();
					// Opens SubscriptionActivity when the subscription product id is already a key
					// in billingProcessor.f.b after f.j() runs. Otherwise it tries to start a new
					// subscription purchase.
					if (billingProcessor.f.b.containsKey(getString(R.string.iap_subscription)))
					{
						Intent intent = new Intent(MainActivity.this, SubscriptionActivity.class);
						startActivity(intent);
					}
					else
					{
						String productId = getString(R.string.iap_subscription);
						// The purchase is attempted only when billingProcessor.h() returns true
						// and the product id string resource is not empty.
						if (billingProcessor.h() && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty("subs"))
						{
							try
							{
								// The "subs:" prefix matters because onActivityResult tests a
								// payload with startsWith("subs") to file the purchase as a
								// subscription rather than an in-app item.
								String purchasePayload = "subs:" + productId;
								billingProcessor.l(purchasePayload);
								// When the returned bundle is null, no branch runs and the click
								// has no further effect.
								Bundle bundle = billingProcessor.b.O(3, billingProcessor.c_4, productId, "subs", purchasePayload);
								if (bundle != null)
								{
									// With code 0, the BUY_INTENT is launched under request code
									// 32459, which onActivityResult matches. Any code other than 0
									// or 7 goes to k(101, null).
									int response = bundle.getInt("RESPONSE_CODE");
									if (response == 0)
									{
										PendingIntent buyIntent = (PendingIntent) bundle.getParcelable("BUY_INTENT");
										if (buyIntent != null)
											startIntentSenderForResult(buyIntent.getIntentSender(), 32459, new Intent(), 0, 0, 0);
										else
											billingProcessor.k(103, null);
									}
									else if (response == 7)
									{
										// Already owned: reload the purchases if not cached yet
										billingProcessor.e.j();
										// Lookup order: e.b is checked first, then f.b, and i() is
										// called only when the product id is in neither.
										if (!billingProcessor.e.b.containsKey(productId))
										{
											billingProcessor.f.j();
											if (!billingProcessor.f.b.containsKey(productId))
												billingProcessor.i();
										}

										// Details come from e first. If f(details) rejects them,
										// an error is logged and k(104) is reported. Otherwise
										// details fall back to f when still null, and the cast
										// only succeeds when billingProcessor.g holds a
										// MainActivity.
										TransactionDetails details = billingProcessor.g(productId, billingProcessor.e);
										if (!billingProcessor.f(details))
										{
											Log.i("iabv3", "Invalid or tampered merchant id!");
											billingProcessor.k(104, null);
										}
										else if (billingProcessor.g != null)
										{
											if (details == null)
												details = billingProcessor.g(productId, billingProcessor.f);
											((MainActivity) billingProcessor.g).restartAfterPurchase(productId, details);
										}
									}
									else
									{
										billingProcessor.k(101, null);
									}
								}
							}
							catch (Exception e)
							{
								// Any exception thrown while starting the purchase is caught here,
								// logged under the "iabv3" tag and passed on with k(110, e), so a
								// failed purchase never crashes the drawer click.
								Log.e("iabv3", "Error in purchase", e);
								billingProcessor.k(110, e);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// drawerToggle is created in onCreate, so this relies on onCreate having completed first.
		super.onConfigurationChanged(newConfig);

		// Pass any configuration change to the drawer toggles
		drawerToggle.mActivityImpl.getThemeUpIndicator();
		drawerToggle.syncState();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	/**
	 * Setup order matters here. The theme is set before super.onCreate and setContentView so that
	 * inflated views pick it up. Prefs must be filled before AppUtils reads settings. Songs must
	 * be loaded before deep links scan AppData.songs. headerView must exist before updateUserUi
	 * runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(R.style.AppTheme_NoActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		FragmentManager fragmentManager;
		fragmentManager = getSupportFragmentManager();

		// These statics are assigned before the favorites migration below, which reads string
		// resources through appContext.
		appContext = this;
		MainActivity.currentActivity = this;

		try
		{
			// Firebase rejects this call once the database has been used in the process, for
			// example when the activity is recreated after a restart. Swallowing the exception
			// lets onCreate carry on.
			FirebaseDatabase.getInstance().setPersistenceEnabled(true);
		}
		catch (Exception exc) { }


		// Set the preferences
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);

		// The category lists start empty rather than null, so the deep-link findIndex calls below
		// have a list to search.
		if (AppData.albums == null)
			AppData.albums = new ArrayList<>();

		if (AppData.artists == null)
			AppData.artists = new ArrayList<>();

		if (AppData.genres == null)
			AppData.genres = new ArrayList<>();

		// Both fields point to the same default SharedPreferences, so a write through either is
		// seen by the other.
		Prefs.prefs = pref;
		Prefs.defaultPrefs = pref;
		AppUtils.initSettings();

		// Move the old favorite songs into a playlist
		Prefs.migrateFavs = Prefs.defaultPrefs.getBoolean(appContext.getString(R.string.mig_favs), true);
		if (Prefs.migrateFavs)
		{
			// The migration assumes the newly created playlist is at index 0 of Prefs.playlists.
			// For example, a stored "12,40,7" becomes songs[0]="12", songs[1]="40" and
			// songs[2]="7". An entry that throws JSONException is skipped.
			AppUtils.createPlaylist("Favorite Songs");
			String oldFavs = Prefs.prefs.getString(appContext.getString(R.string.fav_songs), "");
			if (!oldFavs.equals(""))
			{
				String[] favs = oldFavs.split(",");
				for (int i = 0; i < favs.length; i++)
				{
					try
					{
						Prefs.playlists.getJSONObject(0).getJSONArray("songs").put(i, favs[i]);
					}
					catch (JSONException e)
					{
						continue;
					}
				}
			}

			Prefs.migrateFavs = false;
			// The playlists are written in the same commit as the cleared flag, so the migrated
			// songs and the "done" marker persist together.
			SharedPreferences.Editor ed = Prefs.defaultPrefs.edit();
			ed.putBoolean(appContext.getString(R.string.mig_favs), Prefs.migrateFavs);
			ed.putString("playlists", Prefs.playlists.toString());
			ed.commit();
		}

		AppUtils.loadSongs();

		SimpleDateFormat format = new SimpleDateFormat("dd");
		// Picks one of six daily themes from the day of the month. Day 7 gives ceil(1.4)=2 and
		// index 1. Days 26 to 30 give 6 and index 5. Day 31 gives 7, and the ternary clamps index
		// 6 back to 5.
		int currentDay = Integer.parseInt(format.format(new Date()));
		int dayIndex = (int)Math.ceil(currentDay / 5.0);
		AppData.dailyTheme = dayIndex - 1 == 6 ? AppData.dailyThemes[5] : AppData.dailyThemes[dayIndex - 1];

		// Seeds theme and font defaults only when no theme has been stored yet, so a user's later
		// choice is never overwritten.
		if (AppUtils.getAppTheme().equals(""))
		{
			SharedPreferences.Editor ed = Prefs.defaultPrefs.edit();
			ed.putString("prefAppTheme", "Default");
			ed.putString("prefFont", "Default");
			ed.commit();
		}

		if (AppUtils.getChromeCastTheme().equals(""))
		{
			SharedPreferences.Editor ed = Prefs.defaultPrefs.edit();
			ed.putString("prefChromeCastTheme", "Default");
			ed.putString("prefChromeCastFont", "Default");
			// Seeds the cast display defaults: a Default theme and font, size 30, not bold, with
			// termination not disabled.
			ed.putInt("prefChromeCastFontSize", 30);
			ed.putBoolean("prefChromeCastFontBold", false);
			ed.putBoolean("prefChromeCastDisableTermination", false);
			ed.commit();
		}

		if (AppUtils.getLowerThirdType().equals(""))
		{
			SharedPreferences.Editor ed = Prefs.defaultPrefs.edit();
			ed.putString("prefLowerThirdType", "English");
			ed.commit();
		}

		// Initialize and copy the database
		SQLiteDatabase.loadLibs(this);
		// SQLCipher's native libraries are loaded on the line above, and that must happen before
		// any encrypted database object is used.
		Prefs.db = new DatabaseHelper(this);

		try
		{
			Prefs.db.openDatabase();
			// The flag defaults to true. It is cleared only after openDatabase and copyDatabase
			// both return without an IOException. Because that exception is swallowed, a failed
			// copy is retried on the next launch.
			Boolean isFirstRun = Prefs.defaultPrefs.getBoolean("forceCopyDB", true);
			if (isFirstRun)
			{
				Prefs.db.copyDatabase();
				SharedPreferences.Editor ed2 = Prefs.defaultPrefs.edit();
				ed2.putBoolean("forceCopyDB", false);
				ed2.commit();
			}
		}
		catch (IOException e) { }

		// Initialize the image loader with the default configuration
		com.nostra13.universalimageloader.core.ImageLoader universalImageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The image loader is a process-wide singleton, so a recreated activity skips a second
		// init.
		if (!universalImageLoader.isInited())
		{
			universalImageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
		}

		// Set the app lang name as the title
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		String appLangName = getString(R.string.app_lang_name);
		// When a title span is available it covers the whole app language name. Otherwise the
		// plain string is used.
		if (AppUtils.getTitleSpan() != null)
		{
			SpannableString s = new SpannableString(appLangName);
			s.setSpan(AppUtils.getTitleSpan(), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			getSupportActionBar().setTitle(s);
		}
		else
			setTitle(appLangName);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		getTitle();
		drawerList = (ListView) findViewById(R.id.list_view);
		drawerList.bringToFront();

		// Set the drawer shadow
		Drawable shadow = ContextCompat.getDrawable(drawerLayout.getContext(), R.drawable.drawer_shadow);
		// The drawable shadow is installed by hand only on builds where the drawer does not draw
		// its shadow from elevation.
		if (!DrawerLayout.SET_DRAWER_SHADOW_FROM_ELEVATION)
		{
			drawerLayout.mShadowStart = shadow;
			drawerLayout.resolveShadowDrawables();
			drawerLayout.invalidate();
		}

		// Inflated against drawerList without attaching it, so list layout params apply. It is
		// added as a header before setAdapter, which older ListView versions require.
		headerView = getLayoutInflater().inflate(R.layout.header_navigation_drawer_media, drawerList, false);
		// Add the header view to the list
		drawerList.addHeaderView(headerView);

		drawerList.setAdapter(new DrawerAdapter(MainActivity.this));
		drawerList.setOnItemClickListener(new MainActivity.DrawerItemClickListener());

		String theme = AppUtils.getAppTheme();
		switch (theme)
		{
			default: drawerList.setBackgroundResource(R.drawable.drawer_default_bg); break;
			case "Light": drawerList.setBackgroundResource(R.drawable.drawer_light_bg); break;
			case "Dark": drawerList.setBackgroundResource(R.drawable.drawer_dark_bg); break;
		}

		// The drawer width is overridden with the drawer_width_media dimension, whatever the
		// layout file sets.
		drawerList.getLayoutParams().width = (int) getResources().getDimension(R.dimen.drawer_width_media);

		// Both callbacks invalidate the options menu, so onPrepareOptionsMenu runs again whenever
		// the drawer opens or closes.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close)
		{

			@Override
			public void onDrawerOpened(View drawerView)
			{
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView)
			{
				invalidateOptionsMenu();
			}
		};

		// Register the toggle as a drawer listener
		if (drawerLayout.mListeners == null)
			drawerLayout.mListeners = new ArrayList<>();
		// The toggle is added straight into the layout's listener list, which is created first if
		// it is still null.
		drawerLayout.mListeners.add(drawerToggle);

		// The drawer opens automatically only on a fresh start, not when the activity is recreated
		// from saved state.
		if (savedInstanceState == null)
		{
			drawerLayout.openDrawer(drawerList, true);
		}

		tabContainer = (LinearLayout) findViewById(R.id.tabContainer);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_tab_universal_tabs);
		viewPager = (ViewPager) findViewById(R.id.activity_tab_universal_pager);

		tabContainer.setBackgroundResource(ThemeColors.getHeaderBackground());
		tabStrip.setBackgroundResource(ThemeColors.getTabBackground());
		tabStrip.setIndicatorColor(getResources().getColor(ThemeColors.getIndicatorColor()));
		toolbar.setBackgroundResource(ThemeColors.getTabBackground());
		toolbar.setTitleTextColor(Color.WHITE);

		int resId;
		// The back arrow drawable has a different resource name depending on the SDK level.
		// getIdentifier returns 0 when the name is not found, which the check below guards
		// against.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
			resId = getResources().getIdentifier("abc_ic_ab_back_material", "drawable", getPackageName());
		else
			resId = getResources().getIdentifier("abc_ic_ab_back_mtrl_am_alpha", "drawable", getPackageName());

		if (resId != 0)
			getResources().getDrawable(resId).setColorFilter(ThemeColors.getIconTint(), PorterDuff.Mode.SRC_ATOP);

		// Tabs always start on the first page here; onResume later reads the page the user has
		// moved to.
		selectedTab = 0;

		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(tabPagerAdapter);

		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new TabPageListener(this));

		// 4 dp is converted to pixels for the gap between pages. At a display density of 2.0 that
		// gives 8 px.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		viewPager.setCurrentItem(selectedTab); // Set the tab based on the selected index

		// Handle dynamic link parameters
		Intent intent = getIntent();
		Uri data = intent.getData();
		int category = -1;
		int index = -1;
		if (data != null)
		{
			// Query parsing: "…/albums?id=12&title=Joy" becomes {id:"12", title:"Joy"}. A key
			// without "=" maps to null, anything after a second "?" is dropped, and values are not
			// URL-decoded.
			String link = data.toString();
			if (link != null)
			{
				Map<String, String> map = new HashMap<>();
				String[] params = link.split("\\?");
				String[] queries = params.length > 1 ? params[1].split("&") : new String[0];

				for (String query: queries)
				{
					String[] vals = query.split("=");
					map.put(vals[0], vals.length > 1 ? vals[1] : null);
				}

				// Matching is by substring anywhere in the link, tested in the order albums,
				// artists, genres. A link containing both "albums" and "index" therefore goes to
				// the album category.
				if (link.contains("albums"))
				{
					try
					{
						// A missing or non-numeric id makes parseInt throw. The exception is
						// ignored and index stays -1, so the check below starts no activity.
						int id = Integer.parseInt(map.get("id"));
						index = AppData.findIndex(AppData.albums, id);
					}
					catch (Exception exc)
					{
					}
					category = 0;
				}
				else if (link.contains("artists"))
				{
					try
					{
						int id = Integer.parseInt(map.get("id"));
						index = AppData.findIndex(AppData.artists, id);
					}
					catch (Exception exc)
					{
					}
					category = 1;
				}
				else if (link.contains("genres"))
				{
					try
					{
						int id = Integer.parseInt(map.get("id"));
						index = AppData.findIndex(AppData.genres, id);
					}
					catch (Exception exc)
					{
					}
					category = 2;
				}

				if (link.contains("albums") || link.contains("artists") || link.contains("genres"))
				{
					Intent newIntent = new Intent(this, CategoryTabActivity.class);
					newIntent.putExtra("category", category);
					newIntent.putExtra("index", index);
					if (index != -1)
						startActivity(newIntent);
				}
				else if (link.contains("index"))
				{
					// A song link needs a title. The first character of the title is recorded, and
					// the song is then found by a linear scan on id. When no song matches, nothing
					// opens.
					int songIndex = -1;
					int id = -1;
					try
					{
						id = Integer.parseInt(map.get("id"));
					}
					catch (Exception exc)
					{
					}
					String title = map.get("title");
					if (title != null)
					{
						String start = Character.toString(title.charAt(0));
						DatabaseHelper db = Prefs.db;
						db.recordIndex(start);
						for (int i = 0; i < AppData.songs.size(); i++)
						{
							if (AppData.songs.get(i).id == id)
							{
								songIndex = i;
								break;
							}
						}

						if (songIndex != -1)
						{
							// Opens the lower-third controller instead of the song page when that
							// mode is enabled.
							Intent newIntent = new Intent(this, AppUtils.isLowerThirdEnabled() ? LowerThirdController.class : SongActivity.class);
							newIntent.putExtra("index", songIndex);
							startActivity(newIntent);
						}
					}
				}
				else if (link.contains("video"))
				{
					// The video is matched by comparing videoId strings. selectedTab is set to 2
					// before MediaSongActivity is launched with type 2.
					String videoId = map.get("id");
					String title = map.get("title");
					if (title != null)
					{
						String start = Character.toString(title.charAt(0));
						DatabaseHelper db = Prefs.db;
						db.recordVideo(start);

						int videoIndex = -1;
						for (int i = 0; i < AppData.songs.size(); i++)
						{
							if (AppData.songs.get(i).videoId.equals(videoId))
							{
								videoIndex = i;
								break;
							}
						}

						if (videoIndex != -1)
						{
							selectedTab = 2;
							Intent newIntent = new Intent(this, MediaSongActivity.class);
							newIntent.putExtra("index", videoIndex);
							newIntent.putExtra("type", 2);
							startActivity(newIntent);
						}
					}
				}
			}
		}

		// Cast
		SessionManager SessM = CastContext.getSharedInstance(this).getSessionManager();
		// The session manager is kept in AppUtils so that onResume and onPause can add and remove
		// the shared cast listener on it.
		AppUtils.castSessionManager = SessM;

		Button btnSignIn = (Button)findViewById(R.id.btnSignIn);
		btnSignIn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Builds four provider configs and checks them: a lone "anonymous" provider is
				// rejected, and the same provider twice throws. The checked list is packed into a
				// config intent for KickoffActivity, whose result returns with request code 100.
				List<AuthUI.IdpConfig> providers = Arrays.asList(
					new AuthUI.IdpConfig.d_2().a(),
					new AuthUI.IdpConfig.f_2().a(),
					new AuthUI.IdpConfig.c_2().a(),
					new AuthUI.IdpConfig.e_3().a());

				AuthUI authUi = AuthUI.getInstance();

				ArrayList<AuthUI.IdpConfig> internalIdps = new ArrayList<>();

				c.c.a.a.i_2.d(providers, "idpConfigs cannot be null");
				if (providers.size() == 1 && providers.get(0).c_4.equals("anonymous"))
					throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");

				internalIdps.clear();
				for (AuthUI.IdpConfig idpConfig : providers)
				{
					// Duplicate detection relies on IdpConfig equality, through contains, in the
					// order the providers are listed.
					if (internalIdps.contains(idpConfig))
						throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig.c_4 + " was set twice.");
					internalIdps.add(idpConfig);
				}

				if (internalIdps.isEmpty())
					internalIdps.add(new AuthUI.IdpConfig.c_2().a());

				FirebaseApp app = authUi.a;
				app.a();
				Context context = app.a;
				FirebaseApp defaultApp = authUi.a;
				defaultApp.a();
				String appName = defaultApp.b;

				c.c.a.a.k.a.b_2 config = new c.c.a.a.k.a.b_2(appName, internalIdps, R.style.FirebaseUI, -1,
					null, null, true, true, false, false, null, null);

				Intent configIntent = c.c.a.a.l.c_2.n(context, KickoffActivity.class, config);

				startActivityForResult(configIntent, 100);
			}
		});

		// Sets the drawer header state for whichever user is already signed in when the activity
		// starts.
		FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
		updateUserUi(currentUser);

		// Initiate the billing processor
		billingProcessor = new BillingProcessor(this, getString(R.string.license), this);
		billingProcessor.e();

		// If it's the first time to launch the app, display the intro
		boolean isFirstRun = AppUtils.isFirstRun();
		// The intro starts on top of this activity, but the rest of onCreate still runs underneath
		// it.
		if (isFirstRun)
		{
			Intent introIntent = new Intent(MainActivity.this, IntroActivity.class);
			startActivity(introIntent);
		}

		// Instantiate billing client
		BillingClientImpl clientImpl = new BillingClientImpl(this, 0, 0, true, this);
		billingClient = clientImpl;
		BillingClientStateListener stateListener = new BillingClientStateListener()
		{
			// Runs only for a result code of 0. It then queries both purchase kinds. For example,
			// no in-app purchases plus one subscription gives hasInAppPurchase false,
			// hasSubPurchase true and hasAnyPurchase true.
			public void a(BillingResult billingResult)
			{
				if (billingResult.a == 0)
				{
					AppData.hasInAppPurchase = billingClient.a("inapp").a.size() > 0;
					AppData.hasSubPurchase = billingClient.a("subs").a.size() > 0;
					AppData.hasAnyPurchase = AppData.hasInAppPurchase || AppData.hasSubPurchase;
				}
			}
		};

		// Connect to the billing service
		BillingResult setupResult = null;
		// Branches on the client's connection state: already connected, state 1 meaning a
		// connection is in progress, or state 3 meaning closed. In each of these cases the
		// listener gets a stored result at once instead of a new bind.
		if (clientImpl.b())
		{
			c.a.a.b.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
			setupResult = c.a.a.a.f_2.f;
		}
		else if (clientImpl.a == 1)
		{
			c.a.a.b.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
			setupResult = c.a.a.a.f_2.c_4;
		}
		else if (clientImpl.a == 3)
		{
			c.a.a.b.a_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
			setupResult = c.a.a.a.f_2.g;
		}
		else
		{
			// The state is set to 1 before binding, so a second setup call during the bind takes
			// the "already connecting" branch.
			clientImpl.a = 1;
			Context receiverContext = clientImpl.d.a;
			IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
			// A flag on the receiver keeps the purchases-updated receiver from being registered
			// twice.
			if (!clientImpl.d.b.b)
			{
				receiverContext.registerReceiver(clientImpl.d.b, filter);
				clientImpl.d.b.b = true;
			}

			c.a.a.b.a_2.e("BillingClient", "Starting in-app billing setup.");
			// The service connection wraps stateListener, so after a successful bind the setup
			// result is delivered through that connection rather than the call below.
			clientImpl.g = clientImpl.new d_2(stateListener);
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(serviceIntent, 0);
			boolean bound = false;
			if (services != null && !services.isEmpty())
			{
				ServiceInfo serviceInfo = services.get(0).serviceInfo;
				if (serviceInfo != null)
				{
					String packageName = serviceInfo.packageName;
					String className = serviceInfo.name;
					String warning = null;
					// Binds only when the resolved service belongs to the store package and has a
					// class name. The explicit intent carries the library version extra.
					if ("com.android.vending".equals(packageName) && className != null)
					{
						ComponentName component = new ComponentName(packageName, className);
						Intent explicitIntent = new Intent(serviceIntent);
						explicitIntent.setComponent(component);
						explicitIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
						if (clientImpl.e.bindService(explicitIntent, clientImpl.g, 1))
						{
							c.a.a.b.a_2.e("BillingClient", "Service was bonded successfully.");
							bound = true;
						}
						else
							warning = "Connection to Billing service is blocked.";
					}
					else
						warning = "The device doesn't have valid Play Store.";

					if (!bound)
						c.a.a.b.a_2.f("BillingClient", warning);
				}
			}

			// On any failure the state goes back to 0 so a later setup can retry, and the listener
			// receives the "unavailable" result immediately.
			if (!bound)
			{
				clientImpl.a = 0;
				c.a.a.b.a_2.e("BillingClient", "Billing service unavailable on device.");
				setupResult = c.a.a.a.f_2.b;
			}
		}

		// When bound, the result is delivered by the service connection
		if (setupResult != null)
			stateListener.a(setupResult);

		AppUtils.appPath = appContext.getString(R.string.app_path);
		// app_version must be a plain integer string; anything else makes parseInt throw here.
		AppUtils.appVersion = Integer.parseInt(appContext.getString(R.string.app_version));
		try
		{
			// An IOException from data preparation is swallowed, so startup continues without it.
			AppUtils.prepareData();
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Re-registers the cast listener, which onPause removes, and refreshes the user header on
	 * every return to this screen. It also shows the restart prompt at most once per request and
	 * starts the lower-third server once per process.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		selectedTab = viewPager.getCurrentItem();
		AppUtils.activity = this;
		AppUtils.castSessionManager.getCurrentCastSession();
		AppUtils.castSessionManager.addSessionManagerListener(AppUtils.castListener);

		FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
		updateUserUi(currentUser);

		// If the app needs to be restarted, inform the user
		if (AppData.restartNeeded)
		{
			// The flag is cleared before the dialog is built, so returning to the screen does not
			// show the prompt again.
			AppData.restartNeeded = false;

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(appContext);
			AlertController.AlertParams alertParams = alertDialogBuilder.P;
			alertParams.mTitle = appContext.getString(R.string.app_name);
			alertParams.mMessage = "App must be restarted to apply the changes you have recently made !";

			alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// The restart reuses the launching intent with animation turned off. finish()
					// runs before the same intent is started again.
					final Intent intent = MainActivity.this.getIntent();
					int flags = 0;
					flags |= Intent.FLAG_ACTIVITY_NO_ANIMATION;
					intent.addFlags(flags);

					MainActivity.this.finish();
					MainActivity.this.startActivity(intent);
				}
			});

			alertDialogBuilder.show();
		}

		// AppData.serverStarted is static, so the server starts only the first time lower-third
		// mode is seen enabled in this process.
		if (AppUtils.isLowerThirdEnabled() && !AppData.serverStarted)
		{
			WebServer.startServer(AppUtils.getServerContext(), Integer.parseInt("8901"), AppUtils.appPath);
			AppData.serverStarted = true;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Pairs with the listener added in onResume, so the cast listener is only attached while
		// this screen is visible.
		AppUtils.castSessionManager.removeSessionManagerListener(AppUtils.castListener);
	}

	/**
	 * Inflates the main menu and wires the cast route button into its media_route_menu_item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// Cast
		CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		switch (id)
		{
			case R.id.settings:
				final Intent intent = new Intent(this, SettingsActivity.class);
				// Request code 1 gets no special handling in onActivityResult; it falls through to
				// the superclass.
				startActivityForResult(intent, 1);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Unbinding happens only when billingProcessor.h() is true and a connection exists. An unbind
	 * error is logged, and billingProcessor.b is nulled either way.
	 */
	@Override
	public void onDestroy()
	{
		// Release the billing service connection
		if (billingProcessor != null && billingProcessor.h())
		{
			ServiceConnection connection = billingProcessor.h;
			if (connection != null)
			{
				try
				{
					billingProcessor.a.unbindService(connection);
				}
				catch (Exception e)
				{
					Log.e("iabv3", "Error in release", e);
				}
				billingProcessor.b = null;
			}
		}
		super.onDestroy();
	}

	public void restartAfterPurchase(String productId, TransactionDetails details)
	{
		// Clears the trial flag with a synchronous commit before relaunching, so the new instance
		// reads the updated value.
		SharedPreferences.Editor ed2 = Prefs.prefs.edit();
		ed2.putBoolean("IsTrialUser", false);
		ed2.commit();

		final Intent intent = MainActivity.this.getIntent();
		int flags = 0;
		flags |= Intent.FLAG_ACTIVITY_NO_ANIMATION;
		intent.addFlags(flags);

		MainActivity.this.finish();
		MainActivity.this.startActivity(intent);
	}

	/**
	 * Request 32459 is the purchase flow started from the drawer. When its data is non-null it
	 * counts as handled and skips super. Request 100 is checked separately, so a sign-in result
	 * still reaches super first.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Handle the result of a purchase flow
		boolean handled = false;
		if (requestCode == 32459)
		{
			if (data != null)
			{
				int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				Log.d("iabv3", String.format("resultCode = %d, responseCode = %d", resultCode, responseCode));
				if (resultCode == Activity.RESULT_OK && responseCode == 0)
				{
					String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
					try
					{
						JSONObject purchase = new JSONObject(purchaseData);
						String productId = purchase.getString("productId");
						boolean verified;
						try
						{
							// Verification passes automatically when billingProcessor.d is empty.
							// Any exception thrown during the check counts as a failed
							// verification.
							verified = TextUtils.isEmpty(billingProcessor.d) || b.v.m.i(productId, billingProcessor.d, purchaseData, dataSignature);
						}
						catch (Exception e)
						{
							verified = false;
						}

						if (!verified)
						{
							Log.e("iabv3", "Public key signature doesn't match!");
							billingProcessor.k(102, null);
						}
						else
						{
							String purchasePayload = billingProcessor.c(billingProcessor.b() + ".purchase.last.v2_6", null);
							// Precedence reads this as (payload non-empty and starts with "subs")
							// or "autoRenewing" is present. A payload of "subs:premium" gives
							// "subs"; a null payload with no autoRenewing field gives "inapp".
							String purchaseType = !TextUtils.isEmpty(purchasePayload) && purchasePayload.startsWith("subs") || purchase.has("autoRenewing") ? "subs" : "inapp";
							(purchaseType.equals("subs") ? billingProcessor.f : billingProcessor.e).i(productId, purchaseData, dataSignature);
							if (billingProcessor.g != null)
								((MainActivity) billingProcessor.g).restartAfterPurchase(productId, null);
						}
					}
					catch (Exception e)
					{
						Log.e("iabv3", "Error in handleActivityResult", e);
						billingProcessor.k(110, e);
					}
					// Runs after both a successful parse and a caught exception, so the stored
					// payload is always replaced with null once the purchase result has been
					// processed.
					billingProcessor.l(null);
				}
				else
				{
					// A cancelled flow, or a nonzero response code, is passed straight to k with
					// that code.
					billingProcessor.k(responseCode, null);
				}
				handled = true;
			}
			else
			{
				Log.e("iabv3", "handleActivityResult: data is null!");
			}
		}

		if (!handled)
			super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100)
		{
			IdpResponse.fromResultIntent(data);
			if (resultCode == Activity.RESULT_OK)
			{
				FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
				updateUserUi(currentUser);
				// After a successful sign-in the header is refreshed and the in-memory playlists
				// are reset to an empty array.
				Prefs.playlists = new JSONArray();
			}
		}
	}
}
