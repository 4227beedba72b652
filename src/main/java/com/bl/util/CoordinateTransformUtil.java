/*
 * Converts a WGS-84 point to GCJ-02. Two fixed series are evaluated on the point's offset from
 * (105, 35), scaled from metres to degrees on the reference ellipsoid, and added to the input.
 * Points outside a longitude/latitude rectangle are returned unchanged.
 */
package com.bl.util;

/**
 * 坐标系转换：设备定位得到 WGS-84 坐标，门店查询用国内地图的 GCJ-02 坐标。
 */
public class CoordinateTransformUtil {

    private static final double PI = Math.PI;
    /** 长半轴 */
    private static final double A = 6378245.0;
    /** 扁率 */
    private static final double EE = 0.00669342162296594323;

    /**
     * WGS-84 转 GCJ-02，返回 {经度, 纬度}。国外坐标不偏移，原样返回。
     */
    public static double[] wgs84togcj02(double lng, double lat) {
        if (outOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        double dlat = transformLat(lng - 105.0, lat - 35.0);
        double dlng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic is 1 - EE·sin²(lat). The radius A(1-EE)/magic^1.5 converts the latitude shift into
        // degrees, and A·cos(lat)/sqrt(magic) does the same for the longitude shift.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dlat = (dlat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dlng = (dlng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        // The result order is {longitude, latitude}, the same as the argument order.
        return new double[]{lng + dlng, lat + dlat};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    private static boolean outOfChina(double lng, double lat) {
        // A plain rectangle test on the raw WGS-84 values.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
