/*
 * A Gson type adapter whose read returns an ArrayList of strings. A JSON array is read element by
 * element, a single string yields a one-element list, and any other token gives an empty list.
 */
package app.wishlist;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads a timestamp or an array of timestamps as a list of their date parts. */
public final class DateStringTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      ArrayList dates = new ArrayList();
      JsonToken token = reader.peek();
      JsonToken expected = JsonToken.BEGIN_ARRAY;
      if(token == expected) {
         reader.beginArray();

         while(reader.hasNext()) {
            // split keeps the text before the first T. A value with no T stays whole, and one
            // starting with T gives an empty string.
            String date = reader.nextString().split("T")[0];
            dates.add(date);
         }

         reader.endArray();
      } else {
         expected = JsonToken.STRING;
         if(token == expected) {
            String date = reader.nextString().split("T")[0];
            dates.add(date);
         }
      }

      return dates;
   }

   // Serialization is not supported
   @Override
   public final void write(JsonWriter writer, Object value) {
      List dates = (List)value;
   }
}
