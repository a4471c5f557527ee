package priority;

import android.util.SparseArray;

import java.util.HashMap;

import transport.Priority;

/**
 * Mapping between {@link Priority} and integer values of priority and vice versa.
 */
public abstract class PriorityMapping {

    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        // Values must stay distinct: the reverse map is built from them, and a repeated value
        // would keep only one priority.
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // HashMap order is arbitrary, but append still places keys that arrive out of order
        // correctly.
        for (Priority priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    /**
     * Retrieves a known priority value of {@link Priority} enum
     *
     * @param priority a priority value of {@link Priority} enum
     */
    public static int toValue(Priority priority) {

        Integer value = priorityToValue.get(priority);

        if (value != null) {
            return value;
        }

        // Reached for any Priority without an entry above, null included.
        throw new IllegalStateException(
                "PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * Retrieves the {@link Priority} value associated with the ordinal used internally.
     *
     * @param value the ordinal for a known priority.
     */
    public static Priority fromValue(int value) {

        // Only 0, 1 and 2 map back; any other int throws.
        Priority priority = valueToPriority.get(value);

        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }

        return priority;
    }
}
