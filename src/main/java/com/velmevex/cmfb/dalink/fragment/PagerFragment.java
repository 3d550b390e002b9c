/*
 * Shows one page of app tiles in a horizontal RecyclerView and answers the adapter's callbacks
 * with prompts in the activity's shared dialog. Each prompt sets the dialog text and installs a
 * listener class (remove, download, cancel or uninstall) that acts on the adapter once OK is
 * pressed. Download results arrive as local broadcasts, and DownloadReceiver turns them into item
 * state changes. The host must be a CarActivity, and onCreate must run before onCreateView. The
 * package-visible fields are shared with those helper classes.
 */
package com.velmevex.cmfb.dalink.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velmevex.cmfb.dalink.CarActivity;
import com.velmevex.cmfb.dalink.R;
import com.velmevex.cmfb.dalink.adapter.AppListAdapter;
import com.velmevex.cmfb.dalink.adapter.PagerCallback;
import com.velmevex.cmfb.dalink.b.ItemToggleListener;
import com.velmevex.cmfb.dalink.model.AppItem;
import com.velmevex.cmfb.dalink.c.PagerUtils;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.List;

public class PagerFragment extends Fragment implements ItemToggleListener, PagerCallback {

    /**
     * Page number from the "index" argument. RemoveClickListener multiplies it by six to find this
     * page's offset in CarActivity.pagerApps.
     */
    int pageIndex;
    RecyclerView recyclerView;
    /**
     * Package-visible so the click listeners and receiver can reach it; AdapterRefresher replaces
     * it with a new instance.
     */
    AppListAdapter adapter;
    private BroadcastReceiver receiver;

