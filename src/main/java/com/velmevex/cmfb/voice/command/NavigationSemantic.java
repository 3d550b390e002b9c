/*
 * Turns a map semantic into a navigation request. parse fills the shared fields and up to three
 * LocationInfo slots (startLoc, endLoc and location) via BaseSemantic.parseLocation. execute uses
 * the operation to choose a route view, a point-of-interest view, or the in-app navigation
 * activity with a go_company extra. It then starts that activity and reports the outcome to the
 * listener.
 */
package com.velmevex.cmfb.voice.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.draroren.connectivity.util.Logger;
import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationSemantic extends BaseSemantic implements SemanticHandler
{

    private static final String TAG = NavigationSemantic.class.getSimpleName();

    /**
     * Filled from the startLoc slot; read only for ROUTE when the destination is not the company
     * poi.
     */
    private LocationInfo startLocation;

    private LocationInfo endLocation;

    /**
     * Filled from the location slot; read only by the POSITION operation.
     */
    private LocationInfo location;

    public NavigationSemantic(Context context)
    {
        super(context);
    }

    /**
     * Always returns a handler. A JSONException is logged and stops parsing, keeping every field
     * set before it. For example, rc 0 with no semantic object keeps text, service and operation
     * but no locations.
     */
    public static SemanticHandler parse(Context context, String semantic)
    {
        final NavigationSemantic mapSemantic = new NavigationSemantic(context);
        try
        {
            JSONObject root = new JSONObject(semantic);
            int rc = root.getInt("rc");
            if (rc == 0)
            {
                String text = root.getString("text");
                if (semantic != null)
                {
                    mapSemantic.setText(text);
                }
                String returnCode = root.getString("rc");
                if (returnCode != null)
                {
                    mapSemantic.setReturnCode(returnCode);
                }
                String service = root.getString("service");
                if (service != null)
                {
                    mapSemantic.setService(service);
                }
                String operation = root.getString("operation");
                if (operation != null)
                {
                    mapSemantic.setOperation(operation);
                }
                JSONObject semanticObj = root.getJSONObject("semantic");
                JSONObject slotsObj = semanticObj.getJSONObject("slots");
                // Each location slot is optional; a missing one leaves its field null.
                if (slotsObj != null)
                {
                    if (slotsObj.has("startLoc"))
                    {
                        JSONObject startLocObj = slotsObj.getJSONObject("startLoc");
                        if (startLocObj != null)
                        {
                            LocationInfo startLoc = mapSemantic.parseLocation(startLocObj);
                            mapSemantic.setStartLocation(startLoc);
                        }
                    }
                    if (slotsObj.has("endLoc"))
                    {
                        JSONObject endLocObj = slotsObj.getJSONObject("endLoc");
                        if (endLocObj != null)
                        {
                            LocationInfo endLoc = mapSemantic.parseLocation(endLocObj);
                            mapSemantic.setEndLocation(endLoc);
                        }
                    }
                    if (slotsObj.has("location"))
                    {
                        JSONObject location = slotsObj.getJSONObject("location");
                        if (location != null)
                        {
                            LocationInfo locationInfo = mapSemantic.parseLocation(location);
                            mapSemantic.setLocation(locationInfo);
                        }
                    }
                }
            }
        }
        catch (JSONException e)
        {
            Logger.error(TAG, e.getMessage());
        }
        return mapSemantic;
    }

    public LocationInfo getStartLocation()
    {
        return startLocation;
    }

    public void setStartLocation(LocationInfo startLocation)
    {
        this.startLocation = startLocation;
    }

    public LocationInfo getEndLocation()
    {
        return endLocation;
    }

    public void setEndLocation(LocationInfo endLocation)
    {
        this.endLocation = endLocation;
    }

    public LocationInfo getLocation()
    {
        return location;
    }

    public void setLocation(LocationInfo location)
    {
        this.location = location;
    }

    /**
     * The result starts as true and becomes false only if building or starting the intent throws;
     * the listener always receives null text.
     */
    @Override
    public void execute(ServiceCallback callback, DispatchListener listener)
    {
        boolean result = true;
        Logger.debug("MapSemantic", toString());
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Matching ignores case, so "route" and "ROUTE" both take this branch. A null
            // operation throws here and is reported as false. Operations other than ROUTE and
            // POSITION still start the plain ACTION_VIEW intent with no data.
            if (getOperation().equalsIgnoreCase("ROUTE"))
            {
                // When the destination poi equals the company literal, the view intent is replaced
                // by an explicit intent to NaviActivity, so no start or end bundle is sent.
                if (getEndLocation().isCompany())
                {
                    intent = new Intent();
                    intent.setClassName(context, "com.velmevex.cmfb.navigation.NaviActivity");
                    intent.putExtra("go_company", true);
                }
                else
                {
                    intent.setData(Uri.parse("voice://com.velmevex.cmfb/map/route"));
                    intent.putExtra("operation", getOperation());
                    intent.putExtra("startLoc", getStartLocation().toBundle());
                    intent.putExtra("endLoc", getEndLocation().toBundle());
                }
            }
            else if (getOperation().equalsIgnoreCase("POSITION"))
            {
                // Same company shortcut as for ROUTE, checked on the single location.
                if (getLocation().isCompany())
                {
                    intent = new Intent();
                    intent.setClassName(context, "com.velmevex.cmfb.navigation.NaviActivity");
                    intent.putExtra("go_company", true);
                }
                else
                {
                    intent.setData(Uri.parse("voice://com.velmevex.cmfb/map/poi"));
                    intent.putExtra("operation", getOperation());
                    intent.putExtra("location", getLocation().toBundle());
                }
            }
            // setFlags replaces any flags on whichever intent was chosen; NEW_TASK lets the
            // Context start it outside an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        if (listener != null)
        {
            listener.onDispatched(result, null);
        }
    }
}
