package com.velmevex.cmfb.contacts;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Contact rows with index sections. The sections come from the provider's address book index
 * extras when the cursor has them; otherwise each run of rows whose sort key (or, without sort
 * key support, display name) starts with the same upper-cased character is one section. The
 * first row of a section shows the section title above it.
 */
class ContactAdapter extends CursorAdapter implements SectionIndexer {
    final FragmentContact fragment;
    private final LayoutInflater inflater;
    private String[] sections = new String[0];
    private int[] positions = new int[0];

    ContactAdapter(FragmentContact fragment, Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        buildSections(cursor);
    }

    void reset() {
        sections = new String[0];
        positions = new int[0];
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = super.swapCursor(newCursor);
        buildSections(newCursor);
        return old;
    }

    private void buildSections(Cursor cursor) {
        List<String> titles = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        if (cursor != null) {
            Bundle extras = cursor.getExtras();
            String[] indexTitles = extras.getStringArray(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_TITLES);
            int[] indexCounts = extras.getIntArray(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_COUNTS);
            if (indexTitles != null && indexCounts != null) {
                int position = 0;
                for (int i = 0; i < indexTitles.length && i < indexCounts.length; i++) {
                    titles.add(indexTitles[i]);
                    starts.add(position);
                    position += indexCounts[i];
                }
            } else {
                int column = cursor.getColumnIndex(FragmentContact.sortKeySupported ? Phone.SORT_KEY_PRIMARY : Phone.DISPLAY_NAME);
                int saved = cursor.getPosition();
                String last = null;
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    String title = sectionTitle(cursor.getString(column));
                    if (!title.equals(last)) {
                        titles.add(title);
                        starts.add(cursor.getPosition());
                        last = title;
                    }
                }
                cursor.moveToPosition(saved);
            }
        }
        sections = titles.toArray(new String[titles.size()]);
        positions = new int[starts.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = starts.get(i);
        }
    }

    /**
     * The upper-cased first character of the key; an empty key gives "#".
     */
    static String sectionTitle(String key) {
        if (key == null || key.trim().isEmpty()) {
            return "#";
        }
        return key.trim().substring(0, 1).toUpperCase(Locale.ENGLISH);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        if (positions.length == 0) {
            return 0;
        }
        return positions[Math.max(0, Math.min(section, positions.length - 1))];
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        for (int i = 0; i < positions.length && positions[i] <= position; i++) {
            section = i;
        }
        return section;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(LayoutIds.fragment_contact_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int position = cursor.getPosition();
        int section = getSectionForPosition(position);
        TextView index = (TextView) view.findViewById(ViewIds.item_index);
        if (sections.length > 0 && positions[section] == position) {
            index.setText(sections[section]);
            index.setVisibility(View.VISIBLE);
        } else {
            index.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(ViewIds.item_people_name))
                .setText(cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
        ((TextView) view.findViewById(ViewIds.item_phone_number))
                .setText(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
    }
}
