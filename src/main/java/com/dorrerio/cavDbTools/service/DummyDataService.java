/*
 * Returns canned schema data instead of querying a real database: a fixed success result for
 * building a data model, five fixed tables with their columns, foreign-key links for known tables
 * and a short restriction list. No method uses its data-model name argument. Values drawn from
 * Faker change on every call, so output is stable only in the fixed cases.
 */
package com.dorrerio.cavDbTools.service;

import com.dorrerio.cavDbTools.model.BuildDatamodelResponse;
import com.dorrerio.cavDbTools.model.Restriction;
import com.dorrerio.cavDbTools.model.TableAssociationResponse;
import com.dorrerio.cavDbTools.model.TableColumn;
import com.dorrerio.cavDbTools.model.TableReference;
import com.github.javafaker.Faker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DummyDataService {

  private final Faker faker = new Faker();

  public BuildDatamodelResponse buildDatamodel() {
    // The path and the empty third value are constants, and nothing is written anywhere.
    return new BuildDatamodelResponse("success", "/path/to/generated/datamodel/dummy", "");
  }

  public List<TableColumn> listTablesAndColumns(String dataModelName) {
    return Arrays.asList(
        new TableColumn("customers", Arrays.asList("customer_id", "first_name", "last_name", "email", "phone", "status", "created_at")),
        new TableColumn("orders", Arrays.asList("order_id", "customer_id", "order_date", "status", "total_amount")),
        new TableColumn("products", Arrays.asList("product_id", "name", "description", "price", "stock")),
        new TableColumn("order_items", Arrays.asList("order_item_id", "order_id", "product_id", "quantity", "unit_price")),
        new TableColumn("customer_addresses", Arrays.asList("address_id", "customer_id", "address", "city", "postal_code"))
    );
  }

  public TableAssociationResponse getTableAssociations(String tableName, String dataModelName) {
    List<TableReference> referencing = Collections.emptyList();
    List<TableReference> referencedBy = Collections.emptyList();

    // The name is lower-cased before matching, so "Customers" and "CUSTOMERS" reach the same case.
    // order_items, customer_addresses and any unknown name all fall through to the default.
    switch (tableName.toLowerCase()) {
      case "customers":
        referencing = Arrays.asList(
            new TableReference("orders", "customers", "customer_id"),
            new TableReference("customer_addresses", "customers", "customer_id")
        );
        referencedBy = Collections.emptyList();
        break;
      case "orders":
        referencing = Arrays.asList(
            new TableReference("order_items", "orders", "order_id")
        );
        referencedBy = Arrays.asList(
            new TableReference("orders", "customers", "customer_id")
        );
        break;
      case "products":
        referencing = Arrays.asList(
            new TableReference("order_items", "products", "product_id")
        );
        referencedBy = Collections.emptyList();
        break;
      // For any other name, each list gets one reference built from a random app name and a random
      // word plus _id, in the same argument order as the fixed cases. The same input therefore
      // gives different links on each call.
      default:
        referencing = Arrays.asList(
            new TableReference(faker.app().name().toLowerCase(), tableName, faker.lorem().word() + "_id")
        );
        referencedBy = Arrays.asList(
            new TableReference(tableName, faker.app().name().toLowerCase(), faker.lorem().word() + "_id")
        );
        break;
    }

    return new TableAssociationResponse(referencing, referencedBy);
  }

  public List<Restriction> generateRestrictionModel(String tableName) {
    // The first entry uses "*" with an empty condition; the other two get random names and fixed
    // condition strings.
    return Arrays.asList(
        new Restriction("*", tableName, ""),
        new Restriction(faker.lorem().word(), tableName, "status = 'active'"),
        new Restriction(faker.lorem().word(), tableName, "created_at > '2024-01-01'")
    );
  }
}
