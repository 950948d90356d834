/*
 * Each test types console lines through System.in, runs Client.main against a loopback listener
 * and finds the Control thread it started. It then feeds server lines with turn, checking the
 * single reply, and ends with end.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import org.junit.Test;

// Plays the game server's part on a loopback socket against Client and Control.
public class ClientTest
{
	private static final String STATUS = "Status 1 2 3 4 5";
	private BufferedReader in;
	private PrintWriter out;
	private Thread control;

	// Types the lines and one more, starts the client and sends the greeting.
	private void start(String typed) throws Exception
	{
		// Port 0 takes any free port; the backlog of one lets the client's connect finish before
		// accept is reached.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		System.setIn(new ByteArrayInputStream((typed + "move 9 9\n").getBytes()));
		Client.main(new String[] {"localhost", "" + server.getLocalPort()});
		Socket peer = server.accept();
		// With this timeout, a missing reply fails readLine after five seconds instead of hanging
		// the test.
		peer.setSoTimeout(5000);
		in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
		out = new PrintWriter(peer.getOutputStream(), true);
		// Control is a Thread, so it is found among the live threads; if none is found, control
		// stays null and end fails.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof Control && t.isAlive())
				control = t;
		out.println("Hello tank");
	}

	// Sends the lines; the client must answer with the line given.
	private void turn(String sent, String... lines) throws Exception
	{
		for (String line : lines)
			out.println(line);
		// A closed client gives null here, which fails the comparison.
		assertEquals(sent, in.readLine());
	}

	// The info line must end the loop: the status after it gets no command.
	private void end(String info) throws Exception
	{
		out.println(info);
		out.println(STATUS);
		control.join(5000);
		assertFalse(control.isAlive());
		assertFalse(in.ready());
	}

	@Test
	public void startShowsGreetingAndResendsSetupUntilAccepted() throws Exception
	{
		PrintStream console = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		// Console output is captured only until the greeting has been handled, then restored
		// before asserting.
		System.setOut(new PrintStream(shown, true));
		start("ann x 2 3\nann 1 2 3\nnoop\n");
		// The first typed line goes out after the greeting alone, before any setup reply.
		turn("ann x 2 3");
		System.setOut(console);
		assertTrue(shown.toString().contains("Hello tank"));
		// After "setup error" the next typed line is sent as a new setup, so "ann 1 2 3" follows
		// "ann x 2 3".
		turn("ann 1 2 3", "setup error");
		turn("noop", "Setup ok", STATUS);
		end("Info GameOver");
	}

	@Test
	public void turnSendsCommandAsTypedAndBlankAsNoop() throws Exception
	{
		start("ann 1 2 3\nmove 3 4\nshot 45\n\n");
		turn("ann 1 2 3");
		turn("move 3 4", "ok", STATUS);
		turn("shot 45", STATUS);
		turn("noop", STATUS);
		end("Info GameOver");
	}

	@Test
	public void scanReadsResultsUntilDone() throws Exception
	{
		start("ann 1 2 3\nscan\nnoop\n");
		turn("ann 1 2 3");
		turn("scan", "ok", STATUS);
		// Scan lines are read up to "Scan done" before the status that takes the next command.
		turn("noop", "Scan 5 6", "Scan done", STATUS);
		end("Info GameOver");
	}

	@Test
	public void deadEndsPlayWhileOtherInfoIsOnlyEchoed() throws Exception
	{
		start("ann 1 2 3\nnoop\n");
		turn("ann 1 2 3");
		turn("noop", "ok", "Info Hit", "Info Miss", STATUS);
		end("Info Dead");
	}
}
