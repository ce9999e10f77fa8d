// Stand-in for the quote server at www.quotesource.example: answers GET /getq on localhost
// with the next line of a quotes file, cycling. Usage: java stubs/QuoteSource.java PORT FILE
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

public class QuoteSource
{
	static int next = 0;

	public static void main(String[] args) throws Exception
	{
		List<String> quotes = Files.readAllLines(Path.of(args[1]));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/getq", exchange ->
		{
			byte[] body = (quotes.get(next++ % quotes.size()) + "\n").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
