package com.teltario.asuszenuipcsuite.utils;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a bundled asset to the data folder.
 */
public final class AssetCopier {

	/**
	 * Copies the asset to the given path, making its parent folders.
	 *
	 * @param <b>assets</b> The app's assets.
	 * @param <b>from</b> The asset's path.
	 * @param <b>to</b> The file to write.
	 *
	 */
	public static void copy( AssetManager assets, String from, String to ) {
		File target = new File( to );
		target.getParentFile().mkdirs();
		try( InputStream in = assets.open( from ); OutputStream out = new FileOutputStream( target ) ) {
			byte[] buffer = new byte[ 4096 ];
			for( int n; ( n = in.read( buffer ) ) != -1; ) { out.write( buffer, 0, n ); }
		} catch( Exception e ) { Log.d( "Desktop Companion", "copy of " + from + " failed" ); }
	}
}
