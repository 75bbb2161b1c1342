/*
 * Extends Guava's ImmutableMap.Builder so parameter classes can add ints, longs, booleans,
 * optional values and categories as string pairs in one fluent chain. Each overload converts its
 * value to a string and delegates to put(String, String). That method returns this narrower type,
 * so a chain keeps the extra overloads. The putNullable variants skip a null value instead of
 * adding its key. build is inherited, so Guava rejects repeated keys when the map is built.
 */
package de.jalvoza.racing.istats.parameters;

import com.google.common.collect.ImmutableMap;

import de.jalvoza.racing.istats.model.Category;

import java.util.function.Function;

class ParameterMapBuilder extends ImmutableMap.Builder<String, String> {

    private static final String BOOLEAN_INT_VALUE_TRUE = "1";
    private static final String BOOLEAN_INT_VALUE_FALSE = "0";

    /**
     * This override narrows the return type to ParameterMapBuilder. Without it, any chain that
     * called a plain string put would lose the int, long, boolean and nullable overloads.
     */
    @Override
    public ParameterMapBuilder put(String key, String value) {
        super.put(key, value);
        return this;
    }

    ParameterMapBuilder put(String key, int value) {
        return put(key, Integer.toString(value));
    }

    ParameterMapBuilder put(String key, long value) {
        return put(key, Long.toString(value));
    }

    ParameterMapBuilder put(String key, boolean value) {
        // Booleans are sent as the digits "1" and "0". For example, true becomes "1".
        return put(key, value ? BOOLEAN_INT_VALUE_TRUE : BOOLEAN_INT_VALUE_FALSE);
    }

    ParameterMapBuilder putNullable(String key, Integer value) {
        if (value != null) {
            // The Integer unboxes to int here, so the call resolves to put(String, int) and the
            // value is written as decimal digits.
            put(key, value);
        }
        return this;
    }

    ParameterMapBuilder putNullable(String key, String value) {
        if (value != null) {
            put(key, value);
        }
        return this;
    }

    ParameterMapBuilder putNullable(String key, Category value) {
        if (value != null) {
            // The string sent is whatever the category's getCategory returns. The category
            // constant's own name is not used.
            put(key, value.getCategory());
        }
        return this;
    }

    <T> ParameterMapBuilder putNullable(String key, T object, Function<T, Integer> function) {
        // The function runs only on a non-null object. Its Integer result then goes through
        // putNullable, so the key is skipped when either the object or the mapped value is null.
        if (object != null) {
            putNullable(key, function.apply(object));
        }
        return this;
    }
}
