// Stand-in for the cursor lambda of SQLiteEventStore that reads transport_contexts rows (R8 kind 17; a
// private lambda of the served transport-runtime 3.1.8). Priorities come from the real PriorityMapping.
package mappers;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

import persistence.CursorFunction;
import transport.DeliveryContext;

/** Maps rows of (_id, backend_name, priority, extras) to transport contexts. */
public final class CursorMapper implements CursorFunction {
    public final int kind;

    public CursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object processCursor(Object cursor) {
        Cursor rows = (Cursor) cursor;
        List<DeliveryContext> contexts = new ArrayList<>();
        while (rows.moveToNext()) {
            String extras = rows.getString(3);
            contexts.add(new DeliveryContext(rows.getString(1),
                    extras == null ? null : Base64.decode(extras, Base64.DEFAULT),
                    PriorityMapping.valueOf(rows.getInt(2))));
        }
        return contexts;
    }
}
