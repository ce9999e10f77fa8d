/*
 * Fetches one line of text from a web service on each button click and scrolls it across a text
 * field. The click handler replaces content and resets shown, and timer ticks read them to show
 * the next 50-character slice, stopping once the end is reached.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.Timer;

public class QuoteFrame extends JFrame
{
	private JTextField text = new JTextField(51);
	private JButton refresh = new JButton(">");
	private String content = null;
	private int shown = 0;
	private Timer scrollTimer = null;
    
	public QuoteFrame()
	{
		text.setFont(Font.decode("Monospaced"));
		
		final Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(text, BorderLayout.CENTER);
        
		class ClickListener implements ActionListener
		{ 
			public void actionPerformed(ActionEvent event)
			{
				scrollTimer.stop();
				// leading blanks let the quote scroll in from the right
				content = "                              " + readQuote();
				shown = 0;
				scrollTimer.restart();
			}
		}        
		
		refresh.addActionListener(new ClickListener());
		contentPane.add(refresh, BorderLayout.EAST);
		
		// shows a 50 character window that moves one character per tick
		class ScrollListener implements ActionListener
		{ 
			public void actionPerformed(ActionEvent event)
			{
				// With a 40-character quote, content has 70 characters: slices start at 0 through
				// 19, and at shown 20 the whole text is set.
				if (shown+50 >= content.length())
				{
					text.setText(content);
					scrollTimer.stop();
					shown = 0;
				}
				else
				{
					text.setText(content.substring(shown,shown+50));
					shown++;
				}
			}
        }		
        
		// Not started here, so ticks, which read content, only begin after the first click.
		scrollTimer = new Timer(120, new ScrollListener());
		
		
		setTitle("Q2 - View Quote");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
        setSize(getPreferredSize());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setVisible(true);
	}    

	String readQuote()
	{
		String quote = "";
		try
		{ 
			URL url = new URL("http://www.quotesource.example/getq");
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			// Only the first line is kept; end of stream or any exception gives an empty quote.
			quote = in.readLine();
			if (quote == null) { quote = ""; }
			in.close();
		}
		catch (Exception e) { quote = ""; }

		return quote;        
    }    

}
