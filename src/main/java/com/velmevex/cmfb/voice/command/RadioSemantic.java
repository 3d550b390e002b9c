package com.velmevex.cmfb.voice.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.draroren.connectivity.util.Logger;
import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioSemantic extends BaseSemantic implements SemanticHandler
{

    private static final String TAG = RadioSemantic.class.getSimpleName();

    /**
     * Each of the four slot fields is set only when its slot is present; otherwise it stays null.
     */
    private String name;

    private String code;

    private String waveband;

    private String category;

    public RadioSemantic(Context context)
    {
        super(context);
    }

    /**
     * Always returns a handler. A JSONException is logged and stops parsing, keeping fields
     * already set; for example, a missing slots object leaves all four slot fields null.
     */
    public static SemanticHandler parse(Context context, String semantic)
    {
        RadioSemantic radioSemantic = new RadioSemantic(context);
        try
        {
            JSONObject root = new JSONObject(semantic);
            int rc = root.getInt("rc");
            if (rc == 0)
            {
                String text = root.getString("text");
                if (semantic != null)
                {
                    radioSemantic.setText(text);
                }
                String returnCode = root.getString("rc");
                if (returnCode != null)
                {
                    radioSemantic.setReturnCode(returnCode);
                }
                String service = root.getString("service");
                if (service != null)
                {
                    radioSemantic.setService(service);
                }
                String operation = root.getString("operation");
                if (operation != null)
                {
                    radioSemantic.setOperation(operation);
                }
                JSONObject semanticObj = root.getJSONObject("semantic");
                JSONObject slotsObj = semanticObj.getJSONObject("slots");
                // Slots are optional; checking has() first keeps a missing slot from throwing.
                if (slotsObj.has("name"))
                {
                    String name = slotsObj.getString("name");
                    if (name != null)
                    {
                        radioSemantic.setName(name);
                    }
                }
                if (slotsObj.has("code"))
                {
                    String code = slotsObj.getString("code");
                    if (code != null)
                    {
                        radioSemantic.setCode(code);
                    }
                }
                if (slotsObj.has("waveband"))
                {
                    String waveband = slotsObj.getString("waveband");
                    if (waveband != null)
                    {
                        radioSemantic.setWaveband(waveband);
                    }
                }
                if (slotsObj.has("category"))
                {
                    String category = slotsObj.getString("category");
                    if (category != null)
                    {
                        radioSemantic.setCategory(category);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            Logger.error(TAG, e.getMessage());
        }
        return radioSemantic;
    }

    /**
     * When the listener is non-null it is always called, either with true and the built text, or
     * with false and null after any exception.
     */
    @Override
    public void execute(ServiceCallback callback, DispatchListener listener)
    {
        boolean result = true;
        String text = null;
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("voice://com.velmevex.cmfb/kaola/radio"));
            intent.putExtra("operation", getOperation());
            // The name takes priority: when both slots are present only the name extra is sent.
            // replace removes every occurrence of the suffix literal, not only a trailing one, so
            // the extra holds the bare name and the reply text adds the suffix back once.
            if (name != null)
            {
                String shortName = name.replace("电台", "");
                intent.putExtra("name", shortName);
                text = "为您搜索" + shortName + "电台";
            }
            else if (category != null)
            {
                // 电台类别
                String newCategory = category.replace("电台", "");
                // Category is used only when name is null; it gets the same suffix removal and
                // reply pattern.
                intent.putExtra("category", newCategory);
                text = "为您搜索" + newCategory + "电台";

            }
            // code and waveband are always added, even when null.
            intent.putExtra("code", code);
            intent.putExtra("waveband", waveband);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
            // Text is cleared so a failed dispatch never carries a reply built before the
            // exception.
            text = null;
        }
        Logger.debug("RadioSemantic", toString());
        if (listener != null)
        {
            listener.onDispatched(result, text);
        }

    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setWaveband(String waveband)
    {
        this.waveband = waveband;
    }

}
