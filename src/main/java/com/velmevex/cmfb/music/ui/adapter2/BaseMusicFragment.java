package com.velmevex.cmfb.music.ui.adapter2;

import android.app.Fragment;

import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.MusicManager;

/**
 * 基类Fragment 
 */
public abstract class BaseMusicFragment extends Fragment{
    private MusicManager service;
    private IMediaPlaybackListener playbackListener;

    /**
     * @return the listener to register with the service, or null for none
     */
    protected abstract IMediaPlaybackListener getPlaybackListener();
    
    /**
     * Fetches the listener on every call and registers it with the given service.
     */
    public void setService(MusicManager service){
        this.service = service;
        this.playbackListener = getPlaybackListener();
        if(this.playbackListener != null){
            // A subclass that returns a listener must pass a non-null service here.
            this.service.registerPlaybackListener(this.playbackListener);
        }
    }
    
    /**
     * Sets the service without registering a listener.
     * @param service
     */
    protected void setServiceSilently(MusicManager service) {
        // Used where the listener must not be registered with this service.
        this.service = service;
    }

    /**
     * @return the service attached to this fragment
     */
    protected MusicManager getService(){
        return this.service;
    }

    /**
     * Unregisters the playback listener from the service.
     * If you override this method, you must call back to this super class
     */
    @Override
    public void onDestroy(){
        // Subclasses that override this must call it.
        super.onDestroy();
        // If we have a valid Service, check if IMediaPlaybackListener is not null and then unregister it.
        if (this.service != null){
            if (this.playbackListener != null){
                this.service.unregisterPlaybackListener(this.playbackListener);
                // The service reference is cleared only when a listener was registered.
                this.service = null; // Clear out the reference when we are done.
            }
            
        }
    }

}
