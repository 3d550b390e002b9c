/*
 * Turns a JSON semantic result into an app-launch command and runs it. parse fills the shared
 * BaseSemantic fields and the optional name, keyword and category slots. execute passes the app
 * name and operation to the ServiceCallback, then reports to the DispatchListener. A reply text is
 * built only for the LAUNCH operation.
 */
package com.velmevex.cmfb.voice.command;

import android.content.Context;

import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLaunchSemantic extends BaseSemantic implements SemanticHandler
{
    private String appName;

    private String keyword;

    private String category;

    public AppLaunchSemantic(Context context)
    {
        super(context);
    }

    /**
     * Always returns a handler, even when the JSON is malformed or rc is nonzero, because
     * JSONException is swallowed; any fields set before the failure are kept.
     */
    public static SemanticHandler parse(Context context, String semantic)
    {
        AppLaunchSemantic musicSemantic = new AppLaunchSemantic(context);
        try
        {
            JSONObject root = new JSONObject(semantic);
            // Only rc 0 fills any field; for example {"rc":4} yields an object whose fields are
            // all null.
            int rc = root.getInt("rc");
            if (rc == 0)
            {
                String text = root.getString("text");
                if (semantic != null)
                {
                    musicSemantic.setText(text);
                }
                // rc is read a second time as a string, so an rc of 0 is stored as "0".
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
                // Both the semantic and slots objects are required at this point: if either is
                // absent, the JSONException ends parsing and only the top-level fields set above
                // remain.
                JSONObject semanticObj = root.getJSONObject("semantic");
                JSONObject slotsObj = semanticObj.getJSONObject("slots");
                // Each slot is optional; checking has() first keeps a missing slot from throwing.
                if (slotsObj.has("name"))
                {
                    String name = slotsObj.getString("name");
                    if (name != null)
                    {
                        musicSemantic.setAppName(name);
                    }
                }
                if (slotsObj.has("keyword"))
                {
                    String keyword = slotsObj.getString("keyword");
                    if (keyword != null)
                    {
                        musicSemantic.setKeyword(keyword);
                    }
                }
                if (slotsObj.has("category"))
                {
                    String category = slotsObj.getString("category");
                    if (category != null)
                    {
                        musicSemantic.setCategory(category);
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

    /**
     * The result is always true. text stays null when no callback is given or when the operation
     * is anything other than LAUNCH, so the listener may get true with null text.
     */
    @Override
    public void execute(ServiceCallback callback, DispatchListener listener)
    {
        boolean result = true;
        String text = null;
        if (callback != null)
        {
            callback.onAppEvent(appName, getOperation());
            if ("LAUNCH".equals(getOperation()))
            {
                text = "为您打开" + appName + "程序";
            }
        }
        if (listener != null)
        {
            listener.onDispatched(result, text);
        }
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }
}
