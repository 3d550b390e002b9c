/*
 * Builds two lists from the call log, incoming and missed, for a ListView. Rows are read newest
 * first, and repeat calls from one number fold into a single item whose count goes up. Outgoing
 * rows are skipped, and every type other than incoming or outgoing lands in the missed list.
 * onCreate runs setupViews before starting CallRecordLoadTask, because loadRecords clears and
 * fills the lists that setupViews creates. The mode extra defaults to 6 when the intent has none.
 */
package com.velmevex.cmfb.contacts;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.activity.AnalyticsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CallRecordActivity extends AnalyticsActivity implements View.OnClickListener {
    private static final String TAG = CallRecordActivity.class.getSimpleName();

    CallRecordListAdapter adapter;

    ListView listView;

    private Bitmap incomingIcon, missedIcon;
    List<CallRecordItem> incomingRecords, missedRecords;

    int mode;

    public static String lastCallNumber = "";
    /**
     * Set true for each row before matching, and cleared by updateExisting when the number is
     * already listed; while it is true, addRecord stores a copy built from the item.
     */
    private boolean callAllAdd;
    TextView emptyView;
    private boolean loaded = false;
    private TextView backView;

    /**
     * Chooses the text by the day difference DateUtil reports: exactly 1 gives a fixed label,
     * above 1 uses DATE_FORMAT, and anything below 1 uses TIME_FORMAT. For example, a diff of 3
     * shows a date and a diff of 0 shows a time.
     */
    private String formatDate(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-ddh:mm a", Locale.CHINA);
        String dateString = format.format(new Date(dateTime));
        long diffDay = DateUtil.getDayDiff(dateTime);
        if (diffDay == 1L) {
            dateString = "昨天";
        } else if (diffDay > 1L) {
            dateString = DateUtil.format(dateTime, DateUtil.DATE_FORMAT);
        } else {
            dateString = DateUtil.format(dateTime, DateUtil.TIME_FORMAT);
        }
        return dateString;
    }

    /**
     * Outgoing items are dropped; missed calls and any unknown type share the missed icon and
     * list.
     */
    private void addRecord(int type, CallRecordItem item) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                item.setIcon(incomingIcon);
                if (callAllAdd) {
                    CallRecordItem itemInner = new CallRecordItem(this, item);
                    incomingRecords.add(itemInner);
                } else {
                    incomingRecords.add(item);
                }
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                break;
            case CallLog.Calls.MISSED_TYPE:
            default:
                item.setIcon(missedIcon);
                if (callAllAdd) {
                    CallRecordItem itemInner = new CallRecordItem(this, item);
                    missedRecords.add(itemInner);
                } else {
                    missedRecords.add(item);
                }
                break;
        }
    }

    void dialNumber(String number) {
        if (number.equals("")) {
            return;
        }
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
        startActivity(intent);
        // Once the call is started, the music controller is told an outgoing call was placed.
        com.velmevex.cmfb.voice.media.MusicController.getInstance(this).markOutgoingCall();
    }

    /**
     * Incoming rows are matched against incomingRecords; every other type but outgoing is matched
     * against missedRecords. Outgoing rows match nothing, and addRecord drops them.
     */
    private boolean isRecorded(String number, int type) {
        boolean recorded = false;
        if (type == CallLog.Calls.INCOMING_TYPE) {
            recorded = updateExisting(incomingRecords, number);
        } else if (type != CallLog.Calls.OUTGOING_TYPE) {
            recorded = updateExisting(missedRecords, number);
        }
        return recorded;
    }

    /**
     * Linear scan in which only the first item with the same number has its count raised by one.
     * For example, three incoming calls from one number, read newest first, give one item carrying
     * the newest date, with its count raised twice.
     */
    private boolean updateExisting(List<CallRecordItem> list, String number) {
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNumber().equals(number)) {
                list.get(i).setCount(list.get(i).getCount() + 1);
                callAllAdd = false;
                found = true;
                break;
            }
        }
        return found;
    }

    private void setupViews() {
        listView = (ListView) findViewById(ViewIds.callrecords_list);
        emptyView = (TextView) findViewById(ViewIds.norecord_text);
        incomingIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.call_in);
        missedIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.call_miss);
        incomingRecords = new ArrayList<>();
        missedRecords = new ArrayList<>();

        adapter = new CallRecordListAdapter(getBaseContext());
        listView.setOnItemClickListener(new CallRecordItemClickListener(this));
        listView.setAdapter(adapter);

        backView = (TextView) findViewById(ViewIds.tv_back);
        backView.setOnClickListener(new BackClickListener2(this));
    }

    public void loadRecords() {
        // Both lists are emptied first, so a second call rebuilds them instead of appending.
        missedRecords.clear();
        incomingRecords.clear();
        loaded = false;
        ContentResolver contentResolver = this.getContentResolver();
        Uri callUri = CallLog.Calls.CONTENT_URI;
        Cursor cursor = null;
        // Sorted newest first, so the first row seen for a number supplies the item's date and
        // name.
        cursor = contentResolver.query(callUri,
                null, null, null, " date desc");
        String number, name;
        int type;
        long dateTime;
        CallRecordItem item;
        // moveToNext starts from before the first row, so every row is visited, the first
        // included.
        while (cursor.moveToNext()) {
            number = cursor.getString(cursor.getColumnIndex("number"));
            type = cursor.getInt(cursor.getColumnIndex("type"));
            callAllAdd = true;
            if (!isRecorded(number, type)) {
                dateTime = cursor.getLong(cursor.getColumnIndex("date"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                item = new CallRecordItem(this);
                item.setName(name);
                item.setType(type);
                item.setNumber(number);
                String dateString = formatDate(dateTime);
                item.setDate(dateString);
                addRecord(type, item);
            }
        }
        cursor.close();
        loaded = true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.tv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_call_record);
        mode = getIntent().getIntExtra("mode", 6);
        Log.i(TAG, "mMode:" + mode);
        setupViews();
        new CallRecordLoadTask(this).execute();
    }
}
