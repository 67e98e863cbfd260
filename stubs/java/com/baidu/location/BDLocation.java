// Stand-in for the Baidu location SDK: one location fix, with its type code, coordinates and
// address. Type 161 is a fix found through the network, 167 a failure on the locating server.
package com.baidu.location;

/**
 * Keeps only the type code, the coordinates and the three address parts; the SDK's BDLocation also
 * reports much more, such as radius, province, street and the full address string.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private Address address = new Address.Builder().build();

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        this.locType = other.locType;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.address = other.address;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddr(Address address) {
        this.address = address == null ? new Address.Builder().build() : address;
    }

    public Address getAddress() {
        return address;
    }

    public String getCountry() {
        return address.country;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }
}
