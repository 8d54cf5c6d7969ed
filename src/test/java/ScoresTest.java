/*
 * Runs the game against a local HTTP server that logs each request URI and always answers two
 * score lines. The server's port reaches the game through a temporary JAD's Score-Server line.
 * Scores of 0, 50, 70 and 60 go through game over: the table must come out sorted, survive a
 * reload from the store and be submitted online. TOP SCORES must then fetch and parse the server's
 * list.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ScoresTest {
	private final List<String> requests = new ArrayList<String>();

	@Test
	public void keepsTheTopFiveAndTalksToTheScoreServer() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back for the JAD.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			synchronized (requests) {
				requests.add(exchange.getRequestURI().toString());
			}
			byte[] body = "ZED,900\nAMY,800\n".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		File jad = File.createTempFile("scores", ".jad");
		try (FileWriter out = new FileWriter(jad)) {
			out.write("MIDlet-1: Cannon Ball,,MainMidlet\nScore-Server: 127.0.0.1:" + server.getAddress().getPort() + "\n");
		}
		Emulator.start(jad.getPath());
		HighScoreStore store = Game.scoreStore;

		// A score that beats no entry asks nothing and changes nothing: the next PLAY goes on.
		gameOver(0);
		Emulator.waitFor(() -> GameCanvas.state == 0, 5000);
		// 0 beats no entry of this table, so recordScore shows no name form.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, store.scores);
		enterName(50, "ANN");
		enterName(70, "BOB");
		enterName(60, "CY");
		// Worked order: 50 takes place 0; 70 beats 50, takes place 0 and pushes ANN down; 60 fails
		// against 70, beats 50 and takes place 1.
		assertArrayEquals(new int[] { 70, 60, 50, 0, 0 }, store.scores);
		assertArrayEquals(new String[] { "BOB", "CY", "ANN", "TONY", "JULIE" }, store.names);
		// A second store with the same name must read back what insertScore saved.
		HighScoreStore reread = new HighScoreStore("scores");
		reread.load();
		assertArrayEquals(store.scores, reread.scores);
		assertArrayEquals(store.names, reread.names);
		// The submission runs on a ScoreThread, so the test polls for it instead of asserting at
		// once.
		Emulator.waitFor(() -> requests.toString().contains("name=CY&score=60"), 5000);
		assertTrue(requests.get(0).startsWith("/wapsite/SubmitScore.asp?game="));

		// TOP SCORES, tapped, downloads the online table; BACK, tapped, returns to the menu.
		Emulator.tap(120, 125);
		Emulator.waitFor(() -> Game.onlineScores.size() == 2, 5000);
		String show = requests.get(requests.size() - 1);
		assertTrue(show.startsWith("/wapsite/ShowScore.asp?game=") && show.endsWith("top=10"));
		assertEquals("AMY", ((String[]) Game.onlineScores.elementAt(1))[0]);
		assertEquals("800", ((String[]) Game.onlineScores.elementAt(1))[1]);
		// The tap falls inside the BACK box that update checks at the bottom right.
		Emulator.tap(380, 220);
		// The TOP SCORES tap left the selection on 1, so one press up lands on PLAY.
		Emulator.press(-1);
		Emulator.press(53);
		Emulator.waitFor(() -> GameCanvas.state == 1, 2000);
		server.stop(0);
	}

	// The game-over screen records the score that it shows, and NEXT takes it.
	private void gameOver(int score) {
		GameScreen game = Emulator.playToGameOver();
		// Set before the game-over screen copies totalScore into the score that NEXT records.
		game.totalScore = score;
		Emulator.waitForGameOverScore(game);
		Emulator.press(-7);
	}

	private void enterName(int score, String name) throws Exception {
		gameOver(score);
		Emulator.enterName(name);
		// playerName and playerScore change only once update inserts the score after the form's
		// OK.
		Emulator.waitFor(() -> name.equals(Game.playerName) && Game.playerScore == score, 5000);
	}
}
