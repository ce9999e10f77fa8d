/**
 * Starts the program by building and showing the quote window.
 */
public class RunQuote
{
    public static void main(String[] args) 
    {
	new QuoteFrame();
    }    
}
