// Stand-in for Cloud Firestore: a query over one collection of the in-memory store. Each call
// returns a new query that adds one step: a filter, an order or a limit. Fields are read from the
// stored objects by their declared names; a name that an object lacks makes get() fail.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final Map<String, Object> documents;
    private final Query previous;
    private final UnaryOperator<List<Object>> step;

    Query(Map<String, Object> documents, Query previous, UnaryOperator<List<Object>> step) {
        this.documents = documents;
        this.previous = previous;
        this.step = step;
    }

    public Query whereEqualTo(final String field, final Object value) {
        return new Query(documents, this, list -> {
            List<Object> found = new ArrayList<>();
            for (Object document : list) {
                if (Objects.equals(read(document, field), value)) {
                    found.add(document);
                }
            }
            return found;
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Query orderBy(final String field, final Direction direction) {
        // Unlike Cloud Firestore, where sorting leaves out documents that lack the field, a
        // missing field here makes get() fail.
        return new Query(documents, this, list -> {
            Comparator<Object> order = Comparator.comparing(document -> (Comparable) read(document, field),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            list.sort(direction == Direction.DESCENDING ? order.reversed() : order);
            return list;
        });
    }

    public Query limit(final long limit) {
        return new Query(documents, this, list -> list.size() > limit ? list.subList(0, (int) limit) : list);
    }

    public Task<QuerySnapshot> get() {
        try {
            // The returned task is already complete, unlike Cloud Firestore, whose get() finishes
            // later.
            return Tasks.forResult(new QuerySnapshot(run()));
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    private List<Object> run() {
        if (previous == null) {
            return new ArrayList<>(documents.values());
        }
        return step.apply(previous.run());
    }

    private static Object read(Object document, String name) {
        try {
            Field field = document.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(document);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + name + " in " + document.getClass().getSimpleName(), e);
        }
    }
}
