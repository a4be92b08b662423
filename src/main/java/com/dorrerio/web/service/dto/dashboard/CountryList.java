package com.dorrerio.web.service.dto.dashboard;

import java.util.ArrayList;

/**
 * The places a geo map knows, read from its JSON file: countries with their states, cities and stores,
 * each with a name and the map's id for it. Unknown JSON keys are skipped.
 */
@org.codehaus.jackson.annotate.JsonIgnoreProperties(ignoreUnknown = true)
public class CountryList {

  private ArrayList<Country> countryList;

  public ArrayList<Country> getCountryList() {
    return countryList;
  }

  public void setCountryList(ArrayList<Country> countryList) {
    this.countryList = countryList;
  }

  @org.codehaus.jackson.annotate.JsonIgnoreProperties(ignoreUnknown = true)
  public static class Country {
    private String id;
    private String countryName;
    private ArrayList<State> stateList;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getCountryName() {
      return countryName;
    }

    public void setCountryName(String countryName) {
      this.countryName = countryName;
    }

    public ArrayList<State> getStateList() {
      return stateList;
    }

    public void setStateList(ArrayList<State> stateList) {
      this.stateList = stateList;
    }

    @org.codehaus.jackson.annotate.JsonIgnoreProperties(ignoreUnknown = true)
    public static class State {
      private String id;
      private String stateName;
      private ArrayList<City> cityList;

      public String getId() {
        return id;
      }

      public void setId(String id) {
        this.id = id;
      }

      public String getStateName() {
        return stateName;
      }

      public void setStateName(String stateName) {
        this.stateName = stateName;
      }

      public ArrayList<City> getCityList() {
        return cityList;
      }

      public void setCityList(ArrayList<City> cityList) {
        this.cityList = cityList;
      }

      @org.codehaus.jackson.annotate.JsonIgnoreProperties(ignoreUnknown = true)
      public static class City {
        private String id;
        private String cityName;
        private ArrayList<Store> storeList;

        public String getId() {
          return id;
        }

        public void setId(String id) {
          this.id = id;
        }

        public String getCityName() {
          return cityName;
        }

        public void setCityName(String cityName) {
          this.cityName = cityName;
        }

        public ArrayList<Store> getStoreList() {
          return storeList;
        }

        public void setStoreList(ArrayList<Store> storeList) {
          this.storeList = storeList;
        }

        @org.codehaus.jackson.annotate.JsonIgnoreProperties(ignoreUnknown = true)
        public static class Store {
          private String id;
          private String storeName;

          public String getId() {
            return id;
          }

          public void setId(String id) {
            this.id = id;
          }

          public String getStoreName() {
            return storeName;
          }

          public void setStoreName(String storeName) {
            this.storeName = storeName;
          }
        }
      }
    }
  }
}
