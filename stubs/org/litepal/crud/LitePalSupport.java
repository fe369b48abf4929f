// Replacement for LitePal's model base class (LitePal is not served): save() inserts the row or
// updates the one with the same id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.database(getClass());
            String table = LitePal.tableName(getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value != null) {
                    values.put(field.getName(), value.toString());
                }
            }
            Object id = idField == null ? null : idField.get(this);
            long idValue = id == null ? 0 : ((Number) id).longValue();
            if (idValue != 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(idValue)}) > 0) {
                return true;
            }
            if (idValue != 0) {
                values.put("id", idValue);
            }
            long rowId = db.insert(table, null, values);
            if (rowId == -1) {
                return false;
            }
            if (idField != null && idValue == 0) {
                idField.set(this, idField.getType() == int.class ? (Object) (int) rowId : (Object) rowId);
            }
            return true;
        } catch (IllegalAccessException e) {
            // A reflection failure is rethrown here, unlike LitePal, whose save() catches any
            // exception and returns false.
            throw new RuntimeException(e);
        }
    }
}
