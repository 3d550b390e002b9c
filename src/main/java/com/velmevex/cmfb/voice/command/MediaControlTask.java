/*
 * Runs a media command on a background thread, picking the MusicController action from the
 * semantic's operation and reporting success or failure to the listener.
 */
package com.velmevex.cmfb.voice.command;

import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.media.MusicController;

class MediaControlTask implements Runnable
{
    /**
     * To access media control semantic instance
     */
    private final MediaControlSemantic semantic;

    private final DispatchListener callback;

    MediaControlTask(MediaControlSemantic semantic, DispatchListener callback)
    {
        this.semantic = semantic;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        try
        {
            MusicController controller = MusicController.getInstance(semantic.context);
            // Operations are matched exactly and case-sensitively; an operation outside these four
            // calls nothing but still reports true.
            if (semantic.getOperation().equals("PREVIOUS"))
            {
                controller.playPrevious();
            }
            else if (semantic.getOperation().equals("NEXT"))
            {
                controller.playNext();
            }
            else if (semantic.getOperation().equals("PLAY"))
            {
                controller.play();
            }
            else if (semantic.getOperation().equals("PAUSE"))
            {
                // PAUSE waits one second on this worker thread before pausing.
                Thread.sleep(1000);
                controller.pause();
            }
            if (callback != null)
            {
                callback.onDispatched(true, null);
            }
        }
        catch (Exception e)
        {
            if (callback != null)
            {
                callback.onDispatched(false, null);
            }
        }
    }
}
