/*
 * Forwards online-music playback, list and track events to the MusicListNotifier obtained from
 * HelperFactory. Enum and boolean arguments are converted to the integer codes the notifier takes,
 * and all other arguments pass through unchanged. Each method looks the notifier up again on every
 * call, and the class keeps no state of its own, so calls can come in any order.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.MusicListNotifier;
import com.draroren.connectivity.proxy.IOnlineMusicCtlProxy;
import com.draroren.connectivity.proxy.enums.LoadState;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.proxy.enums.RepeatModel;

import java.util.Iterator;
import java.util.Map;

public class OnlineMusicProxyImpl implements IOnlineMusicCtlProxy {
    @Override
    public void notifyFirstLineDisplayIndex(int id, int displayCount, int index) {
        // Looked up on each call rather than cached in a field.
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        notifier.notifyFirstLineDisplayIndex(id, displayCount, index);
    }

    @Override
    public void notifyListClear() {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        notifier.notifyListClear();
    }

    @Override
    public void notifyListItemCount(int id, int displayCount, int size) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // The size argument goes to notifyListCount together with id and displayCount, in the same
        // order.
        notifier.notifyListCount(id, displayCount, size);
    }

    @Override
    public void notifyListLoadState(LoadState state) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // Loading gives 0, LoadFailure gives 1 and LoadFinished gives 2. Any other value,
        // including null, also gives 0, because none of the branches match.
        int stateValue = 0;
        if (state != LoadState.Loading) {
            if (state == LoadState.LoadFailure) {
                stateValue = 1;
            } else if (state == LoadState.LoadFinished) {
                stateValue = 2;
            }
        }
        notifier.notifyListLoadState(stateValue);
    }

    @Override
    public void notifyListTitle(String title, int id, int fixedItem) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        notifier.notifyItemTitle(title, id, fixedItem);
    }

    @Override
    public void notifyNetWorkState(NetWorkState state) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // The NetWorkState enum is passed through as it is, unlike the other states, which are
        // turned into integers here.
        notifier.notifyNetWorkState(state);
    }

    @Override
    public void notifyPlayIndexChanged(int index, int id) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        notifier.notifyItemIndex(index, id);
    }

    @Override
    public void notifyPlayListChanged(Map<Integer, String> items, int fixedItem,
            int id) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // Makes one notifyListItems call per map entry, in the map's iteration order, each with
        // the same fixedItem and id; a null or empty map sends nothing. For example, a map holding
        // 1 to "A" and 2 to "B" gives two calls, one per key.
        if (items != null && items.size() > 0) {
            Iterator<Map.Entry<Integer, String>> it = items.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, String> entry = it.next();
                Integer key = entry.getKey();
                String value = entry.getValue();
                notifier.notifyListItems(key, value, fixedItem, id);
            }
        }
    }

    @Override
    public void notifyPlaybackStateChanged(MusicPlayState state) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // Play gives 0, Pause gives 1 and Stop gives 2. Any other value, including null, also
        // gives 0.
        int stateValue = 0;
        if (state != MusicPlayState.Play) {
            if (state == MusicPlayState.Pause) {
                stateValue = 1;
            } else if (state == MusicPlayState.Stop) {
                stateValue = 2;
            }
        }
        notifier.notifyPlayState(stateValue);
    }

    @Override
    public void notifyRepeatModeChanged(RepeatModel model) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // Close gives 0, Single gives 1 and All gives 2. Any other value, including null, also
        // gives 0.
        int stateValue = 0;
        if (model != RepeatModel.Close) {
            if (model == RepeatModel.Single) {
                stateValue = 1;
            } else if (model == RepeatModel.All) {
                stateValue = 2;
            }
        }
        notifier.notifyRepeatMode(stateValue);
    }

    @Override
    public void notifyShuffleModeChanged(boolean okOn) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // On is sent as 1 and off as 0.
        notifier.notifyShuttleMode(okOn ? 1 : 0);
    }

    @Override
    public void notifyTrackMetaData(String title, String artist, String album,
            String genre, String comporser, String writer) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // Each non-empty field is sent as its own notifyItemInfo call with a fixed field code,
        // from 6 for title to 11 for writer. Null or empty fields are skipped, so a track with
        // only a title and an album makes two calls, with codes 6 and 8.
        if (title != null && title.length() > 0) {
            notifier.notifyItemInfo(6, title);
        }
        if (artist != null && artist.length() > 0) {
            notifier.notifyItemInfo(7, artist);
        }
        if (album != null && album.length() > 0) {
            notifier.notifyItemInfo(8, album);
        }
        if (genre != null && genre.length() > 0) {
            notifier.notifyItemInfo(9, genre);
        }
        if (comporser != null && comporser.length() > 0) {
            notifier.notifyItemInfo(10, comporser);
        }
        if (writer != null && writer.length() > 0) {
            notifier.notifyItemInfo(11, writer);
        }
    }

    @Override
    public void notifyTrackProgress(int progress, int trackLength) {
        MusicListNotifier notifier = (MusicListNotifier) HelperFactory
                .getHelper(HelperType.onlinemusicHelper);
        // Progress and track length are passed through without checks or conversion.
        notifier.notifyTrackProgress(progress, trackLength);
    }
}