    /**
     * Linear scan that returns the first position whose item has type 1 and a package name equal
     * to key, else -1. Items of any other type never match.
     */
    int findIndexByKey(String key) {
        List<AppItem> list = adapter.getItems();
        int index = -1, size = list.size();
        for (int i = 0; i < size; i++) {
            AppItem application = list.get(i);
            if (application.getType() == 1 && application.getPackageName().equals(key)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Stores the page under "index", which onCreate reads back, so fragments need this argument to
     * get a real page number.
     */
    public static PagerFragment newInstance(int page) {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        args.putInt("index", page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delegates to the activity so every page refreshes, not just this one; the false flag is
     * passed through as is.
     */
    @Override
    public void notifyDataChanged() {
        ((CarActivity) getActivity()).refreshAllAdapters(false);
    }

    /**
     * Reuses the activity's single connect dialog: it shows the dialog if hidden, rewrites its
     * title and message, then replaces the OK listener so only this prompt's RemoveClickListener
     * runs.
     */
    @Override
    public void confirmRemove(int position, String title) {
        Dialog dialog = ((CarActivity) getActivity()).getConnectDialog();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        TextView textView = (TextView) dialog.findViewById(R.id.ij);
        textView.setText(R.string.dg);
        textView = (TextView) dialog.findViewById(R.id.ik);
        textView.setText(String.format(getString(R.string.df), title));
        Button buttonOk = (Button) dialog.findViewById(R.id.il);
        buttonOk.setOnClickListener(new RemoveClickListener(this, dialog, position, title));
    }

    @Override
    public void launchItem(int position, boolean viaCar) {
        adapter.launchItem(position, viaCar);
    }

    @Override
    public void onAppStarted() {
    }

    @Override
    public void onAddTileClicked() {
        ((CarActivity) getActivity()).showAppGrid();
    }

    /**
     * Same dialog pattern with fixed text that embeds AppListAdapter.latestVersion; OK leads to
     * the system uninstall screen.
     */
    @Override
    public void confirmUninstallKuwo() {
        Dialog dialog = ((CarActivity) getActivity()).getConnectDialog();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        TextView textView = (TextView) dialog.findViewById(R.id.ij);
        textView.setText("提示");
        StringBuilder builder = new StringBuilder();
        builder.append("检测到非ACME版酷我音乐V")
               .append(AppListAdapter.latestVersion)
               .append("\n")
               .append("安装ACME版酷我音乐需要卸载该程序\n")
               .append("确定卸载？");
        textView = (TextView) dialog.findViewById(R.id.ik);
        textView.setText(builder);
        Button buttonOk = (Button) dialog.findViewById(R.id.il);
        buttonOk.setOnClickListener(new UninstallClickListener(this, dialog));
    }

    @Override
    public void returnToNavigation() {
        // Mock mode was just left, so navigation restarts on the previous route.
        NaviLauncher.startNavigation(getActivity(), null, "返回卫星导航...", true);
    }

    /**
     * Unlike the other prompts, this calls show() without checking isShowing and leaves the title
     * view as the previous prompt set it.
     */
    @Override
    public void confirmCancelDownload(String packageName, int position) {
        Dialog dialog = ((CarActivity) getActivity()).getConnectDialog();
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.ik);
        textView.setText(R.string.db);
        Button buttonOk = (Button) dialog.findViewById(R.id.il);
        buttonOk.setOnClickListener(new CancelClickListener(this, dialog, packageName, position));
    }

    /**
     * OK hands title, package name and position to ConfirmClickListener, which starts the
     * download.
     */
    @Override
    public void confirmDownload(String title, String packageName, int position) {
        Dialog dialog = ((CarActivity) getActivity()).getConnectDialog();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        TextView textView = (TextView) dialog.findViewById(R.id.ij);
        textView.setText(R.string.de);
        textView = (TextView) dialog.findViewById(R.id.ik);
        textView.setText(String.format(getString(R.string.dd), title));
        Button buttonOk = (Button) dialog.findViewById(R.id.il);
        buttonOk.setOnClickListener(new ConfirmClickListener(this, dialog, title, packageName, position));
    }

    /**
     * Puts an app back on this page and in the global list, the reverse of RemoveClickListener.
     */
    public void restoreItem(AppItem application) {
        // Index of the current last item; the new app is inserted there, ahead of it. Example:
        // with 4 items, size is 3, so the app lands at 3 and the old last item moves to 4.
        int size = adapter.getItemCount() - 1;
        // The global list gets the app just before its final element, and the app leaves
        // otherApps.
        CarActivity.pagerApps.add(CarActivity.pagerApps.size() - 1, application);
        CarActivity.otherApps.remove(application);
        ((CarActivity) getActivity()).getAppManager().movePage(application.getName(), true);
        // a page holds six items; a full page pushes its last one to the next page
        if (size + 1 == 6) {
            // With 6 items, size is 5: item 5 is dropped and the pager moves to the next page,
            // then the insert at 5 keeps this page at six.
            adapter.getItems().remove(size);
            adapter.notifyItemRemoved(size);
            ((CarActivity) getActivity()).switchPage(pageIndex + 1);
        }
        adapter.getItems().add(size, new AppItem(application));
        adapter.notifyItemInserted(size);
    }

    /**
     * Does nothing while the adapter is null. Otherwise it posts to the RecyclerView, so the
     * rebuild runs from its message queue; recyclerView must already be set by onCreateView.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            recyclerView.post(new AdapterRefresher(this));
        }
    }

    public AppListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the argument is missing; the activity then registers this fragment
        // as the callback for that page.
        pageIndex = getArguments().getInt("index", -1);
        ((CarActivity) getActivity()).putFragmentCallback(pageIndex, this);
        // Built before any view exists so onCreateView can attach it directly.
        adapter = new AppListAdapter(getActivity(), PagerUtils.getPage(pageIndex));
        adapter.setListener(this);
        receiver = new DownloadReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_download_cancel");
        filter.addAction("action_download_finish");
        // Registered for the fragment's whole life, not just while the view exists; onDestroy
        // removes it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.c4, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.n5);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tiles run left to right in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver stops reaching this fragment's
        // adapter.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
