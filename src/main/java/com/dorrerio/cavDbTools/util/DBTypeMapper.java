package com.dorrerio.cavDbTools.util;

/**
 * Utility class for mapping user-provided database type strings
 * to Jailer's internal {@link net.sf.jailer.configuration.DBMS} values.
 *
 * <p>Because each database type has different capabilities, SQL dialects,
 * and requirements, Jailer's tooling needs to know the database type
 * when performing operations like schema analysis, SQL generation,
 * or insertion preparation.</p>
 *
 * <p>User input often contains human-readable database names, which must be normalized
 * and mapped to a {@link net.sf.jailer.configuration.DBMS} constant.</p>
 */
public class DBTypeMapper {

    /**
     * Represents all supported database types in this module,
     * mapped to their corresponding Jailer {@link net.sf.jailer.configuration.DBMS} values.
     */
    public enum SupportedDB {
        POSTGRESQL(net.sf.jailer.configuration.DBMS.POSTGRESQL),
        MYSQL(net.sf.jailer.configuration.DBMS.MySQL),
        SQLITE(net.sf.jailer.configuration.DBMS.SQLITE),
        ORACLE(net.sf.jailer.configuration.DBMS.ORACLE),
        /**
         * Both MARIADB and MYSQL map to the same Jailer constant, so the mapping cannot be
         * reversed.
         */
        MARIADB(net.sf.jailer.configuration.DBMS.MySQL), // MariaDB is mapped to Jailer's MySQL
        MSSQL(net.sf.jailer.configuration.DBMS.MSSQL);

        private final net.sf.jailer.configuration.DBMS dbms;

        SupportedDB(net.sf.jailer.configuration.DBMS dbms) {
            this.dbms = dbms;
        }

        /**
         * Returns the corresponding Jailer DBMS constant.
         *
         * @return the mapped Jailer {@link net.sf.jailer.configuration.DBMS} value
         */
        public net.sf.jailer.configuration.DBMS getDbms() {
            return dbms;
        }
    }

    /**
     * Converts a database type string (case-insensitive, spaces treated as underscores)
     * into the corresponding Jailer {@link net.sf.jailer.configuration.DBMS} value.
     *
     * <p>Examples of valid inputs:
     * <ul>
     *     <li>"PostgreSQL" → POSTGRESQL</li>
     *     <li>"mysql" → MySQL</li>
     *     <li>"sqlite" → SQLITE</li>
     *     <li>"oracle" → ORACLE</li>
     *     <li>"mariaDB" → MySQL</li>
     *     <li>"mssql" → MSSQL</li>
     * </ul>
     *
     * @param userDbName the user-provided database type string
     * @return the Jailer {@link net.sf.jailer.configuration.DBMS} constant
     * @throws IllegalArgumentException if {@code userDbName} is null
     * @throws RuntimeException if the database type is not supported
     */
    public static net.sf.jailer.configuration.DBMS getDBType(String userDbName) {
        // The null check comes before the try block, so a null input surfaces as
        // IllegalArgumentException and not as the unsupported-type RuntimeException.
        if (userDbName == null) {
            throw new IllegalArgumentException("DB type cannot be null");
        }
        try {
            // Input is trimmed, upper-cased, and inner spaces become underscores, for example "
            // mariaDB " becomes "MARIADB" and maps to MySQL. No constant contains an underscore,
            // so an input with inner spaces never matches.
            return SupportedDB.valueOf(userDbName.trim().toUpperCase().replace(" ", "_")).getDbms();
        } catch (IllegalArgumentException e) {
            // An empty string also ends up here. The original exception is not attached as the
            // cause.
            throw new RuntimeException("Unsupported DB type: " + userDbName);
        }
    }

    public static void main(String[] args) {
        System.out.println(getDBType("PostgreSQL")); // POSTGRESQL
        System.out.println(getDBType("MariaDB"));    // MySQL
        System.out.println(getDBType("Microsoft SQL Server"));
    }
}
