package com.velmevex.cmfb.contacts;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a contact calls the number of that row.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentContact fragment;

    ContactItemClickListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        fragment.dialNumber(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
    }
}
