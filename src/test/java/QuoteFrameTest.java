/*
 * Drives the quote viewer end to end. serve installs a local HTTP server as the JVM's HTTP proxy,
 * start launches the program on the Swing thread and stores the visible frame's text field and
 * button in shared fields, and press clicks the button and polls the field. Tests that fetch call
 * serve before start.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.net.InetSocketAddress;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class QuoteFrameTest
{
	/**
	 * Thirty spaces, expected before the quote, or alone when fetching fails.
	 */
	static final String BLANKS = "                              ";
	QuoteFrame frame;
	JTextField text;
	JButton button;
	/**
	 * Set by press once it has seen 50-character text, taken as a mid-scroll slice.
	 */
	boolean sawSlice;

	// Starts the program as a user does and finds its parts.
	void start() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> RunQuote.main(new String[0]));
		for (Frame f : Frame.getFrames())
			if (f instanceof QuoteFrame && f.isVisible()) frame = (QuoteFrame)f;
		for (Component c : frame.getContentPane().getComponents())
		{
			if (c instanceof JTextField) text = (JTextField)c;
			if (c instanceof JButton) button = (JButton)c;
		}
	}

	// A server set as the proxy that answers every request with the given body.
	HttpServer serve(String body) throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back for the proxy setting.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/getq", exchange ->
		{
			exchange.sendResponseHeaders(200, body.length());
			exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return server;
	}

	// Presses ">" and waits for the scroll to end.
	String press() throws Exception
	{
		// Clearing first keeps a stale final text from ending the wait at once.
		SwingUtilities.invokeAndWait(() -> { text.setText(""); button.doClick(); });
		String shown = "";
		// Polls every 10 ms for at most about 5 seconds while the field is empty or exactly 50
		// characters long.
		for (int i = 0; i < 500 && (shown.isEmpty() || shown.length() == 50); i++)
		{
			sawSlice |= shown.length() == 50;
			Thread.sleep(10);
			shown = text.getText();
		}
		return shown;
	}

	@After
	public void close()
	{
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	@Test
	public void startOpensFrame() throws Exception
	{
		start();
		assertEquals("Q2 - View Quote", frame.getTitle());
		assertTrue(text.isShowing() && button.getText().equals(">"));
	}

	@Test
	public void pressScrollsQuote() throws Exception
	{
		String quote = "A quote of about thirty chars.";
		HttpServer server = serve(quote + "\n");
		start();
		// The 30-character quote gives 60 characters in all, which is not 50, so the wait ends
		// there.
		assertEquals(BLANKS + quote, press());
		assertTrue(sawSlice);
		server.stop(0);
	}

	@Test
	public void failuresShowBlanksOnly() throws Exception
	{
		HttpServer server = serve("");
		start();
		assertEquals(BLANKS, press());
		server.stop(0);
		// With the server stopped the request fails, and only the blanks are expected.
		assertEquals(BLANKS, press());
	}
}
