/*
 * Holds the fields every parsed semantic shares: the recognized text, return code, service and
 * operation, plus the Context that subclasses use to start activities or reach controllers.
 * Subclass parse methods fill these through the setters. parseLocation turns a location JSON
 * object into a LocationInfo for slot values.
 */
package com.velmevex.cmfb.voice.command;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSemantic
{

    /**
     * Protected so subclasses and same-package helpers such as MediaControlTask can use it to
     * launch activities or obtain controllers.
     */
    protected Context context;

    private String text;

    private String returnCode;

    private String service;

    /**
     * Read by the subclasses' execute methods to choose an action; it stays null until a parse
     * with rc 0 stores it.
     */
    private String operation;

    public BaseSemantic(Context context)
    {
        this.context = context;
    }

    /**
     * Returns null only for a null argument. Otherwise it returns a LocationInfo with a field set
     * for each key present. For example, an object with only city and poi sets those two and
     * leaves the rest null, including region, which this method never sets.
     */
    protected LocationInfo parseLocation(JSONObject obj)
    {
        LocationInfo info = null;
        try
        {
            if (obj != null)
            {
                info = new LocationInfo();
                // Every key is optional; checking has() first keeps a missing key from throwing.
                // If a JSONException does occur, the partly filled info is still returned after
                // the stack trace is printed.
                if (obj.has("country"))
                {
                    String country = obj.getString("country");
                    if (country != null)
                    {
                        info.country = country;
                    }
                }
                if (obj.has("province"))
                {
                    String province = obj.getString("province");
                    if (province != null)
                    {
                        info.province = province;
                    }
                }
                if (obj.has("city"))
                {
                    String city = obj.getString("city");
                    if (city != null)
                    {
                        info.city = city;
                    }
                }
                if (obj.has("area"))
                {
                    String area = obj.getString("area");
                    if (area != null)
                    {
                        info.area = area;
                    }
                }
                if (obj.has("street"))
                {
                    String street = obj.getString("street");
                    if (street != null)
                    {
                        info.street = street;
                    }
                }
                if (obj.has("poi"))
                {
                    String poi = obj.getString("poi");
                    if (poi != null)
                    {
                        info.poi = poi;
                    }
                }
                if (obj.has("keyword"))
                {
                    String keyword = obj.getString("keyword");
                    if (keyword != null)
                    {
                        info.keyword = keyword;
                    }
                }
                if (obj.has("type"))
                {
                    // The JSON key "type" is stored in the type field.
                    String locationType = obj.getString("type");
                    if (locationType != null)
                    {
                        info.type = locationType;
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return info;
    }

    public String getOperation()
    {
        return operation;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setService(String service)
    {
        this.service = service;
    }

    public void setReturnCode(String returnCode)
    {
        this.returnCode = returnCode;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

}
