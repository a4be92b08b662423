/*
 * Reads addresses from a comma-separated file once, in the constructor, and then returns a
 * randomly chosen one on each call. A missing or unreadable file makes construction fail with
 * IOException, so no provider is created. After construction the list does not change, and
 * getRandomAddress only reads it.
 */
package com.dorrerio.cavDbTools.service;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddressProvider {
  private final List<Address> addresses;
  private final Random random = new Random();

  public AddressProvider(String csvPath) throws IOException {
    this.addresses = loadAddresses(csvPath);
    System.out.println("");
  }

  private List<Address> loadAddresses(String csvPath) throws IOException {
    List<Address> list = new ArrayList<>();
    // The header is dropped by position, so a file without a header loses its first data row.
    try (BufferedReader br = new BufferedReader(new FileReader(csvPath))) {
      String line;
      boolean firstLine = true;
      while ((line = br.readLine()) != null) {
        if (firstLine) {
          firstLine = false; // skip header
          continue;
        }
        // The split is on every comma, with no handling of quotes, so a quoted field that contains
        // a comma shifts the later columns. Rows with fewer than 12 fields are skipped without
        // notice, and trailing empty fields count toward the 12 because of the -1 limit.
        String[] parts = line.split(",", -1); // keep empty values
        if (parts.length >= 12) { // ensure minimum columns exist
          list.add(new Address(parts[2].trim(), // street
              parts[4].trim(), // city
              parts[11].trim(), // state
              parts[7].trim(), // zip
              parts[3].trim())); // secondary address
        }
      }
    }
    return list;
  }

  public Address getRandomAddress() {
    // When no rows were loaded, nextInt(0) throws IllegalArgumentException.
    return addresses.get(random.nextInt(addresses.size()));
  }

  public static class Address {
    private final String street;
    private final String city;
    private final String state;
    private final String zip;
    private final String secondaryAddress;
    private final String country;

    public Address(String street, String city, String state, String zip, String secondaryAddress) {
      this.street = street;
      this.city = city;
      this.state = state;
      this.zip = zip;
      this.secondaryAddress = secondaryAddress;
      this.country = "USA"; // default constant
    }

    public String getStreet() {
      return street;
    }

    public String getCity() {
      return city;
    }

    public String getState() {
      return state;
    }

    public String getZip() {
      return zip;
    }

    public String getSecondaryAddress() {
      return secondaryAddress;
    }

    public String getCountry() {
      return country;
    }

    @Override
    public String toString() {
      // Leaves out the secondary address and the country.
      return street + ", " + city + ", " + state + " " + zip;
    }
  }
}
