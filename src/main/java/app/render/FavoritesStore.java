/*
 * Keeps a process-wide favorites record loaded from shared preferences and formats byte counts for
 * display. loadFavorites reads one JSON string, parses it with Gson into the favorites field and
 * returns that field, so other code can later read the same record through the shared instance.
 */
package app.render;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.model.FavoritesData;

public final class FavoritesStore {
    public FavoritesData favorites;

    public static FavoritesStore instance = new FavoritesStore();

    public static FavoritesStore getInstance() {
        return instance;
    }

    /**
     * Chooses the largest binary unit the size reaches, dividing by a power of 1024. For example,
     * 1536 is at least 1024 and below 1048576, so it becomes 1536 / 1024 = 1.5 and prints as "1.5
     * KB". Negative sizes are below 1024 and print in bytes.
     */
    public static String formatFileSize(long size) {
        String result;
        if (Long.compare(size, 1024L) < 0) {
            result = formatNumber((double)size) + " byte";
        } else if (size < 1048576L) {
            result = formatNumber((double)size / (double)1024) + " KB";
        } else if (size < 1073741824L) {
            result = formatNumber((double)size / 1048576.0) + " MB";
        } else {
            // Handles sizes of one gibibyte or more; breaking out of the label stops the checks
            // for larger units once a unit matches.
            label62: {
                if (size >= 1099511627776L) {
                    if (size < 1125899906842624L) {
                        result = formatNumber((double)size / 1099511627776L) + " TB";
                        break label62;
                    }

                    if (size < 1152921504606846976L) {
                        result = formatNumber((double)size / 1125899906842624L) + " PB";
                        break label62;
                    }

                    // Long.MAX_VALUE is just under 8 EB, so no larger unit can occur.
                    result = formatNumber((double)size / 1152921504606846976L) + " EB";
                } else {
                    result = formatNumber((double)size / 1073741824L) + " GB";
                }
            }
        }

        return result;
    }

    public static String formatNumber(double number) {
        // "#.##" keeps at most two decimals and drops trailing zeros, so 2.0 prints as "2" and
        // 1.256 as "1.26", using the default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(number);
    }

    public final FavoritesData loadFavorites(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PdfViewer", 0);
        sharedPreferences.edit();
        // A missing key yields the empty default.
        String favoriteFilesData = sharedPreferences.getString("favoriteFilesData", "");

        Gson gson = new Gson();

        // For a null string the field keeps its previous value and that value is returned.
        if (favoriteFilesData != null) {
            // An empty entry gives a fresh record with an empty path list instead of null.
            if (favoriteFilesData.isEmpty()) {
                this.favorites = new FavoritesData();
                this.favorites.paths = new ArrayList<>();
            } else {
                FavoritesData favoritesData;

                Class typeOfT = FavoritesData.class;

                String json = favoriteFilesData;
                JsonReader reader = new JsonReader(new StringReader(json));
                boolean lenient = true;

                boolean isEmpty = true;

                // Lenient mode accepts relaxed JSON such as unquoted names. It is reset to strict
                // in finally, before the check for trailing content.
                reader.setLenient(lenient);

                Object resultObj;

                // isEmpty separates an empty document from a truncated one. An EOFException at the
                // first peek, for example on a stored value made only of spaces, gives a null
                // result. One that comes after parsing has started becomes a JsonSyntaxException.
                try {
                    reader.peek();
                    isEmpty = false;
                    resultObj = gson.getAdapter(TypeToken.get(typeOfT)).read(reader);
                } catch (EOFException e) {
                    if (!isEmpty) {
                        throw new JsonSyntaxException(e);
                    }

                    resultObj = null;

                } catch (IllegalStateException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                } catch (AssertionError e) {
                    AssertionError error = new AssertionError("AssertionError (GSON 2.9.1): " + e.getMessage());
                    error.initCause(e);
                    throw error;
                } finally {
                    reader.setLenient(false);
                }

                // Only a non-null result is checked for leftovers, so content after the first
                // value, such as a second object, throws JsonSyntaxException.
                if (resultObj != null) {
                    try {
                        if (reader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonSyntaxException(e);
                    }
                }

                // Class.cast lets null through, so a null result also leaves favorites null.
                favoritesData = (FavoritesData) typeOfT.cast(resultObj);

                this.favorites = (favoritesData);
            }
        }

        return favorites;
    }
}
