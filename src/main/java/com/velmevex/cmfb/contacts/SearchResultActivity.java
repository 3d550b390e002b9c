package com.velmevex.cmfb.contacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draroren.activity.AnalyticsActivity;
import com.velmevex.cmfb.voice.media.MusicController;

/**
 * Contacts whose name (or, with the filter switched, number) contains the key from the extra
 * "searchkey". A tapped row is marked and a popup offers to call its number.
 */
public class SearchResultActivity extends AnalyticsActivity {
    private static final String[] projection = { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER };

    /** The number of the row tapped last. */
    static String phoneNumber = "";

    String keyword;
    Cursor resultCursor;
    ResultAdapter resultAdapter;
    private boolean matchNumbers = false;
    private Button filterButton;
    private PopupWindow callPopup;

    /**
     * Runs on the search threads. The key is passed as a parameter, so any typed character is
     * matched literally except the LIKE wildcards.
     */
    Cursor queryContacts(String key) {
        String column = matchNumbers ? Phone.NUMBER : Phone.DISPLAY_NAME;
        return getContentResolver().query(Phone.CONTENT_URI, projection, column + " LIKE ?",
                new String[] { "%" + key + "%" }, Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
    }

    ResultAdapter getSearchAdapter() {
        return resultAdapter;
    }

    void showCallPopup(String number) {
        Button callButton = new Button(this);
        callButton.setText(number);
        callButton.setBackgroundResource(DrawableIds.selector_dialer_btn_call_out);
        callButton.setOnClickListener(new SearchResultCallClickListener(this, number));
        if (callPopup != null) {
            callPopup.dismiss();
        }
        callPopup = new PopupWindow(callButton, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        callPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    void callNumber(String number) {
        if (callPopup != null) {
            callPopup.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
        startActivity(intent);
        MusicController.getInstance(this).markOutgoingCall();
    }

    void toggleFilter() {
        matchNumbers = !matchNumbers;
        filterButton.setText(matchNumbers ? "号码" : "姓名");
        new SearchResultReloadThread(this).start();
    }

    /**
     * Back to the search keyboard: the one below this screen if there is one, else a new one.
     */
    void toggleKeyboard() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (callPopup != null && callPopup.isShowing()) {
            callPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.contact_search_result);
        keyword = getIntent().getStringExtra("searchkey");
        if (keyword == null) {
            keyword = "";
        }

        findViewById(ViewIds.tv_back).setOnClickListener(new SearchResultBackClickListener(this));
        ((TextView) findViewById(ViewIds.text)).setText(keyword);
        filterButton = (Button) findViewById(ViewIds.enter_Search);
        filterButton.setOnClickListener(new SearchResultFilterClickListener(this));
        ImageButton keyboardButton = (ImageButton) findViewById(ViewIds.button_search);
        keyboardButton.setOnClickListener(new SearchResultKeyboardClickListener(this));

        ListView listView = (ListView) findViewById(ViewIds.list_view);
        listView.setEmptyView(findViewById(ViewIds.list_empty_view));
        resultAdapter = new ResultAdapter(this);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));

        new SearchResultLoadThread(this).start();
    }

    @Override
    protected void onDestroy() {
        if (callPopup != null) {
            callPopup.dismiss();
        }
        resultAdapter.changeCursor(null);
        super.onDestroy();
    }

    /**
     * Result rows; the row set by setSelected is drawn marked until refresh.
     */
    static class ResultAdapter extends CursorAdapter {
        private final LayoutInflater inflater;
        private int selected = -1;

        ResultAdapter(Context context) {
            super(context, null, 0);
            inflater = LayoutInflater.from(context);
        }

        void setSelected(int position) {
            selected = position;
        }

        void refresh() {
            selected = -1;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return inflater.inflate(LayoutIds.fragment_contact_list_item, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            view.findViewById(ViewIds.item_index).setVisibility(View.GONE);
            ((TextView) view.findViewById(ViewIds.item_people_name))
                    .setText(cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
            ((TextView) view.findViewById(ViewIds.item_phone_number))
                    .setText(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
            view.setBackgroundResource(cursor.getPosition() == selected ? DrawableIds.bg_list_item_down : 0);
        }
    }
}
