/*
 * A phone keypad that builds a number in a StringBuilder, shows it after each change, copies it
 * into the static dialedNumber and calls it when the dial key is pressed. onViewCreated finds the
 * views and sends every key to this fragment's onClick and onLongClick. onActivityCreated then
 * creates the builder, restores the number saved under phone_number and sizes the display text, so
 * it must run after onViewCreated. onDestroy writes the current number back to the same
 * preference, and the back label opens an activity named by a fixed package and class with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.velmevex.cmfb.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevex.cmfb.voice.media.MusicController;

public class FragmentDialer extends Fragment implements View.OnClickListener, View.OnLongClickListener {
	private StringBuilder numberBuilder;
	/**
	 * Static copy of the number, refreshed after every edit; the dial branch of onClick reads this
	 * copy rather than numberBuilder.
	 */
	public static String dialedNumber = "";

	private SharedPreferences prefs;

	private TextView displayText = null;

	private void appendChar(char ch) {
		numberBuilder.append(ch);
		refreshDisplay();

		dialedNumber = numberBuilder.toString();
	}

	/**
	 * Adds the number restored from preferences; an empty string changes nothing but still
	 * refreshes the display.
	 */
	private void appendText(String text) {
		numberBuilder.append(text);
		refreshDisplay();

		dialedNumber = numberBuilder.toString();
	}

	private void deleteLastChar() {
		int length = numberBuilder.length();
		if (length > 0) {
			numberBuilder.deleteCharAt(length - 1);
			refreshDisplay();

			dialedNumber = numberBuilder.toString();
		}
	}

	/**
	 * An empty number does nothing; otherwise ACTION_CALL places the call at once and
	 * MusicController is told about the outgoing call.
	 */
	private void dialNumber(String number) {
		if (!number.equals("")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));

			startActivity(intent);

			MusicController.getInstance(getActivity()).markOutgoingCall();
		}
	}

	/**
	 * An empty number is shown as a single space rather than as empty text.
	 */
	private void refreshDisplay() {
		if (numberBuilder.length() > 0) {
			displayText.setText(numberBuilder.toString());
		} else {
			displayText.setText(" ");
		}
	}

	/**
	 * Empties both the builder and dialedNumber; it runs after dialing and on a long press of the
	 * erase key.
	 */
	public void clearNumber() {
		numberBuilder.setLength(0);
		refreshDisplay();

		dialedNumber = numberBuilder.toString();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Recreated here, so every new activity starts from an empty number before the saved one
		// is appended.
		numberBuilder = new StringBuilder();

		dialedNumber = "";

		prefs = getActivity().getSharedPreferences("phone_number", Context.MODE_PRIVATE);
		String number = prefs.getString("phone_number", "");
		this.appendText(number);

		// Needs displayText from onViewCreated; with a height of 720 pixels and a scaled density
		// of 2.0, 1260 * 0.022 gives a text size of 27.72.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		scaledHeight = dm.heightPixels * 3.5f / dm.scaledDensity;
		float textSize = 0.022f * scaledHeight;
		displayText.setTextSize(textSize);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.key1) {
			appendChar('1');
		} else if (v.getId() == ViewIds.key2) {
			appendChar('2');
		} else if (v.getId() == ViewIds.key3) {
			appendChar('3');
		} else if (v.getId() == ViewIds.key4) {
			appendChar('4');
		} else if (v.getId() == ViewIds.key5) {
			appendChar('5');
		} else if (v.getId() == ViewIds.key6) {
			appendChar('6');
		} else if (v.getId() == ViewIds.key7) {
			appendChar('7');
		} else if (v.getId() == ViewIds.key8) {
			appendChar('8');
		} else if (v.getId() == ViewIds.key9) {
			appendChar('9');
		} else if (v.getId() == ViewIds.keys) {
			appendChar('*');
		} else if (v.getId() == ViewIds.key0) {
			appendChar('0');
		} else if (v.getId() == ViewIds.keyp) {
			appendChar('#');
		} else if (v.getId() == ViewIds.keye) {
			deleteLastChar();
		} else if (v.getId() == ViewIds.view_dial) {
			// Dials first and clears afterwards, so the empty number is what onDestroy saves.
			dialNumber(dialedNumber);
			clearNumber();
		} else if (v.getId() == ViewIds.tv_back) {
			String packageName = "com.velmevex.cmfb.dalink";
			String className = "com.velmevex.cmfb.dalink.CarActivity";
			Intent intent = new Intent();
			intent.setClassName(packageName, className);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(LayoutIds.fragment_dialer, container, false);
	}

	@Override
	public void onDestroy() {
		Log.i("FragmentDialer", "Dll_firstLine's height: " + firstLine.getHeight());
		// apply writes in the background; onActivityCreated restores this value the next time the
		// fragment starts.
		prefs.edit().putString("phone_number", numberBuilder.toString()).apply();
		super.onDestroy();
	}

	@Override
	public boolean onLongClick(View v) {
		// A long press on 0 adds '+', and a long press on erase clears the whole number; returning
		// true consumes the long press so onClick does not run for it as well.
		if (v.getId() == ViewIds.key0) {
			appendChar('+');
		} else if (v.getId() == ViewIds.keye) {
			clearNumber();
		}

		return true;
	}

	private TextView backView;
	private float scaledHeight;
	/**
	 * Package-visible and set in onViewCreated; firstLine also carries the global layout listener
	 * and its height is logged in onDestroy.
	 */
	LinearLayout firstLine;
	private LinearLayout keyELayout;
	ImageButton keyEButton;
	private LinearLayout dialLayout;
	Button dialButton;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		displayText = (TextView) view.findViewById(ViewIds.dialer_text);

		backView = (TextView) view.findViewById(ViewIds.tv_back);
		backView.setOnClickListener(this);

		firstLine = (LinearLayout) view.findViewById(ViewIds.ll_firstLine);
		keyELayout = (LinearLayout) view.findViewById(ViewIds.ll_keye);
		dialLayout = (LinearLayout) view.findViewById(ViewIds.ll_dial);

		ImageButton key1 = (ImageButton) view.findViewById(ViewIds.key1);
		key1.setOnClickListener(this);
		ImageButton key2 = (ImageButton) view.findViewById(ViewIds.key2);
		key2.setOnClickListener(this);
		ImageButton key3 = (ImageButton) view.findViewById(ViewIds.key3);
		key3.setOnClickListener(this);
		ImageButton key4 = (ImageButton) view.findViewById(ViewIds.key4);
		key4.setOnClickListener(this);
		ImageButton key5 = (ImageButton) view.findViewById(ViewIds.key5);
		key5.setOnClickListener(this);
		ImageButton key6 = (ImageButton) view.findViewById(ViewIds.key6);
		key6.setOnClickListener(this);
		ImageButton key7 = (ImageButton) view.findViewById(ViewIds.key7);
		key7.setOnClickListener(this);
		ImageButton key8 = (ImageButton) view.findViewById(ViewIds.key8);
		key8.setOnClickListener(this);
		ImageButton key9 = (ImageButton) view.findViewById(ViewIds.key9);
		key9.setOnClickListener(this);
		ImageButton keys = (ImageButton) view.findViewById(ViewIds.keys);
		keys.setOnClickListener(this);
		ImageButton key0 = (ImageButton) view.findViewById(ViewIds.key0);
		key0.setOnClickListener(this);
		key0.setOnLongClickListener(this);
		ImageButton keyp = (ImageButton) view.findViewById(ViewIds.keyp);
		keyp.setOnClickListener(this);
		ImageButton keye = (ImageButton) view.findViewById(ViewIds.keye);
		keye.setOnClickListener(this);
		keye.setOnLongClickListener(this);
		keyEButton = keye;

		Button dial = (Button) view.findViewById(ViewIds.view_dial);
		dial.setOnClickListener(this);
		dialButton = dial;

		// The callback is built with this fragment and is called on global layout passes of the
		// first key row's view tree.
		firstLine.getViewTreeObserver().addOnGlobalLayoutListener(new CarActivityConnectCallback(this));
	}
}
