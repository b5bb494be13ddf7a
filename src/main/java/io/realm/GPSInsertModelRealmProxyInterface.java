/*
 * Declares one String getter and one setter per GPSInsertModel field, each named realmGet$ or
 * realmSet$ followed by the field name in its exact case. GPSInsertModel implements them over its
 * own fields, and its public accessors call them, so these names must stay in step with the
 * model's fields.
 */
package io.realm;

public interface GPSInsertModelRealmProxyInterface {
    public String realmGet$Direction();
    public String realmGet$date_time();
    public String realmGet$device_id();
    public String realmGet$id();
    public String realmGet$ignition_status();
    public String realmGet$latitude();
    public String realmGet$location_description();
    public String realmGet$longitude();
    public String realmGet$odometer_reading();
    public String realmGet$speed();
    public String realmGet$vehicle_no();
    public void realmSet$Direction(String value);
    public void realmSet$date_time(String value);
    public void realmSet$device_id(String value);
    public void realmSet$id(String value);
    public void realmSet$ignition_status(String value);
    public void realmSet$latitude(String value);
    public void realmSet$location_description(String value);
    public void realmSet$longitude(String value);
    public void realmSet$odometer_reading(String value);
    public void realmSet$speed(String value);
    public void realmSet$vehicle_no(String value);
}
