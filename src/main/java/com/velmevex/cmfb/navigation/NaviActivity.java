/*
 * Runs the navigation home screen: it shows the current city from default shared preferences and
 * starts navigation to the stored home or company place, or offers a dialog when none is saved.
 * Places are saved from intents delivered to onNewIntent, using the mode recorded by launchSetDest
 * (3 home, 4 company) or one inferred from the intent's extras. onCreate increments the static
 * NaviLauncher.routeMode and onDestroy decrements it, and the application proxy is notified only
 * when the count was 0. The go_company and go_home extras trigger navigation once, in onResume.
 */
package com.velmevex.cmfb.navigation;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draroren.activity.NetBaseActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.ArrayList;

public class NaviActivity extends NetBaseActivity {
	private TextView cityText;
	/**
	 * Which place a returned pick is saved as: 3 home, 4 company, 0 none recorded.
	 */
	private int mode;

	/**
	 * Remembers passedMode so that onNewIntent knows where to save the returned place, and passes
	 * it to SetDestActivity along with the city shown in the bar.
	 */
	final void launchSetDest(int passedMode) {
		mode = passedMode;
		Intent intent = new Intent(this, SetDestActivity.class);
		intent.putExtra("curr_city_name", cityText.getText()
				.toString());
		intent.putExtra("key_map_mode", mode);
		startActivityForResult(intent, 0);
	}

