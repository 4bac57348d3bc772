/*
 * A stored route whose equals and hashCode compare the two names and four coordinates but not the
 * time. Because of this, CacheConfig's list remove finds an earlier entry for the same route even
 * when it was saved at another time. Gson writes and reads its fields as the stored JSON.
 */
package com.gallavik.wxdt.map.model;

/**
 * One past route (start and end with BD09LL coordinates), kept as JSON by CacheConfig.
 * Two entries are the same route when names and coordinates match; the time does not count.
 */
public class RouteHistoryBean {
    private String nameStart;
    private double latStart;
    private double lngStart;
    private String nameEnd;
    private double latEnd;
    private double lngEnd;
    /**
     * Left out of equals and hashCode, so two saves of one route at different times count as the
     * same entry.
     */
    private long time;

    public String getNameStart() {
        return nameStart;
    }

    public void setNameStart(String nameStart) {
        this.nameStart = nameStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public String getNameEnd() {
        return nameEnd;
    }

    public void setNameEnd(String nameEnd) {
        this.nameEnd = nameEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RouteHistoryBean)) return false;
        RouteHistoryBean that = (RouteHistoryBean) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==;
        // Double's hashCode below agrees with this.
        return Double.compare(latStart, that.latStart) == 0
                && Double.compare(lngStart, that.lngStart) == 0
                && Double.compare(latEnd, that.latEnd) == 0
                && Double.compare(lngEnd, that.lngEnd) == 0
                && equalsText(nameStart, that.nameStart)
                && equalsText(nameEnd, that.nameEnd);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, multiplying by 31 at each step; a null
        // name counts as 0.
        int result = nameStart != null ? nameStart.hashCode() : 0;
        result = 31 * result + (nameEnd != null ? nameEnd.hashCode() : 0);
        result = 31 * result + Double.valueOf(latStart).hashCode();
        result = 31 * result + Double.valueOf(lngStart).hashCode();
        result = 31 * result + Double.valueOf(latEnd).hashCode();
        result = 31 * result + Double.valueOf(lngEnd).hashCode();
        return result;
    }

    /**
     * Null-safe string equality: two nulls match, while a null and a text do not.
     */
    private static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
