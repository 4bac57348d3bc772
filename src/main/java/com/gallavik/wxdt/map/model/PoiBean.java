/*
 * A place record passed between screens as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR gives the framework access to that
 * constructor. Everything else is plain getters and setters; city, uid, info and adcode can be set
 * but have no getter in this class.
 */
package com.gallavik.wxdt.map.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: search result, route start/end or the current location. Coordinates are BD09LL.
 * Parcelable only (not Serializable), so putExtra/getParcelableExtra pick the Parcelable overloads.
 */
public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String city;
    private String uid;
    //电话
    private String info;
    private String adcode;
    private double latitude;
    private double longitude;
    private double altitude;
    private TypePoi typePoi;
    //是否是国外的点
    private boolean world;

    public PoiBean() {
    }

    /**
     * Reads must keep the same order and types as writeToParcel, so a new field has to be added at
     * the same position in both.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        uid = in.readString();
        info = in.readString();
        adcode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        // -1 stands for a null type; any other value is an index into TypePoi.values(), so
        // reordering TypePoi changes what an existing parcel reads back.
        int type = in.readInt();
        typePoi = type < 0 ? null : TypePoi.values()[type];
        world = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(uid);
        dest.writeString(info);
        dest.writeString(adcode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        // A null type is written as -1, which the Parcel constructor maps back to null.
        dest.writeInt(typePoi == null ? -1 : typePoi.ordinal());
        // world is written as a single byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (world ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    /**
     * Used by the framework to rebuild single PoiBeans and arrays of them from a parcel.
     */
    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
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

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public TypePoi getTypePoi() {
        return typePoi;
    }

    public void setTypePoi(TypePoi typePoi) {
        this.typePoi = typePoi;
    }

    public boolean isWorld() {
        return world;
    }

    public void setWorld(boolean world) {
        this.world = world;
    }
}
