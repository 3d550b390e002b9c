/*
 * Gives list screens a shared layout. onCreateView inflates the list layout and keeps its ListView
 * and empty TextView. onActivityCreated, which runs later, installs the adapter the subclass
 * returns from createAdapter and wires this fragment as both context-menu and item-click listener.
 * Subclasses supply the adapter and onItemClick, and setEmptyText works only once onCreateView has
 * run.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevex.cmfb.music.LayoutIds;
import com.velmevex.cmfb.music.ViewIds;
import com.velmevex.cmfb.music.ui.adapter.ListAdapter;

/**
 * Base fragment to build common UI.
 *
 */
public abstract class BaseListFragment extends BaseMusicFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    
    private TextView emptyView; 

    /**
     * Shows the given text when the list is empty.
     * @param emptyId
     */
    protected void setEmptyText(int emptyId) {
        emptyView.setText(emptyId);
        listView.setEmptyView(emptyView);
    }
    
    /**
     * 子类实现ListAdapter
     * 
     * @return
     */
    protected abstract ListAdapter createAdapter();
    
    protected ListView getListView() {
    	return this.listView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(createAdapter());
        // Fragment implements View.OnCreateContextMenuListener, so long presses reach this
        // fragment's onCreateContextMenu.
        listView.setOnCreateContextMenuListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater     inflater, 
                             ViewGroup          container, 
                             Bundle             savedInstanceState) {
        View content = inflater.inflate(LayoutIds.fragment_list, container, false);
        listView = (ListView) content.findViewById(ViewIds.listview);
        emptyView = (TextView) content.findViewById(ViewIds.tv_empty);

        return content;
    }
    
}
