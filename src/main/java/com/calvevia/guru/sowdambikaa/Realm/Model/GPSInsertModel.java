/*
 * Stores one vehicle position record as a Realm object: vehicle number, timestamp, coordinates,
 * place text, speed, odometer, ignition, device, id and heading, every value a String. Each public
 * getter and setter forwards to a matching realmGet$ or realmSet$ method from
 * GPSInsertModelRealmProxyInterface, and those read or write the plain Java fields. Because reads
 * and writes go through the interface methods, a RealmObjectProxy subclass that overrides them can
 * send them to the database instead. An instance built with new just keeps its values in memory.
 */
package com.calvevia.guru.sowdambikaa.Realm.Model;

import io.realm.GPSInsertModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class GPSInsertModel extends RealmObject implements GPSInsertModelRealmProxyInterface {
    /**
     * All eleven fields are Strings, so coordinates, speed and odometer are kept as text exactly
     * as set; nothing in this class parses them, checks their range or rejects null.
     */
    private String vehicle_no;
    private String date_time;
    private String latitude;
    private String longitude;
    private String location_description;
    private String speed;
    private String odometer_reading;
    private String ignition_status;
    private String device_id;
    private String id;
    /**
     * Capitalised unlike the other fields, and its accessor pair is
     * realmGet$Direction/realmSet$Direction, so renaming it means changing the field, both
     * accessors and the interface together.
     */
    private String Direction;

    /**
     * An instance made with new is not a RealmObjectProxy, so it skips the injection and its
     * accessors work on the fields alone.
     */
    public GPSInsertModel() {
        // Managed proxies need their Realm context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors call realmGet$/realmSet$ rather than touching the fields, so an override in
     * a proxy subclass takes effect; reading a field directly would bypass that override.
     */
    public String getId() {
        return realmGet$id();
    }

    /**
     * No primary-key annotation is declared on id, so nothing in this class stops two records from
     * sharing the same id.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public String getVehicle_no() {
        return realmGet$vehicle_no();
    }

    public void setVehicle_no(String vehicle_no) {
        realmSet$vehicle_no(vehicle_no);
    }

    public String getDate_time() {
        return realmGet$date_time();
    }

    public void setDate_time(String date_time) {
        realmSet$date_time(date_time);
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public String getLocation_description() {
        return realmGet$location_description();
    }

    public void setLocation_description(String location_description) {
        realmSet$location_description(location_description);
    }

    public String getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(String speed) {
        realmSet$speed(speed);
    }

    public String getOdometer_reading() {
        return realmGet$odometer_reading();
    }

    public void setOdometer_reading(String odometer_reading) {
        realmSet$odometer_reading(odometer_reading);
    }

    public String getIgnition_status() {
        return realmGet$ignition_status();
    }

    public void setIgnition_status(String ignition_status) {
        realmSet$ignition_status(ignition_status);
    }

    public String getDevice_id() {
        return realmGet$device_id();
    }

    public void setDevice_id(String device_id) {
        realmSet$device_id(device_id);
    }

    public String getDirection() {
        return realmGet$Direction();
    }

    public void setDirection(String direction) {
        realmSet$Direction(direction);
    }

    /**
     * Interface implementations for an unmanaged object: each one returns or assigns its backing
     * field with no conversion or validation.
     */
    @Override
    public String realmGet$Direction() {
        return Direction;
    }

    @Override
    public String realmGet$date_time() {
        return date_time;
    }

    @Override
    public String realmGet$device_id() {
        return device_id;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$ignition_status() {
        return ignition_status;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$location_description() {
        return location_description;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$odometer_reading() {
        return odometer_reading;
    }

    @Override
    public String realmGet$speed() {
        return speed;
    }

    @Override
    public String realmGet$vehicle_no() {
        return vehicle_no;
    }

    /**
     * No "this." is needed because the parameter is lowercase direction and does not shadow the
     * field Direction.
     */
    @Override
    public void realmSet$Direction(String direction) {
        Direction = direction;
    }

    @Override
    public void realmSet$date_time(String date_time) {
        this.date_time = date_time;
    }

    @Override
    public void realmSet$device_id(String device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$ignition_status(String ignition_status) {
        this.ignition_status = ignition_status;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$location_description(String location_description) {
        this.location_description = location_description;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$odometer_reading(String odometer_reading) {
        this.odometer_reading = odometer_reading;
    }

    @Override
    public void realmSet$speed(String speed) {
        this.speed = speed;
    }

    @Override
    public void realmSet$vehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }
}
