/*
 * Hosts three tabs (call records, dial keypad and contacts) in one container, keeping all three
 * fragments attached and switching between them with hide and show transactions. The active tab is
 * tracked in the static currentIndex (1 dial, 2 contacts, 5 call records) and in frgIndex.
 * frgIndex is saved to the "Contact" preferences on leaving and read back by restoreFragment on
 * the next init. onCreate must set the content view before init, because init looks up the tab
 * views and updateTabs recolors them. The activity also registers a call log observer, a stop
 * broadcast receiver and a bound contacts service, and releases each of them in onDestroy.
 */
package com.velmevex.cmfb.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draroren.activity.AnalyticsFragmentActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.contacts.IContactsListener;
import com.draroren.contacts.IContactsManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityContacts extends AnalyticsFragmentActivity implements View.OnClickListener {
    static final String TAG = ActivityContacts.class.getSimpleName();
    private LinearLayout contactsLayout, dialLayout, callRecordLayout;
    private ImageButton contactsButton, dialButton, callRecordButton, homeButton;
    private TextView contactsText, dialText, callRecordText;
    // Tab index: 1 = dial keyboard, 2 = contacts, 5 = call records
    public static int currentIndex = 5;
    private FragmentManager fragmentManager;
    /**
     * Mirrors currentIndex but is the value persisted under frg_index; restoreFragment overwrites
     * it from preferences during init.
     */
    private int frgIndex;
    private final String recordTag = "record";
    private final String contactTag = "contact";
    private final String dialTag = "dial";
	/**
	 * Public and static, so the selection is shared by every instance and readable from any class
	 * without a reference to this activity.
	 */
	public static String selectedNumber = "";
	public static String selectedName = "";
	public static String selectedType = "";

	private BroadcastReceiver stoppedReceiver = new StoppedReceiver(this);
	/**
	 * Package-private, like the fields below, so the helper classes built with this activity in
	 * the same package can reach them.
	 */
	FragmentCallRecord callRecordFragment;
	FragmentContact contactFragment;
	FragmentDialer dialerFragment;
	HostView hostView;
	/**
	 * Handed to the contact adapter in refreshContactListView and closed in onDestroy.
	 */
	Cursor cursor;
	Context context;
	/**
	 * Stays null until the service connection supplies it; onDestroy unregisters contactsListener
	 * only when it is set.
	 */
	IContactsManager contactsManager = null;
	ExecutorService executor;
	private Runnable refreshRunnable = new ContactsScrollToTopRunnable(this);
	private Runnable callAllRunnable = new CallAllRunnable(this);
	Runnable returnHomeRunnable = new ReturnHomeRunnable(this);
	private ContentObserver contentObserver;
	private ServiceConnection serviceConnection = new ContactsServiceConnection(this);
	IContactsListener contactsListener = new ContactsListenerImpl(this);

	private void init(Bundle savedInstanceState) {
        Log.i(TAG, "init()");
		// Three worker threads for background jobs such as callAllRunnable; it is created first
		// because restoreFragment, later in this method, may submit to it.
		executor = Executors.newFixedThreadPool(3);
		hostView = new HostView(this);

        fragmentManager = getSupportFragmentManager();
		currentIndex = 5;
		frgIndex = 5;

        // A null bundle means a fresh start, so the fragments are created and added under fixed
        // tags. After recreation the fragment manager has already restored them, so they are
        // looked up by those tags instead of being added twice.
        if (savedInstanceState == null) {
            dialerFragment = new FragmentDialer();
            contactFragment = new FragmentContact();
            contactFragment.setHostView(hostView);
            callRecordFragment = new FragmentCallRecord();

            fragmentManager.beginTransaction().add(ViewIds.container, callRecordFragment, recordTag).commit();
            fragmentManager.beginTransaction().add(ViewIds.container, dialerFragment, dialTag).commit();
            fragmentManager.beginTransaction().add(ViewIds.container, contactFragment, contactTag).commit();
        } else {
            dialerFragment = (FragmentDialer)fragmentManager.findFragmentByTag(dialTag);
            contactFragment = (FragmentContact)fragmentManager.findFragmentByTag(contactTag);
            callRecordFragment = (FragmentCallRecord)fragmentManager.findFragmentByTag(recordTag);
        }
        // Transactions run in commit order, so this hide follows the adds; every tab starts hidden
        // and restoreFragment then shows only the saved one.
        fragmentManager.beginTransaction().hide(contactFragment).hide(dialerFragment)
                .hide(callRecordFragment).commit();

        homeButton = (ImageButton)findViewById(ViewIds.contacts_button_home);
        homeButton.setOnClickListener(this);
        callRecordLayout = (LinearLayout)findViewById(ViewIds.ll_call_record);
        callRecordLayout.setOnClickListener(this);
        callRecordButton = (ImageButton)findViewById(ViewIds.btn_call_record);
        callRecordText = (TextView)findViewById(ViewIds.tv_call_record);
        contactsLayout = (LinearLayout)findViewById(ViewIds.ll_contacts);
        contactsLayout.setOnClickListener(this);
        contactsButton = (ImageButton) findViewById(ViewIds.btn_contacts);
        contactsText = (TextView) findViewById(ViewIds.tv_contacts);
        dialLayout = (LinearLayout)findViewById(ViewIds.ll_dial_keyboard);
        dialLayout.setOnClickListener(this);
        dialButton = (ImageButton)findViewById(ViewIds.btn_dial_keyboard);
        dialText = (TextView)findViewById(ViewIds.tv_dial_keyboard);

		// Runs after the views are found, because updateTabs sets their icons and colors from the
		// currentIndex that restoreFragment picks.
		restoreFragment();

		updateTabs();
		// Created here but registered on the call log in onCreate, which relies on init having run
		// first.
		contentObserver = new ContentObserverImpl(this, null);
    }

    /**
     * Callers pass whichever fragment the current index says is visible, so that fragment is
     * swapped for the dialer.
     */
    private void showFragmentForDial(Fragment currentFragment) {
        currentIndex = 1;
        frgIndex = 1;
        fragmentManager.beginTransaction().hide(currentFragment)
                .show(dialerFragment).commit();
        updateTabs();
    }

	/**
	 * An empty number does nothing, and a null one would throw on equals. Otherwise the CALL
	 * action places the call through a tel: URI; for example, 123 becomes tel:123.
	 */
	private void dialNumber(String number) {
		if (number.equals("")) {
			return;
		}
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
		startActivity(intent);
	}

	/**
	 * Resets the contact fragment's index and swaps the activity's cursor into its adapter, then
	 * posts refreshRunnable on hostView 100 ms later. hostView is null after onDestroy, so nothing
	 * is posted then.
	 */
	void refreshContactListView(boolean reset) {
        Log.i(TAG, "refreshContactListView");
        contactFragment.resetIndex(reset);
        ContactAdapter adapter = contactFragment.getAdapter();
        adapter.reset();
        adapter.changeCursor(cursor);

        if (hostView != null) {
            hostView.postDelayed(refreshRunnable, 100);
        }
    }

    private void showContacts(Fragment currentFragment) {
        currentIndex = 2;
        frgIndex = 2;
        fragmentManager.beginTransaction().hide(currentFragment)
                .show(contactFragment).commit();
        // executor is null after onDestroy; the check keeps a late tab switch from submitting
        // work.
        if (executor != null) {
            executor.execute(callAllRunnable);
        }
        updateTabs();
    }

    private void showCallRecords(Fragment currentFragment) {
        currentIndex = 5;
        frgIndex = 5;
		fragmentManager.beginTransaction().hide(currentFragment)
				.show(callRecordFragment).commit();
        updateTabs();
    }

	private void restoreFragment() {
        // Defaults to 5 when nothing was saved. For example, a saved 2 shows contacts and queues
        // callAllRunnable, while any value other than 1, 2 or 5 falls back to call records.
        frgIndex = getSharedPreferences("Contact", MODE_PRIVATE).getInt("frg_index", 5);
        Log.i(TAG, "loadFragement at " + frgIndex);
		switch(frgIndex) {
			case 2:
				fragmentManager.beginTransaction().show(contactFragment).commit();
				currentIndex = 2;
				if (executor != null) {
					executor.execute(callAllRunnable);
				}
				break;
			case 5:
				fragmentManager.beginTransaction().show(callRecordFragment).commit();
				currentIndex = 5;
				break;
			case 1:
				fragmentManager.beginTransaction().show(dialerFragment).commit();
				currentIndex = 1;
				break;
			default:
				fragmentManager.beginTransaction().show(callRecordFragment).commit();
				currentIndex = 5;
				break;
		}
	}

	/**
	 * First resets all three tabs to the up icon and white text, then marks only the current one
	 * with the down icon and highlight color; an unknown index leaves none marked.
	 */
	private void updateTabs() {
		callRecordButton.setImageResource(DrawableIds.btn_call_record_up);
		callRecordText.setTextColor(Color.parseColor("#ffffffff"));
		contactsButton.setImageResource(DrawableIds.btn_contacts_up);
		contactsText.setTextColor(Color.parseColor("#ffffffff"));
		dialButton.setImageResource(DrawableIds.btn_keyboard_up);
		dialText.setTextColor(Color.parseColor("#ffffffff"));
		switch (currentIndex) {
			case 5:
				callRecordButton.setImageResource(DrawableIds.btn_call_record_down);
				callRecordText.setTextColor(Color.parseColor("#f5751e"));
				break;
			case 2:
				contactsButton.setImageResource(DrawableIds.btn_contacts_down);
				contactsText.setTextColor(Color.parseColor("#f5751e"));
				break;
			case 1:
				dialButton.setImageResource(DrawableIds.btn_keyboard_down);
				dialText.setTextColor(Color.parseColor("#f5751e"));
				break;
			default:
				break;
		}
	}

	private void saveFragmentIndex() {
		SharedPreferences.Editor editor = getSharedPreferences("Contact", MODE_PRIVATE).edit();
        Log.i(TAG, "save current_index=" + frgIndex);
		editor.putInt("frg_index", frgIndex);
		// apply writes to disk in the background, but later reads of these preferences in this
		// process already see the new value.
		editor.apply();
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		if (view.getId() == ViewIds.contacts_button_home) {
			// Saved before leaving, so the same tab comes back on the next init.
			saveFragmentIndex();
			intent = new Intent();
			intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
			// With CLEAR_TOP, if the target is already in the task, the activities above it are
			// finished and it comes to the front.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (view.getId() == ViewIds.ll_dial_keyboard) {
			// The fragment to hide is picked from the current tab; clicking the tab already shown
			// falls to default and does nothing.
			switch (currentIndex) {
				case 5:
					showFragmentForDial(callRecordFragment);
					break;
				case 2:
					showFragmentForDial(contactFragment);
					break;
				default:
					break;
			}
		} else if (view.getId() == ViewIds.ll_call_record) {
            switch (currentIndex) {
                case 2:
                    showCallRecords(contactFragment);
                    break;
                case 1:
                    showCallRecords(dialerFragment);
                default:
                    break;
            }
        } else if (view.getId() == ViewIds.ll_contacts) {
            switch (currentIndex) {
                case 1:
                    showContacts(dialerFragment);
                    break;
                case 5:
                    showContacts(callRecordFragment);
                    break;
                default:
                    break;
            }
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "ActivityContacts onCreate");
		super.onCreate(savedInstanceState);
		// Must come before init, which finds its views in this layout.
		setContentView(LayoutIds.activity_contacts);
		context = getApplicationContext();
		init(savedInstanceState);
		IntentFilter filter = new IntentFilter("com.draroren.dalink.action.STOPPED");
		registerReceiver(stoppedReceiver, filter);
		// Passing true also reports changes to URIs below the call log URI.
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, contentObserver);
		if (contactsManager == null) {
			// The bind action is the package name plus the interface's simple name; package "p"
			// gives "p.IContactsManager". The intent names this package, as a service intent must.
			String action = context.getPackageName() + "." + IContactsManager.class.getSimpleName();
			Log.d(TAG, "ActivityContacts :" + action);
			context.bindService(new Intent(action).setPackage(context.getPackageName()), serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
			cursor = null;
		}
		if (executor != null) {
			// shutdown refuses new tasks, then shutdownNow interrupts running ones and drops
			// queued ones; the field is nulled so later submits are skipped.
			executor.shutdown();
			executor.shutdownNow();
			executor = null;
		}
		if (hostView != null) {
			// Clears pending posts such as the delayed refreshRunnable so they don't run against a
			// destroyed activity.
			hostView.removeCallbacksAndMessages(null);
			hostView = null;
		}
		saveFragmentIndex();
		unregisterReceiver(stoppedReceiver);
		getContentResolver().unregisterContentObserver(contentObserver);
		if (contactsManager != null) {
			// A RemoteException from the service is swallowed so the rest of teardown still runs.
			try {
				contactsManager.unregisterListener(contactsListener);
			} catch (RemoteException e) {
				// ignore
			}
		}
		context.unbindService(serviceConnection);
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.d(TAG, "onRestoreSaveInstance");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume(){
		// The proxy may be unavailable; when present, it is told on every resume that the phone
		// application has started.
		IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
		if (proxy != null) {
			proxy.notifyApplicationStarted(ApplicationType.Phone);
		}
		Log.d(TAG, "onResume");
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstatceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop");
		super.onStop();
    }

}
