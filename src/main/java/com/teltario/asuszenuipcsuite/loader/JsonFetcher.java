package com.teltario.asuszenuipcsuite.loader;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Reads a JSON object from an http URL or from a plain file path.
 */
public final class JsonFetcher {

	/**
	 * Fetches and parses the JSON object at the given source.
	 *
	 * @param <b>url</b> An http URL, or the path of a local file.
	 *
	 */
	public JSONObject fetch( String url ) throws Exception {
		// An http error status makes getInputStream throw.
		try( InputStream in = url.startsWith( "http" ) ? new URL( url ).openConnection().getInputStream() : new FileInputStream( url ) ) {
			return new JSONObject( new Scanner( in, "UTF-8" ).useDelimiter( "\\A" ).next() );
		}
	}
}
