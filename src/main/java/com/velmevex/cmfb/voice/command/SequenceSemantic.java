/*
 * Parses an item-selection semantic whose seq slot names a position, either as Arabic digits or as
 * a single numeral character. execute passes that number to the ServiceCallback's onItemSelected
 * and then reports success. The shared BaseSemantic fields are filled the same way as in the other
 * semantics.
 */
package com.velmevex.cmfb.voice.command;

import android.content.Context;

import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SequenceSemantic extends BaseSemantic implements SemanticHandler
{
    /**
     * Defaults to 0, which execute passes on unchanged when no seq value was parsed.
     */
    private int sequence;

    public SequenceSemantic(Context context)
    {
        super(context);
    }

    /**
     * Always returns a handler. A JSONException, such as one from a missing semantic or slots
     * object, is ignored and leaves sequence at 0.
     */
    public static SemanticHandler parse(Context context, String semantic)
    {
        SequenceSemantic musicSemantic = new SequenceSemantic(context);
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
                // Only the seq slot is read; it is optional and arrives as a string.
                if (slotsObj.has("seq"))
                {
                    String seq = slotsObj.getString("seq");
                    if (seq != null)
                    {
                        try
                        {
                            // Digits are tried first: "12" gives 12 directly, and no range check
                            // is applied.
                            int value = Integer.parseInt(seq);
                            musicSemantic.setSequence(value);
                        }
                        catch (NumberFormatException ne)
                        {
                            // Fallback for text that is not a number: only the ten single
                            // characters listed map to 1 through 10. For example, "三" gives 3,
                            // while a two-character string matches none and sequence stays 0.
                            if (seq.equals("一"))
                            {
                                musicSemantic.setSequence(1);
                            }
                            else if (seq.equals("二"))
                            {
                                musicSemantic.setSequence(2);
                            }
                            else if (seq.equals("三"))
                            {
                                musicSemantic.setSequence(3);
                            }
                            else if (seq.equals("四"))
                            {
                                musicSemantic.setSequence(4);
                            }
                            else if (seq.equals("五"))
                            {
                                musicSemantic.setSequence(5);
                            }
                            else if (seq.equals("六"))
                            {
                                musicSemantic.setSequence(6);
                            }
                            else if (seq.equals("七"))
                            {
                                musicSemantic.setSequence(7);
                            }
                            else if (seq.equals("八"))
                            {
                                musicSemantic.setSequence(8);
                            }
                            else if (seq.equals("九"))
                            {
                                musicSemantic.setSequence(9);
                            }
                            else if (seq.equals("十"))
                            {
                                musicSemantic.setSequence(10);
                            }
                        }
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // Ignore
        }
        return musicSemantic;
    }

    public int getSequence()
    {
        return sequence;
    }

    public void setSequence(int sequence)
    {
        this.sequence = sequence;
    }

    /**
     * Always reports true to the listener, even when the callback is null or the sequence is 0;
     * the callback alone decides what the position selects.
     */
    @Override
    public void execute(ServiceCallback callback, DispatchListener listener)
    {
        int position = getSequence();
        if (callback != null)
        {
            callback.onItemSelected(position);
        }
        if (listener != null)
        {
            listener.onDispatched(true, null);
        }
    }

}
