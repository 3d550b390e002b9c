/*
 * An on-screen search keyboard that types into a field set to TYPE_NULL and then opens
 * SearchResultActivity with the text. onCreate creates inputBuilder and letterButtons before
 * initViews finds the 26 letter keys and the extra keys and gives each one a listener built with
 * this activity. The letter keys show upperLetters, lowerLetters or symbols by index, as chosen by
 * the uppercaseMode and symbolMode flags that toggleCase and toggleSymbols change. appendChar,
 * deleteChar and clearInput keep inputField in step with inputBuilder, using a larger text size
 * while the field holds text and a smaller one while it is empty.
 */
package com.velmevex.cmfb.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draroren.activity.AnalyticsActivity;

public class SearchActivity extends AnalyticsActivity implements View.OnLongClickListener {
	private TextView titleView;
	private Button cancelButton;
	private EditText inputField;
	StringBuilder inputBuilder;

	/**
	 * Kept while symbols are shown, so leaving symbol mode brings back the case that was active
	 * before.
	 */
	boolean uppercaseMode = true;
	boolean symbolMode = false;
	private Button[] letterButtons;
	private Button numLeftButton;
	private Button numRightButton;

	private float textSizeLarge = 25.0f;
	private float textSizeSmall = 15.0f;
	private float scaledHeight;

	/**
	 * QWERTY row order: indices 0-9 are the top row, 10-18 the middle row and 19-25 the bottom
	 * row, the same indices letterButtons uses.
	 */
	final char[] upperLetters = { 'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P', 'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K',
	        'L', 'Z', 'X', 'C', 'V', 'B', 'N', 'M' };

	final char[] lowerLetters = { 'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k',
	        'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm' };

