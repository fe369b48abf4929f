// Replacement for the LitePal ORM (not served): one SQLite database, a table per model class made
// from its public fields, and the find/where calls the app makes.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opens litepal.db on initialize and creates each model's table on its first query or save, rather
 * than from the mapping list in litepal.xml as LitePal does.
 */
public class LitePal {
    public static SQLiteDatabase db;
    public static final Set<Class<?>> tables = new HashSet<>();

    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        tables.clear();
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first argument is the condition, the others its values. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static class Query {
        public final String[] conditions;

        public Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            return query(modelClass, conditions[0], args);
        }
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * Only public instance fields become columns here, whereas LitePal also maps private and
     * protected non-static fields.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers)) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database, with the model's table created on first use. */
    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(tableName(modelClass)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                if (field.getName().equals("id")) {
                    continue;
                }
                Class<?> type = field.getType();
                sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                        : type == float.class || type == double.class ? " REAL" : " INTEGER");
                Column column = field.getAnnotation(Column.class);
                if (column != null && !column.defaultValue().isEmpty()) {
                    sql.append(" DEFAULT ").append(android.database.DatabaseUtils.sqlEscapeString(column.defaultValue()));
                }
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    public static <T> List<T> query(Class<T> modelClass, String condition, String[] args) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(tableName(modelClass), null, condition, args,
                null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    Class<?> type = field.getType();
                    // Fields of other types, such as Date or byte[], stay unset here, though
                    // LitePal stores and reads them.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (type == boolean.class) {
                        field.set(row, cursor.getInt(index) != 0);
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (type == float.class) {
                        field.set(row, cursor.getFloat(index));
                    } else if (type == double.class) {
                        field.set(row, cursor.getDouble(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }
}
