// Stand-in for the Baidu location and search services (the host's part): the phone's location
// that LocationClient reports, and the places SuggestionSearch finds. The start or a test gives
// them; reset() forgets them.
package com.baidu.standin;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

public final class BaiduStandIn {
    private static BDLocation location;
    private static final List<SuggestionResult.SuggestionInfo> places = new ArrayList<>();

    private BaiduStandIn() {
    }

    /** The phone is at this point (a network fix, type 161). */
    public static synchronized void setLocation(double latitude, double longitude, String country, String city,
                                                String district) {
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAddr(new Address.Builder().country(country).city(city).district(district).build());
        location = fix;
    }

    /** The location given, or null when the phone cannot be located. */
    public static synchronized BDLocation location() {
        return location == null ? null : new BDLocation(location);
    }

    /** A place that suggestion searches can find. */
    public static synchronized void addPlace(String name, String city, String district, double latitude,
                                             double longitude) {
        SuggestionResult.SuggestionInfo place = new SuggestionResult.SuggestionInfo();
        place.setKey(name);
        place.setCity(city);
        place.setDistrict(district);
        place.setPt(new LatLng(latitude, longitude));
        places.add(place);
    }

    public static synchronized List<SuggestionResult.SuggestionInfo> places() {
        return new ArrayList<>(places);
    }

    public static synchronized void reset() {
        location = null;
        places.clear();
    }
}
