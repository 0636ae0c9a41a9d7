// Stand-in for the YAIL runtime (com.google.youngandroid.runtime): only the members this app
// calls, written from its callers. Lists are java.util.Lists, numbers are coerced to Double.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import gnu.lists.LList;
import gnu.mapping.Values;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.regex.Pattern;

public class runtime {

    /** An error of the running app: its message and its error type. */
    public static class YailRuntimeError extends RuntimeException {

        /**
         * The component runtime throws
         * com.google.appinventor.components.runtime.errors.YailRuntimeError, a class of its own
         * whose error type is read through getErrorType(); here it is a nested class that exposes
         * the type as a public field.
         */
        public final String errorType;

        public YailRuntimeError(String message, String errorType) {
            super(message);
            this.errorType = errorType;
        }
    }

    public static final Object $Stthe$Mnnull$Mnvalue$St = null;

    // The primitives get their arguments already coerced by callYailPrimitive
    public static final Function<Object[], Object> make$Mnyail$Mnlist = args -> new ArrayList<>();
    public static final Function<Object[], Object> yail$Mnlist$Mnfrom$Mncsv$Mntable = args -> csvTable((String) args[0]);
    public static final Function<Object[], Object> yail$Mnlist$Mnadd$Mnto$Mnlist$Ex = args -> {
        list(args).add(args[1]);
        return Values.empty;
    };
    public static final Function<Object[], Object> yail$Mnlist$Mnget$Mnitem =
        args -> list(args).get(position(args, "Select list item"));
    public static final Function<Object[], Object> yail$Mnlist$Mnremove$Mnitem$Ex = args -> {
        list(args).remove(position(args, "Remove list item"));
        return Values.empty;
    };
    public static final Function<Object[], Object> yail$Mnlist$Mnlength = args -> list(args).size();
    public static final Function<Object[], Object> yail$Mnequal$Qu = args -> {
        // A numeric text equals the number it spells: "1" = 1
        Double first = number(args[0]), second = number(args[1]);
        return first != null && second != null ? first.doubleValue() == second.doubleValue()
            : Objects.equals(args[0], args[1]);
    };

    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
    private static final Object NO_FIT = new Object();

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
    }

    public static String getDisplayRepresentation(Object value) {
        if (!(value instanceof List)) {
            return String.valueOf(value);
        }
        StringBuilder text = new StringBuilder("(");
        for (Object item : (List<?>) value) {
            text.append(text.length() > 1 ? " " : "").append(getDisplayRepresentation(item));
        }
        return text.append(")").toString();
    }

    /** Applies a primitive to its arguments, each coerced to its type in types. */
    @SuppressWarnings("unchecked")
    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) {
        return ((Function<Object[], Object>) primitive).apply(coerceArgs(args, types, name));
    }

    public static Object addGlobalVarToCurrentFormEnvironment(Object name, Object value) {
        Form.getActiveForm().globals.put(name, value);
        return null;
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(Object name, Object defaultValue) {
        return Form.getActiveForm().globals.getOrDefault(name, defaultValue);
    }

    public static Object addToCurrentFormEnvironment(Object name, Object component) {
        Form.getActiveForm().components.put(name, component);
        return null;
    }

    public static Object lookupInCurrentFormEnvironment(Object name) {
        return Form.getActiveForm().components.get(name);
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
        return callComponentMethod(component, property, LList.list1(value), LList.list1(type));
    }

    public static Object getProperty$1(Object component, Object property) {
        return callComponentMethod(component, property, LList.Empty, LList.Empty);
    }

    /** Calls the method of that name and argument count on the form's component of that name. */
    public static Object callComponentMethod(Object component, Object method, Object args, Object types) {
        Object target = lookupInCurrentFormEnvironment(component);
        Object[] values = coerceArgs(args, types, method);
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == values.length) {
                try {
                    return candidate.invoke(target, values);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                        : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new YailRuntimeError(component + " has no " + method, "No such method");
    }

    private static Object[] coerceArgs(Object args, Object types, Object name) {
        List<?> given = (List<?>) args, wanted = (List<?>) types;
        Object[] values = new Object[given.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = coerce(given.get(i), wanted.get(i));
            if (values[i] == NO_FIT) {
                throw new YailRuntimeError(name + " cannot take the arguments " + getDisplayRepresentation(given),
                    "Bad arguments to " + name);
            }
        }
        return values;
    }

    private static Object coerce(Object value, Object type) {
        switch (String.valueOf(type)) {
            case "any":
                return value;
            case "text":
                return value instanceof String || value instanceof Number || value instanceof Boolean
                    ? String.valueOf(value) : NO_FIT;
            case "number":
                Double number = number(value);
                return number != null ? number : NO_FIT;
            case "list":
                return value instanceof List ? value : NO_FIT;
            case "boolean":
                return value instanceof Boolean ? value : NO_FIT;
            default:
                return NO_FIT;
        }
    }

    private static Double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value instanceof String && NUMBER.matcher(((String) value).trim()).matches()
            ? Double.valueOf(((String) value).trim()) : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object[] args) {
        return (List<Object>) args[0];
    }

    /** The 0-based position of the 1-based index args[1] in the list args[0]. */
    private static int position(Object[] args, String operation) {
        int index = ((Number) args[1]).intValue(), length = list(args).size();
        if (index < 1 || index > length) {
            throw new YailRuntimeError(operation + ": there is no item " + index + " in a list of length " + length
                + ": " + getDisplayRepresentation(args[0]), "List index out of range");
        }
        return index - 1;
    }

    /** The rows of a CSV text; a quoted cell may hold commas, line breaks and doubled quotes. */
    private static List<Object> csvTable(String text) {
        List<Object> table = new ArrayList<>();
        List<Object> row = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false, rowStarted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            rowStarted = true;
            if (quoted && c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                cell.append(c);
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (quoted || c != ',' && c != '\n' && c != '\r') {
                cell.append(c);
            } else {
                row.add(cell.toString());
                cell.setLength(0);
                if (c != ',') {
                    // A line break ends the row, so a final one adds no empty row; \r\n counts once
                    i += c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n' ? 1 : 0;
                    table.add(row);
                    row = new ArrayList<>();
                    rowStarted = false;
                }
            }
        }
        if (rowStarted) {
            row.add(cell.toString());
            table.add(row);
        }
        return table;
    }
}
