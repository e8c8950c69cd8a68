/*
 * Saves and loads the whole GameObject as one JSON string under a fixed key in a private
 * SharedPreferences file, using Jackson's ObjectMapper. storeExists checks for a non-empty saved
 * string before retrieve is worth calling.
 */
package uk.me.toolazy.slots.gemstones.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class GameStore {

	private static String storeName = "StuntmanStevePreferences";
	private static String objectName = "stuntmansteveobject";

	public static Boolean storeExists(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(storeName, 0);
		String data = mPrefs.getString(objectName, "");		
		return !data.equals("");
	}

	/**
	 * Synchronized on the class, so a save and a load never interleave; commit writes the
	 * preferences before returning. A serialization failure only prints a stack trace and leaves
	 * the previous save in place.
	 */
	public static synchronized void store(Context context, GameObject gameObject) {

		SharedPreferences mPrefs = context.getSharedPreferences(storeName, 0);
		SharedPreferences.Editor ed = mPrefs.edit();

		ObjectMapper mapper = new ObjectMapper();
		try {
			String out = mapper.writeValueAsString(gameObject);
			ed.putString(objectName, out);
			ed.commit();
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null on any parse or mapping failure, including when nothing has been saved, so
	 * callers must handle null.
	 */
	public static synchronized GameObject retrieve(Context context) {

		SharedPreferences mPrefs = context.getSharedPreferences(storeName, 0);
		String data = mPrefs.getString(objectName, "");
		try {
			ObjectMapper mapper = new ObjectMapper();
			GameObject gameObject = mapper.readValue(data, GameObject.class);
			return gameObject;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