	/**
	 * Indexed like letterButtons; only entries 0-9 can be pressed, because symbol mode disables
	 * buttons 10-25.
	 */
	final char[] symbols = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '/', ':', ';', '(', ')', '#', '&', '!', '?',
	        '\"', '\"', '~', '*', '^', '{', '}' };

	/**
	 * The first character switches the field from textSizeSmall to textSizeLarge; the caret is
	 * then moved to the end of the text.
	 */
	void appendChar(char ch) {
		if (inputBuilder.length() == 0) {
			inputField.setTextSize(textSizeLarge);
		}

		inputBuilder.append(ch);
		inputField.setText(inputBuilder);
		inputField.setSelection(inputBuilder.length());
	}

	/**
	 * An empty key opens nothing; otherwise the key is passed under the extra name searchkey.
	 */
	void startSearch(String key) {
		if (!"".equals(key)) {
			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtra("searchkey", key);

			startActivity(intent);
		}
	}

	/**
	 * Covers only indices 10 to 25, the middle and bottom rows; the top row stays enabled in every
	 * mode.
	 */
	private void setLetterButtonsEnabled(boolean enabled) {
		for (int i = 10; i <= 25; ++i) {
			letterButtons[i].setEnabled(enabled);
			if (enabled) {
				letterButtons[i].setBackgroundResource(DrawableIds.sel_res_keyboard);
			} else {
				letterButtons[i].setBackgroundResource(DrawableIds.ic_contact_righthand_index_bg_disable);
			}
		}
	}

	/**
	 * letters must hold at least 26 entries, and symbolMode must already hold the new mode,
	 * because the two number keys read it to show ABC or 123.
	 */
	private void setKeyLabels(char[] letters) {
		for (int i = 0; i < upperLetters.length; ++i) {
			letterButtons[i].setText(String.valueOf(letters[i]));
		}

		if (symbolMode) {
			numLeftButton.setText("ABC");
			numRightButton.setText("ABC");
		} else {
			numLeftButton.setText("123");
			numRightButton.setText("123");
		}
	}

	private void initViews() {
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// For example, 720 pixels at a scaled density of 2.0 gives 1260, so the keys and typed
		// text use 22.68 and the empty field uses 17.64; these replace the field defaults of 25
		// and 15.
		scaledHeight = dm.heightPixels * 3.5f / dm.scaledDensity;
		float textSize = 0.018f * scaledHeight;
		textSizeLarge = 0.018f * scaledHeight;
		textSizeSmall = 0.014f * scaledHeight;

		titleView = (TextView) findViewById(ViewIds.tv_back);
		titleView.setOnClickListener(new SearchBackClickListener(this));
		cancelButton = (Button) findViewById(ViewIds.btn_search_cancel);
		cancelButton.setOnClickListener(new SearchTabClickListener(this));

		inputField = (EditText) findViewById(ViewIds.text);
		inputField.setTextSize(textSizeSmall);
		// TYPE_NULL gives the field no soft-keyboard input type; its text is set from
		// inputBuilder.
		inputField.setInputType(InputType.TYPE_NULL);
		inputField.setTextIsSelectable(true);
		inputField.requestFocus();

		letterButtons[0] = (Button) findViewById(ViewIds.q);
		letterButtons[1] = (Button) findViewById(ViewIds.w);
		letterButtons[2] = (Button) findViewById(ViewIds.e);
		letterButtons[3] = (Button) findViewById(ViewIds.r);
		letterButtons[4] = (Button) findViewById(ViewIds.t);
		letterButtons[5] = (Button) findViewById(ViewIds.y);
		letterButtons[6] = (Button) findViewById(ViewIds.u);
		letterButtons[7] = (Button) findViewById(ViewIds.i);
		letterButtons[8] = (Button) findViewById(ViewIds.o);
		letterButtons[9] = (Button) findViewById(ViewIds.p);
		ImageButton erase = (ImageButton) findViewById(ViewIds.erase);
		erase.setOnClickListener(new SearchKeyboardToggleListener(this));
		erase.setOnLongClickListener(this);
		letterButtons[10] = (Button) findViewById(ViewIds.a);
		letterButtons[11] = (Button) findViewById(ViewIds.s);
		letterButtons[12] = (Button) findViewById(ViewIds.d);
		letterButtons[13] = (Button) findViewById(ViewIds.f);
		letterButtons[14] = (Button) findViewById(ViewIds.g);
		letterButtons[15] = (Button) findViewById(ViewIds.h);
		letterButtons[16] = (Button) findViewById(ViewIds.j);
		letterButtons[17] = (Button) findViewById(ViewIds.k);
		letterButtons[18] = (Button) findViewById(ViewIds.l);
		Button confirm = (Button) findViewById(ViewIds.confirm);
		confirm.setTextSize(textSize);
		confirm.setOnClickListener(new SearchTextClickListener(this));
		Button upleft = (Button) findViewById(ViewIds.upleft);
		upleft.setOnClickListener(new SearchHomeClickListener(this));
		letterButtons[19] = (Button) findViewById(ViewIds.z);
		letterButtons[20] = (Button) findViewById(ViewIds.x);
		letterButtons[21] = (Button) findViewById(ViewIds.c);
		letterButtons[22] = (Button) findViewById(ViewIds.v);
		letterButtons[23] = (Button) findViewById(ViewIds.b);
		letterButtons[24] = (Button) findViewById(ViewIds.n);
		letterButtons[25] = (Button) findViewById(ViewIds.m);
		Button comma = (Button) findViewById(ViewIds.comma);
		comma.setTextSize(textSize);
		comma.setOnClickListener(new SearchCommaKeyListener(this));
		Button upright = (Button) findViewById(ViewIds.upright);
		upright.setOnClickListener(new SearchCancelClickListener(this));
		numLeftButton = (Button) findViewById(ViewIds.numleft);
		numLeftButton.setTextSize(textSize);
		numLeftButton.setOnClickListener(new SearchEraseClickListener(this));
		Button underline = (Button) findViewById(ViewIds.underline);
		underline.setTextSize(textSize);
		underline.setOnClickListener(new SearchUnderscoreKeyListener(this));
		Button sub = (Button) findViewById(ViewIds.sub);
		sub.setTextSize(textSize);
		sub.setOnClickListener(new SearchDashKeyListener(this));
		Button space = (Button) findViewById(ViewIds.space);
		space.setTextSize(textSize);
		space.setOnClickListener(new SearchSpaceKeyListener(this));
		Button dot = (Button) findViewById(ViewIds.dot);
		dot.setTextSize(textSize);
		dot.setOnClickListener(new SearchDotKeyListener(this));
		Button mail = (Button) findViewById(ViewIds.mail);
		mail.setTextSize(textSize);
		mail.setText("@");
		mail.setOnClickListener(new SearchAtKeyListener(this));
		numRightButton = (Button) findViewById(ViewIds.numright);
		numRightButton.setTextSize(textSize);
		numRightButton.setOnClickListener(new SearchClearClickListener(this));

		// Keys start with uppercase labels to match the initial uppercaseMode, and each key's
		// listener is built with its index i.
		for (int i = 0; i < upperLetters.length; ++i) {
			letterButtons[i].setTextSize(textSize);
			letterButtons[i].setText(String.valueOf(upperLetters[i]));

			letterButtons[i].setOnClickListener(new SearchDigitClickListener(this, i));
		}
	}

	/**
	 * Entering symbol mode shows symbols and disables keys 10-25; leaving it shows upper or lower
	 * case according to uppercaseMode and enables those keys again.
	 */
	final void toggleSymbols() {
		symbolMode = !symbolMode;

		if (symbolMode) {
			setKeyLabels(symbols);
			setLetterButtonsEnabled(false);
		} else {
			if (uppercaseMode) {
				setKeyLabels(upperLetters);
				setLetterButtonsEnabled(true);
			} else {
				setKeyLabels(lowerLetters);
				setLetterButtonsEnabled(true);
			}
		}
	}

	/**
	 * Does nothing in symbol mode, so the case can change only while letters are shown.
	 */
	final void toggleCase() {
		if (!symbolMode) {
			uppercaseMode = !uppercaseMode;

			if (uppercaseMode) {
				setKeyLabels(upperLetters);
			} else {
				setKeyLabels(lowerLetters);
			}
		}
	}

	/**
	 * When the character removed was the only one (length 1), the field goes back to
	 * textSizeSmall; the caret moves to length - 1, the new end of the text.
	 */
	final void deleteChar() {
		int length = inputBuilder.length();
		if (length > 0) {
			inputBuilder.deleteCharAt(length - 1);

			if (length == 1) {
				inputField.setTextSize(textSizeSmall);
			}

			inputField.setText(inputBuilder);
			inputField.setSelection(length - 1);
		}
	}

	public void clearInput() {
		inputBuilder.setLength(0);
		inputField.setTextSize(textSizeSmall);
		inputField.setText(inputBuilder);
		inputField.setSelection(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.contact_search);

		inputBuilder = new StringBuilder();

		// letterButtons and inputBuilder must exist before initViews, which fills the array.
		letterButtons = new Button[upperLetters.length];

		initViews();
	}

	@Override
	public boolean onLongClick(View v) {
		// A long press on erase clears the whole input; returning true consumes it, so no click
		// follows.
		if (v.getId() == ViewIds.erase) {
			clearInput();
		}

		return true;
	}
}
