/*
 * Makes one HTTP exchange with the host named by the Score-Server application property, on a
 * background thread. Mode 1 submits Game.playerName and Game.playerScore as query parameters and
 * reads only the response code. Mode 0 downloads the top-ten list and passes its body text to
 * Game.parseScores. Exceptions are swallowed, and finally blocks close the stream and connection.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class ScoreThread extends Thread {
	
	private static InputStream is = null;
	private static HttpConnection con  = null; 
	private int mode = 1;
		
	/**
	 * Modes other than 0 and 1 make run do nothing.
	 */
	public ScoreThread(int mode) {
		this.mode = mode;
	}
		
	public final void run() {
		switch (mode) {
		case 1:
			String url = "";
			try {
				url = "http://" + MainMidlet.midlet.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=CavemanCricket&name="+ Game.playerName + "&score=" + Game.playerScore + "&series=80";
				con = (HttpConnection)Connector.open(url);
				con.getResponseCode();
			} catch (Exception e) {
			} finally { try { if (con != null) { con.close(); con = null; } } catch (Exception ex) {} }
			break;
		case 0:
			try {	
				String downloadUrl = "http://" + MainMidlet.midlet.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=CavemanCricket&series=80&top=10";
				con = (HttpConnection) Connector.open(downloadUrl);	
				is = con.openInputStream();
				con.getType();
				int len = (int) con.getLength();
				int response = con.getResponseCode();
				// A non-200 status throws, so parseScores is skipped.
				if (response != HttpConnection.HTTP_OK) { throw new Exception ("Cannot connect ... " + response); }
				int ch = 0;
				String dataStr = "";
				// With a positive Content-Length, at most that many bytes are read; otherwise
				// reading runs to end of stream. Each byte becomes one char directly, without
				// charset decoding.
				if (len > 0) {
					int count = 0;
					while (count < len && (ch = is.read()) != -1) {
						dataStr += (char)ch;
						count++;
					}
				}
				else {
					while((ch = is.read()) != -1) {
						dataStr += (char)ch;
					}
				}				
				if (dataStr != null) {
					Game.parseScores(dataStr);
				}		
			} catch (Exception e) {
			} finally { 
				try { 
					if (is != null){
						is.close(); 
						is = null;
					}
					if (con != null) { 
						con.close(); 
						con = null;
					} 				
				} catch (Exception ex) {}	
			}
			break;
		}
	}
}
