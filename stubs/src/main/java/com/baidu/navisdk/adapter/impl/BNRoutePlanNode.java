// Stand-in for the Baidu navigation SDK's internal route point (the SDK-side twin of the host's BNRoutePlanNode).
package com.baidu.navisdk.adapter.impl;

public class BNRoutePlanNode {
    final double longitude;
    final double latitude;
    final String name;
    final String description;

    BNRoutePlanNode(double longitude, double latitude, String name, String description) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    boolean hasCoordinates() {
        return !Double.isNaN(latitude) && !Double.isNaN(longitude) && Math.abs(latitude) <= 90
                && Math.abs(longitude) <= 180 && (latitude != 0 || longitude != 0);
    }
}
