/*
 * Models the flight trip response: a status, a list of cities and a flat list of Reach rows. Each
 * Reach row ties a city name and an airport name to one flight's details. TripFragment lists the
 * City names in the first spinner. It then groups Reach rows by exact cityName and then
 * airportName matches, so the spelling in both lists must agree.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.DataItem;

import java.util.List;

public class FlieghtDataItem {
    private String status;
    /**
     * Fills the first spinner in the order given; these names are matched with String.equals
     * against Reach.cityName.
     */
    private List<City> cityList;
    /**
     * One row per flight. A city or airport appears once for each of its flights, which is why
     * TripFragment removes duplicates before filling the airport spinner.
     */
    private List<Reach> howtoreach;

    public String getStatus() {
        return status;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public List<Reach> getHowtoreach() {
        return howtoreach;
    }

    public static class Reach {
        /**
         * All fields are strings, including times, days and duration; nothing here parses them.
         * cityName has a getter but no setter.
         */
        private String id, cityName, airportName, flightName, departure, arival, days, nonstop, duration, booknow;

        public String getCityName() {
            return cityName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAirportName() {
            return airportName;
        }

        public void setAirportName(String airportName) {
            this.airportName = airportName;
        }

        public String getFlightName() {
            return flightName;
        }

        public void setFlightName(String flightName) {
            this.flightName = flightName;
        }

        public String getDeparture() {
            return departure;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public String getArival() {
            return arival;
        }

        public void setArival(String arival) {
            this.arival = arival;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getNonstop() {
            return nonstop;
        }

        public void setNonstop(String nonstop) {
            this.nonstop = nonstop;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getBooknow() {
            return booknow;
        }

        public void setBooknow(String booknow) {
            this.booknow = booknow;
        }
    }

    public static class City {
        private String cityName;

        public String getCityName() {
            return cityName;
        }
    }
}
