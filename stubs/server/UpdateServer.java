package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the online update server, which can't be had here: serves the files of a folder
 * by request path over HTTP (the JDK's com.sun.net.httpserver), and answers the proxy form of a
 * request (GET http://updates.example/... HTTP/1.1) the same way; 404 for a missing file. The
 * app reaches it through the JVM's standard proxy settings, which proxy() sets.
 */
public final class UpdateServer {

	private final HttpServer server;

	/** Starts serving the folder on a free port of the loopback address. */
	public UpdateServer( File root ) throws IOException {
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", exchange -> {
			// in the proxy form the URI carries the host too; its path alone names the file
			File file = new File( root, exchange.getRequestURI().getPath() );
			byte[] body = file.isFile() ? Files.readAllBytes( file.toPath() ) : null;
			exchange.sendResponseHeaders( body == null ? 404 : 200, body == null ? -1 : body.length );
			if( body != null ) { exchange.getResponseBody().write( body ); }
			exchange.close();
		} );
		server.start();
	}

	/** Points this JVM's HTTP proxy settings at the server. */
	public UpdateServer proxy() {
		System.setProperty( "http.proxyHost", server.getAddress().getHostString() );
		System.setProperty( "http.proxyPort", String.valueOf( server.getAddress().getPort() ) );
		return this;
	}

	/** Stops serving; the proxy settings stay, so requests are refused. */
	public void stop() { server.stop( 0 ); }
}
