// Stand-in for the Baidu navigation SDK's route point.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    public enum CoordinateType {
        GCJ02, WGS84, BD09_MC, BD09LL
    }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coType = coType;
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

    public String getDescription() {
        return description;
    }

    public CoordinateType getCoordinateType() {
        return coType;
    }

    /** A point the planner can use: finite coordinates inside their ranges, not the unset 0,0. */
    boolean hasCoordinates() {
        return !Double.isNaN(latitude) && !Double.isNaN(longitude) && Math.abs(latitude) <= 90
                && Math.abs(longitude) <= 180 && (latitude != 0 || longitude != 0);
    }
}
