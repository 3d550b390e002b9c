/*
 * Turns a JSON semantic result into a music command and runs it. The static parse fills the base
 * text, return code, service and operation fields plus the optional slots. execute then passes
 * those slots to cn.a.a.a.a_2 and reports a spoken search phrase to the listener. parse must come
 * first, since execute reads only the fields that parse set.
 */
package com.velmevex.cmfb.voice.command;

import android.content.Context;

import com.draroren.connectivity.util.Logger;
import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Song search command built from the song, artist and album slots. Each slot is optional.
 */
public class MusicSemantic extends BaseSemantic implements SemanticHandler
{
    private static final String TAG = MusicSemantic.class.getSimpleName();

    private String song;

    private String artist;

    private String album;

    public MusicSemantic(Context context)
    {
        super(context);
    }

    /**
     * Never returns null. A non-zero rc leaves every field unset. A missing text, service,
     * operation, semantic or slots key throws JSONException, which is logged, and the handler
     * comes back with whatever was set before that key.
     */
    public static SemanticHandler parse(Context context, String semantic)
    {
        // Created up front so that parse returns it even when JSON parsing fails.
        MusicSemantic musicSemantic = new MusicSemantic(context);
        try
        {
            JSONObject root = new JSONObject(semantic);
            int rc = root.getInt("rc");
            if (rc == 0)
            {
                String text = root.getString("text");
                if (semantic != null)
                {
                    musicSemantic.setText(text);
                }
                // rc is read again as a string, so rc 0 is stored as return code "0".
                String returnCode = root.getString("rc");
                if (returnCode != null)
                {
                    musicSemantic.setReturnCode(returnCode);
                }
                String service = root.getString("service");
                if (service != null)
                {
                    musicSemantic.setService(service);
                }
                String operation = root.getString("operation");
                if (operation != null)
                {
                    musicSemantic.setOperation(operation);
                }
                JSONObject semanticObj = root.getJSONObject("semantic");
                JSONObject slotsObj = semanticObj.getJSONObject("slots");
                // A slot key that is absent leaves its field null, which execute treats as not
                // given.
                if (slotsObj.has("song"))
                {
                    String song = slotsObj.getString("song");
                    if (song != null)
                    {
                        musicSemantic.setSong(song);
                    }
                }
                if (slotsObj.has("artist"))
                {
                    String artist = slotsObj.getString("artist");
                    if (artist != null)
                    {
                        musicSemantic.setArtist(artist);
                    }
                }
                if (slotsObj.has("album"))
                {
                    String album = slotsObj.getString("album");
                    if (album != null)
                    {
                        musicSemantic.setAlbum(album);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // Parse failures are not rethrown; the caller gets the handler as filled so far.
            Logger.error(TAG, e.getMessage());
        }
        return musicSemantic;
    }

    /**
     * callback is not used here. The listener, when present, gets true with the search phrase, or
     * false with null text if anything in the try block throws.
     */
    @Override
    public void execute(ServiceCallback callback, DispatchListener listener)
    {
        boolean result = true;
        String text = null;
        try
        {
            // Null song, artist or album values are passed through as they are. If this call
            // throws, text stays null and result is false.
            cn.a.a.a.a_2.a(context, "auto").a(context, song, artist, album);

            // Album never appears in the spoken text. Artist A with song S gives "为您搜索A的S". Artist
            // alone gives "为您搜索A". With neither, the text is just "为您搜索".
            StringBuffer buffer = new StringBuffer();
            buffer.append("为您搜索");
            if (artist != null)
            {
                buffer.append(artist);
            }
            if (song != null)
            {
                if (artist != null)
                {
                    buffer.append("的");
                }
                buffer.append(song);
            }
            text = buffer.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        if (listener != null)
        {
            listener.onDispatched(result, text);
        }
    }

    /**
     * These setters are called by parse and store the slot value as given, null included.
     */
    public void setSong(String song)
    {
        this.song = song;
    }

    public void setArtist(String artist)
    {
        this.artist = artist;
    }

    public void setAlbum(String album)
    {
        this.album = album;
    }
}
