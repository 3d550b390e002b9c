/*
 * RecyclerView adapter for a page of app tiles. It draws each AppItem by status and type, performs
 * the item's action in launchItem, and reports user decisions back through a PagerCallback. With
 * airConnect true, nothing starts locally and requests go out as local broadcasts instead.
 * Downloads use DownloadManager, and SharedPreferences store a two-way link between package name
 * and download id; binding and launching read it to detect a pending download. setListener must be
 * called before launchItem reaches a branch that uses listener.
 */
package com.velmevex.cmfb.dalink.adapter;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.velmevex.cmfb.dalink.CarActivity;
import com.velmevex.cmfb.dalink.R;
import com.velmevex.cmfb.dalink.WebViewActivity;
import com.velmevex.cmfb.dalink.model.AppItem;
import com.velmevex.cmfb.dalink.c.PagerUtils;
import com.velmevex.cmfb.kaola.common.PlaybackFlags;
import com.velmevex.cmfb.kaola.ui.PlayActivity;
import com.velmevex.cmfb.music.MusicPlayingActivity;
import com.velmevex.cmfb.music.NavigationFlags;
import com.velmevex.cmfb.navigation.BNavigatorActivity;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.io.File;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared by all instances: when true, items whose flag is 1 show actionIcon on
     * bind.
     */
    public static boolean badgeVisible;
    /**
     * Static. It is set during bind when one hard-coded package is installed at a version newer
     * than the target. A non-null value makes launching a status-2 item ask for an uninstall
     * confirmation instead of installing.
     */
    public static String latestVersion;
    PagerCallback listener;
    Context context;
    private List<AppItem> items;
    /**
     * One sixth of the screen width, truncated by the int cast: 1280 px gives 213.
     */
    int itemWidth;
    /**
     * A single instance shared by every title: alpha from 1 to 0.1 over 600 ms, reversing forever
     * until clearAnimation is called on that view.
     */
    private AlphaAnimation blinkAnimation;
    private DownloadManager downloadManager;
    /**
     * Holds two key kinds: package name to download id (long), and download id as a string to
     * package name.
     */
    private SharedPreferences prefs;

    public AppListAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        itemWidth = (int) (metrics.widthPixels * 1f / 6f);
        blinkAnimation = new AlphaAnimation(1f, .1f);
        blinkAnimation.setDuration(600L);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Wraps an activity intent as a local broadcast with action action_open_cmfb_app and extra
     * activity=true. The target class travels inside the broadcast, and nothing is started here.
     * Only receivers registered with LocalBroadcastManager in this process get it.
     */
    private void sendOpenBroadcast(Intent intent) {
        intent.setAction("action_open_cmfb_app");
        intent.putExtra("activity", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // Package-private so the item focus listener can animate the focused item
    void scaleView(View v, boolean grew) {
        // Scale values are absolute, so repeated calls with the same flag do not compound. Both
        // directions use the platform's medium animation duration.
        if (grew) {
            v.animate()
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime))
                    .start();
        } else {
            v.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime))
                    .start();
        }
    }

    /**
     * Status 1 look: a red blinking title. The blink stops only when another state calls
     * clearAnimation.
     */
    private void showDownloadingState(PagerViewHolder holder, int position) {
        holder.title.setText(context.getString(R.string.d_));
        holder.title.setTextColor(0xFFFF0000);
        holder.title.startAnimation(blinkAnimation);
        holder.icon.setImageBitmap(items.get(position).getIcon());
    }

    /**
     * Status 2 look: a green title with the blink cleared, which matters because holders are
     * reused.
     */
    private void showInstalledState(PagerViewHolder holder, int position) {
        holder.title.clearAnimation();
        holder.title.setTextColor(0xFF00FF00);
        holder.title.setText(context.getString(R.string.da));
        holder.icon.setImageBitmap(items.get(position).getIcon());
    }

    /**
     * Status 3 look: the item's own name in white. cancelDownload returns items to this state.
     */
    private void showNameState(PagerViewHolder holder, int position) {
        holder.title.clearAnimation();
        holder.title.setTextColor(0xFFFFFFFF);
        holder.title.setText(items.get(position).getName());
        holder.icon.setImageBitmap(items.get(position).getIcon());
    }

    /**
     * Compares dotted versions segment by segment. Two numeric segments compare without parsing:
     * leading zeros are stripped (one zero is kept for 000), a shorter segment is smaller, and
     * equal lengths compare lexically. Other pairs compare case-insensitively. Example: 1.10 vs
     * 1.9 compares 10 vs 9, two digits against one, so the result is positive.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
            int diff;
            if (pa[i].matches("\\d+") && pb[i].matches("\\d+")) {
                String na = pa[i].replaceFirst("^0+(?!$)", "");
                String nb = pb[i].replaceFirst("^0+(?!$)", "");
                diff = na.length() != nb.length() ? na.length() - nb.length() : na.compareTo(nb);
            } else {
                diff = pa[i].compareToIgnoreCase(pb[i]);
            }
            if (diff != 0) {
                return diff;
            }
        }
        // When the shared segments tie, more segments wins: 1.2 vs 1.2.0 returns -1. With equal
        // counts the whole strings decide, so 01.2 vs 1.2 still returns -1.
        if (pa.length != pb.length) {
            return pa.length - pb.length;
        }
        return a.compareToIgnoreCase(b);
    }

    /**
     * Binds a status-0 item. For type 1 it asks PackageManager for launcher activities of the
     * item's package and stores the outcome in the item. The result is a class name when one is
     * launchable, or null otherwise, which sends launchItem down its download or install path.
     * Other types show their stored name and icon.
     */
    private void bindLauncherApp(PagerViewHolder holder, int position) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = this.context.getPackageManager();
        AppItem item = items.get(position);
        if (item.getType() == 1) {
            intent.setPackage(item.getPackageName());
            List<ResolveInfo> availables = pm.queryIntentActivities(intent, 0);
            if (availables.size() == 0) {     // 没有app图标
                item.setClassName(null);
                // A package key in prefs means a download is pending, so the title blinks.
                // Otherwise a cached APK sets status 2, and later binds draw that status through
                // showInstalledState.
                if (prefs.contains(item.getPackageName())) {
                    holder.title.setText(context.getString(R.string.d_));
                    holder.title.setTextColor(0xFFFF0000);
                    holder.title.startAnimation(blinkAnimation);
                } else {
                    // The file name matches the destination startDownload gives its download.
                    String name = item.getPackageName() + ".apk";
                    File file = PagerUtils.getCacheFile(context, name);
                    if (file != null) {
                        holder.title.setText(context.getString(R.string.da));
                        holder.title.setTextColor(0xFF00FF00);
                        item.setStatus(2);
                    } else {
                        holder.title.setText(item.getName());
                        holder.title.setTextColor(0xFFFFFFFF);
                    }
                }
                holder.icon.setImageBitmap(item.getIcon());
            } else {
                // Installed: any blink left on a recycled title is cleared, and the label comes
                // from the first resolved activity.
                holder.title.clearAnimation();
                holder.title.setText(availables.get(0).loadLabel(pm));
                holder.title.setTextColor(0xFFFFFFFF);
                if (item.getPackageName().equals("cn.kuwo.kwmusiccar")) {
                    try {
                        PackageInfo pi = pm.getPackageInfo(item.getPackageName(), 0);
                        String version = pi.versionName;
                        int diff = compareVersion(version, "3.2.1.0");
                        if (diff == 0) {
                            holder.icon.setImageBitmap(PagerUtils.scaleIcon(context, availables.get(0).loadIcon(pm)));
                            item.setClassName(availables.get(0).activityInfo.name);
                        } else {
                            holder.icon.setImageBitmap(item.getIcon());
                            item.setClassName(null);
                            if (diff > 0) {
                                latestVersion = version;
                            }
                            // For a mismatched version, a cached APK replaces the label with the
                            // green text and sets status 2.
                            String name = item.getPackageName() + ".apk";
                            File file = PagerUtils.getCacheFile(context, name);
                            if (file != null) {
                                holder.title.setText(context.getString(R.string.da));
                                holder.title.setTextColor(0xFF00FF00);
                                item.setStatus(2);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.icon.setImageBitmap(PagerUtils.scaleIcon(context, availables.get(0).loadIcon(pm)));
                    item.setClassName(availables.get(0).activityInfo.name);
                }
            }
        } else {
            // Non-type-1 items use stored values, and type 4 also disables the container so it
            // ignores clicks.
            holder.title.setText(item.getName());
            holder.title.setTextColor(0xFFFFFFFF);
            holder.icon.setImageBitmap(item.getIcon());
            if (item.getType() == 4) {
                holder.container.setEnabled(false);
            }
        }
    }

    /**
     * Same action as sendOpenBroadcast, but with activity=false and no target. It is used on every
     * airConnect path for types 1 and 3, and for type 0 in mock mode.
     */
    private void sendCmfbBroadcast() {
        Intent intent = new Intent("action_open_cmfb_app");
        intent.putExtra("activity", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use layout c3, the same layout AppGridAdapter inflates, with a holder that refers
        // back to this adapter.
        return new PagerViewHolder(this, LayoutInflater.from(context).inflate(R.layout.c3, parent, false));
    }

    /**
     * Performs the item's action by type: 0 is an activity in this app, 2 a web page, 1 an
     * external package, and 3 the add tile. Other types, including 4, do nothing. When airConnect
     * is true, every path broadcasts instead of starting anything, and listener is never called.
     */
    public void launchItem(int position, boolean airConnect) {
        String packageName;
        AppItem item = items.get(position);
        switch (item.getType()) {
            case 0: {
                Intent intent = new Intent();
                // Two items are matched by display name and go to in-app player screens only while
                // their static flags are set. Otherwise packageName holds a full activity class
                // name.
                if (NavigationFlags.returnToHome && item.getName().equals("本地音乐")) {
                    intent.setClass(context, MusicPlayingActivity.class);
                } else if (PlaybackFlags.enabled && item.getName().equals("考拉FM")) {
                    intent.setClass(context, PlayActivity.class);
                } else {
                    packageName = item.getPackageName();
                    // With entries on NaviLauncher.viewStack, the navigator activity opens instead
                    // of the main screen. With an empty stack and mockMode on, nothing starts:
                    // airConnect broadcasts, otherwise mockMode is cleared and returnToNavigation
                    // is called. The break then skips the launch code below.
                    if (packageName.equals("com.velmevex.cmfb.navigation.MainActivity")) {
                        if (!NaviLauncher.viewStack.isEmpty()) {
                            packageName = "com.velmevex.cmfb.navigation.BNavigatorActivity";
                        } else {
                            if (BNavigatorActivity.mockMode) {
                                if (airConnect) {
                                    sendCmfbBroadcast();
                                } else {
                                    BNavigatorActivity.mockMode = false;
                                    listener.returnToNavigation();
                                }
                                break;
                            }
                        }
                    }
                    intent.setClassName(context, packageName);
                }
                if (airConnect) {
                    sendOpenBroadcast(intent);
                } else {
                    context.startActivity(intent);
                    listener.onAppStarted();
                }
                break;
            }
            case 2: {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The value stored in packageName is passed to WebViewActivity as html_type_url.
                packageName = item.getPackageName();
                intent.putExtra("html_type_url", packageName);
                if (airConnect) {
                    sendOpenBroadcast(intent);
                } else {
                    context.startActivity(intent);
                    listener.onAppStarted();
                }
                break;
            }
            case 1: {
                // A null class name means bindLauncherApp found nothing launchable. The checks run
                // in order: a pending download offers cancelling, a cached APK (status 2)
                // installs, and otherwise a download is offered.
                if (item.getClassName() == null) {
                    if (prefs.contains(item.getPackageName())) {
                        if (airConnect) {
                            sendCmfbBroadcast();
                        } else {
                            listener.confirmCancelDownload(item.getPackageName(), position);
                        }
                    } else {
                        if (item.getStatus() == 2) {
                            // With latestVersion set, the uninstall confirmation replaces
                            // installing, and return skips building the install intent.
                            if (latestVersion != null) {
                                if (airConnect) {
                                    sendCmfbBroadcast();
                                } else {
                                    listener.confirmUninstallKuwo();
                                }
                                return;
                            }
                            String name = item.getPackageName() + ".apk";
                            File file = PagerUtils.getCacheFile(context, name);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // From API 24 a file URI passed to another app throws, so the APK goes
                            // through the FileProvider authority with a read grant. Older versions
                            // pass the file URI directly.
                            if (Build.VERSION.SDK_INT >= 24) {
                                Uri uri = FileProvider.getUriForFile(context, "com.velmevex.cmfb.dalink.fileprovider", file);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            }
                            if (airConnect) {
                                sendCmfbBroadcast();
                            } else {
                                context.startActivity(intent);
                                listener.onAppStarted();
                            }
                        } else {
                            if (airConnect) {
                                sendCmfbBroadcast();
                            } else {
                                listener.confirmDownload(item.getName(), item.getPackageName(), position);
                            }
                        }
                    }
                } else {
                    // Starts the resolved class as a launcher would, using NEW_TASK with
                    // RESET_TASK_IF_NEEDED.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    packageName = item.getPackageName();
                    intent.setComponent(new ComponentName(packageName, item.getClassName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (airConnect) {
                        sendCmfbBroadcast();
                    } else {
                        context.startActivity(intent);
                        listener.onAppStarted();
                    }
                }
                break;
            }
            case 3: {
                // The add tile only notifies listener, or broadcasts in airConnect mode.
                if (airConnect) {
                    sendCmfbBroadcast();
                } else {
                    listener.onAddTileClicked();
                }
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        PagerViewHolder holder = (PagerViewHolder) vh;
        AppItem item = items.get(position);
        // Status picks the renderer: 0 resolves against installed packages, 1 shows downloading, 2
        // install ready, and 3 the plain name.
        switch (item.getStatus()) {
            case 0:
                bindLauncherApp(holder, position);
                break;
            case 1:
                showDownloadingState(holder, position);
                break;
            case 2:
                showInstalledState(holder, position);
                break;
            case 3:
                showNameState(holder, position);
                break;
        }
        // The badge needs both the static switch and a flag of 1. Setting GONE otherwise keeps a
        // reused holder from showing a stale badge.
        if (badgeVisible && item.isFlagOn()) {
            holder.actionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.actionIcon.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every bind, so they capture this item and holder rather than
        // those the recycled holder showed before.
        holder.container.setOnClickListener(new ItemClickListener(this, item, holder));
        holder.container.setOnLongClickListener(new EditModeLongClickListener(this));
        holder.container.setOnFocusChangeListener(new ItemFocusListener(this, holder));
    }

    public void setListener(PagerCallback listener) {
        this.listener = listener;
    }

    /**
     * Undoes startDownload. It reads the id stored under the package, removes that download and
     * deletes both preference entries. Status 3 then brings back the plain name.
     */
    public void cancelDownload(String packageName, int position) {
        long id = prefs.getLong(packageName, -1L);
        downloadManager.remove(id);
        prefs.edit().remove(packageName).apply();
        prefs.edit().remove(Long.toString(id)).apply();
        // Update UI
        setItemState(position, 3);
    }

    public void startDownload(String title, String packageName, int position) {
        // The URL comes from CarActivity.labelMap, keyed by package name. Without one, only a
        // toast appears and nothing is stored or changed.
        String url = CarActivity.labelMap.get(packageName);
        if (url == null) {
            Toast.makeText(context, "未获取到下载地址！", Toast.LENGTH_SHORT).show();
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Saved as <package>.apk in the external cache directory, the name that binding and
            // launching look up later.
            request.setDestinationUri(Uri.fromFile(new File(context.getExternalCacheDir(), packageName + ".apk")));
            request.setTitle(title);
            request.setDescription(context.getString(R.string.dh));
            // The id is saved in both directions: for id 42, key com.example maps to 42 and key 42
            // maps to com.example. Status 1 then makes the row blink.
            long id = this.downloadManager.enqueue(request);
            prefs.edit().putLong(packageName, id).apply();
            prefs.edit().putString(Long.toString(id), packageName).apply();
            setItemState(position, 1);
        }
    }

    public void setItems(List<AppItem> items) {
        // Keeps the given list itself rather than a copy, and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemState(int position, int state) {
        // Redraws all rows, which re-runs the status switch in onBindViewHolder for this item.
        items.get(position).setStatus(state);
        notifyDataSetChanged();
    }

    public List<AppItem> getItems() {
        return items;
    }
}
