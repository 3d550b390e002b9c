/*
 * Shows a list of phone contacts with a paged index from # to Z and others, plus a short popup
 * that names the section scrolled to. onViewCreated runs initViews, which finds the views, builds
 * the popup and a ContactAdapter that starts with no cursor, and attaches listener objects built
 * with this fragment to the 28 index buttons, the page arrows, the search area and the back label.
 * jumpToSection scrolls the list to the matching adapter section and shows its name, and the popup
 * text is hidden again through the host view 800 ms after the last hint. queryContacts returns
 * contacts that have a non-empty name and a phone number, sorted by the localized sort key.
 * onActivityCreated either copies a saved sort-key flag into a static field or starts
 * SortKeyProbeThread.
 */
package com.velmevex.cmfb.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.voice.media.MusicController;

public class FragmentContact extends Fragment {
	static final String TAG = FragmentContact.class.getSimpleName();
	/**
	 * Labels for the 28 index buttons, in the same order as indexButtons; the index shows eight at
	 * a time, so pages 0 to 3 cover labels 0-7, 8-15, 16-23 and 24-27.
	 */
	static final String[] indexLabels = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "others" };

	/**
	 * Columns read by both queryContacts overloads; SORT_KEY_PRIMARY is also the column the rows
	 * are ordered by.
	 */
	private static final String[] projection = { Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.PHOTO_ID, Phone.NUMBER,
		      Phone.SORT_KEY_PRIMARY };

	/**
	 * Copied from the support_sort_key preference in onActivityCreated once save_sort_key is true;
	 * otherwise left at its current value.
	 */
	public static boolean sortKeySupported = false;

	public static String sectionKey = "";

	private Context context;
	/**
	 * Screen height in pixels times 3.5 divided by the scaled density, set in initViews; each text
	 * size in this fragment is a fraction of it.
	 */
	private float scaledHeight;
	private ListView listView;
	ContactAdapter adapter;
	RelativeLayout indexLayout;
	Button[] indexButtons;
	private Button selectedButton = null;
	/**
	 * Current index page, from 0 to indexLabels.length / 8, which is 3; changed only by
	 * previousPage, nextPage and resetIndex.
	 */
	private int pageIndex = 0;
	PopupWindow popupWindow;
	private TextView popupText;

	/**
	 * Four filler buttons that take up space only on the last index page.
	 */
	private Button[] offsetButtons;

	/**
	 * Set through setHostView and used to post and cancel the delayed popup hide; each use is
	 * skipped while it is null.
	 */
	private HostView hostView;

	private LinearLayout searchLayout;
	private TextView backView;

	/**
	 * Scrolls to the first adapter section that sorts at or after key, ignoring case. When no
	 * section does, the loops leave section and name at the last entry, so the list lands on the
	 * final section. Assumes getSections returns a String[]. An empty list has no sections, and
	 * nothing moves.
	 */
	void jumpToSection(String key) {
		if (adapter != null && adapter.getSections().length > 0) {
			String[] letters = (String[]) adapter.getSections();
			int section = 0;
			String name = "";
			// The others label has no letter of its own: if the last section sorts after z, the
			// loop below finds the first such section, otherwise the jump goes to section 0.
			if (key.equals("others")) {
				String lastSection = letters[letters.length - 1];
				// Jump to the first section sorting after "z", if there is one
				if (lastSection.compareToIgnoreCase("z") > 0) {
					for (int i = 0; i < letters.length; ++i) {
						name = letters[i];
						if (name != null && name.compareToIgnoreCase("z") > 0) {
							section = i;
							break;
						}
						section = i;
					}
				} else {
					name = letters[0];
					section = 0;
				}
			} else {
				for (int i = 0; i < letters.length; ++i) {
					name = letters[i];
					if (name != null && name.compareToIgnoreCase(key) >= 0) {
						section = i;
						break;
					}
					section = i;
				}
			}

			// Turns the section index into a list position through the adapter; with sections A, C
			// and F and key B, the loop stops at C (index 1) and the list scrolls to C's first
			// row.
			int position = adapter.getPositionForSection(section);
			
			listView.setSelection(position);
			showSectionHint(name);
		}
	}

	private void showSectionHint(String name) {
		if (hostView != null) {
			// Cancels any pending hide, so rapid taps keep the hint up until 800 ms after the last
			// one.
			hostView.removeCallbacks(hidePopupTask);
		}

		popupText.setText(name);

		// Only refreshes the popup when it is already showing; this method never opens it.
		if (popupWindow.isShowing()) {
			popupWindow.update();
		}

		if (hostView != null) {
			hostView.postDelayed(hidePopupTask, 800);
		}
	}

	/**
	 * Posted to hostView 800 ms after each hint, and removed again by the next hint or by
	 * onDestroy.
	 */
	private Runnable hidePopupTask = new HidePopupTask(this);

	/**
	 * Starts the call at once with ACTION_CALL and then reports the outgoing call to
	 * MusicController; an empty number does nothing, and number must not be null.
	 */
	final void dialNumber(String number) {
		if (!number.equals("")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));

			startActivity(intent);

			MusicController.getInstance(getActivity()).markOutgoingCall();
		}
	}

	final void previousPage() {
		if (pageIndex > 0) {
			pageIndex--;
			refreshIndexButtons();
		}
	}

	final void nextPage() {
		// 28 / 8 is 3, so the last page is page 3, which holds only labels 24 to 27 (X, Y, Z and
		// others).
		if (pageIndex < indexLabels.length / 8) {
			pageIndex++;
			refreshIndexButtons();
		}
	}

	private void refreshIndexButtons() {
		// Shows labels first to last - 1 and hides the rest with GONE; on page 1 that is labels 8
		// to 15, H through O.
		int first = pageIndex * 8;
		int last = (pageIndex + 1) * 8;
		for (int i = 0; i < indexLabels.length; ++i) {
			if (i >= first && i < last) {
				indexButtons[i].setVisibility(View.VISIBLE);
			} else {
				indexButtons[i].setVisibility(View.GONE);
			}
		}

		// The last page has four empty slots, so the offset buttons turn INVISIBLE and keep their
		// space there; on every other page they are GONE.
		if (pageIndex == indexLabels.length / 8) {
			for (int i = 0; i < 4; ++i) {
				offsetButtons[i].setVisibility(View.INVISIBLE);
			}
		} else {
			for (int i = 0; i < 4; ++i) {
				offsetButtons[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reads scaledHeight, so initViews calls it only after computing that value; the text size is
	 * 4 percent of it.
	 */
	private void initPopup() {
		popupText = new TextView(context);
		popupText.setBackgroundResource(DrawableIds.ic_contact_popup_bg);
		popupText.setTextColor(0xffffffff);
		popupText.setTextSize(scaledHeight * 0.04f);
		popupText.setGravity(Gravity.CENTER);

		popupWindow = new PopupWindow(popupText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Reads the context field, so it must run after initViews has set it; the overload below
	 * builds the same query from a context the caller passes in.
	 */
	public Cursor queryContacts() {
		Uri uri = Phone.CONTENT_URI;
		Uri indexUri = null;
		// From API 21 on, the platform constant requests the address book index extras; older
		// versions get the literal parameter name instead.
		if (Build.VERSION.SDK_INT > 20) {
			indexUri = uri.buildUpon().appendQueryParameter(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX, "true").build();
		} else {
			indexUri = uri.buildUpon().appendQueryParameter("address_book_index_extras", "true").build();
		}

		// Keeps only rows with a non-null, non-empty display name and a phone number, sorted
		// ascending by the primary sort key with localized collation; ContentResolver.query may
		// return null.
		Cursor cursor = context.getContentResolver().query(indexUri, projection,
		        "((" + Phone.DISPLAY_NAME + " NOTNULL) AND ("
		                + Phone.HAS_PHONE_NUMBER + "=1) AND ("
		                + Phone.DISPLAY_NAME + " != '' ))", null,
		        Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");

		return cursor;
	}

	/**
	 * Same URI choice, selection and order as queryContacts(), but it does not depend on initViews
	 * having run.
	 */
	public Cursor queryContacts(Context context) {

		Uri uri = Phone.CONTENT_URI;
		Uri contentUri = null;
		if (Build.VERSION.SDK_INT > 20) {
			contentUri = uri.buildUpon()
					.appendQueryParameter(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX, "true").build();
		} else {
			contentUri = uri.buildUpon().appendQueryParameter("address_book_index_extras", "true").build();
		}

		Cursor cursor = context.getContentResolver().query(contentUri, projection,
				"((" + Phone.DISPLAY_NAME + " NOTNULL) AND ("
						+ Phone.HAS_PHONE_NUMBER + "=1) AND ("
						+ Phone.DISPLAY_NAME + " != '' ))", null,
				Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");

		return cursor;
	}

	public void initViews(View rootView) {

		// The application context is kept for the popup, the adapter and queryContacts.
		context = getActivity().getApplicationContext();
		Log.i(TAG, "FragmentContct initData _ mContext:" + context);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// For example, 720 pixels at a scaled density of 2.0 gives 720 * 3.5 / 2 = 1260, so list
		// text is 0.022 * 1260 = 27.72 and index text is 12.6.
		scaledHeight = dm.heightPixels * 3.5f / dm.scaledDensity;

		listView = (ListView) rootView.findViewById(ViewIds.list_view);
		indexLayout = (RelativeLayout) rootView.findViewById(ViewIds.index_layout);

		initPopup();

		// Starts with no cursor; FLAG_REGISTER_CONTENT_OBSERVER makes the adapter watch whatever
		// cursor it later receives for content changes.
		adapter = new ContactAdapter(this, context, null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

		listView.setAdapter(adapter);

		float contactTextSize = 0.022f * scaledHeight;
		TextView emptyView = (TextView) rootView.findViewById(ViewIds.list_empty_view);
		emptyView.setTextSize(contactTextSize);
		listView.setEmptyView(emptyView);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new ContactItemClickListener(this));

		// Button i must match indexLabels[i], because the listener for each button is built from
		// the label at the same index.
		indexButtons = new Button[FragmentContact.indexLabels.length];
		indexButtons[0] = (Button) rootView.findViewById(ViewIds.button_pound);
		indexButtons[1] = (Button) rootView.findViewById(ViewIds.button_a);
		indexButtons[2] = (Button) rootView.findViewById(ViewIds.button_b);
		indexButtons[3] = (Button) rootView.findViewById(ViewIds.button_c);
		indexButtons[4] = (Button) rootView.findViewById(ViewIds.button_d);
		indexButtons[5] = (Button) rootView.findViewById(ViewIds.button_e);
		indexButtons[6] = (Button) rootView.findViewById(ViewIds.button_f);
		indexButtons[7] = (Button) rootView.findViewById(ViewIds.button_g);
		indexButtons[8] = (Button) rootView.findViewById(ViewIds.button_h);
		indexButtons[9] = (Button) rootView.findViewById(ViewIds.button_i);
		indexButtons[10] = (Button) rootView.findViewById(ViewIds.button_j);
		indexButtons[11] = (Button) rootView.findViewById(ViewIds.button_k);
		indexButtons[12] = (Button) rootView.findViewById(ViewIds.button_l);
		indexButtons[13] = (Button) rootView.findViewById(ViewIds.button_m);
		indexButtons[14] = (Button) rootView.findViewById(ViewIds.button_n);
		indexButtons[15] = (Button) rootView.findViewById(ViewIds.button_o);
		indexButtons[16] = (Button) rootView.findViewById(ViewIds.button_p);
		indexButtons[17] = (Button) rootView.findViewById(ViewIds.button_q);
		indexButtons[18] = (Button) rootView.findViewById(ViewIds.button_r);
		indexButtons[19] = (Button) rootView.findViewById(ViewIds.button_s);
		indexButtons[20] = (Button) rootView.findViewById(ViewIds.button_t);
		indexButtons[21] = (Button) rootView.findViewById(ViewIds.button_u);
		indexButtons[22] = (Button) rootView.findViewById(ViewIds.button_v);
		indexButtons[23] = (Button) rootView.findViewById(ViewIds.button_w);
		indexButtons[24] = (Button) rootView.findViewById(ViewIds.button_x);
		indexButtons[25] = (Button) rootView.findViewById(ViewIds.button_y);
		indexButtons[26] = (Button) rootView.findViewById(ViewIds.button_z);
		indexButtons[27] = (Button) rootView.findViewById(ViewIds.button_others);

		float textSize = 0.01f * scaledHeight;
		for (int i = 0; i < FragmentContact.indexLabels.length; ++i) {
			indexButtons[i].setTextSize(textSize);

			final String key = FragmentContact.indexLabels[i];

			indexButtons[i].setOnClickListener(new LetterClickListener(this, key));
		}

		ImageButton previous = (ImageButton) rootView.findViewById(ViewIds.button_previous);
		previous.setOnClickListener(new PreviousPageListener(this));

		ImageButton next = (ImageButton) rootView.findViewById(ViewIds.button_next);
		next.setOnClickListener(new NextPageListener(this));

		// Must be filled before any call to refreshIndexButtons, which resetIndex, previousPage
		// and nextPage all make.
		offsetButtons = new Button[4];
		offsetButtons[0] = (Button) rootView.findViewById(ViewIds.button_offset1);
		offsetButtons[1] = (Button) rootView.findViewById(ViewIds.button_offset2);
		offsetButtons[2] = (Button) rootView.findViewById(ViewIds.button_offset3);
		offsetButtons[3] = (Button) rootView.findViewById(ViewIds.button_offset4);

		searchLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_search);
		searchLayout.setOnClickListener(new SearchOpenListener(this));

		backView = (TextView) rootView.findViewById(ViewIds.tv_back);
		backView.setOnClickListener(new BackClickListener(this));
	}

	public void setHostView(HostView hostView) {
		this.hostView = hostView;
	}

	public void resetIndex(boolean refreshing) {
		pageIndex = 0;
		refreshIndexButtons();

		if (selectedButton != null) {
			selectedButton.setBackgroundResource(DrawableIds.selector_btn_keyboard_search);
		}
	}

	public ContactAdapter getAdapter() {
		return adapter;
	}

	public ListView getListView() {
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.i(TAG, "onActivityCreated");

		SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);

		// While save_sort_key is false, SortKeyProbeThread is started with these preferences; once
		// it is true, support_sort_key is copied into the static sortKeySupported.
		if (!prefs.getBoolean("save_sort_key", false)) {
			new SortKeyProbeThread(this, prefs).start();
		} else {
			sortKeySupported = prefs.getBoolean("support_sort_key", false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("ActivityContacts","frage on creat");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(LayoutIds.fragment_contact, container, false);
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		if (adapter != null) {
			// changeCursor(null) closes the adapter's current cursor before the adapter is
			// dropped.
			adapter.changeCursor(null);
			adapter = null;
		}

		if (hostView != null) {
			// Removes the pending hide task so that it does not run after the fragment is
			// destroyed.
			hostView.removeCallbacks(hidePopupTask);
		}

		// popupWindow is set to null only when it was still showing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs initViews after onCreateView has inflated the layout and before onActivityCreated.
		initViews(view);
	}

}