	/**
	 * The start is the coordinates stored in preferences (empty strings if unset), then the start
	 * label and an empty field. The destination follows as longitude, latitude, name and address,
	 * so the list puts longitude first although the parameters take latitude first.
	 */
	private void launchNaviToPlace(String name, String address,
			String latitude, String longitude) {
		ArrayList<String> destLocList = new ArrayList<String>();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		destLocList.add(prefs.getString("curr_city_longitude",
				""));
		destLocList.add(prefs.getString("curr_city_latitude", ""));
		destLocList.add(getString(StringIds.routeplan_start_pos));
		destLocList.add("");
		destLocList.add(longitude);
		destLocList.add(latitude);
		destLocList.add(name);
		destLocList.add(address);
		NaviLauncher.startNavigation(this, destLocList, getResources()
				.getString(StringIds.navi_gps), true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All pickers use request code 0 and it is not checked; any OK result that carries
		// curr_city_name updates the bar, and one without it leaves the text as is.
		if (resultCode == RESULT_OK) {
			String city = data
					.getStringExtra("curr_city_name");
			if (city != null) {
				cityText.setText(city);
			}
		}
	}

	public void onBack(View view) {
		finish();
	}

	public void onCompany(View view) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The literal string "null" is the default and marks an unset company; any saved name,
		// even an empty one, starts navigation.
		String companyName = prefs.getString(
				"preference_key_go_company_name", "null");
		if (companyName.equals("null")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(StringIds.navi_dialog_title)
					.setMessage(
							String.format(
									getString(StringIds.navi_dialog_message),
									getString(StringIds.navi_dialog_company)))
					.setNegativeButton(StringIds.navi_dialog_cancel, null)
					.setPositiveButton(StringIds.navi_dialog_ok,
							new NaviCancelClickListener(this)).show();
		} else {
			// Arguments follow launchNaviToPlace's order: name, address, latitude, longitude.
			launchNaviToPlace(prefs.getString(
					"preference_key_go_company_name", ""), prefs
					.getString("preference_key_go_company_addr", ""),
					prefs.getString("preference_key_go_company_lati",
							""), prefs.getString(
							"preference_key_go_company_longi", ""));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.navi_layout);
		cityText = (TextView) findViewById(ViewId.bar_right_text);
		cityText.setText(PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(
				"curr_city_name",
				getString(StringIds.bar_navi_loc_city_name_default)));
		// Post-increment: only an instance that finds routeMode at 0 notifies the application
		// proxy; onDestroy decrements it, so a later first instance notifies again.
		if (NaviLauncher.routeMode++ == 0) {
			IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper
					.getProxy(ProxyType.applicationProxy);
			if (proxy != null) {
				proxy.notifyApplicationStarted(ApplicationType.Navigation);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NaviLauncher.routeMode--;
	}

	public void onFavorite(View view) {
		Intent intent = new Intent(this, FavoriteActivity.class);
		startActivity(intent);
	}

	/**
	 * Same flow as onCompany with the home keys: a stored name of "null" opens the dialog,
	 * otherwise navigation starts.
	 */
	public void onHome(View view) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String destName = prefs.getString(
				"preference_key_go_home_name", "null");
		if (destName.equals("null")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(StringIds.navi_dialog_title)
					.setMessage(
							String.format(
									getString(StringIds.navi_dialog_message),
									getString(StringIds.navi_dialog_home)))
					.setNegativeButton(StringIds.navi_dialog_cancel, null)
					.setPositiveButton(StringIds.navi_dialog_ok,
							new NaviExitClickListener(this)).show();
		} else {
			launchNaviToPlace(prefs.getString(
					"preference_key_go_home_name", ""), prefs
					.getString("preference_key_go_home_addr", ""),
					prefs.getString("preference_key_go_home_lati", ""),
					prefs.getString("preference_key_go_home_longi", ""));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		// If the activity was recreated while the picker was open, mode is 0 again; the returned
		// place's extras tell home from company.
		if (mode == 0) {
			mode = intent.hasExtra("preference_key_go_home_name") ? 3
					: intent.hasExtra("preference_key_go_company_name") ? 4 : 0;
		}
		// Copies the four home extras into preferences. Editor.putString with null removes the
		// key, so a missing name extra makes onHome see the "null" default again. apply updates
		// memory at once and writes to disk in the background.
		if (mode == 3) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			prefs.edit()
					.putString(
							"preference_key_go_home_name",
							intent.getStringExtra("preference_key_go_home_name"))
					.putString(
							"preference_key_go_home_addr",
							intent.getStringExtra("preference_key_go_home_addr"))
					.putString(
							"preference_key_go_home_lati",
							intent.getStringExtra("preference_key_go_home_lati"))
					.putString(
							"preference_key_go_home_longi",
							intent.getStringExtra("preference_key_go_home_longi"))
					.apply();
			Toast.makeText(this, StringIds.navi_toast_set_home_ok,
					Toast.LENGTH_SHORT).show();
		} else if (mode == 4) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			prefs.edit()
					.putString(
							"preference_key_go_company_name",
							intent.getStringExtra("preference_key_go_company_name"))
					.putString(
							"preference_key_go_company_addr",
							intent.getStringExtra("preference_key_go_company_addr"))
					.putString(
							"preference_key_go_company_lati",
							intent.getStringExtra("preference_key_go_company_lati"))
					.putString(
							"preference_key_go_company_longi",
							intent.getStringExtra("preference_key_go_company_longi"))
					.apply();
			Toast.makeText(this, StringIds.navi_toast_set_company_ok,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs once for each intent that carries the flag (the flag is removed when handled), and the
		// company flag takes precedence over home.
		if (getIntent().getBooleanExtra("go_company", false)) {
			getIntent().removeExtra("go_company");
			onCompany(null);
		} else if (getIntent().getBooleanExtra("go_home",
				false)) {
			getIntent().removeExtra("go_home");
			onHome(null);
		}
	}

	public void onSearch(View view) {
		// Opens the destination picker without setting mode, so mode keeps its previous value.
		Intent intent = new Intent(this, SetDestActivity.class);
		intent.putExtra("curr_city_name", cityText.getText()
				.toString());
		startActivityForResult(intent, 0);
	}

	public void onTextClick(View view) {
		// The chosen city comes back through onActivityResult.
		Intent intent = new Intent(this, SelCityActivity.class);
		startActivityForResult(intent, 0);
	}

	public void onWent(View view) {
		Intent intent = new Intent(this, HistoryPlaceActivity.class);
		startActivity(intent);
	}
}
