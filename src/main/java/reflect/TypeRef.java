/*
 * Walks the registry's class names and keeps each class whose VendorBinding lists the requested
 * type. Each kept class is created once through its no-argument constructor and cached in a shared
 * map, so a class bound to two types gives the same object to both lookups. The whole lookup is
 * synchronized, which also guards the plain HashMap.
 */
package reflect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import binding.VendorBinding;

/**
 * The app's service loader: hands out the classes bound to a type with {@link VendorBinding},
 * one instance per class, in the order of {@link VendorRegistry}.
 */
public final class TypeRef {

    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    private TypeRef() {
    }

    public static synchronized <T> Iterable<T> loadServices(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (String name : VendorRegistry.BOUND) {
            Class<?> bound;
            try {
                bound = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // getAnnotation only finds VendorBinding if it is retained at runtime; a class without
            // it is passed over.
            VendorBinding binding = bound.getAnnotation(VendorBinding.class);
            if (binding == null || !binds(binding, type)) {
                continue;
            }
            found.add(type.cast(instance(bound)));
        }
        return found;
    }

    private static boolean binds(VendorBinding binding, Class<?> type) {
        for (Class<?> value : binding.value()) {
            // This is an identity match: a class listed for a subtype or supertype of the
            // requested type is not returned.
            if (value == type) {
                return true;
            }
        }
        return false;
    }

    private static Object instance(Class<?> bound) {
        Object instance = INSTANCES.get(bound);
        if (instance == null) {
            try {
                instance = bound.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + bound.getName(), e);
            }
            INSTANCES.put(bound, instance);
        }
        return instance;
    }
}
