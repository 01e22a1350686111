package ca.syvazo.csd.nlp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/*
 * APEInterface sends a sentence to an APE server over HTTP and returns its output,
 * for example the DRS structure.
 * Default address used is "localhost", and default port is 8000.
 * Another address and port can be passed to the constructor.
 */
public class APEInterface {

	String address;
	int port;
	URL url;
	
	public APEInterface () {
		address = "localhost";
		port = 8000;		
		url = null;
	}
	
	public APEInterface(String address, int port) {
		this.address = address;
		this.port = port;		
		url = null;			
	}
	
	/*
	 * Method getDRS
	 * receives the question as first parameter, queries the server at the
	 * configured address and port and returns its output
	 */
	public String getDRS(String query, String output) throws IOException {
		String file, drs = "";
		try {			
			// The query text is URL-encoded as UTF-8 but output is appended as is, so it must
			// already be a valid query-string value.
			file = "/?text="+ URLEncoder.encode(query, "UTF-8") + "&guess=on&solo=" + output;
			url = new URL("http", address, port, file);			
			URLConnection con = url.openConnection();
			// The response is decoded with the platform default charset, not necessarily UTF-8.
			try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
				String s=null;
				while ((s=in.readLine())!= null){
					// readLine strips line breaks, so multi-line output comes back joined with no
					// separator.
					drs+=s;
				}
			}
			return drs;
		} catch (IOException ex) {
			throw ex;
		}
	}
	
	/*
	 * Method getLink returns the full link to ask the question directly from 
	 * APE
	 */
	public String getLink(String query, String output) throws UnsupportedEncodingException, MalformedURLException{
		String file;			
		// Builds the same request as getDRS without sending it, so both must change together.
		file = "/?text="+ URLEncoder.encode(query, "UTF-8") + "&guess=on&solo=" + output;
		URL u = new URL("http", address, port, file);		
		return u.toExternalForm();
	}	
}
