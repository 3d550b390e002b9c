/*
 * Parses a media-control semantic into the shared BaseSemantic fields and runs it off the calling
 * thread. No slots are read. The operation alone decides what MediaControlTask asks
 * MusicController to do, and the task reports to the listener when it is done.
 */
package com.velmevex.cmfb.voice.command;

import android.content.Context;

import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaControlSemantic extends BaseSemantic implements SemanticHandler
{
    private static final String TAG = MediaControlSemantic.class.getSimpleName();

    public MediaControlSemantic(Context context)
    {
        super(context);
    }

    /**
     * Returns a handler even on malformed JSON or a nonzero rc; fields read before any failure are
     * kept and the exception is silently ignored.
     */
    public static SemanticHandler parse(Context context, String semantic)
    {
        MediaControlSemantic mediaControlSemantic = new MediaControlSemantic(context);
        try
        {
            JSONObject root = new JSONObject(semantic);
            int rc = root.getInt("rc");
            if (rc == 0)
            {
                String text = root.getString("text");
                if (semantic != null)
                {
                    mediaControlSemantic.setText(text);
                }
                String returnCode = root.getString("rc");
                if (returnCode != null)
                {
                    mediaControlSemantic.setReturnCode(returnCode);
                }
                String service = root.getString("service");
                if (service != null)
                {
                    mediaControlSemantic.setService(service);
                }
                String operation = root.getString("operation");
                if (operation != null)
                {
                    mediaControlSemantic.setOperation(operation);
                }
            }
        }
        catch (JSONException e)
        {
            // Ignore
        }
        return mediaControlSemantic;
    }

    /**
     * Each call starts a new thread and returns at once, so the listener is notified later from
     * that thread, not the caller's; the ServiceCallback is not used.
     */
    @Override
    public void execute(ServiceCallback callback, DispatchListener listener)
    {
        new Thread(new MediaControlTask(this, listener)).start();
    }
}
