/*
 * Orders objects by one named field, read by reflection from each object, with larger values
 * first; values that are not both Comparable, and any reflection failure, count as equal.
 */
package com.dorrerio.commons.execDashboard.util;

import java.lang.reflect.Field;
import java.util.Comparator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represents the FieldComparator class.
 */
public class FieldComparator<T> implements Comparator<T> {
    private static final Logger logger = LogManager.getLogger(FieldComparator.class);

    String fieldName;

    /**
     * Parameterized constructor
     *
     * @param fieldName the name of field
     */
    public FieldComparator(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public int compare(T o1, T o2) {
        try {
            // Only fields declared on o1's own runtime class are found, not inherited ones; a
            // missing name throws and yields 0.
            Field toCompare = o1.getClass().getDeclaredField(fieldName);
            toCompare.setAccessible(true);
            Object v1 = toCompare.get(o1);
            Object v2 = toCompare.get(o2);
            if (!(v1 instanceof Comparable && v2 instanceof Comparable)) return 0;
            Comparable c1 = (Comparable) v1;
            // Swapping the operands reverses the order: with 3 in o1 and 5 in o2, c2.compareTo(c1)
            // is positive, so 5 sorts first.
            Comparable c2 = (Comparable) v2;
            // descending order
            return c2.compareTo(c1);
        } catch (Exception e) {
            logger.error("Exception occurred ", e);
            return 0;
        }
    }
}
