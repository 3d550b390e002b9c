/*
 * Plain holder for the parts of a location slot, filled field by field by
 * BaseSemantic.parseLocation and passed to other activities as a Bundle.
 */
package com.velmevex.cmfb.voice.command;

import android.os.Bundle;

public class LocationInfo
{

    protected String type;

    protected String country;

    protected String province;

    protected String city;

    protected String area;

    protected String street;

    protected String region;

    protected String poi;

    protected String keyword;

    /**
     * True only when poi exactly equals the fixed literal; a null poi gives false.
     */
    public boolean isCompany()
    {
        return "公司".equals(poi);
    }

    /**
     * Writes all nine fields under keys named after them, null values included.
     */
    public Bundle toBundle()
    {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("country", country);
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("area", area);
        bundle.putString("street", street);
        bundle.putString("region", region);
        bundle.putString("poi", poi);
        bundle.putString("keyword", keyword);
        return bundle;
    }
}
