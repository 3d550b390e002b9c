/*
 * Fragment that reads the call log into four lists (all calls, incoming, outgoing and missed),
 * each holding one item per number with a count for repeats, and shows one list in a ListView
 * chosen by buttons. onViewCreated finds the views and then builds the lists and adapter.
 * onActivityCreated comes after that and starts FragmentLoadCallRecordsTask with this fragment.
 * The getters return null until a load finishes, and showList treats null as empty. onDestroy
 * recycles the decoded icons, including those held by items.
 */
package com.velmevex.cmfb.contacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentCallRecord extends Fragment implements View.OnClickListener {
    FragmentCallRecordAdapter adapter;

    private Context context;
    ListView listView;

    private Bitmap incomingIcon, outgoingIcon, missedIcon;
    private List<FragmentCallRecordItem> incomingRecords, outgoingRecords, missedRecords;
    List<FragmentCallRecordItem> allRecords;

    public static String lastCallNumber = "";
    /**
     * Set true per row and cleared by updateExisting on any match, so a row whose number is
     * already in allRecords goes into its type list only.
     */
    private boolean callAllAdd;
    TextView emptyView;
    Button callAllButton, inMissButton;
    private Button inButton, outButton;
    private boolean loaded = false;
    private TextView backView;
    // List mode: 9 = all, 8 = missed, 6 = incoming, 7 = outgoing
    public static int mode = 9;
    LinearLayout loadingLayout;

    /**
     * Only these columns are queried; the keys read in loadCallRecords ("number", "date", "type",
     * "name") are the values of these CallLog constants.
     */
    private static final String[] projection = new String[]{
            CallLog.Calls.NUMBER, CallLog.Calls.DATE,
            CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME
    };

    /**
     * The day difference is logged with the full formatted date, then the text is replaced: 1
     * gives a fixed label, above 1 uses DATE_FORMAT, below 1 uses TIME_FORMAT.
     */
    private String formatDate(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-ddh:mm a", Locale.CHINA);
        String dateString = format.format(new Date(dateTime));
        long diffDay = DateUtil.getDayDiff(dateTime);
        Log.i("FragmentCallRecord", "getDate diff:" + diffDay + ":" + dateString);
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
     * With callAllAdd true the row is new to every list, so the item goes into allRecords and a
     * separate copy into its type list, and raising a count in one list leaves the other alone.
     * With it false, only the type list gets the item. Unknown types are filed as missed.
     */
    private void addRecord(int type, FragmentCallRecordItem item) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                item.setIcon(incomingIcon);
                Log.i("ActivityContacts", "addCallRecordsData_mbCallAllAdd:" + callAllAdd);
                if (callAllAdd) {
                    allRecords.add(item);
                    FragmentCallRecordItem itemInner = new FragmentCallRecordItem(this, item);
                    incomingRecords.add(itemInner);
                } else {
                    incomingRecords.add(item);
                }
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                item.setIcon(outgoingIcon);
                if (callAllAdd) {
                    allRecords.add(item);
                    FragmentCallRecordItem itemInner = new FragmentCallRecordItem(this, item);
                    outgoingRecords.add(itemInner);
                } else {
                    outgoingRecords.add(item);
                }
                break;
            case CallLog.Calls.MISSED_TYPE:
            default:
                item.setIcon(missedIcon);
                if (callAllAdd) {
                    allRecords.add(item);
                    FragmentCallRecordItem itemInner = new FragmentCallRecordItem(this, item);
                    missedRecords.add(itemInner);
                } else {
                    missedRecords.add(item);
                }
                break;
        }
    }

    /**
     * Stores the mode in the static field, and every mode takes the same branch. The adapter is
     * cleared first, so a null or empty list, as the getters give before loading ends, leaves the
     * empty view showing.
     */
    void showList(int mode, List<FragmentCallRecordItem> records) {
        FragmentCallRecord.mode = mode;
        switch (FragmentCallRecord.mode) {
            default:
                FragmentCallRecordAdapter adapter = getAdapter();
                adapter.clearData();
                if (records == null || records.size() == 0) {
                    listView.setEmptyView(emptyView);
                } else {
                    adapter.setData(records);
                    adapter.refreshData();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(ViewIds.callrecords_list);
        emptyView = (TextView) view.findViewById(ViewIds.norecord_text);
        loadingLayout = (LinearLayout) view.findViewById(ViewIds.ll_call_record_load);
        callAllButton = (Button) view.findViewById(ViewIds.btn_call_all);
        callAllButton.setOnClickListener(this);
        inMissButton = (Button) view.findViewById(ViewIds.btn_call_in_miss);
        inMissButton.setOnClickListener(this);
        inButton = (Button) view.findViewById(ViewIds.btn_call_in);
        inButton.setOnClickListener(this);
        outButton = (Button) view.findViewById(ViewIds.btn_call_out);
        outButton.setOnClickListener(this);
        backView = (TextView) view.findViewById(ViewIds.tv_back);
        backView.setOnClickListener(this);
    }

    void dialNumber(String number) {
        if (number.equals("")) {
            return;
        }
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
        startActivity(intent);
        com.velmevex.cmfb.voice.media.MusicController.getInstance(getActivity()).markOutgoingCall();
    }

    /**
     * Null lists and items without an icon are skipped.
     */
    private void recycleIcons(List<FragmentCallRecordItem> records) {
        FragmentCallRecordItem item;
        if (records != null) {
            for (FragmentCallRecordItem fragmentCallRecordItem : records) {
                item = fragmentCallRecordItem;
                Bitmap bitmap = item.getIcon();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * allRecords is checked first, and the type list only when the number is already there. For
     * example, reading newest first: an incoming call from A makes a new item in all and incoming.
     * An older outgoing call from A raises A's count in all, finds no A in outgoing and returns
     * false, and because callAllAdd was cleared it is added to outgoing alone.
     */
    private boolean isAlreadyRecorded(String number, int type) {
        boolean exist = false;
        exist = updateExisting(allRecords, number);
        if (exist) {
            if (type == CallLog.Calls.INCOMING_TYPE) {
                exist = updateExisting(incomingRecords, number);
            } else if (type == CallLog.Calls.OUTGOING_TYPE) {
                exist = updateExisting(outgoingRecords, number);
            } else {
                exist = updateExisting(missedRecords, number);
            }
        }
        return exist;
    }

    /**
     * Only the first matching number is counted; a match also clears callAllAdd for addRecord.
     */
    private boolean updateExisting(List<FragmentCallRecordItem> records, String number) {
        boolean found = false;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getNumber().equals(number)) {
                records.get(i).setCount(records.get(i).getCount() + 1);
                callAllAdd = false;
                found = true;
                break;
            }
        }
        return found;
    }

    private void setupList() {
        // The application context is used for the query and the adapter rather than the hosting
        // activity.
        context = getActivity().getApplicationContext();
        incomingIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.call_in);
        outgoingIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.call_out);
        missedIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.call_miss);
        allRecords = new ArrayList<>();
        incomingRecords = new ArrayList<>();
        outgoingRecords = new ArrayList<>();
        missedRecords = new ArrayList<>();

        adapter = new FragmentCallRecordAdapter(context);
        listView.setOnItemClickListener(new FragmentItemClickListener(this));
        listView.setAdapter(adapter);

        // The loading indicator is shown and the all and missed buttons are disabled while records
        // load.
        loadingLayout.setVisibility(View.VISIBLE);
        callAllButton.setEnabled(false);
        inMissButton.setEnabled(false);
    }

    public FragmentCallRecordAdapter getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    public List<FragmentCallRecordItem> getAllRecords() {
        if (loaded) {
            return allRecords;
        }
        return null;
    }

    public List<FragmentCallRecordItem> getIncomingRecords() {
        if (loaded) {
            return incomingRecords;
        }
        return null;
    }

    public List<FragmentCallRecordItem> getOutgoingRecords() {
        if (loaded) {
            return outgoingRecords;
        }
        return null;
    }

    public List<FragmentCallRecordItem> getMissedRecords() {
        if (loaded) {
            return missedRecords;
        }
        return null;
    }

    /**
     * synchronized keeps two loads on this fragment from clearing and filling the lists at once.
     * loaded is false during a load, so the getters return null meanwhile.
     */
    public synchronized void loadCallRecords() {
        allRecords.clear();
        missedRecords.clear();
        incomingRecords.clear();
        outgoingRecords.clear();
        loaded = false;
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null, " date desc");
        // A null or empty cursor returns with loaded still false, so every getter keeps returning
        // null.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        String number, name;
        int type;
        long dateTime;
        FragmentCallRecordItem item;
        // do-while, because moveToFirst has already placed the cursor on the first row.
        do {
            number = cursor.getString(cursor.getColumnIndex("number"));
            type = cursor.getInt(cursor.getColumnIndex("type"));
            callAllAdd = true;
            if (!isAlreadyRecorded(number, type)) {
                Log.i("ActivityContacts", "number:" + number + "not exist");
                dateTime = cursor.getLong(cursor.getColumnIndex("date"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                item = new FragmentCallRecordItem(this);
                item.setName(name);
                item.setType(type);
                item.setNumber(number);
                String dateString = formatDate(dateTime);
                item.setDate(dateString);
                addRecord(type, item);
            }
        } while (cursor.moveToNext());
        cursor.close();
        Log.i("ActivityContacts", "callAll_list_count:" + allRecords.size());
        loaded = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the lists and adapter exist when the task starts.
        new FragmentLoadCallRecordsTask(this).execute();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only the all and missed buttons are recolored; incoming and outgoing switch the list
        // without changing colors.
        if (view.getId() == ViewIds.btn_call_all) {
            showList(9, getAllRecords());
            callAllButton.setTextColor(Color.parseColor("#f5751e"));
            inMissButton.setTextColor(Color.parseColor("#ffffffff"));
        } else if (view.getId() == ViewIds.btn_call_in_miss) {
            showList(8, getMissedRecords());
            callAllButton.setTextColor(Color.parseColor("#ffffffff"));
            inMissButton.setTextColor(Color.parseColor("#f5751e"));
        } else if (view.getId() == ViewIds.btn_call_in) {
            showList(6, getIncomingRecords());
        } else if (view.getId() == ViewIds.btn_call_out) {
            showList(7, getOutgoingRecords());
        } else if (view.getId() == ViewIds.tv_back){
            intent = new Intent();
            intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
            // With CLEAR_TOP, an existing instance of the target in the task is brought forward
            // and the activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_call_record, container, false);
    }

    @Override
    public void onDestroy() {
        // The shared icons are recycled and nulled, then the icons held by each list's items.
        if (incomingIcon != null) {
            incomingIcon.recycle();
            incomingIcon = null;
        }
        if (outgoingIcon != null) {
            outgoingIcon.recycle();
            outgoingIcon = null;
        }
        if (missedIcon != null) {
            missedIcon.recycle();
            missedIcon = null;
        }
        recycleIcons(allRecords);
        recycleIcons(incomingRecords);
        recycleIcons(outgoingRecords);
        recycleIcons(missedRecords);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first, because setupList uses the listView, loadingLayout and buttons it
        // finds.
        initViews(view);
        setupList();
    }
}
